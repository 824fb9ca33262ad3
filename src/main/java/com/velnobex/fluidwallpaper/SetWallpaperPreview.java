/*
 * Shows a remote wallpaper image full screen under a clock and date, lets the user pan and zoom
 * it, and applies whatever the view currently shows as the home, lock or both wallpapers. onCreate
 * reads the image URL from the launching intent and loads it twice with Glide. The first load goes
 * into the zoomable view, and its success enables the set button. The second load only reads the
 * image's intrinsic size to choose the starting zoom. The set button opens a dialog whose choices
 * capture the view's drawing and pass it to WallpaperManager. An interstitial ad is loaded at
 * creation, kept in a field, and shown on back press.
 */
package com.velnobex.fluidwallpaper;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velnobex.fluidwallpaper.Utils.Resources;
import com.ortiz.touchview.TouchImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetWallpaperPreview extends AppCompatActivity {
    TouchImageView touchImageView;
    /**
     * wallpaper_url is the raw value from the intent extra, and url is the possibly rewritten
     * address that is actually loaded.
     */
    String wallpaper_url, TAG = "Tag", url;
    TextView current_time_tv, current_date_tv;
    Button setBtn;
    /**
     * Filled only by the second Glide load, in the drawable's intrinsic pixels, and then passed
     * straight to setImageProperties.
     */
    int imageHeight;
    int imageWidth;
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtil.makeFullScreen(this);
        setContentView(R.layout.activity_set_wallpaper_preview);

        //Touch ImageView
        touchImageView = findViewById(R.id.touchImageView);

        //Time
        current_time_tv = findViewById(R.id.current_time_tv);
        current_date_tv = findViewById(R.id.current_date_tv);
        setBtn = findViewById(R.id.set_button);

        // The completion listener is empty, so ad loading below starts without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // A fresh activity holds no ad here, so one load is requested per creation.
        if(interstitialAd == null){
            loadAd();
        }

        if (getIntent() != null) {
            wallpaper_url = getIntent().getExtras().get("WALL_URL").toString();
            // The button stays disabled and dimmed until the preview finishes loading, so a
            // placeholder can't be captured as the wallpaper.
            setBtn.setEnabled(false);
            setBtn.setAlpha(.5f);

            Log.v(TAG, "Regular wall " + wallpaper_url);

            if(wallpaper_url.contains("images.unsplash.com")){
                // Everything from the first "&w=" to the end of the URL is replaced. For example,
                // "...?ixid=a&w=400&q=80" becomes "...?ixid=a&w=1440", which also drops any
                // parameters after the width.
                url = wallpaper_url.replaceFirst("&w=(.*)", "&w=1440");
            }else{
                url = wallpaper_url;
            }

            Log.v(TAG, "Customized Url" + url);
            Glide.with(SetWallpaperPreview.this).load(url)
                    .error(R.drawable.loading_icon)
                    .placeholder(R.drawable.loading_icon)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.v(TAG, "Error " + e.getMessage());
                            setBtn.setEnabled(false);
                            setBtn.setAlpha(.5f);
                            // Returning false lets Glide continue with its normal handling, which
                            // shows the error drawable in the view.
                            return false;
                        }


                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The progress bar is hidden only on success, so after a failed load
                            // it stays visible.
                            findViewById(R.id.set_wallpaper_preview_progess_bar).setVisibility(View.GONE);
                            setBtn.setEnabled(true);
                            setBtn.setAlpha(1f);
                            return false;
                        }
                    }).into(touchImageView);

            // This separate request exists only to read the image's dimensions. The view request
            // above does not expose them to the activity.
            Glide.with(SetWallpaperPreview.this).load(url).error(R.drawable.loading_icon).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    imageHeight = resource.getIntrinsicHeight();
                    imageWidth = resource.getIntrinsicWidth();
                    setImageProperties(imageWidth, imageHeight);
                }
            });


            // set wallpaper
            setBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBottomSheet();
                }
            });

        }else{
            setBtn.setEnabled(false);
            setBtn.setAlpha(.5f);
        }


        Date currentTime = Calendar.getInstance().getTime();
        // "h:mm" gives a 12-hour time with no AM/PM marker, so 15:07 shows as "3:07". The time and
        // date are set once here and do not update while the screen is open.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm");
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, MMM d");
        String time = simpleDateFormat.format(currentTime);
        String date = dateFormat.format(currentTime);
        current_time_tv.setText(time);
        current_date_tv.setText(date);


    }


    /**
     * The ad unit comes from a string resource. On success the ad is stored in the field that
     * showInterstitial checks.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getResources().getString(R.string.setWallpaperInterstitialAds),
                adRequest,
                new InterstitialAdLoadCallback(){
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        SetWallpaperPreview.this.interstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // The field is cleared after the ad is dismissed or fails to show,
                                // so showInterstitial never tries to show an ad that has already
                                // been used.
                                SetWallpaperPreview.this.interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                SetWallpaperPreview.this.interstitialAd =  null;
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // This refers to the activity's field, because the failure callback has no
                        // ad parameter.
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                        Log.i(TAG, "Ads Error " + error);
                    }

                });
    }


    /**
     * If no ad is held, because none has loaded yet or it was already used, only a log line is
     * written.
     */
    private void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.i(TAG, "Ads couldn't show");
        }
    }


    /**
     * Each ratio is display size over image size, and the zoom is the larger ratio divided by the
     * smaller one. For example, a width ratio of 2 and a height ratio of 1 set both the minimum
     * and current zoom to 2. The image then fills the screen on its tighter axis and cannot be
     * zoomed out past that point.
     */
    private void setImageProperties(int imageWidth, int imageHeight) {
        Log.v(TAG, "D Height" + imageHeight);
        Log.v(TAG, "D Width" + imageWidth);

        float imageWidthRatio = (Resources.DisplayWidth / imageWidth);
        float imageHeightRatio = (Resources.DisplayHeight / imageHeight);
        Log.v(TAG, "Height Ratio" + imageHeightRatio);
        Log.v(TAG, "Width Ratio" + imageWidthRatio);
        if (imageWidthRatio > imageHeightRatio) {
            touchImageView.setMinZoom(imageWidthRatio / imageHeightRatio);
            touchImageView.setZoom(imageWidthRatio / imageHeightRatio);
        } else {
            touchImageView.setMinZoom(imageHeightRatio / imageWidthRatio);
            touchImageView.setZoom(imageHeightRatio / imageWidthRatio);
        }
    }

    /**
     * Each of the three dialog buttons runs its wallpaper action first and then dismisses the
     * dialog. Tapping outside the dialog, or pressing back, closes it without changing anything.
     */
    private void setBottomSheet() {
        final Dialog dialog = new Dialog(this, R.style.mytheme);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setContentView(R.layout.custombottomsheet);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.setAsHomeScreenBtn);
        dialog.findViewById(R.id.setAsLockScreenBtn);
        dialog.findViewById(R.id.setBoth);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.findViewById(R.id.setAsHomeScreenBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper();
                dialog.dismiss();

            }
        });

        dialog.findViewById(R.id.setAsLockScreenBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLockScreenWallpaper();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.setBoth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBothWallpaper();
                dialog.dismiss();
            }
        });

    }

    /**
     * Sets only the home wallpaper, using the view's current pan and zoom. The capture is scaled
     * with filtering to the display's pixel size from getMetrics, so its dimensions match the
     * screen.
     */
    private void setWallpaper() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        Bitmap previewMap = Bitmap.createScaledBitmap(takeScreenshot(touchImageView), width, height, true);
        WallpaperManager manager = WallpaperManager.getInstance(this);
        try {
            manager.setBitmap(previewMap);
            Toast.makeText(this, "HomeScreen set!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike setWallpaper, the capture is passed without scaling to the display size.
     */
    private void setBothWallpaper() {
        Bitmap previewMap = takeScreenshot(touchImageView);
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            manager.setBitmap(previewMap);
            // Below API 24 the home wallpaper has already been set by the call above, but the lock
            // screen is left unchanged and "Not Supported" is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null crop rectangle uses the whole bitmap, and true allows the wallpaper to be
                // backed up.
                manager.setBitmap(previewMap, null, true, WallpaperManager.FLAG_LOCK);
                Toast.makeText(this, "Wallpaper Applied Both", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, "Not Supported", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the lock screen, and only on API 24 and above. Older versions get a toast and
     * no change.
     */
    private void setLockScreenWallpaper() {
        Bitmap previewMap = takeScreenshot(touchImageView);
        WallpaperManager manager = WallpaperManager.getInstance(getApplicationContext());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setBitmap(previewMap, null, true, WallpaperManager.FLAG_LOCK);
                Toast.makeText(this, "LockScreen  Set!", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(this, "Not Supported", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures exactly what the view is drawing, including the user's pan and zoom, rather than
     * the original downloaded image.
     */
    private Bitmap takeScreenshot(View v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        // The cached bitmap is copied before the cache is disabled, so the returned bitmap no
        // longer depends on the drawing cache.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before super finishes the activity, so it appears as the preview closes.
        showInterstitial();
        super.onBackPressed();
    }
}
