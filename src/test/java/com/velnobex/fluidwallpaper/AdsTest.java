/*
 * Drives MainActivity and NewHomeActivity through pause, resume, stop and destroy, so each
 * screen's ad lifecycle calls must run without throwing. It then opens SetWallpaperPreview and
 * presses back: no ad shows, yet back must still finish the activity and log the failure under the
 * Tag tag.
 */
package com.velnobex.fluidwallpaper;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The screens' banner and interstitial calls run through the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void screensOpenPauseResumeAndCloseWithTheirAds() {
        Robolectric.buildActivity(MainActivity.class).setup().pause().resume().pause().stop().destroy();
        Robolectric.buildActivity(NewHomeActivity.class).setup().pause().resume().pause().stop().destroy();

        ActivityController<SetWallpaperPreview> preview = Robolectric.buildActivity(SetWallpaperPreview.class,
                new Intent().putExtra("WALL_URL", "http://localhost:8000/wall_1.png")).setup();
        preview.get().onBackPressed();
        assertTrue(preview.get().isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.equals("Ads couldn't show")));
        // The controller still holds the finishing activity, so the test ends its lifecycle
        // itself.
        preview.pause().stop().destroy();
    }
}
