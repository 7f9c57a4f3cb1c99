/*
 * Robolectric tests of LoginActivity against the CallerIdApiServer: a valid login, a rejected
 * password, an unreachable server and an empty field. submit builds the activity, fills both
 * fields and clicks login. The tests then wait on the main looper for the asynchronous outcome and
 * check the saved preferences, the next started activity and any error box or toast.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvevel.aktif_musteri_callerid.MainActivity;
import com.dalvevel.aktif_musteri_callerid.R;
import com.dalvevel.aktif_musteri_callerid.TestSupport;
import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.service.LocalDataManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public TestSupport.ApiServer api = new TestSupport.ApiServer();

    private LoginActivity submit(String userName, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_name_edittext)).setText(userName);
        ((EditText) activity.findViewById(R.id.password_edittext)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void loginSavesSessionAndLandsOnMainActivityWithNames() throws InterruptedException {
        LoginActivity activity = submit("ayse", "gizli123");
        // finish() runs only on the success path, so once it has run the session has been saved.
        TestSupport.waitFor(activity::isFinishing);

        new LocalDataManager(activity);
        assertTrue(LocalDataManager.getString(PrefsConstants.TOKEN, "").length() > 0);
        assertEquals("ayse", LocalDataManager.getString(PrefsConstants.CURRENT_USER_NAME, ""));
        assertEquals("gizli123", LocalDataManager.getString(PrefsConstants.CURRENT_USER_PASSWORD, ""));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Launching MainActivity with the intent LoginActivity started checks that the saved
        // session feeds its screen-name and store labels.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("Ayşe Yılmaz", ((TextView) main.findViewById(R.id.user_name_textview)).getText().toString());
        assertEquals("Kadıköy Şubesi", ((TextView) main.findViewById(R.id.store_name_textview)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServersMessage() throws InterruptedException {
        LoginActivity activity = submit("ayse", "yanlis");
        // null means no alert existed before, so the first alert shown is the answer.
        assertEquals("Kullanıcı adı veya şifre hatalı", TestSupport.waitForErrorMessage(null));
        // The error path must not leave the login screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedCallShowsExceptionMessage() throws InterruptedException {
        // With the server stopped the call ends in onFailure, whose message names the host.
        api.server.stop();
        submit("ayse", "gizli123");
        assertTrue(TestSupport.waitForErrorMessage(null).contains("127.0.0.1"));
    }

    @Test
    public void emptyFieldSendsNothing() throws InterruptedException {
        api.server.stop(); // a request sent now would fail and show a message box
        LoginActivity activity = submit("ayse", "");
        assertEquals("Kullanıcı adı ve şifre giriniz", ShadowToast.getTextOfLatestToast());
        // Waits and idles so that a request, had one been sent, would have failed and shown an
        // alert before the checks below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
