package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.listeners.PinterestCloseClickListener;

public class PinterestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinterest);
        ImageView backButton = findViewById(R.id.backInsta);
        // The back icon uses the id backInsta. Closing is left to PinterestCloseClickListener,
        // which receives this activity.
        backButton.setOnClickListener(new PinterestCloseClickListener(this));
    }
}
