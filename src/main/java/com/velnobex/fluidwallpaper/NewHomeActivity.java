/*
 * Paged wallpaper grid. onStart creates a HomePresenter and asks it for the list, telling it
 * whether the shared-preference cache holds content. The presenter answers through the HomeView
 * callbacks. wallpaperList keeps the whole list in mainList and shows up to the first 18 entries.
 * Reaching the bottom of the scroll view shows a progress bar, and two seconds later getData
 * widens the visible prefix by perLimit, up to total. The fields upTo, current and total carry the
 * paging position between these calls, and the banner follows the activity lifecycle.
 */
package com.velnobex.fluidwallpaper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.velnobex.fluidwallpaper.Model.Wallpaper;
import com.velnobex.fluidwallpaper.adapter.HomeAdapter;
import com.velnobex.fluidwallpaper.homeui.HomePresenter;
import com.velnobex.fluidwallpaper.homeui.HomeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewHomeActivity extends AppCompatActivity implements HomeView {

    HomePresenter presenter;
    private RecyclerView newHomeRV;
    private Toolbar toolbar;
    private ShreadPref shreadPref;
    private List<Wallpaper.Wall> mainList;
    /**
     * upTo is the number of entries shown, used as the exclusive end of the prefix. total is the
     * size of the last delivered list, and current is set equal to upTo after each load.
     */
    int upTo;
    int total;
    int current;
    /**
     * Page size for every load after the first, which is capped at 18 instead.
     */
    int perLimit = 15;
    private ProgressBar progressbar;
    private NestedScrollView nestedScrollView;
    String TAG = "Tag";
    private AdView newHomeBannerOnlineAd;
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);

        init();

        setSupportActionBar(toolbar);


        initAdMobBannerAds();


        // Bottom detection: with a child 3000 px tall and a viewport of 1800 px, the condition
        // holds at scrollY 1200.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Reached the bottom: load the next page after a short delay
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // The bar stays visible until getData hides it. Posting to the main looper
                    // keeps getData on the UI thread, which it needs because it changes views.
                    progressbar.setVisibility(View.VISIBLE);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        getData();
                    }, 2000);


                }
            }
        });

    }

    private void initAdMobBannerAds() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });


        //Set Config for test devices
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("972eb8b9-de9f-438b-99bd-972c726f0513"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);


        //Init Banner
        newHomeBannerOnlineAd = findViewById(R.id.newHomeBannerOnlineAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        newHomeBannerOnlineAd.loadAd(adRequest);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // A new presenter is made on every onStart, so each return to the activity requests the
        // list again.
        this.presenter = new HomePresenter(this);
        // shreadPref is created in init() during onCreate, which always runs before onStart.
        boolean isNotEmptyCache = !shreadPref.getWallpaperContent().isEmpty();
        presenter.getWallpaperList(isNotEmptyCache, this);
    }

    private void init() {
        toolbar = findViewById(R.id.newHomeToolbar);
        newHomeRV = findViewById(R.id.newHomeRV);
        nestedScrollView = findViewById(R.id.nestedScrollView);

        progressbar = findViewById(R.id.progressbar);
        newHomeRV.setLayoutManager(new GridLayoutManager(this, 3));
        newHomeRV.setHasFixedSize(true);

        mainList = new ArrayList<>();


        shreadPref = new ShreadPref(NewHomeActivity.this);


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void error(String e) {
        Toast.makeText(this, "Error " + e, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void wallpaperList(List<Wallpaper.Wall> wallList) {
        Log.v("JSON", new Gson().toJson(wallList));
        Log.v("Size", "Total Wallpaper " + wallList.size());
        total = wallList.size();
        // A 10-item list gives firstPage 10, and an empty list gives 0, which subList accepts.
        // Copying into a new ArrayList gives the adapter its own list rather than a view of
        // wallList.
        int firstPage = Math.min(18, wallList.size());
        List<Wallpaper.Wall> newList = new ArrayList<Wallpaper.Wall>(wallList.subList(0, firstPage));
        // Later pages come from the list last delivered: the cache, then the server's on a sync.
        mainList.clear();
        mainList.addAll(wallList);
        // Resetting upTo and current restarts paging from the first page whenever a new list
        // arrives.
        upTo = firstPage;
        current = firstPage;
        HomeAdapter adapter = new HomeAdapter(this, newList);
        newHomeRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    public void getData() {
        Log.v(TAG, "Total " + total);
        Log.v(TAG, "Current " + current);
        Log.v(TAG, "UpTo " + upTo);

        // Example with total 40: upTo 18 becomes 33; next, 33+15 is not below 40, so the remaining
        // 7 bring it to 40; after that, total equals upTo and only the toast shows.
        if ((upTo + perLimit) < total) {
            upTo = upTo + perLimit;

        } else {

            if (total == upTo) {
                Toast.makeText(this, "All Wallpaper Fetched", Toast.LENGTH_SHORT).show();

            } else {
                int remaning = total - upTo;
                upTo = upTo + remaning;

            }

        }

        // Each load builds a new prefix list and sets a fresh adapter instead of appending to the
        // old one.
        List<Wallpaper.Wall> newList = new ArrayList<Wallpaper.Wall>(mainList.subList(0, upTo));
        HomeAdapter adapter = new HomeAdapter(this, newList);
        newHomeRV.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        current = upTo;

        // Hides the progress bar that the scroll listener showed.
        progressbar.setVisibility(View.GONE);


    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and destroyed before super.onDestroy, and each
        // call is skipped while the view is null.
        if (newHomeBannerOnlineAd != null) {
            newHomeBannerOnlineAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (newHomeBannerOnlineAd != null) {
            newHomeBannerOnlineAd.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (newHomeBannerOnlineAd != null) {
            newHomeBannerOnlineAd.destroy();
        }
        super.onDestroy();
    }
}
