// Stand-in for the Appodeal ad service, not rebuilt: shows no ad.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {
    public static void initialize(Activity activity, String appKey, int adTypes) {}

    public static void show(Activity activity, int adTypes) {}

    public static void onResume(Activity activity, int adTypes) {}
}
