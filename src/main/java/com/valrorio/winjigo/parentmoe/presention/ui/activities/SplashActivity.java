/*
 * Routes the launch. A stored login with an authorization loads the parent details into
 * Member.parentDetails, then opens the home with the FCM and redirectionURL extras copied over.
 * Otherwise the sign-in screen opens. In both cases this screen finishes at once, so back never
 * returns to it.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity;

/**
 * The launcher: a stored session opens the home, passing on a push message's extras; otherwise
 * the sign-in screen opens.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent next;
        // Both checks must pass: a login flag without an authorization still leads to sign-in.
        if (Member.getInstance().isLogin() && Member.getInstance().getAuthorization() != null) {
            Member.parentDetails = Member.getInstance().loadUserInfo();
            // Extras missing from the launch intent are copied as keys with null values.
            next = new Intent(this, HomeNavActivity.class)
                    .putExtra("FCM", getIntent().getStringExtra("FCM"))
                    .putExtra("redirectionURL", getIntent().getStringExtra("redirectionURL"));
        } else {
            next = new Intent(this, LoginActivity.class);
        }
        startActivity(next);
        finish();
    }
}
