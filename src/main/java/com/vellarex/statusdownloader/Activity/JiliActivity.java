/*
 * Shows a fixed layout and connects its back image to a JiliCloseListener built with this
 * activity; the activity has no other state and no other behaviour.
 */
package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.vellarex.statusdownloader.R;

import app.listeners.JiliCloseListener;

public class JiliActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jili);

        ImageView backButton = findViewById(R.id.backInsta);

        backButton.setOnClickListener(new JiliCloseListener(this));
    }
}
