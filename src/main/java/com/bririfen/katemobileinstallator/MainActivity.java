/*
 * Shows a web page in a WebView when a mobile or Wi-Fi connection is found, and otherwise shows a
 * retry button and a toast. Every link tapped in the page is handed to another app through
 * ACTION_VIEW. A tap on the download link also reports a metrics event and, three seconds later,
 * shows an image overlay that a tap on the background image hides. Appodeal ads are shown on
 * create, restart, resume and each successful load, and AppMetrica is activated in onPostCreate.
 */
package com.bririfen.katemobileinstallator;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.yandex.metrica.YandexMetrica;

public class MainActivity extends AppCompatActivity {

    // Load activity
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        Appodeal.initialize(this, "YOUR_APPODEAL_APP_KEY", 7);
        Appodeal.show(this, 8);

        // Views must be bound before kateSiteOpenPls runs, because it dereferences kateSite and
        // tryAgain.
        kateSite = findViewById(R.id.kateSite);
        tryAgain = findViewById(R.id.tryAgain);
        bgImage = findViewById(R.id.bgImage);
        wordImage = findViewById(R.id.wordImage);

        kateSiteOpenPls();

        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the connection and, on success, hides the button and reconfigures and
                // reloads the WebView.
                kateSiteOpenPls();
            }
        });
        bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides both overlay images that the delayed runnable shows after a download tap.
                bgImage.setVisibility(View.INVISIBLE);
                wordImage.setVisibility(View.INVISIBLE);
            }
        });
    }
    // Metrika
    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(getApplicationContext(), "YOUR_APPMETRICA_API_KEY");
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(getApplication());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Appodeal.onResume(this, 4);
        Appodeal.show(this, 8);
    }
    @Override
    public void onResume() {
        super.onResume();
        Appodeal.onResume(this, 4);
        Appodeal.show(this, 8);
    }

    // Kate open function
    public void kateSiteOpenPls(){
        // Only a CONNECTED mobile or Wi-Fi network counts as online.
        if(isNetworkOnline() == true){
            tryAgain.setVisibility(View.INVISIBLE);
            Appodeal.show(this, 8);
            Appodeal.show(this, 3);

            kateSite.getSettings().setLoadWithOverviewMode(true);
            kateSite.getSettings().setUseWideViewPort(true);
            kateSite.getSettings().setJavaScriptEnabled(true);
            // Each call installs a new client, replacing the one set before.
            kateSite.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // This is an exact string match, so a URL with a query string skips the event
                    // and overlay but is still opened externally.
                    if (url.equals("https://katemobile.ru/dl/Kate.apk") == true){
                        YandexMetrica.reportEvent("Download click");
                        Appodeal.show(MainActivity.this, 3);

                        // The runnable is posted to the field handler with a 3000 ms delay, and
                        // tapping the link twice queues two runnables.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                wordImage.setVisibility(View.VISIBLE);
                                bgImage.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                    }
                    // Returning true stops the WebView from loading the URL itself, so same-site
                    // links also leave the app.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }});
            // Load site
            kateSite.loadUrl("https://katemobile.ru/");
        }else{
            // When offline, the WebView keeps whatever it showed before.
            tryAgain.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(), R.string.connect, Toast.LENGTH_SHORT).show();
        }
    }
    // Check Internet connection
    public boolean isNetworkOnline() {
        boolean status=false;
        try{
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // Wi-Fi is queried only when mobile is not CONNECTED, and a CONNECTING state counts as
            // offline.
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
                status= true;
            }else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
                    status= true;
            }
        }catch(Exception e){
            // Any exception is logged and reported as offline.
            e.printStackTrace();
            return false;
        }
        return status;
    }

    WebView kateSite;
    Button tryAgain;
    ImageView bgImage;
    ImageView wordImage;
    /**
     * The handler is created with the activity, so posted runnables run on that thread's looper,
     * where view changes are allowed.
     */
    Handler handler=new Handler();
}
