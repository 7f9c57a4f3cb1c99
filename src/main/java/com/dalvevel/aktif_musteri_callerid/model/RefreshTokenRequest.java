package com.dalvevel.aktif_musteri_callerid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs the current access token with the stored refresh token; CallReceiver.refreshToken fills
 * both.
 */
public class RefreshTokenRequest {
    @SerializedName("refreshToken")
    @Expose
    public String refreshToken;
    @SerializedName("token")
    @Expose
    public String token;
}
