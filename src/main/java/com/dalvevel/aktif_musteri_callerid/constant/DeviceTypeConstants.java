/*
 * Lists the device type strings, one static field per type, and each field's value is identical to
 * its name.
 */
package com.dalvevel.aktif_musteri_callerid.constant;

public class DeviceTypeConstants {
    public static String PC = "PC";
    public static String PC_WEBVIEW = "PC_WEBVIEW";
    public static String WEB = "WEB";
    public static String MOBILE = "MOBILE";
    public static String MOBILE_WEBVIEW = "MOBILE_WEBVIEW";
    public static String MOBILE_CALLER_ID = "MOBILE_CALLER_ID";
}
