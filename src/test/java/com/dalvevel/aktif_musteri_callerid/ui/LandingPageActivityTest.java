/*
 * Checks that LandingPageActivity finishes at once and routes to LoginActivity when no token is
 * saved, and to MainActivity once one is.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvevel.aktif_musteri_callerid.MainActivity;
import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.service.LocalDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LandingPageActivityTest {

    private Intent launch() {
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class).setup().get();
        // The routing screen must finish itself, leaving only the activity it started.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void savedTokenOpensMainActivityElseLogin() {
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());

        // Constructing LocalDataManager sets its static preferences so setString has a file to
        // write to; the second launch then finds the token.
        new LocalDataManager(RuntimeEnvironment.getApplication());
        LocalDataManager.setString(PrefsConstants.TOKEN, "saved-token");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
