/*
 * Stand-in for the Umeng update SDK (com.umeng.update), which no registry serves: only the members
 * that the app calls. update() asks the update server at the app's string resource "update_path"
 * (on this machine: stubs/server) for {"version": ..., "updateurl": ...} and compares the version
 * with the app's own versionCode.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UmengUpdateAgent {
    private static final int TIMEOUT_MS = 5000;

    private static boolean updateOnlyWifi = true;
    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener updateListener;

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
        updateOnlyWifi = onlyWifi;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    /**
     * Checks off the main thread and reports on it: 0 with the response when the server offers a
     * newer version, 1 when not, 2 when only wifi is allowed and there is none, 3 when the server
     * does not answer.
     */
    public static void update(final Context context) {
        final boolean onlyWifi = updateOnlyWifi;
        final boolean autoPopup = updateAutoPopup;
        final UmengUpdateListener listener = updateListener;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                UpdateResponse response = null;
                int status;
                if (onlyWifi && !onWifi(context)) {
                    status = 2;
                } else {
                    try {
                        response = fetch(context);
                        int current = context.getPackageManager()
                                .getPackageInfo(context.getPackageName(), 0).versionCode;
                        status = response.version > current ? 0 : 1;
                    } catch (Exception e) {
                        status = 3;
                    }
                }
                final int result = status;
                final UpdateResponse info = result == 0 ? response : null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onUpdateReturned(result, info);
                        }
                        if (result == 0 && autoPopup) {
                            showUpdateDialog(context, info);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the new version and its download address.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
        // The dialog shows only the version and the address, and its button just closes it.
        // Umeng's SDK dialog, by contrast, offers to download and install the new version.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("版本: " + response.version + "\n下载地址: " + response.path)
                .setPositiveButton("确定", null)
                .show();
    }

    private static boolean onWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static UpdateResponse fetch(Context context) throws Exception {
        int pathId = context.getResources().getIdentifier("update_path", "string", context.getPackageName());
        // This stub takes the check address from the app's string resource update_path, unlike
        // Umeng's SDK, which asks Umeng's own update service.
        HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(pathId)).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        try (InputStream in = conn.getInputStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            return new UpdateResponse(json.getInt("version"), json.getString("updateurl"));
        } finally {
            conn.disconnect();
        }
    }
}
