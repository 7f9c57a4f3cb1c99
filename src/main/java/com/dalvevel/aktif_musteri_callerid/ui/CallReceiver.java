/*
 * Reacts to an incoming call by showing an overlay dialog with the customer record found for the
 * caller's number. showMyCustomAlertDialog loads the stored token, builds the dialog through
 * findViews and starts getCallDetail. The dialog is shown only once a successful response fills
 * it. On an authorization error or network failure, getCallDetail calls refreshToken once;
 * refreshToken saves the new tokens and repeats getCallDetail. The token, number, retry counter
 * and views are instance fields shared with the asynchronous callbacks.
 */
package com.dalvevel.aktif_musteri_callerid.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevel.aktif_musteri_callerid.R;
import com.dalvevel.aktif_musteri_callerid.Utils;
import com.dalvevel.aktif_musteri_callerid.api.ApiUtils;
import com.dalvevel.aktif_musteri_callerid.api.CallerIdLogsService;
import com.dalvevel.aktif_musteri_callerid.api.UserService;
import com.dalvevel.aktif_musteri_callerid.constant.ApiConstants;
import com.dalvevel.aktif_musteri_callerid.constant.AppConstants;
import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.model.CallerIdLogCreateRequest;
import com.dalvevel.aktif_musteri_callerid.model.CallerIdLogCreateResponse;
import com.dalvevel.aktif_musteri_callerid.model.ErrorResponse;
import com.dalvevel.aktif_musteri_callerid.model.RefreshTokenRequest;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginResponse;
import com.dalvevel.aktif_musteri_callerid.service.LocalDataManager;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CallReceiver extends PhonecallReceiver {
    CallerIdLogsService callerIdLogsService;
    UserService userService;
    /**
     * Sent on each lookup. It is reloaded from preferences for every dialog and replaced in memory
     * when refreshToken succeeds.
     */
    String token = "";
    String phoneNumber;
    LocalDataManager localDataManager;
    /**
     * Counts refreshes for the current call. It is reset to 0 per dialog, so each call gets at
     * most one refresh before errors are shown.
     */
    Integer retryCount = 0;

    /**
     * findViews reassigns these for each new dialog, so callbacks write into the most recently
     * built one.
     */
    TextView titleTextView;
    TextView phoneNumberTextView;
    TextView customerNameTextView;
    TextView addressTextView;
    TextView noteTextView;
    Button goCustomerButton;
    Button closeButton;

    /**
     * Only incoming calls start a lookup; the other hooks below do nothing.
     */
    @Override
    protected void onIncomingCallStarted(Context ctx, String number, Date start) {
        showMyCustomAlertDialog(ctx, number);
    }

    @Override
    protected void onOutgoingCallStarted(Context ctx, String number, Date start) {

    }

    @Override
    protected void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
    }

    @Override
    protected void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {

    }

    @Override
    protected void onMissedCall(Context ctx, String number, Date start) {

    }

    public void showMyCustomAlertDialog(final Context context, String phoneNumber){

        if (phoneNumber == null){
            return;
        }
        this.phoneNumber = phoneNumber;

        // The data manager is constructed before the static getString call below, and the services
        // are created once and kept.
        if (localDataManager == null){
            localDataManager = new LocalDataManager(context);
        }

        if (callerIdLogsService == null) {
            callerIdLogsService = ApiUtils.getCallerIdLogsService();
        }
        if (userService == null) {
            userService = ApiUtils.getUserService();
        }

        // Resetting here makes the one-refresh limit apply per call, not per receiver instance.
        retryCount = 0;
        token = LocalDataManager.getString(PrefsConstants.TOKEN, "");
        // Without a stored token the lookup cannot be authorized, so the user is sent to
        // LoginActivity and no dialog is built.
        if (token == null || token.equals("")) {
            System.out.println("CalLReceiver token: " + token);
            Toast.makeText(context, "Tekrar giriş yapınız", Toast.LENGTH_SHORT).show();
            Intent myIntent = new Intent(context, LoginActivity.class);
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that may
            // not be an Activity.
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(myIntent);
            return;
        }

        // Dialog yaratılıyor (gelen arama ezranı için)
        final Dialog dialog = new Dialog(context);

        // Gerekli alanlar bulunuyor
        findViews(dialog);

        titleTextView.setText("Gelen Arama");
        phoneNumberTextView.setText(this.phoneNumber);

        goCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Aktifmüşteri'ye gidiiyoruz
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(AppConstants.AKTIF_MUSTERI_MOBILE);
                // getLaunchIntentForPackage returns null when the package is not installed; the
                // button then only dismisses.
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                }

                // Dialog temizleniyor
                dialog.dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Gerekli işlemler yapılıyor
        getCallDetail(context, dialog);
    }

    /**
     * Must run before any view field is used. It inflates the layout, makes the window an overlay
     * that can appear over other apps and the lock screen, and caches the child views.
     */
    private void findViews(Dialog dialog) {
        // Dialog ekranı ayarlanıyor
        dialog.setContentView(R.layout.dialog_callerid);

        // Diyalog kutusunu overlay yapmak için bir bayrak ayarlıyoruz. Bu, diyalog kutusunun diğer uygulamaların üzerinde görünmesine olanak tanır.
        int LAYOUT_FLAG;
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            //noinspection deprecation
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // The overlay type needs the draw-over-other-apps permission, or the window manager
        // rejects dialog.show().
        dialog.getWindow().setType(LAYOUT_FLAG);

        // Ekranı açık tutan ve diyalog kutusunu kilit ekranının üzerinde gösteren bayraklar ayarlanıyor
        //noinspection deprecation
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Gerekli alanlar bulunuyor
        goCustomerButton = dialog.findViewById(R.id.go_customer_btn);
        closeButton = dialog.findViewById(R.id.close_btn);
        titleTextView = dialog.findViewById(R.id.title_view);
        phoneNumberTextView = dialog.findViewById(R.id.phone_number_view);
        customerNameTextView = dialog.findViewById(R.id.customer_name_view);
        addressTextView = dialog.findViewById(R.id.address_view);
        noteTextView = dialog.findViewById(R.id.note_view);
    }

    /**
     * Called from showMyCustomAlertDialog and again by refreshToken after a refresh; it always
     * reads the current token field.
     */
    private void getCallDetail(Context context, Dialog dialog) {
        CallerIdLogCreateRequest request = new CallerIdLogCreateRequest();
        request.channelType = AppConstants.CURRENT_DEVICE_TYPE;
        request.phoneNumber = phoneNumber;
        request.isIncomingCall = true;

        // The header is built from the field, so a refreshed token is used on the retry.
        Call<CallerIdLogCreateResponse> call = callerIdLogsService.create(ApiConstants.AUTHORIZATION_TOKEN_PREFIX + token, request);
        // Retrofit delivers these callbacks on the Android main thread, where the views may be
        // updated.
        call.enqueue(new Callback<CallerIdLogCreateResponse>() {
            @Override
            public void onResponse(Call<CallerIdLogCreateResponse> call, Response<CallerIdLogCreateResponse> response) {
                if (response.isSuccessful()) {
                    CallerIdLogCreateResponse createdLog = response.body();

                    // İşlemler Yapılıyor
                    if (createdLog.customerName != null) {
                        // Müşteri bulunduysa işlemler yapılıyor
                        customerNameTextView.setText(createdLog.customerName);
                        addressTextView.setText(createdLog.address != null ? createdLog.address.description : "");
                        // Only a strictly positive debt is shown: 150.50 gives a formatted debt
                        // line, while 0, a negative value or null give the no-debt note.
                        if (createdLog.totalOrderDebt != null && createdLog.totalOrderDebt.compareTo(BigDecimal.ZERO) > 0) {
                            noteTextView.setText("Borcu : " + Utils.DecimalToMoneyFormat(createdLog.totalOrderDebt));
                        } else {
                            noteTextView.setText("Müşterinin toplam borcu bulunmamaktadır ");
                        }
                    } else {
                        // Müşteri bulunamadıysa gerekli işlemler
                        customerNameTextView.setText("Bilinmeyen Numara");
                        addressTextView.setText("");
                    }

                    goCustomerButton.setText("Uygulamaya Git");

                    // This is the only path that shows the dialog; every error path leaves it
                    // hidden.
                    dialog.show();

                } else {
                    // Kullanıcı dogrulama hatası durumunda refresh token yapmayı deniyoruz
                    // Hatayı cevabın içinde bilgi olarak okumak için Gson kullanıyoruz
                    ErrorResponse err = new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);
                    // For a first 401, or an unreadable body giving a null err, retryCount is 0,
                    // so the code refreshes. Any other status, or any error after one refresh,
                    // shows the server message, or the HTTP reason when err is null.
                    if ( ( (err != null) && (!Objects.equals(err.status, 401))) ||
                            (!retryCount.equals(0)) ) {
                        if (err != null) {
                            Utils.ErrorMessageBox(context, err.message);
                        } else {
                            Utils.ErrorMessageBox(context, response.message());
                        }
                    } else {
                        refreshToken(context, dialog);
                    }
                }
            }

            @Override
            public void onFailure(Call<CallerIdLogCreateResponse> call, Throwable t) {
                // A first transport failure is also answered with one refresh; after that the
                // failure text is toasted.
                if (retryCount.equals(0)) {
                    refreshToken(context, dialog);
                } else {
                    Toast.makeText(context, t.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Incrementing retryCount first is what stops getCallDetail from refreshing a second time.
     */
    private void refreshToken(Context context, Dialog dialog) {
        retryCount++;
        RefreshTokenRequest request = new RefreshTokenRequest();
        request.token = token;
        request.refreshToken = LocalDataManager.getString(PrefsConstants.REFRESH_TOKEN, "");

        Call<UserLoginResponse> call = userService.refreshToken(request);
        call.enqueue(new Callback<UserLoginResponse>() {
            @Override
            public void onResponse(Call<UserLoginResponse> call, Response<UserLoginResponse> response) {
                if (response.isSuccessful()) {
                    UserLoginResponse loginResponse = response.body();

                    // The field must change as well as storage, because getCallDetail builds its
                    // header from the field.
                    token = loginResponse.token;
                    LocalDataManager.setString(PrefsConstants.TOKEN, loginResponse.token);
                    LocalDataManager.setString(PrefsConstants.REFRESH_TOKEN, loginResponse.refreshToken);

                    getCallDetail(context, dialog);
                } else {
                    // A failed refresh ends the flow with an error box and no further retry.
                    ErrorResponse err = new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);
                    if (err != null) {
                        Utils.ErrorMessageBox(context, err.message);
                    } else {
                        Utils.ErrorMessageBox(context, response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<UserLoginResponse> call, Throwable t) {
                Toast.makeText(context, t.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
