/*
 * Stores a fixed user code, the installed version code, a base address and colour settings through
 * the base class's preference helpers, then starts the base activity and subscribes to the "demo"
 * messaging topic.
 */
package com.web.ppn88;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;
import com.web.base.MainActivity;

public class MainActivity2 extends com.web.base.MainActivity2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        userId = 56;

        saveInt(this, "user_code", userId);
        saveInt(this, "version_code", getVersion());
        MainActivity.saveString(this, "base_url", "https://web-portal.example/");
        MainActivity.saveString(this, "style_color", "#002172");
        MainActivity.saveString(this, "windows_color", "#000000");
        saveInt(this, "is_white", 1);


        // Runs after every save above, so the stored values already exist when the base onCreate
        // executes.
        super.onCreate(savedInstanceState);

        FirebaseMessaging.getInstance().subscribeToTopic("demo")
                .addOnCompleteListener(task ->
                        task.isSuccessful());



    }


    /**
     * Reads the versionCode of this package and returns 0 if the package lookup fails.
     */
    public int getVersion() {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }
}
