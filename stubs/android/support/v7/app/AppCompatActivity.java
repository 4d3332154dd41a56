// Stand-in for the support library's AppCompatActivity (on no registry here): a plain Activity.
package android.support.v7.app;

public class AppCompatActivity extends android.app.Activity {
}
