/*
 * Decides on launch whether to show the login choice screen or go straight to the drawer activity.
 * onCreate reads the current user name from the CURRENT_USER preferences, then that user's own
 * LOGIN_ preferences file. Only a stored IS_LOGIN of true forwards the saved account fields to
 * ActivitywithDrawer and closes this screen; otherwise the layout stays, with its back and login
 * buttons wired to listener classes that receive this activity. Results for request 321 decide
 * whether the screen closes afterwards.
 */
package com.vellarex.statusdownloader.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.vellarex.statusdownloader.R;

import app.listeners.FirstPageBackClickListener;
import app.listeners.LoginClickListener;

import java.util.Locale;

public class FirstPageActivity extends AppCompatActivity {

    public CardView btnInstaLogin;

    @Override
    public void onBackPressed() {
        // Runs the dispatcher's default back handling, then finishes this activity explicitly.
        getOnBackPressedDispatcher().onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_firstpage);
        // The layout is set and wired before any check, and each early-return branch below sets
        // and wires it again.
        initViews();
        String currentUser = getSharedPreferences("CURRENT_USER", MODE_PRIVATE).getString("CURRENT_USER", null);
        // Stays on this screen when the caller asked to add an account or no current user has been
        // stored yet.
        if (getIntent().getBooleanExtra("ADD_ACCOUNT", false) || currentUser == null) {
            setContentView(R.layout.activity_firstpage);
            initViews();
            return;
        }
        // Each user has a separate preferences file named from the lowercased, trimmed user name,
        // so " Alice" becomes LOGIN_alice.
        SharedPreferences sharedPreferences = getSharedPreferences(new StringBuilder()
                .append("LOGIN_")
                .append(currentUser.toLowerCase(Locale.getDefault()).trim()).toString(), MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("IS_LOGIN", false)) {
            setContentView(R.layout.activity_firstpage);
            initViews();
            return;
        }
        Intent intent = new Intent(this, ActivitywithDrawer.class);
        // Each extra is copied from the user's file and is null when that key was never stored.
        intent.putExtra("USER_ID",sharedPreferences.getString("USER_ID",null));
        intent.putExtra("profile_pic_url",sharedPreferences.getString("profile_pic_url",null));
        intent.putExtra("full_name",sharedPreferences.getString("full_name",null));
        intent.putExtra("csrftoken",sharedPreferences.getString("csrftoken",null));
        intent.putExtra("phone_id",sharedPreferences.getString("phone_id",null));
        intent.putExtra("user_name",sharedPreferences.getString("user_name",null));
        startActivity(intent);
        finish();
    }

    /**
     * Must run after setContentView, because both views are looked up in the current layout.
     */
    public final void initViews() {
        btnInstaLogin = findViewById(R.id.btn_instalogin);
        ImageView backButton = findViewById(R.id.backInsta);

        backButton.setOnClickListener(new FirstPageBackClickListener(this));
        btnInstaLogin.setOnClickListener(new LoginClickListener(this));


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 321, RESULT_CANCELED closes this screen. RESULT_OK
        // closes it unless IS_CHECKED is true.
        if (requestCode == 321) {
            if (resultCode == RESULT_CANCELED) {

                finish();
            } else if (resultCode == RESULT_OK) {
                if (!data.getBooleanExtra("IS_CHECKED", false)) {

                    finish();
                }
            }
        }
    }
}
