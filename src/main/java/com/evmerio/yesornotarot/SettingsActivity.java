/*
 * One button; a tap hands this screen and the process-wide consent manager to showprivacyform,
 * which shows the privacy options form and toasts any form error.
 */
package com.evmerio.yesornotarot;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Privacy settings: one button that shows the privacy options form.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.privacybtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInstance builds the manager once, from the application context.
                UmpUtilKt.showprivacyform(SettingsActivity.this, GoogleMobileAdsConsentManager.Companion.getInstance(SettingsActivity.this));
            }
        });
    }
}
