/*
 * Lists the downloadable variants of a media entry, one row each with a size label; tapping the
 * label hands the row to VariantClickListener. Each MediaEntry's mimeType is parsed as a number
 * and shown as a byte size, and path is parsed as milliseconds. A non-numeric value in either
 * field throws NumberFormatException during bind.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellarex.statusdownloader.R;

import app.ads.util.AdViewUtils;
import app.model.MediaEntry;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VariantAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the constructor's list, which is kept rather than copied.
     */
    public ArrayList<MediaEntry> variants = new ArrayList<>();
    public VariantAdapter.VariantSelectionCallback callback;

    public VariantAdapter(Context context,
                          ArrayList<MediaEntry> variants,
                          VariantAdapter.VariantSelectionCallback callback) {
        this.variants = variants;
        this.callback = callback;
    }

    /**
     * Receives the selection of a variant
     */
    public interface VariantSelectionCallback {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = AdViewUtils.inflateLayout(parent, R.layout.item_download, parent, false);
        return new VariantAdapter.VariantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VariantAdapter.VariantViewHolder viewHolder = (VariantAdapter.VariantViewHolder) holder;

        MediaEntry variant = variants.get(position);
        Log.e("Variant", (position + 1) + " bitrate :-" + variant.mimeType + "\n DurationMillis :- " + variant.path);

        // Estimated size; computed but not displayed
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(variant.path));
        long minutes = Long.parseLong(variant.path) / 1000 / 60;
        // Example: path "120000" gives minutes 2, and mimeType "832000" gives 1664000. Times
        // 0.0075 truncates to 12480, then /1024 gives 12 in long division, then /8.0f gives "1.5".
        double estimatedSize = Long.parseLong(variant.mimeType) * minutes;
        String size = String.valueOf((long) (estimatedSize * 0.0075) / 1024 / 8.0f);

        // formatSize returns "0" for zero or negative values, so those rows read "Low".
        if (formatSize(Long.parseLong(variant.mimeType)) == null || formatSize(Long.parseLong(variant.mimeType)).equals("0")) {
            viewHolder.sizeText.setText("Low");
        } else {
            viewHolder.sizeText.setText(formatSize(Long.parseLong(variant.mimeType)));
        }


        // A fresh listener per bind captures this row's position.
        viewHolder.sizeText.setOnClickListener(new VariantClickListener(this, position));


    }

    public static String formatSize(long size) {
        if (size <= 0) return "0";
        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The unit index is the whole number of 1024 powers. For 1536 it is 1, giving 1.5 and "1.5
        // kB"; for 1023 it is 0, giving "1,023 B".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }


    public class VariantViewHolder extends RecyclerView.ViewHolder {

        /**
         * Text view: size
         */
        public TextView sizeText;

        public VariantViewHolder(View root) {
            super(root);
            sizeText = root.findViewById(R.id.txtSize);

        }
    }
}
