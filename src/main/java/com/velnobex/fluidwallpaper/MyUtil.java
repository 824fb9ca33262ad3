/*
 * Static holder shared by the activities. It keeps screen-size fields, process-wide lists and
 * intent-extra key names, together with helpers that change an activity's window for full-screen
 * layout, a transparent status bar and status-bar colour. Each helper acts on the Activity it
 * receives. setWindowFlag is the bit-level primitive that systembartransparent uses to add or
 * remove window flags.
 */
package com.velnobex.fluidwallpaper;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velnobex.fluidwallpaper.Model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

public class MyUtil {
    public static float ratio ;
    public static float DisplayHeight;
    public static float DisplayWidth;

    /**
     * Static lists live as long as the process and are shared by every class that reads them,
     * whichever activity is showing.
     */
    public static List<String> visitedList = new ArrayList<>();
    public static List<List<Wallpaper.Wall>> myList = new ArrayList<>();

    /**
     * These are Intent extra names: the sender and the receiving activity must use the same
     * constant for a value to arrive.
     */
    public static final String Wallpaper_Key="Wallpaper_Category_Name";
    public static final String Wallpaper_Id="Id";

    public static final String CATEGORY_KEY="Category";

    public static final String Wallpaper_Position="Position";

    public static final String Wallpaper_Array="Wallpaper_Array";


    public static void makeFullScreen(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, behind the
            // system bars. It is applied only from KitKat up.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    public static void setSystemBarColor(Activity act, int color, boolean dark) {

        // The mask keeps only the night bits of uiMode. The caller's dark argument is overridden:
        // night mode forces false, day mode forces true, and only an undefined mode keeps the
        // passed value.
        int nightModeFlags =
                act.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                dark = false;
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                dark = true;
                break;

            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                break;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = act.getWindow();
            // setStatusBarColor only takes effect when the window draws the bar backgrounds and
            // the translucent status flag is off. The color argument is a colour resource id, not
            // a colour value.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(act.getResources().getColor(color));
        }
        if (dark) {
            setSystemBarLight(act);
        }
    }

    private static void setSystemBarLight(Activity act) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View view = act.findViewById(android.R.id.content);
            // The light-status-bar bit is ORed into the flags already on the content view, so
            // other visibility flags set earlier stay in place.
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | view.getSystemUiVisibility());
        }

    }





    /**
     * On KitKat alone the translucent-status flag is set. From Lollipop on, that flag is cleared
     * and the bar colour is set to transparent instead. On both, LAYOUT_STABLE with
     * LAYOUT_FULLSCREEN lets content draw under the status bar.
     */
    public static void systembartransparent(Activity mContext) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            setWindowFlag(mContext, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            mContext.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(mContext, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            mContext.getWindow().setStatusBarColor(Color.TRANSPARENT);

        }

    }

    /**
     * Read-modify-write of the window flags: with flags 0x1 and bits 0x4, on gives 0x5 and off
     * gives 0x1. Other bits are left alone.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }




}
