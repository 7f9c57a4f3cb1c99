/*
 * Robolectric tests for MainActivity's three buttons. Each test starts with a saved session so the
 * screen opens as it would for a signed-in user. It then clicks one button and checks the
 * permission request, the next started activity and whether the saved token survived.
 */
package com.dalvevel.aktif_musteri_callerid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;

import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.service.AuthService;
import com.dalvevel.aktif_musteri_callerid.service.LocalDataManager;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginResponse;
import com.dalvevel.aktif_musteri_callerid.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // The session is saved before the activity is built, so onCreate reads a filled
        // preferences file.
        UserLoginResponse session = new UserLoginResponse();
        session.userId = 101;
        session.storeId = 1;
        session.token = "token";
        AuthService.saveLoginResponse(RuntimeEnvironment.getApplication(), session);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Constructing LocalDataManager points its static field at the preferences file before the
     * token is read; an empty string means no token is saved.
     */
    private String token() {
        new LocalDataManager(activity);
        return LocalDataManager.getString(PrefsConstants.TOKEN, "");
    }

    @Test
    public void permissionsButtonAsksForCallPermissionsAndOverlay() {
        activity.findViewById(R.id.permissions_btn).performClick();

        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The overlay settings screen is the next started activity only because the overlay
        // permission is not granted in this environment.
        Intent overlay = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertEquals("package:" + activity.getPackageName(), overlay.getDataString());
    }

    @Test
    public void logoutClearsSessionAndOpensLogin() {
        activity.findViewById(R.id.logout_btn).performClick();

        assertEquals("", token());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changeUserOpensLoginAndKeepsSession() {
        activity.findViewById(R.id.change_user_btn).performClick();

        assertEquals("token", token());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
