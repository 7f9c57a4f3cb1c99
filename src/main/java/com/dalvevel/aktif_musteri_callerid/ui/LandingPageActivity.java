/*
 * Startup router: it forwards to MainActivity when a saved access token exists, or to
 * LoginActivity otherwise, then closes itself.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvevel.aktif_musteri_callerid.MainActivity;
import com.dalvevel.aktif_musteri_callerid.R;
import com.dalvevel.aktif_musteri_callerid.Utils;
import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.service.LocalDataManager;

public class LandingPageActivity extends AppCompatActivity {
    LocalDataManager localDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);

        // The data manager is constructed before the static getString call, the same order used
        // elsewhere.
        localDataManager = new LocalDataManager(getApplicationContext());
        String token = LocalDataManager.getString(PrefsConstants.TOKEN, "");

        Intent myIntent;

        if (Utils.IsStringNotEmpty(token)) {
            myIntent = new Intent(this, MainActivity.class);
        } else {
            myIntent = new Intent(this, LoginActivity.class);
        }
        startActivity(myIntent);
        // finish removes this activity from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
