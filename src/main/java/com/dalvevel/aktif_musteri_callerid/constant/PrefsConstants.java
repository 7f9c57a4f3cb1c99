/*
 * Gathers a store name, PREF_NAME, and the string keys for user, session, store, notification and
 * receipt printer settings, so every caller uses the same spelling for each.
 */
package com.dalvevel.aktif_musteri_callerid.constant;

public class PrefsConstants {
    public static String PREF_NAME = "MyApp";

    /**
     * Key values mix camelCase, snake_case and hyphenated styles, and each is matched by its exact
     * text. Changing a value therefore changes which entry that key refers to.
     */
    public static String TOKEN = "token";
    public static String REFRESH_TOKEN = "refreshToken";
    public static String SOURCE_PROGRAM = "sourceProgram";
    public static String CURRENT_USER_ID = "currentUserId";
    public static String CURRENT_USER_NAME = "currentUserName";
    public static String CURRENT_USER_PASSWORD = "currentUserPassword";
    public static String CURRENT_USER_SCREEN_NAME = "currentUserScreenName";
    public static String CURRENT_SERVICE_CAR_ID = "currentServiceCarId";
    public static String CURRENT_USER_AVATAR_URL = "currentUserAvatarUrl";
    public static String CURRENT_USER_LOGIN_RESPONSE = "currentUserLoginResponse";
    public static String CURRENT_STORE = "currentStore";
    public static String CURRENT_STORE_ID = "currentStoreId";
    public static String CURRENT_STORE_ADDRESS_ID = "currentStoreAddressId";
    public static String CURRENT_USER_ROLE_CODES = "currentUserRoleCodes";
    public static String LAST_SCREEN_ROUTE = "lastScreenRoute";
    public static String POS_DEVICE_ID = "posDeviceId";
    public static String STORE_SETTING = "storeSetting";
    public static String SAVE_USER_PASSWORD = "saveuserPassword";
    public static String LANGUAGE_CODE = "languageCode";
    public static String SHOW_UNSAWED_ORDER_NOTIFICATION = "showUnSawedOrderNotification";
    public static String SHOW_OPERATIONAL_DEMAND_NOTIFICATION = "show_operational_demand_notification";
    public static String SHOW_INCOMING_PHONE_NUMBER = "show-incoming-phone-number";

    //POS Device
    public static String RECEIPT_PAPER_SIZE = "receiptPaperSize";
    public static String RECEIPT_PRINTER_NAME = "receiptPrinterName";

}
