/*
 * Reads the wall list that HomeAdapter serialized into the intent, backs a ViewPagerAdapter with
 * it and opens at the position extra. The set button looks up the pager's current item at click
 * time, so swiping after opening changes which url goes to SetWallpaperPreview.
 */
package com.velnobex.fluidwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velnobex.fluidwallpaper.Model.Wallpaper;
import com.velnobex.fluidwallpaper.adapter.ViewPagerAdapter;

import java.util.List;

/**
 * Pages through the walls HomeAdapter passes, opened at the tapped one. The button previews the
 * wall shown.
 */
public class FullPreviewActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private List<Wallpaper.Wall> wallList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_preview);

        // Serializable extras come back untyped, so this cast is unchecked and needs the
        // suppression above.
        wallList = (List<Wallpaper.Wall>) getIntent().getSerializableExtra(MyUtil.Wallpaper_Array);
        viewPager = findViewById(R.id.fullPreviewViewPager);
        viewPager.setAdapter(new ViewPagerAdapter(wallList));
        // Set after the adapter, which ViewPager needs before it moves; SetWallpaperTest checks
        // that position 2 opens page 2.
        viewPager.setCurrentItem(getIntent().getIntExtra(MyUtil.Wallpaper_Position, 0));

        findViewById(R.id.setWallpaperButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FullPreviewActivity.this, SetWallpaperPreview.class);
                intent.putExtra("WALL_URL", wallList.get(viewPager.getCurrentItem()).getUrl());
                startActivity(intent);
            }
        });
    }
}
