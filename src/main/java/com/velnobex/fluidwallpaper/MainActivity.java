/*
 * Home screen that shows a three-column grid from HomeGridAdapter and opens DetailsActivity with
 * the tapped position stored under MyUtil.Wallpaper_Position. onCreate sets up the toolbar and a
 * button that leads to NewHomeActivity. It then starts the ads SDK and loads a banner, records the
 * screen size into Resources, and builds the grid after that. The options menu sends each item to
 * the about, share, rate or more-apps action. The banner is paused, resumed and destroyed along
 * with the activity, and each onStart subscribes to two messaging topics.
 */
package com.velnobex.fluidwallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velnobex.fluidwallpaper.Model.HomeGridAdapter;
import com.velnobex.fluidwallpaper.Utils.Resources;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements HomeGridAdapter.gridItemClickListener {

    Toolbar toolbar;
    private String TAG = "Tag";
    private AdView bannerAds;
    private com.facebook.ads.AdView facebookAdView;
    private String OFFLINE_HOME_BANNER_ADS = "ca-app-pub-3940256099942544/6300978111";
    private AppCompatButton newUIButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);



        toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be the support action bar, or the menu inflated in
        // onCreateOptionsMenu has nowhere to appear.
        setSupportActionBar(toolbar);


        /**
         * New Home UI
         */
        newUIButton = findViewById(R.id.newUIButton);
        newUIButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,NewHomeActivity.class);
                startActivity(intent);
            }
        });


        // setScreen runs before setRecycleProperties, so Resources already holds the display
        // values when HomeGridAdapter is created.
        initAdMobAds();
        setScreen();
        setRecycleProperties();


    }

    private void initAdMobAds() {
        // The completion callback is empty, and the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });






        //Set Config for test devices
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("972eb8b9-de9f-438b-99bd-972c726f0513"))
                .build();
        // The test-device configuration is applied before the banner's loadAd call, so that
        // request already uses it.
        MobileAds.setRequestConfiguration(requestConfiguration);



        //Init Banner
        bannerAds = findViewById(R.id.homeBannerOfflineAd);
        AdRequest adRequest = new AdRequest.Builder().build();
        // bannerAds is assigned here from the layout, and the lifecycle callbacks below check it
        // for null before using it.
        bannerAds.loadAd(adRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu,menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the selection, and any other id goes to the
        // superclass.
        switch (item.getItemId()){

            case R.id.menu_about_us:
                Intent intent = new Intent(MainActivity.this,AboutUsActivity.class);
                startActivity(intent);
                return true;

            case R.id.menu_share:
                shareMethod();
                return true;

            case R.id.menu_rate_us:
                rateUsMethod();
                return  true;

            case R.id.menu_more_apps:
                MoreApps();
                return  true;

            default:return super.onOptionsItemSelected(item);

        }


    }

    /**
     * Offers a plain-text message with the store link to whichever app the user picks for
     * ACTION_SEND.
     */
    void shareMethod(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "You can find this app on : https://play.google.com/store/apps/details?id=com.velnobex.fluidwallpaper");
        shareIntent.setType("text/plain");

        startActivity(shareIntent);
    }
    /**
     * Opens the store page with ACTION_VIEW. Any exception from startActivity, such as no app
     * being able to view the URL, ends in a short toast instead of a crash.
     */
    void rateUsMethod(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velnobex.fluidwallpaper"));
            startActivity(intent);
        }catch (Exception e){
            Toast.makeText(MainActivity.this,"Try Again",Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Same pattern as rateUsMethod, but it opens the store page of a different package.
     */
    void MoreApps(){
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.velnobex.mumowallpaper"));
            startActivity(intent);
        }catch (Exception e){
            Toast.makeText(MainActivity.this,"Try Again",Toast.LENGTH_SHORT).show();
        }

    }

    private void setRecycleProperties() {

        //Get Recycler
        RecyclerView rv = findViewById(R.id.rv_homeItem);
        //Set Column count
        rv.setLayoutManager(new GridLayoutManager(this,3));
        //setFixed Size
        rv.setHasFixedSize(true);
        //Get Adapter
        HomeGridAdapter adapter = new HomeGridAdapter(this,this);
        //Set
        rv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void setScreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        // The 720.0f float divisor keeps the fraction: a height of 1600 px gives 2.222f, where
        // integer division would give 2. A height of 720 px gives 1.0.
        Resources.ratio = height/720.0f;
        Resources.DisplayHeight=height;
        Resources.DisplayWidth=width;
    }


    @Override
    public void OnGridItemClickListener(int Position) {

        Intent intent = new Intent(MainActivity.this,DetailsActivity.class);
        // DetailsActivity has to read the position with the same MyUtil.Wallpaper_Position key.
        intent.putExtra(MyUtil.Wallpaper_Position,Position);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every onStart, so the subscribe requests repeat each time the activity
        // returns to the foreground.
        FirebaseMessaging.getInstance().subscribeToTopic("updates");
        FirebaseMessaging.getInstance().subscribeToTopic("wallpaper");
    }



    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and in onDestroy it is destroyed before
        // super.onDestroy.
        if(bannerAds != null){
            bannerAds.pause();
        }
        super.onPause();
    }

// Called when returning to the activity
    @Override
    public void onResume() {
        super.onResume();
        if(bannerAds != null){
            bannerAds.resume();
        }

    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if(bannerAds != null){
            bannerAds.destroy();
        }
        super.onDestroy();
    }
}
