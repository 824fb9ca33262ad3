/*
 * Builds MainActivity fresh for each test and checks the offline side: the bundled-thumbnail grid,
 * the path from a grid tap through DetailsActivity to the preview intent, and the options menu.
 * Started activities never run on their own; each test takes the next intent ShadowActivity
 * recorded and, where needed, builds that activity from it by hand.
 */
package com.velnobex.fluidwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velnobex.fluidwallpaper.Utils.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The bundled grid, its wallpaper pager and the home menu. */
@RunWith(RobolectricTestRunner.class)
public class OfflineHomeTest {

    /**
     * A field initializer, and JUnit makes one instance per test, so every test gets its own
     * set-up activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void homeShowsBundledThumbnailsInThreeColumns() {
        RecyclerView grid = activity.findViewById(R.id.rv_homeItem);
        // The pager in the next test counts the same 45, so grid positions and pager pages line up
        // one to one.
        assertEquals(45, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("New UI", ((TextView) activity.findViewById(R.id.newUIButton)).getText().toString());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void gridTapOpensThatWallpaperAndImageTapPreviewsThePageShown() {
        RecyclerView grid = activity.findViewById(R.id.rv_homeItem);
        // Only rows that are laid out have view holders; scrolling and idling the main looper lays
        // out row 7 so the lookup below does not return null.
        grid.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();

        // getNextStartedActivity pops the recorded intent; the activity was not started, so it is
        // built from that intent next.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        DetailsActivity detailsActivity = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        ViewPager pager = detailsActivity.findViewById(R.id.detailsViewPager);
        assertEquals(45, pager.getAdapter().getCount());
        // Position 7 travels as the intent extra and becomes the pager's current item.
        assertEquals(7, pager.getCurrentItem());

        // Paging to 8 and idling lets the pager create page 8, whose view is found by a tag equal
        // to its position.
        pager.setCurrentItem(8);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewWithTag(8).findViewById(R.id.viewPagerImage).performClick();

        Intent preview = shadowOf(detailsActivity).getNextStartedActivity();
        assertEquals(SetWallpaperPreview.class.getName(), preview.getComponent().getClassName());
        // The URI ends in the drawable id at index 8, proving onImageClick reads the page shown,
        // not the one the activity opened at.
        assertEquals("android.resource://com.velnobex.fluidwallpaper/" + Resources.getWallpaperlist().get(8),
                preview.getStringExtra("WALL_URL"));
    }

    @Test
    public void aboutUsOpensAboutUsActivity() {
        // clickMenuItem runs the activity's options-item handling without inflating or tapping a
        // real menu.
        shadowOf(activity).clickMenuItem(R.id.menu_about_us);
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsStoreLinkAsText() {
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // endsWith, because the shared text may carry words ahead of the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=com.velnobex.fluidwallpaper"));
    }

    @Test
    public void rateUsAndMoreAppsOpenStorePagesOrSayTryAgain() {
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.menu_rate_us);
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.velnobex.fluidwallpaper", rate.getDataString());
        shadow.clickMenuItem(R.id.menu_more_apps);
        assertEquals("https://play.google.com/store/apps/details?id=com.velnobex.mumowallpaper",
                shadow.getNextStartedActivity().getDataString());

        // No app can open the link: a toast instead of a crash.
        shadowOf(activity.getApplication()).checkActivities(true);
        shadow.clickMenuItem(R.id.menu_rate_us);
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
        // Resetting makes the next assertion read a toast from the more-apps item, not the one
        // just shown.
        ShadowToast.reset();
        shadow.clickMenuItem(R.id.menu_more_apps);
        assertEquals("Try Again", ShadowToast.getTextOfLatestToast());
    }
}
