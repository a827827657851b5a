/*
 * Reports whether a package is installed by asking the package manager for its info and treating a
 * not-found error as absent; the two public checks pass fixed package names to the shared helper.
 */
package com.galbevel.gamelib;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 检查设备上是否安装了某个应用
 */
public class CheckApkExist {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String GOOGLE_PLAY_PACKAGE = "com.android.vending";

    public static boolean checkFacebookExist(Context context) {
        return isInstalled(context, FACEBOOK_PACKAGE);
    }

    public static boolean checkGooglePlayExist(Context context) {
        return isInstalled(context, GOOGLE_PLAY_PACKAGE);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra info, since only whether the lookup throws matters here.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
