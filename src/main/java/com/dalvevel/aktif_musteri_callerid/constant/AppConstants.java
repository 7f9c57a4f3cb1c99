/*
 * Holds three static string values shared across the app, including a version label and a device
 * type.
 */
package com.dalvevel.aktif_musteri_callerid.constant;

public class AppConstants {
    public static String APP_VERSION = "1.0.1";
    public static String AKTIF_MUSTERI_MOBILE = "aktifmusteri.mobile";
    public static String CURRENT_DEVICE_TYPE = "MOBILE_CALLERID";
}
