/*
 * Builds the app's one screen from saved preferences: window colours and status bar style first,
 * then a WebView with JavaScript and DOM storage that loads the saved base URL. The intent that
 * starts the activity and any later intent delivered to the running one both go through
 * showMessage, which turns a "message" extra into an alert dialog. Where a preference is missing,
 * black and an empty URL are used.
 */
package com.web.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.Serializable;

public class MainActivity2 extends MainActivity {

    protected int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = prefs(this);
        Window window = getWindow();
        // parseColor throws IllegalArgumentException on a saved value that is not a colour string,
        // which stops onCreate.
        window.setStatusBarColor(Color.parseColor(prefs.getString("style_color", "#000000")));
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor(prefs.getString("windows_color", "#000000"))));
        // is_white 1 keeps the status bar's icons white; 0 turns them dark.
        window.getDecorView().setSystemUiVisibility(
                prefs.getInt("is_white", 1) == 1 ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(prefs.getString("base_url", ""));

        showMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showMessage(intent);
    }

    /**
     * Shows the extra "message" of a notification: a MessageInfo, or a String that may hold one as JSON.
     */
    private void showMessage(Intent intent) {
        Serializable message = intent.getSerializableExtra("message");
        if (message == null) {
            return;
        }
        // A Serializable that is not a MessageInfo is read as JSON text; if Gson cannot parse it,
        // info is null and the raw text is shown without a title.
        MessageInfo info = message instanceof MessageInfo ? (MessageInfo) message
                : GsonUtils.getObjFromJSON(message.toString(), MessageInfo.class);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        if (info != null) {
            dialog.setTitle(info.getTitle()).setMessage(info.getContent());
        } else {
            dialog.setMessage(message.toString());
        }
        dialog.show();
    }
}
