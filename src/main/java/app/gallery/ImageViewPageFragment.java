/*
 * Pager page that shows one image file in a zoomable view. onCreateView reads the file path and
 * position from the arguments. It decodes the file twice, first for its size only and then
 * downsampled, and sets the bitmap. onStart only logs the position.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import com.vellarex.statusdownloader.Others.TouchImageView;
import com.vellarex.statusdownloader.R;

@SuppressLint("WrongConstant")
public class ImageViewPageFragment extends Fragment {
    // Declare Variable
    public TouchImageView imageView;
    public String imagePath,position;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_image_view_page_2, container, false);

            imageView=view.findViewById(R.id.image_view_page);
            imageView.setMaxZoom((float)3);
            // The arguments must carry the path and position strings; with no arguments bundle is
            // null and the next line throws.
            Bundle bundle= getArguments();

           imagePath=bundle.getString("path");
           position= bundle.getString("position");

            Log.v("finalHeight, finalWidth",imageView.getHeight()+"  "+imageView.getWidth());

        //Showing bitmap
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outHeight and outWidth are filled and no bitmap is
        // allocated.
        BitmapFactory.decodeFile(imagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > 1024 || width > 1024) {
            final int halfHeight = height/2;
            final int halfWidth = width/2;
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= 1024
                    && (halfWidth / inSampleSize) >= 1024) {
                // For a 4096 by 4096 image the halves are 2048, so the sample goes from 1 to 2 to
                // 4. It stops because 2048 / 4 = 512, which gives a 1024 by 1024 bitmap.
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath, options));


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Logs only while isAdded(), isVisible() and getUserVisibleHint() all hold.
        if (isAdded() && isVisible() && getUserVisibleHint()) {
            Log.v("ippo evdeariyoo@frag",position);
        }
    }
}
