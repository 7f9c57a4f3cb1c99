package com.dalvevel.aktif_musteri_callerid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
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
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state);
        if (number != null) {
            intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog ring(String number) throws InterruptedException {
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
        assertEquals("Borcu : ₺1.250,50", text(dialog, R.id.note_view));
        assertEquals(1, api.server.logs().size());
    }

    @Test
    public void customerWithoutDebtAndUnknownNumber() throws InterruptedException {
        assertEquals("Müşterinin toplam borcu bulunmamaktadır ", text(ring("02164445566"), R.id.note_view));
        hangUp();
        // Another store's customer is unknown to this store
        assertEquals("Bilinmeyen Numara", text(ring("05337778899"), R.id.customer_name_view));
    }

    @Test
    public void expiredTokenIsRefreshedOnceAndSaved() throws InterruptedException {
        new LocalDataManager(app);
        String oldToken = LocalDataManager.getString(PrefsConstants.TOKEN, "");
        api.server.expireTokens();

        assertEquals("Ali Demir", text(ring("05321112233"), R.id.customer_name_view));
        assertNotEquals(oldToken, LocalDataManager.getString(PrefsConstants.TOKEN, ""));
    }

    @Test
    public void noSessionToastsAndOpensLogin() {
        AuthService.doLogout(app);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "05321112233");

        assertEquals("Tekrar giriş yapınız", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void blankNumberShowsServersMessage() throws InterruptedException {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, " ");
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        assertEquals("Telefon numarası boş olamaz", shadowOf(box).getMessage().toString());
    }

    @Test
    public void buttonsOpenTheStoreAppAndClose() throws InterruptedException {
        ComponentName mobile = new ComponentName("aktifmusteri.mobile", "aktifmusteri.mobile.MainActivity");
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
