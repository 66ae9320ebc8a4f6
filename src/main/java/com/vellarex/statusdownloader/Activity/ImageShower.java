package com.vellarex.statusdownloader.Activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.download2.FileDownloader;

import com.bumptech.glide.Glide;
import com.vellarex.statusdownloader.R;

/**
 * One Instagram image with its owner. Extras (MediaOpenListener, ProfileItemClickListener,
 * GridItemClickListener): full_name, title (caption), id (media id, the file name), imgUrl,
 * profileUrl. The download icon saves imgUrl as <id>.jpg.
 */
public class ImageShower extends AppCompatActivity {

    public String fullName, title, mediaId, imageUrl, profileUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_shower);

        fullName = getIntent().getStringExtra("full_name");
        title = getIntent().getStringExtra("title");
        mediaId = getIntent().getStringExtra("id");
        imageUrl = getIntent().getStringExtra("imgUrl");
        profileUrl = getIntent().getStringExtra("profileUrl");

        showOwner(this, fullName, title, profileUrl);
        Glide.with(this).load(imageUrl).placeholder(R.drawable.loadingimage).into((ImageView) findViewById(R.id.shower_image));

        findViewById(R.id.shower_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.shower_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                } else {
                    download();
                }
            }
        });
    }

    public void download() {
        saveMedia(this, imageUrl, mediaId + ".jpg");
    }

    /**
     * The owner's name, the caption and the owner's picture (when there is one); VideoShower shows
     * them the same way.
     */
    public static void showOwner(AppCompatActivity activity, String fullName, String title, String profileUrl) {
        ((TextView) activity.findViewById(R.id.shower_full_name)).setText(fullName);
        ((TextView) activity.findViewById(R.id.shower_title)).setText(title);
        if (profileUrl != null && !profileUrl.isEmpty()) {
            Glide.with(activity).load(profileUrl).placeholder(R.drawable.ic_profile).into((ImageView) activity.findViewById(R.id.shower_profile));
        }
    }

    /**
     * Saves url as fileName and tells that the download started; a missing url only tells that
     * there is no media. VideoShower saves its video the same way.
     */
    public static void saveMedia(AppCompatActivity activity, String url, String fileName) {
        if (url == null || url.trim().isEmpty()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_media), Toast.LENGTH_SHORT).show();
            return;
        }
        new FileDownloader(activity, url, "", fileName, new action.LongCallback() {
            @Override
            public void onProgress(long id) {
            }
        });
        Toast.makeText(activity, activity.getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            download();
        }
    }
}
