/*
 * Shows the signed-in user's screen name and store from shared preferences, and offers three
 * buttons. The first asks for the phone-state and call-log permissions and, if drawing over other
 * apps is not yet allowed, opens the system screen that grants it. The second ends the session
 * through AuthService and returns to LoginActivity. The third returns to LoginActivity but keeps
 * the saved session.
 */
package com.dalvevel.aktif_musteri_callerid;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.databinding.ActivityMainBinding;
import com.dalvevel.aktif_musteri_callerid.service.AuthService;
import com.dalvevel.aktif_musteri_callerid.service.LocalDataManager;
import com.dalvevel.aktif_musteri_callerid.ui.LoginActivity;

public class MainActivity extends AppCompatActivity {
    private static final int PERMISSIONS_REQUEST_CODE = 1;

    ActivityMainBinding binding;
    LocalDataManager localDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Building a LocalDataManager sets the shared preferences that its static getters read, so
        // it must come before the two getString calls below; a missing key shows as an empty
        // label.
        localDataManager = new LocalDataManager(getApplicationContext());
        binding.userNameTextview.setText(LocalDataManager.getString(PrefsConstants.CURRENT_USER_SCREEN_NAME, ""));
        binding.storeNameTextview.setText(LocalDataManager.getString(PrefsConstants.CURRENT_STORE, ""));

        binding.permissionsBtn.setOnClickListener(view -> {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CALL_LOG}, PERMISSIONS_REQUEST_CODE);
            // Arama ekranının diğer uygulamaların üzerinde gösterilebilmesi için izin isteniyor
            if (!Settings.canDrawOverlays(this)) {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName())));
            }
        });

        binding.logoutBtn.setOnClickListener(view -> {
            AuthService.doLogout(this);
            openLogin();
        });

        // Unlike logout, switching user leaves the saved token in place, so the session survives
        // if the user comes back without signing in.
        binding.changeUserBtn.setOnClickListener(view -> openLogin());
    }

    /**
     * Calling finish() removes this screen, so pressing Back on the login screen does not return
     * to it.
     */
    private void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
