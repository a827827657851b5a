/*
 * Two static helpers for a game: a two-button alert dialog whose confirm button runs a caller's
 * callback, and a per-install id that is generated once and then read back from the app's private
 * shared preferences.
 */
package com.galbevel.gamelib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.UUID;

public class GameLib {

    private static final String PREFS = "gamelib";
    private static final String KEY_UUID = "uuid";

    /**
     * The action the dialog's confirm button runs; it takes and returns nothing.
     */
    public interface IMyCallBack {
        void run();
    }

    /**
     * 两个按钮的对话框，确定时执行回调，取消只关闭对话框
     */
    public static void showDialog(Activity activity, String title, String message, String confirm, String cancel, final IMyCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callBack must be non-null, or pressing confirm throws.
                        callBack.run();
                    }
                })
                .setNegativeButton(cancel, null)
                .show();
    }

    /**
     * 设备唯一id：第一次生成后保存，之后一直返回同一个
     */
    public static String getUUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        // Null means no id was stored yet; only then is one generated, so every later call returns
        // the stored value.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so an immediate second call already gets the same id.
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
