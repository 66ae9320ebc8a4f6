package com.vellarex.statusdownloader.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

/**
 * Shows one saved image full screen. The file path arrives in the "videoPath" extra (the name
 * ImageListFragment uses for it).
 */
public class ImageViewer extends AppCompatActivity {

    public ImageView imageView;
    public String imagePath;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_viewer);
        imageView = findViewById(R.id.imgViewer);
        imagePath = getIntent().getStringExtra("videoPath");
        // A missing extra or an unreadable file leaves the view empty.
        if (imagePath != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
    }
}
