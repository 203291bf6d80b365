/*
 * Drives the push service directly with hand-built RemoteMessage objects and checks, through
 * Robolectric's notification shadow, what it posts. receive holds the shared checks: channel,
 * icon, title and text, and that tapping opens MainActivity2. The cases are a data message, a
 * notification part with JSON or plain body, and a message with neither.
 */
package com.web.ppn88;

import static com.web.ppn88.ScreenTest.JSON;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * JUnit builds a new test object for each test, so each test gets a fresh service and an empty
     * notification list.
     */
    private final MyFirebaseMessageingService service = Robolectric.setupService(MyFirebaseMessageingService.class);
    private final ShadowNotificationManager shown = shadowOf(service.getSystemService(NotificationManager.class));

    /** Checks the notification that the message shows and returns the intent that tapping it opens. */
    private Intent receive(RemoteMessage message, String title, String text) {
        service.onMessageReceived(message);
        // Reads the notification posted under id 0 with no tag; a second post in one test replaces
        // it, so each receive checks the latest.
        Notification notification = shown.getNotification(0);
        assertEquals("ppn88", notification.getChannelId());
        assertEquals(R.mipmap.app_logo, notification.getSmallIcon().getResId());
        assertEquals(title, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(text, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity2.class.getName(), opened.getComponent().getClassName());
        return opened;
    }

    @Test
    public void dataMessageIsNotified() {
        Intent opened = receive(new RemoteMessage(Map.of("message", JSON), null), "Sale", "Half price");
        // For a data message the extra must be the parsed MessageInfo itself, not the JSON text.
        assertEquals("Sale", ((MessageInfo) opened.getSerializableExtra("message")).getTitle());
    }

    @Test
    public void notificationPartIsNotified() {
        RemoteMessage.Notification part = new RemoteMessage.Notification("Hello", JSON);
        // For a notification part the extra stays the raw body string, while the shown text is the
        // JSON's content.
        assertEquals(JSON, receive(new RemoteMessage(Map.of(), part), "Hello", "Half price").getStringExtra("message"));
        part = new RemoteMessage.Notification("Hello", "plain body");
        receive(new RemoteMessage(Map.of(), part), "Hello", "plain body");
    }

    @Test
    public void messageWithoutPartsPostsNothing() {
        service.onMessageReceived(new RemoteMessage(Map.of(), null));
        assertEquals(0, shown.size());
    }
}
