/*
 * Builds a pager over the bundled drawable ids from Resources.getWallpaperlist and opens it at the
 * intent's position extra. The activity passes itself to PageAdapter as the OnClickInterface, so a
 * tap on a page image calls back into onImageClick. That method reads the pager's current item,
 * not the tapped view, and hands that id to SetWallpaperPreview under the WALL_URL key.
 */
package com.velnobex.fluidwallpaper;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.velnobex.fluidwallpaper.Model.PageAdapter;
import com.velnobex.fluidwallpaper.Utils.OnClickInterface;
import com.velnobex.fluidwallpaper.Utils.Resources;

import java.util.ArrayList;

/**
 * Pages through the bundled wallpapers, opened at the grid position MainActivity passes. A tap on
 * the image previews the page shown.
 */
public class DetailsActivity extends AppCompatActivity implements OnClickInterface {

    private ViewPager viewPager;
    private ArrayList<Integer> wallpapers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        wallpapers = Resources.getWallpaperlist();
        viewPager = findViewById(R.id.detailsViewPager);
        viewPager.setAdapter(new PageAdapter(this, this, wallpapers));
        // Runs after setAdapter because ViewPager ignores setCurrentItem while it has no adapter;
        // a missing extra gives page 0.
        viewPager.setCurrentItem(getIntent().getIntExtra(MyUtil.Wallpaper_Position, 0));
    }

    @Override
    public void onImageClick() {
        // The bundled drawable goes to the preview as a URI, the way an online wall goes as its url.
        int resId = wallpapers.get(viewPager.getCurrentItem());
        Intent intent = new Intent(this, SetWallpaperPreview.class);
        intent.putExtra("WALL_URL", "android.resource://" + getPackageName() + "/" + resId);
        startActivity(intent);
    }
}
