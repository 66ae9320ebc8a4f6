package com.vellarex.statusdownloader.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vellarex.statusdownloader.R;

import app.adapters.FavUserAdapter;
import app.listeners.BackPressClickListener;
import app.listeners.FavUserLayoutManager;
import app.listeners.FavUserRefreshListener;
import app.model.ChatRecord;
import app.model.GroupRecord;
import app.storage.StatusStorage;

import java.util.ArrayList;

/**
 * The favourite users kept in StatusStorage (starred in the search and the drawer feed). A row
 * opens that user's stories, posts and IGTV; pull to refresh reads the store again.
 */
public class FavUserActivity extends AppCompatActivity {
    /** Set 2 s after a load; FavUserRefreshListener loads again only while it is set. */
    public boolean canRefresh;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public TextView emptyText;
    public ArrayList<GroupRecord> users = new ArrayList<>();
    public StatusStorage storage = new StatusStorage();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_user);
        swipeRefreshLayout = findViewById(R.id.swipeRefresh);
        recyclerView = findViewById(R.id.recyclerView);
        emptyText = findViewById(R.id.txtNoFavourites);
        recyclerView.setLayoutManager(new FavUserLayoutManager(this, this));
        findViewById(R.id.btnBack).setOnClickListener(new BackPressClickListener(this));
        swipeRefreshLayout.setOnRefreshListener(new FavUserRefreshListener(this));
    }

    /**
     * The list is read on every return to the screen, since other screens change the favourites.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUsers();
    }

    /**
     * Stored favourites keep the picture URL in mimeType, the user id in path, the user name in size,
     * the full name in date and the story time (drawer rows only) in name.
     */
    public void loadUsers() {
        users = new ArrayList<>();
        ArrayList<ChatRecord> records = storage.getRecords(this);
        for (int i = 0; i < records.size(); i++) {
            ChatRecord record = records.get(i);
            GroupRecord user = new GroupRecord();
            user.imageUrl = record.mimeType;
            user.pk = record.path;
            user.username = record.size;
            user.fullName = record.date;
            user.time = record.name;
            users.add(user);
        }
        adapter = new FavUserAdapter(users, this, true);
        recyclerView.setAdapter(adapter);
        emptyText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        new Handler().postDelayed(() -> canRefresh = true, 2000);
    }
}
