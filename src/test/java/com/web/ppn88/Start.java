/*
 * Finds the manifest's launcher activity, starts it in Robolectric with the given extras, and
 * reads back the URL its WebView loaded; main prints that URL.
 */
package com.web.ppn88;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as the launcher does, with Robolectric as its Android host, and prints the URL the screen opened:
 * mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    static ActivityController<? extends Activity> launch(Intent extras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, which
        // ends in a NullPointerException here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).putExtras(extras);
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        // setup runs create, start and resume, so onCreate has already called loadUrl when this
        // returns.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
    }

    static String openedUrl(Activity activity) {
        WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The cast needs the X5 WebView to wrap a platform WebView, whose shadow records the last
        // URL loaded.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    @Test
    public void main() throws Exception {
        System.out.println("opened " + openedUrl(launch(new Intent()).get()));
    }
}
