/*
 * Sets the activity_about_us layout and nothing else; it reads no intent extras and keeps no
 * state.
 */
package com.velnobex.fluidwallpaper;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
