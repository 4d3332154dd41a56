package com.bririfen.katemobileinstallator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

// The start: prints the page that MainActivity opened, or that Try again shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Null when the WebView never loaded a URL, which is the offline case.
        String page = Shadows.shadowOf(a.kateSite).getLastLoadedUrl();
        System.out.println(page != null ? "Opened " + page : "Try again shows");
    }
}
