/*
 * Lets the user sign in. The entered user name and password, the app version, device type, OS
 * release and Android ID go to UserService.login asynchronously. On success the returned session
 * and the typed credentials are saved through AuthService, MainActivity is started and this screen
 * finishes. On an HTTP error the server's message is shown in an error box, or the HTTP reason
 * phrase if there is none, and a network failure shows the exception's message. Callbacks arrive
 * on the main thread because ApiUtils posts them there.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvevel.aktif_musteri_callerid.MainActivity;
import com.dalvevel.aktif_musteri_callerid.R;
import com.dalvevel.aktif_musteri_callerid.Utils;
import com.dalvevel.aktif_musteri_callerid.api.ApiUtils;
import com.dalvevel.aktif_musteri_callerid.api.UserService;
import com.dalvevel.aktif_musteri_callerid.constant.AppConstants;
import com.dalvevel.aktif_musteri_callerid.model.ErrorResponse;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginRequest;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginResponse;
import com.dalvevel.aktif_musteri_callerid.service.AuthService;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    UserService userService;
    EditText userNameEditText;
    EditText passwordEditText;
    Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The service is built once here, so the api.base.url property must be set before the
        // activity is created.
        userService = ApiUtils.getUserService();
        userNameEditText = findViewById(R.id.user_name_edittext);
        passwordEditText = findViewById(R.id.password_edittext);
        loginButton = findViewById(R.id.login_btn);

        loginButton.setOnClickListener(view -> login());
    }

    private void login() {
        String userName = userNameEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // If either field is empty, this stops with a toast and sends no request; input made only
        // of spaces is not caught here.
        if (!Utils.IsStringNotEmpty(userName) || !Utils.IsStringNotEmpty(password)) {
            Toast.makeText(this, "Kullanıcı adı ve şifre giriniz", Toast.LENGTH_SHORT).show();
            return;
        }

        UserLoginRequest request = new UserLoginRequest();
        request.userName = userName;
        request.password = password;
        request.appVersion = AppConstants.APP_VERSION;
        request.deviceType = AppConstants.CURRENT_DEVICE_TYPE;
        request.operatingSystem = "Android " + Build.VERSION.RELEASE;
        request.deviceCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        userService.login(request).enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    AuthService.saveLoginResponse(LoginActivity.this, response.body());
                    // userName and password are the values captured when the button was pressed,
                    // not read again from the fields.
                    AuthService.saveLoginDetail(LoginActivity.this, userName, password);
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    // Gson returns null when the error body is empty, which sends control to the
                    // reason-phrase branch.
                    ErrorResponse err = new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);
                    if (err != null) {
                        Utils.ErrorMessageBox(LoginActivity.this, err.message);
                    } else {
                        Utils.ErrorMessageBox(LoginActivity.this, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                // When the connection is refused the message names the host, which
                // LoginActivityTest checks for 127.0.0.1.
                Utils.ErrorMessageBox(LoginActivity.this, t.getMessage());
            }
        });
    }
}
