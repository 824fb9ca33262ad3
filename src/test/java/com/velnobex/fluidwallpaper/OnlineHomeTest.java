/*
 * Runs NewHomeActivity against the local wallpaper server or with none, reaching it as a user
 * would through MainActivity's New UI button. The server list arrives in pages of 18, then 15,
 * then 9 as the scroll view reaches its bottom, and the whole list is cached as JSON in
 * ShreadPref. A stored cache is shown without the network, and a set sync flag forces a refetch
 * that replaces it. Retrofit answers on another thread, so tests poll with TestSupport.waitUntil
 * before reading the grid.
 */
package com.velnobex.fluidwallpaper;

import static com.velnobex.fluidwallpaper.TestSupport.startWalleServer;
import static com.velnobex.fluidwallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.velnobex.fluidwallpaper.Model.Wallpaper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.time.Duration;
import java.util.List;

/** The server's list, paged, cached and synced. */
@RunWith(RobolectricTestRunner.class)
public class OnlineHomeTest {

    /**
     * A cache in the stored form, a bare JSON array of objects with a url;
     * cacheIsShownWithoutServer reads the second one back to prove the grid came from here.
     */
    private static final String STALE_CACHE =
            "[{\"url\":\"http://localhost:8000/old.png?id=1\"},{\"url\":\"http://localhost:8000/old.png?id=2\"}]";

    private HttpServer server;
    private final ShreadPref shreadPref = new ShreadPref(RuntimeEnvironment.getApplication());

    @After
    public void stopServer() {
        // Null when a test started no server; stop(0) closes at once so the next test can bind
        // port 8000 again.
        if (server != null) {
            server.stop(0);
        }
    }

    private NewHomeActivity openFromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records the intent; building NewHomeActivity from it proves the button
        // leads there.
        home.findViewById(R.id.newUIButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NewHomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewHomeActivity.class, intent).setup().get();
    }

    private static RecyclerView.Adapter<?> grid(NewHomeActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.newHomeRV)).getAdapter();
    }

    /** The walls the grid shows, as a tap hands them to FullPreviewActivity. */
    @SuppressWarnings("unchecked")
    private static List<Wallpaper.Wall> shownWalls(NewHomeActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.newHomeRV);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0 is laid out after idling, and its tap hands over the whole list the adapter
        // holds, not just the rows on screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        return (List<Wallpaper.Wall>) shadowOf(activity).getNextStartedActivity()
                .getSerializableExtra(MyUtil.Wallpaper_Array);
    }

    /** Scrolls to the bottom and lets the 2-second page delay pass. */
    private static void scrollToBottom(NewHomeActivity activity) {
        NestedScrollView scroll = activity.findViewById(R.id.nestedScrollView);
        shadowOf(Looper.getMainLooper()).idle();
        // Content height minus viewport height is the largest offset, which brings the bottom edge
        // into view and triggers the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void serverListIsShownAndPagedToTheEnd() throws Exception {
        server = startWalleServer();
        NewHomeActivity activity = openFromHome();
        // waitUntil keeps idling the main looper, where Retrofit's callback sets the adapter once
        // the first page is in.
        waitUntil(() -> grid(activity) != null);
        assertEquals(18, grid(activity).getItemCount());

        // Each scroll adds one page: 18 plus 15 gives 33, plus 9 gives 42; the third scroll finds
        // nothing more, keeps 42 and toasts.
        scrollToBottom(activity);
        assertEquals(33, grid(activity).getItemCount());
        scrollToBottom(activity);
        assertEquals(42, grid(activity).getItemCount());
        scrollToBottom(activity);
        assertEquals(42, grid(activity).getItemCount());
        assertEquals("All Wallpaper Fetched", ShadowToast.getTextOfLatestToast());
        // Read back as a raw List, so only the length is checked: all 42 walls were cached.
        assertEquals(42, new Gson().fromJson(shreadPref.getWallpaperContent(), List.class).size());
    }

    @Test
    public void noServerAndNoCacheSaysCheckConnection() throws Exception {
        // No server and fresh prefs hold no cache, so the request fails with nothing to fall back
        // on.
        openFromHome();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error Check your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cacheIsShownWithoutServer() {
        shreadPref.setWallpaperContent(STALE_CACHE);
        NewHomeActivity activity = openFromHome();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost:8000/old.png?id=2", shownWalls(activity).get(1).getUrl());
        // No toast at all, even though nothing listens on the port.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedSyncKeepsSyncFlagForTheNextLoad() throws Exception {
        shreadPref.setWallpaperContent(STALE_CACHE);
        shreadPref.setWallpaperSync(true);
        openFromHome();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error Check your Internet Connection", ShadowToast.getTextOfLatestToast());
        // The flag survives the failed fetch, so the next load tries to sync again.
        assertTrue(shreadPref.shouldWallpaperSync());
    }

    @Test
    public void syncReplacesCachedListLaterPagesIncluded() throws Exception {
        server = startWalleServer();
        shreadPref.setWallpaperContent(STALE_CACHE);
        shreadPref.setWallpaperSync(true);
        NewHomeActivity activity = openFromHome();
        // A count of 18 means the first served page, not the two cached walls, is in the grid.
        waitUntil(() -> grid(activity).getItemCount() == 18);
        assertFalse(shreadPref.shouldWallpaperSync());

        scrollToBottom(activity);
        // A relative path, so tests run from the project root; the served file is parsed with the
        // same model class the app uses.
        List<Wallpaper.Wall> served = new Gson().fromJson(new FileReader("stubs/walle-server/walle.json"),
                Wallpaper.class).getWall();
        List<Wallpaper.Wall> shown = shownWalls(activity);
        // After one scroll the grid holds pages one and two, 33 walls, and each must match the
        // served file in order, so later pages also replace the cache.
        assertEquals(33, shown.size());
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(served.get(i).getUrl(), shown.get(i).getUrl());
        }
    }
}
