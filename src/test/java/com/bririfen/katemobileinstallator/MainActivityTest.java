/*
 * Checks MainActivity under Robolectric by faking network state through the shadow
 * ConnectivityManager. Offline, it must show the Try-again button and a connect toast, and a click
 * after Wi-Fi comes up must load the site. Online, the site must load at once, each link must go
 * to an outside viewer, and both images must appear 3000 ms after the last link and hide on a
 * click.
 */
package com.bririfen.katemobileinstallator;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Robolectric starts with mobile data connected and Wi-Fi not.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String SITE = "https://katemobile.ru/";

    @Test
    public void offlineShowsTryAgainThenWifiLoads() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Type 0 is mobile and 1 is Wi-Fi; the connected mobile info is kept for reuse.
        var connected = cm.getNetworkInfo(0);
        // Copying the disconnected Wi-Fi info over mobile leaves no network connected.
        shadowOf(cm).setNetworkInfo(0, cm.getNetworkInfo(1));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(VISIBLE, a.tryAgain.getVisibility());
        assertEquals(a.getString(R.string.connect), ShadowToast.getTextOfLatestToast());
        // Wi-Fi now reports the saved connected info, so the retry has a network.
        shadowOf(cm).setNetworkInfo(1, connected);
        a.tryAgain.performClick();
        assertEquals(SITE, shadowOf(a.kateSite).getLastLoadedUrl());
        assertEquals(INVISIBLE, a.tryAgain.getVisibility());
    }

    @Test
    public void onlineLoadsSiteAndLinksOpenOutside() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(SITE, shadowOf(a.kateSite).getLastLoadedUrl());
        assertEquals(INVISIBLE, a.tryAgain.getVisibility());
        for (String url : new String[] {SITE + "news", SITE + "dl/Kate.apk"}) {
            assertTrue(shadowOf(a.kateSite).getWebViewClient().shouldOverrideUrlLoading(a.kateSite, url));
            assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).filterEquals(shadowOf(a).getNextStartedActivity()));
            // Idling just 1 ms short of 3000 keeps the images hidden. After the second link, 5998
            // ms have passed since the first, so the delay must restart with each link.
            shadowOf(a.getMainLooper()).idleFor(2999, MILLISECONDS);
            assertImages(a, INVISIBLE);
        }
        // This reaches exactly 3000 ms after the last link.
        shadowOf(a.getMainLooper()).idleFor(1, MILLISECONDS);
        assertImages(a, VISIBLE);
        a.bgImage.performClick();
        assertImages(a, INVISIBLE);
    }

    static void assertImages(MainActivity a, int visibility) {
        assertEquals(visibility, a.bgImage.getVisibility());
        assertEquals(visibility, a.wordImage.getVisibility());
    }
}
