/*
 * End-to-end Robolectric tests of the caller-id popup. Each test logs in against the
 * CallerIdApiServer, sends phone-state broadcasts through the application and checks the dialog,
 * toast or error box that follows. Broadcasts are delivered by idling the main looper, and network
 * answers by TestSupport.waitFor. Every ring is followed by an IDLE broadcast, both inside the
 * tests and in the @After method, so that the next RINGING starts a new call.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.dalvevel.aktif_musteri_callerid.R;
import com.dalvevel.aktif_musteri_callerid.TestSupport;
import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.service.AuthService;
import com.dalvevel.aktif_musteri_callerid.service.LocalDataManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {
    @Rule
    public TestSupport.ApiServer api = new TestSupport.ApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() throws Exception {
        TestSupport.logIn("ayse", "gizli123");
    }

    @After
    public void hangUp() {
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
    }

    private void phoneState(String state, String number) {
        app.sendBroadcast(TestSupport.phoneState(state, number));
        // Idling the main looper delivers the broadcast that sendBroadcast queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog ring(String number) throws InterruptedException {
        // The dialog shown before is remembered so that the wait below ends only on a new dialog
        // that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void knownCallerShowsCustomerAndDebt() throws InterruptedException {
        Dialog dialog = ring("+90 532 111 22 33");

        assertEquals("+90 532 111 22 33", text(dialog, R.id.phone_number_view));
        assertEquals("Ali Demir", text(dialog, R.id.customer_name_view));
        assertEquals("Moda Cad. No:12 D:3", text(dialog, R.id.address_view));
        // The debt appears in the tr-TR currency format, after the "Borcu : " label.
        assertEquals("Borcu : ₺1.250,50", text(dialog, R.id.note_view));
        // The server is expected to have recorded exactly one caller-id log for this ring.
        assertEquals(1, api.server.logs().size());
    }

    @Test
    public void customerWithoutDebtOrAddressAndUnknownNumber() throws InterruptedException {
        assertEquals("Müşterinin toplam borcu bulunmamaktadır ", text(ring("02164445566"), R.id.note_view));
        // Ending the call lets the next RINGING count as a new state instead of a repeat.
        hangUp();
        Dialog dialog = ring("02125550011");
        assertEquals("", text(dialog, R.id.address_view));
        assertEquals("Müşterinin toplam borcu bulunmamaktadır ", text(dialog, R.id.note_view));
        hangUp();
        // Another store's customer is unknown to this store
        assertEquals("Bilinmeyen Numara", text(ring("05337778899"), R.id.customer_name_view));
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndSaved() throws InterruptedException {
        // Built only to set LocalDataManager's static preferences before the old token is read.
        new LocalDataManager(app);
        String oldToken = LocalDataManager.getString(PrefsConstants.TOKEN, "");
        // From here on the server rejects the current token, so the lookup must refresh it before
        // the customer can be shown.
        api.server.expireTokens();

        assertEquals("Ali Demir", text(ring("05321112233"), R.id.customer_name_view));
        assertNotEquals(oldToken, LocalDataManager.getString(PrefsConstants.TOKEN, ""));
    }

    @Test
    public void noSessionToastsAndOpensLogin() {
        AuthService.doLogout(app);
        // No waitFor is needed here, because the toast and the login screen are expected
        // synchronously, before any network answer.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "05321112233");

        assertEquals("Tekrar giriş yapınız", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private String errorBox(String number) throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, number);
        String message = TestSupport.waitForErrorMessage(before);
        hangUp();
        return message;
    }

    @Test
    public void serverErrorsShowTheirMessage() throws Exception {
        // A single space passes a null check, but the server rejects it as an empty phone number.
        assertEquals("Telefon numarası boş olamaz", errorBox(" "));

        // A refresh token the server does not know, combined with expired tokens, makes the
        // refresh fail.
        LocalDataManager.setString(PrefsConstants.REFRESH_TOKEN, "eski");
        api.server.expireTokens();
        assertEquals("Oturum yenilenemedi, tekrar giriş yapınız", errorBox("05321112233"));
    }

    @Test
    public void errorWithoutStatusShowsItsMessage() throws Exception {
        // Port 0 lets the system pick a free loopback port; every path answers 500 with a body
        // that carries only Message.
        HttpServer plain = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        plain.createContext("/", exchange -> {
            byte[] body = "{\"Message\":\"Sunucu hatası\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        plain.start();
        // Set after the login in @Before, so only requests built from now on reach this server.
        // Retrofit requires the trailing slash, and the next test's rule sets the property again.
        System.setProperty("api.base.url", "http://127.0.0.1:" + plain.getAddress().getPort() + "/api/v1/");
        assertEquals("Sunucu hatası", errorBox("05321112233"));
        plain.stop(0);
    }

    @Test
    public void buttonsOpenTheStoreAppAndClose() throws InterruptedException {
        ComponentName mobile = new ComponentName("aktifmusteri.mobile", "aktifmusteri.mobile.MainActivity");
        // Registers a launcher activity for the store app's package, so the go-customer button has
        // an app to start.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mobile);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mobile, new IntentFilter(Intent.ACTION_MAIN) {{
            addCategory(Intent.CATEGORY_LAUNCHER);
        }});
        Dialog dialog = ring("05321112233");
        dialog.findViewById(R.id.go_customer_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(mobile, shadowOf(app).getNextStartedActivity().getComponent());

        hangUp();
        dialog = ring("05321112233");
        dialog.findViewById(R.id.close_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
