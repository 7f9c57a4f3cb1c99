/*
 * Shared helpers for the Robolectric tests: a JUnit rule that runs a CallerIdApiServer for each
 * test, a builder for phone-state broadcasts, a loop that drives the main looper until an
 * asynchronous answer arrives, and a direct login that fills the saved session. ApiUtils delivers
 * Retrofit callbacks on the main looper, so a test waiting for a network answer must go through
 * waitFor rather than only sleeping.
 */
package com.dalvevel.aktif_musteri_callerid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalvevel.aktif_musteri_callerid.api.ApiUtils;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginRequest;
import com.dalvevel.aktif_musteri_callerid.service.AuthService;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.CallerIdApiServer;

public class TestSupport {

    /** Starts the stand-in API server for each test and points the app at it. */
    public static class ApiServer extends ExternalResource {
        public CallerIdApiServer server;

        @Override
        protected void before() throws IOException {
            server = new CallerIdApiServer();
            // Set before any service is built, since ApiUtils reads this property each time it
            // creates a client; a test that points it elsewhere is reset here by the next test's
            // rule.
            System.setProperty("api.base.url", server.baseUrl());
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** A PHONE_STATE broadcast as Android sends it, with the number only where one is given. */
    public static Intent phoneState(String state, String number) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        return intent;
    }

    /** Runs the main looper until the answer arrives, as Retrofit delivers it there. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of idling plus a 10 ms sleep, about five seconds in all, before
        // the final assertion fails with "no answer in time".
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Waits for an error box other than the one shown before and returns its message. */
    public static String waitForErrorMessage(AlertDialog shownBefore) throws InterruptedException {
        // Dialogs are compared by identity, so passing null waits for the first alert of the test.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != shownBefore);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    /** Logs in through the app's UserService and saves the session as LoginActivity does. */
    public static void logIn(String userName, String password) throws IOException {
        UserLoginRequest request = new UserLoginRequest();
        request.userName = userName;
        request.password = password;
        // execute() runs the call synchronously on the test thread, so the session is saved before
        // this returns; the request carries no device fields.
        AuthService.saveLoginResponse(RuntimeEnvironment.getApplication(),
                ApiUtils.getUserService().login(request).execute().body());
    }
}
