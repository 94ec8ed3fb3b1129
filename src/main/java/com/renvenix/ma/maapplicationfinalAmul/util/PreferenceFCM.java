package com.renvenix.ma.maapplicationfinalAmul.util;

import android.content.Context;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;

/**
 * The push-messaging settings file (Constant.PREF_FCM), which holds the device's FCM id.
 */
public class PreferenceFCM {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static String getString(String key, String defValue) {
        return context.getSharedPreferences(Constant.PREF_FCM, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
