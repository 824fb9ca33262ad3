/*
 * Loads a wall into SetWallpaperPreview from the local server or from a bundled drawable, presses
 * its set button, picks an option in the dialog that opens, and checks the bitmap that
 * Robolectric's WallpaperManager shadow stored for the home or lock flag. Sampling the centre
 * pixel tells which image was set. NATIVE graphics gives decoded images real pixels to compare.
 * The last test follows an online grid tap through FullPreviewActivity to the preview intent.
 */
package com.velnobex.fluidwallpaper;

import static com.velnobex.fluidwallpaper.TestSupport.startWalleServer;
import static com.velnobex.fluidwallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;
import com.velnobex.fluidwallpaper.Utils.Resources;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

/** Preview a bundled or online wallpaper and set it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetWallpaperTest {

    private static final int RED = 0xFFE53935;   // stubs/walle-server/wall_1.png
    private static final int GREEN = 0xFF43A047; // stubs/walle-server/wall_2.png

    private HttpServer server;
    /**
     * The shadow records each bitmap set per flag, so tests can read back what home and lock
     * received.
     */
    private final ShadowWallpaperManager wallpapers =
            shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication()));

    @Before
    public void startAtHome() throws Exception {
        // The launcher screen stores the display size that the preview's zoom reads.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Started after MainActivity in @Before, so every test has the server; stopServer frees
        // the port after each.
        server = startWalleServer();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static SetWallpaperPreview preview(String url) throws Exception {
        SetWallpaperPreview activity = Robolectric.buildActivity(SetWallpaperPreview.class,
                new Intent().putExtra("WALL_URL", url)).setup().get();
        // The set button is enabled only once the image has loaded on background threads; clicking
        // earlier would find it disabled.
        waitUntil(() -> activity.findViewById(R.id.set_button).isEnabled());
        return activity;
    }

    private static void choose(SetWallpaperPreview activity, int option) {
        activity.findViewById(R.id.set_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // option is the id of a button inside the dialog; every choice must also dismiss it,
        // checked next.
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
    }

    private static int centre(Bitmap bitmap) {
        // One centre pixel rather than the whole bitmap, since the stored bitmap may be sized
        // differently from the source.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void servedImageIsShownUnderClockAndSetAsHomeOrLock() throws Exception {
        SetWallpaperPreview activity = preview("http://localhost:8000/wall_1.png?id=1");
        // One or two hour digits, so both 12- and 24-hour formats pass.
        assertTrue(((TextView) activity.findViewById(R.id.current_time_tv)).getText().toString().matches("\\d{1,2}:\\d\\d"));
        assertFalse(((TextView) activity.findViewById(R.id.current_date_tv)).getText().toString().isEmpty());

        choose(activity, R.id.setAsHomeScreenBtn);
        assertEquals("HomeScreen set!", ShadowToast.getTextOfLatestToast());
        assertEquals(RED, centre(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));

        // The same preview can set again; the lock flag keeps a bitmap separate from home.
        choose(activity, R.id.setAsLockScreenBtn);
        assertEquals("LockScreen  Set!", ShadowToast.getTextOfLatestToast());
        assertEquals(RED, centre(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
    }

    @Test
    public void bothSetsHomeAndLock() throws Exception {
        choose(preview("http://localhost:8000/wall_2.png?id=2"), R.id.setBoth);
        assertEquals("Wallpaper Applied Both", ShadowToast.getTextOfLatestToast());
        assertEquals(GREEN, centre(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertEquals(GREEN, centre(wallpapers.getBitmap(WallpaperManager.FLAG_LOCK)));
    }

    @Test
    public void imageThatDoesNotLoadKeepsSetDisabled() throws Exception {
        SetWallpaperPreview activity = Robolectric.buildActivity(SetWallpaperPreview.class,
                new Intent().putExtra("WALL_URL", "http://localhost:8000/missing.png")).setup().get();
        // There is no enabled button to wait for, so the test waits for the error the activity
        // logs under Tag, which the server's 404 causes.
        waitUntil(() -> ShadowLog.getLogsForTag("Tag").stream().anyMatch(log -> log.msg.startsWith("Error ")));
        assertFalse(activity.findViewById(R.id.set_button).isEnabled());
    }

    @Test
    public void bundledWallpaperIsPreviewedAndSet() throws Exception {
        // Position is the key DetailsActivity reads through MyUtil.Wallpaper_Position, so the
        // pager opens on page 7.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("Position", 7)).setup().get();
        ViewPager pager = details.findViewById(R.id.detailsViewPager);
        // No paging needed: page 7 is the current item, so the pager has already created its view.
        pager.findViewWithTag(7).findViewById(R.id.viewPagerImage).performClick();

        choose(preview(shadowOf(details).getNextStartedActivity().getStringExtra("WALL_URL")), R.id.setAsHomeScreenBtn);
        // The expected colour is decoded from drawable index 7 itself, so the test holds no fixed
        // colour for bundled art.
        int colour = centre(BitmapFactory.decodeResource(details.getResources(), Resources.getWallpaperlist().get(7)));
        assertEquals(colour, centre(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void tapOnOnlineWallPreviewsTheWallShown() throws Exception {
        // Built directly with no intent; the server from @Before supplies the list.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.newHomeRV);
        waitUntil(() -> grid.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        // The tapped index travels as the position extra, and FullPreviewActivity opens on that
        // page.
        assertEquals(2, intent.getIntExtra("Position", -1));
        FullPreviewActivity fullPreview = Robolectric.buildActivity(FullPreviewActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) fullPreview.findViewById(R.id.fullPreviewViewPager)).getCurrentItem());
        fullPreview.findViewById(R.id.setWallpaperButton).performClick();
        // Index 2 of the served list, since the button reads the pager's current page.
        assertEquals("http://localhost:8000/wall_3.png?id=3",
                shadowOf(fullPreview).getNextStartedActivity().getStringExtra("WALL_URL"));
    }
}
