// Stand-in for androidx.appcompat's AppCompatActivity: the library is served only as an AAR, which
// Maven puts on no class path. The app uses nothing beyond a plain Activity, so this is one.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike the library class, this has no getSupportActionBar and no check for an AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
