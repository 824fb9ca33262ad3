/*
 * Handles incoming Firebase Cloud Messaging messages. A message carrying data is shown from its
 * data title and body on the New_Wallpaper channel, and its version value is compared with the
 * stored content version. A mismatch stores the new version and sets the sync flag that
 * HomePresenter checks before refetching from the server. A message without data is shown from its
 * notification title and body on the Necessary Updates channel.
 */
package com.velnobex.fluidwallpaper.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velnobex.fluidwallpaper.MainActivity;
import com.velnobex.fluidwallpaper.R;
import com.velnobex.fluidwallpaper.ShreadPref;

public class MyNotificationServices extends FirebaseMessagingService {
    ShreadPref shreadPref;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        shreadPref = new ShreadPref(this);
        super.onMessageReceived(remoteMessage);

        // Data presence alone picks the path, so a message with both data and a notification
        // payload goes to displayNotification, not simpleNotification.
        if (!remoteMessage.getData().isEmpty()) {
            displayNotification(remoteMessage);
            String localVersion = shreadPref.getCurrentWallpaperContentVersion();
            String info = "App Version " + localVersion +"\nContent Version "+remoteMessage.getData().get("version").toString();
            String version = remoteMessage.getData().get("version");
            // Any difference counts, not only a higher version: a stored "3" and a received "2"
            // still trigger a sync.
            if (!localVersion.equals(version)){
                // Need Update
                Log.v("Version","Need Update");
                shreadPref.setWallpaperSync(true);
                // Recording the new version here means a repeat message with the same version will
                // not set the flag again.
                shreadPref.setCurrentWallpaperContentVersion(version);
                Log.v("Version",info);
            }else {
                //No Need To Update
                Log.v("Version","No Need To Update");
            }
            Log.v("Version",info);

        } else {
            simpleNotification(remoteMessage);

        }

    }

    private void simpleNotification(RemoteMessage remoteMessage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        // Channels exist only from Android 8.0 (API 26), and creating one with an existing id
        // keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Necessary Updates",
                    "Updates", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("necessary updates");
            channel.enableLights(true);

            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        // Closes any activities above an existing MainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT makes the pending intent usable once, and request code 101 keeps it apart
        // from displayNotification's code 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 101, intent, PendingIntent.FLAG_ONE_SHOT);


        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder
                = new NotificationCompat.Builder(this, "Necessary Updates");
        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_notifications_active_24)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent);

        // The fixed id 101 means a new update notification replaces one still shown.
        notificationManager.notify(101, notificationBuilder.build());
    }

    private void displayNotification(RemoteMessage remoteMessage) {
        NotificationManager notificationManager = (NotificationManager) getSystemService
                (Context.NOTIFICATION_SERVICE);

        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("New_Wallpaper",
                    "Wallpaper", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("New Wallpaper Notify");
            channel.enableLights(true);

            notificationManager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 here and notification id 0 below separate these from simpleNotification's
        // 101.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);


        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder
                = new NotificationCompat.Builder(this, "New_Wallpaper");
        notificationBuilder.setSmallIcon(R.drawable.ic_baseline_notifications_active_24)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent);

        // Each new wallpaper notification replaces the previous one still showing, since the id is
        // always 0.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
