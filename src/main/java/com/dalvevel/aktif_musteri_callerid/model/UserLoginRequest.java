package com.dalvevel.aktif_musteri_callerid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login request body carrying the user's credentials plus app and device descriptors, all as
 * strings serialized under the keys named in SerializedName.
 */
public class UserLoginRequest {
    @SerializedName("appVersion")
    @Expose
    public String appVersion;
    @SerializedName("deviceCode")
    @Expose
    public String deviceCode;
    @SerializedName("deviceType")
    @Expose
    public String deviceType;
    @SerializedName("operatingSystem")
    @Expose
    public String operatingSystem;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("userName")
    @Expose
    public String userName;
}
