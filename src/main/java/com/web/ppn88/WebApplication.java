/*
 * Keeps the application context in a static field. On startup it sets QbSdk options for its class
 * loader and dex loader service, starts its web core initialization with callbacks that do
 * nothing, and allows its downloads without Wi-Fi.
 */
package com.web.ppn88;

import android.app.Application;
import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebApplication extends Application {

    public static Context application;
    public void onCreate() {
        super.onCreate();
        // This is set before any SDK call, so other code can read the context through this static
        // field.
        application=this;
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5Loaded) {
//x5內核初始化完成的回调,为true表示x5内核加载成功,否则表示x5内核加载失败,会自动切换到系统内核
            }

            @Override
            public void onCoreInitFinished() {
            }
        };

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
//x5內核初始化接口
        QbSdk.initX5Environment(this, cb);
//optional
        QbSdk.setDownloadWithoutWifi(true);
    }
}
