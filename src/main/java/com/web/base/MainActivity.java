/*
 * Stores string and int settings in one private preferences file, which subclasses read back
 * through prefs.
 */
package com.web.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class MainActivity extends Activity {

    /**
     * The one preferences file that the app's values are saved to and the screen reads.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("web", Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, but a later read through prefs sees the new
        // value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
