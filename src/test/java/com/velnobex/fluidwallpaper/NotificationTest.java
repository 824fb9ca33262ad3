/*
 * Hands RemoteMessages straight to MyNotificationServices.onMessageReceived, reads what it posted
 * through Robolectric's notification shadow, and checks the sync flag in ShreadPref. Data messages
 * post under id 0 on the New_Wallpaper channel and set the flag only when their version differs
 * from the stored one. Notification messages post under id 101 on Necessary Updates and open
 * MainActivity. Robolectric gives each test a fresh application and prefs, so the first 1.0.1
 * counts as new.
 */
package com.velnobex.fluidwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.velnobex.fluidwallpaper.notifications.MyNotificationServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Push messages, and the sync flag that the online home reads. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final MyNotificationServices service = Robolectric.setupService(MyNotificationServices.class);
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    private final ShreadPref shreadPref = new ShreadPref(RuntimeEnvironment.getApplication());

    /**
     * Fills the three data keys whose values the assertions find again in the notification and the
     * prefs; the null second argument gives a message with no notification part.
     */
    private static RemoteMessage dataMessage(String version) {
        Map<String, String> data = new HashMap<>();
        data.put("title", "New walls");
        data.put("body", "Ten new fluids");
        data.put("version", version);
        return new RemoteMessage(data, null);
    }

    @Test
    public void homeSubscribesToUpdatesAndWallpaperTopics() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Set.of compares contents, so the order of subscription does not matter, but an extra or
        // missing topic fails.
        assertEquals(Set.of("updates", "wallpaper"), FirebaseMessaging.getInstance().getSubscribedTopics());
    }

    @Test
    public void newContentVersionNotifiesAndFlagsSync() {
        service.onMessageReceived(dataMessage("1.0.1"));
        // getNotification returns null for an id never posted, so a wrong id fails with a null
        // pointer on the next line.
        Notification notification = notifications.getNotification(0);
        assertEquals("New_Wallpaper", notification.getChannelId());
        assertEquals("New walls", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new fluids", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(shreadPref.shouldWallpaperSync());
        assertEquals("1.0.1", shreadPref.getCurrentWallpaperContentVersion());

        // The same version again: notified, but no sync.
        shreadPref.setWallpaperSync(false);
        // Clearing first makes the next lookup of id 0 prove a second post rather than find the
        // first one still showing.
        manager.cancelAll();
        service.onMessageReceived(dataMessage("1.0.1"));
        assertEquals("New_Wallpaper", notifications.getNotification(0).getChannelId());
        assertFalse(shreadPref.shouldWallpaperSync());
    }

    @Test
    public void notificationMessageNotifiesAndOpensHome() {
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(),
                new RemoteMessage.Notification("Update", "A new version is out")));
        // A different id from the data branch's 0, so the two kinds of message never replace each
        // other.
        Notification notification = notifications.getNotification(101);
        assertEquals("Necessary Updates", notification.getChannelId());
        assertEquals("Update", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new version is out", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the PendingIntent to the intent it was built from, whose
        // component must be MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The message carries no version, so the flag stays at the false that fresh prefs start
        // with.
        assertFalse(shreadPref.shouldWallpaperSync());
    }
}
