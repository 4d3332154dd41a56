// Stand-in for the AppMetrica analytics service, not rebuilt: sends nothing, logs each event.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class YandexMetrica {
    public static void activate(Context context, String apiKey) {}

    public static void enableActivityAutoTracking(Application application) {}

    public static void reportEvent(String eventName) {
        Log.i("YandexMetrica", eventName);
    }
}
