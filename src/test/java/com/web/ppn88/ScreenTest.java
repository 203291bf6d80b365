/*
 * Starts the app through Start and checks what the user sees: the kept application object, the
 * portal URL and colours, the topic subscription, the version and the dialogs for message extras.
 * JSON is the sample message shared with PushTest.
 */
package com.web.ppn88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.GsonUtils;
import com.web.base.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    static final String JSON = "{\"title\":\"Sale\",\"content\":\"Half price\"}";

    @Test
    public void appStartKeepsTheApplication() {
        assertSame(RuntimeEnvironment.getApplication(), WebApplication.application);
    }

    @Test
    public void portalOpensInTheBrandColours() throws Exception {
        Activity activity = Start.launch(new Intent()).get();
        Window window = activity.getWindow();
        assertEquals("https://web-portal.example/", Start.openedUrl(activity));
        // The status bar colour comes from style_color, the background from windows_color, and a
        // clear light-status-bar flag means is_white was 1.
        assertEquals(Color.parseColor("#002172"), window.getStatusBarColor());
        assertEquals(Color.BLACK, ((ColorDrawable) window.getDecorView().getBackground()).getColor());
        assertEquals(0, window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // topics is the stub's record of subscriptions made during start-up.
        assertTrue(FirebaseMessaging.getInstance().topics.contains("demo"));
    }

    @Test
    public void versionIsTheManifests() throws Exception {
        assertEquals(107, ((MainActivity2) Start.launch(new Intent()).get()).getVersion());
    }

    @Test
    public void notificationMessageIsShown() throws Exception {
        MessageInfo info = GsonUtils.getObjFromJSON(JSON, MessageInfo.class);
        // Each dialog path in showMessage is hit in turn: a MessageInfo extra at launch, then JSON
        // text and plain text sent through newIntent to the running screen.
        ActivityController<? extends Activity> screen = Start.launch(new Intent().putExtra("message", info));
        assertDialog("Sale", "Half price");
        screen.newIntent(new Intent().putExtra("message", JSON));
        assertDialog("Sale", "Half price");
        // Plain text fails Gson parsing, so the raw text is shown and the test expects an empty
        // title.
        screen.newIntent(new Intent().putExtra("message", "Doors open at nine"));
        assertDialog("", "Doors open at nine");
    }

    private static void assertDialog(String title, String message) {
        // getLatestAlertDialog returns the most recently shown dialog, so each check sees the one
        // just opened.
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, dialog.getTitle().toString());
        assertEquals(message, dialog.getMessage().toString());
    }
}
