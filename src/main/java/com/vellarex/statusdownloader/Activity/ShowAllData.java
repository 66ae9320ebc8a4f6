package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.vellarex.statusdownloader.R;

import action.MediaSelectionHost;
import app.gallery.DownloadFragment;
import app.gallery.IgtvFragment;
import app.gallery.StoryFragment;
import app.listeners.SelectionBackClickListener;
import app.listeners.ShowAllTabListener;

/**
 * One Instagram user's profile: header with picture and names, and a ViewPager with three tabs,
 * stories with highlights (StoryFragment), posts (DownloadFragment) and IGTV (IgtvFragment).
 * Opened with the extras USER_ID, USER_NAME, USER_FULLNAME, PROFILE_PIC and position; the user is
 * kept in statics that the tabs and HorizontalListView read.
 */
public class ShowAllData extends AppCompatActivity {
    public static String userId;
    public static String userName;
    public static String userFullName;
    public static String profilePic;
    // Part of the saved file names of this user's media (IgtvFragment checks it).
    public static String fileSuffix = "";

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public MediaSelectionHost selectionHost;
    public Fragment storyFragment;
    public Fragment downloadFragment;
    public Fragment igtvFragment;
    // Exactly one is true: the tab now shown (set by ShowAllTabListener).
    public boolean showingStory = true;
    public boolean showingDownloads = false;
    public boolean showingIgtv = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_data);
        // The tabs' options menus (IgtvFragment) show in this toolbar; the theme has no action bar.
        setSupportActionBar(findViewById(R.id.show_all_toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        userId = getIntent().getStringExtra("USER_ID");
        userName = getIntent().getStringExtra("USER_NAME");
        userFullName = getIntent().getStringExtra("USER_FULLNAME");
        profilePic = getIntent().getStringExtra("PROFILE_PIC");
        fileSuffix = userName == null ? "" : userName;

        ImageView backButton = findViewById(R.id.show_all_back);
        ImageView profileImage = findViewById(R.id.show_all_profile_pic);
        TextView fullNameText = findViewById(R.id.show_all_full_name);
        TextView userNameText = findViewById(R.id.show_all_user_name);
        tabLayout = findViewById(R.id.show_all_tabs);
        viewPager = findViewById(R.id.show_all_pager);

        fullNameText.setText(userFullName);
        userNameText.setText(userName);
        if (profilePic != null && !profilePic.isEmpty()) {
            Glide.with(this).load(profilePic).into(profileImage);
        }
        backButton.setOnClickListener(new SelectionBackClickListener(this));

        storyFragment = new StoryFragment();
        downloadFragment = new DownloadFragment();
        igtvFragment = new IgtvFragment();
        Bundle igtvArguments = new Bundle();
        igtvArguments.putInt("position", 2);
        igtvFragment.setArguments(igtvArguments);

        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return position == 1 ? downloadFragment : position == 2 ? igtvFragment : storyFragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // The listener is added first so that the first tab, selected when added, gets its tint.
        tabLayout.addOnTabSelectedListener(new ShowAllTabListener(this));
        tabLayout.addTab(tabLayout.newTab().setText("Stories").setIcon(R.drawable.videos));
        tabLayout.addTab(tabLayout.newTab().setText("Posts").setIcon(R.drawable.image));
        tabLayout.addTab(tabLayout.newTab().setText("IGTV").setIcon(R.drawable.video_album));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    // Back leaves the shown tab's selection first, as the back arrow does.
    @Override
    public void onBackPressed() {
        new SelectionBackClickListener(this).onClick(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        StoryFragment.isDownloadAll = false;
        DownloadFragment.isDownloadAll = false;
        IgtvFragment.isDownloadAll = false;
    }
}
