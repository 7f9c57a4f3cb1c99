/*
 * Builds a fresh Retrofit client on every call and returns typed API services created from it.
 */
package com.dalvevel.aktif_musteri_callerid.api;

import android.os.Handler;
import android.os.Looper;

import com.dalvevel.aktif_musteri_callerid.constant.ApiConstants;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiUtils {

    private static Retrofit getRetrofit() {
        // The base URL is read from the api.base.url system property at each build, falling back
        // to ApiConstants.BASE_URL, so a property change applies to services created afterward;
        // Retrofit requires it to end in a slash. Callbacks are posted to the main looper, so
        // enqueue callbacks may touch views directly.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", ApiConstants.BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setDateFormat(ApiConstants.DATE_TIME_SERILIAZE_FORMAT)
                        .create()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static CallerIdLogsService getCallerIdLogsService() {
        return getRetrofit().create(CallerIdLogsService.class);
    }

    public static UserService getUserService() {
        return getRetrofit().create(UserService.class);
    }
}
