/*
 * Login result holding the user, store and token pair; AuthService.saveLoginResponse stores all
 * but id, and CallReceiver's refresh call reuses this type but reads only token and refreshToken.
 */
package com.dalvevel.aktif_musteri_callerid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLoginResponse {
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("refreshToken")
    @Expose
    public String refreshToken;
    @SerializedName("screenName")
    @Expose
    public String screenName;
    @SerializedName("storeId")
    @Expose
    public Integer storeId;
    @SerializedName("storeName")
    @Expose
    public String storeName;
    @SerializedName("token")
    @Expose
    public String token;
    @SerializedName("userId")
    @Expose
    public Integer userId;
}
