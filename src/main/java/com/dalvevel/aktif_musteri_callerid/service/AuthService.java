/*
 * Static helpers that write a login result or entered credentials into local preferences and clear
 * them on logout. Each creates a LocalDataManager with the context before calling the static
 * setters, the order every caller in this code follows. CallReceiver and LandingPageActivity later
 * read the TOKEN and REFRESH_TOKEN saved here.
 */
package com.dalvevel.aktif_musteri_callerid.service;

import android.content.Context;

import com.dalvevel.aktif_musteri_callerid.constant.PrefsConstants;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginResponse;

public class AuthService {

    /**
     * Stores every response field except id; CallReceiver overwrites TOKEN and REFRESH_TOKEN again
     * after a refresh.
     */
    public static void saveLoginResponse(Context ctx, UserLoginResponse loginResponse){
        LocalDataManager localDataManager = new LocalDataManager(ctx);
        LocalDataManager.setInt(PrefsConstants.CURRENT_USER_ID, loginResponse.userId);
        LocalDataManager.setInt(PrefsConstants.CURRENT_STORE_ID, loginResponse.storeId);
        LocalDataManager.setString(PrefsConstants.CURRENT_STORE, loginResponse.storeName);
        LocalDataManager.setString(PrefsConstants.CURRENT_USER_SCREEN_NAME, loginResponse.screenName);
        LocalDataManager.setString(PrefsConstants.TOKEN, loginResponse.token);
        LocalDataManager.setString(PrefsConstants.REFRESH_TOKEN, loginResponse.refreshToken);
    }

    public  static void saveLoginDetail(Context ctx, String username, String password) {
        LocalDataManager localDataManager = new LocalDataManager(ctx);
        LocalDataManager.setString(PrefsConstants.CURRENT_USER_NAME, username);
        LocalDataManager.setString(PrefsConstants.CURRENT_USER_PASSWORD, password);
    }

    /**
     * Clearing goes through the instance method clearSharedPreference, unlike the static setters
     * above.
     */
    public static void doLogout(Context ctx) {
        LocalDataManager localDataManager = new LocalDataManager(ctx);
        localDataManager.clearSharedPreference(ctx);
    }
}
