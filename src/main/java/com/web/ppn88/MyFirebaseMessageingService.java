/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that reopen the app.
 * onMessageReceived prefers a "message" data entry, parsed as JSON into a MessageInfo, and
 * otherwise falls back to the notification's title and body. Each path builds an intent for the
 * app's launcher activity, wraps it in a PendingIntent, ensures a notification channel exists on
 * Android 8 and later, and posts under a fixed id.
 */
package com.web.ppn88;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessageingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        // A data payload with a "message" key wins even when a notification part is also present;
        // if neither exists, nothing is shown.
        if (null != data && data.containsKey("message")) {
            String s = data.get("message");
            // show notification by message
            showNotification(new Gson().fromJson(s, MessageInfo.class));
        } else if (remoteMessage.getNotification() != null) {
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    }

    private void showNotification(MessageInfo info) {

        // The class given here is replaced below by the launcher activity's component, so a tap
        // opens whatever activity the manifest marks as the launch entry.
        Intent i = new Intent(this, com.web.base.MainActivity2.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            i.setComponent(getApplication().getPackageManager()
                    .getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target on top of the task
        // instead of stacking a new one, and NEW_TASK is needed because a service, not an
        // activity, starts it.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setAction(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The parsed MessageInfo travels as an extra under "message" for the opened activity to
        // read.
        i.putExtra("message", info);
        // A random request code from 0 to 9999 makes distinct PendingIntents likely, so a newer
        // notification does not get an older matching one with stale extras; FLAG_IMMUTABLE is
        // required for PendingIntents on Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                new Random().nextInt(10000), i, PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id is the app name string; creating a channel whose id already exists
            // does not add a second one, so repeating this for each message is harmless.
            NotificationChannel noticeChannel = new NotificationChannel(getString(R.string.app_name), "notify",
                    NotificationManager.IMPORTANCE_DEFAULT);
            noticeChannel.enableLights(true);
            noticeChannel.enableVibration(true);
            notificationManager.createNotificationChannel(noticeChannel);
            builder = new NotificationCompat.Builder(this, noticeChannel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(info.getTitle())
                    .setContentText(info.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(info.getTitle())
                    .setContentText(info.getContent())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        // Id 0 is used on every call, so each notification replaces the one shown before it.
        notificationManager.notify(0, notification);

    }

    private void showNotification(String title, String body) {


        Intent i = new Intent(this, MainActivity2.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            i.setComponent(getApplication().getPackageManager()
                    .getLaunchIntentForPackage(getApplication().getPackageName()).getComponent());
        }
        // Here the raw body string, not a parsed object, is the "message" extra, and it is
        // attached before the body is possibly replaced below.
        i.putExtra("message", body);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.setAction(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                new Random().nextInt(10000), i, PendingIntent.FLAG_IMMUTABLE);


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;

        // the body may carry a JSON message; show its content if so
        MessageInfo msg = GsonUtils.getObjFromJSON(body, MessageInfo.class);
        // When the body parses as a MessageInfo, only its content is shown; the title still comes
        // from the notification.
        if (null != msg) {
            body = msg.getContent();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel noticeChannel = new NotificationChannel(getString(R.string.app_name), "notify",
                    NotificationManager.IMPORTANCE_DEFAULT);
            noticeChannel.enableLights(true);
            noticeChannel.enableVibration(true);
            notificationManager.createNotificationChannel(noticeChannel);
            builder = new NotificationCompat.Builder(this, noticeChannel.getId())
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        } else {
            builder = new NotificationCompat.Builder(this, getString(R.string.app_name))
                    .setSmallIcon(R.mipmap.app_logo)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        notificationManager.notify(0, notification);

    }
}
