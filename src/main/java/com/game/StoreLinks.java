/*
 * When initState is 1, sets appUrl to a store details address built from the app's package name,
 * which comes from the Android context.
 */
package com.game;

import android.content.Context;

public class StoreLinks {

    public static String storeUrl;
    public static String appUrl;
    public static int initState = 1;

    public static void initUrls(Context context) {
        if (initState == 1) {
            storeUrl = "";
            String developerUrl = "https://play.google.com/store/apps/developer?id=" + context.getPackageName();
            appUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        }

    }
}
