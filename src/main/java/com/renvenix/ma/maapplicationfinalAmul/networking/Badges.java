/*
 * Sends the launcher icon count as a broadcast, but only when the default home activity belongs to
 * one of a fixed list of launcher packages. The broadcast names this app's launch activity, so the
 * launcher knows which icon gets the count.
 */
package com.renvenix.ma.maapplicationfinalAmul.networking;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Count on the launcher icon, sent with the badge broadcast that the listed launchers read.
 */
public class Badges {

    private static final List<String> SUPPORTED_LAUNCHERS = Arrays.asList("com.sec.android.app.launcher",
            "com.sec.android.app.twlauncher", "com.lge.launcher", "com.lge.launcher2", "com.htc.launcher",
            "com.asus.launcher", "com.android.launcher3");

    public static void setBadge(Context context, int count) throws BadgesNotSupportedException {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo home = context.getPackageManager().resolveActivity(homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // A missing home activity or launch intent throws, as does a launcher not in
        // SUPPORTED_LAUNCHERS. Callers must therefore catch BadgesNotSupportedException.
        if (home == null || home.activityInfo == null || launchIntent == null
                || !SUPPORTED_LAUNCHERS.contains(home.activityInfo.packageName)) {
            throw new BadgesNotSupportedException("Badges are not supported by this launcher");
        }
        ComponentName component = launchIntent.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // The count is sent unchanged; this code does not limit zero or negative values.
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
