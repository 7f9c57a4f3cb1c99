package com.dalvevel.aktif_musteri_callerid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error body read with Gson; note the capitalised JSON keys. CallReceiver uses status 401 to
 * decide on a token refresh.
 */
public class ErrorResponse {
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("Status")
    @Expose
    public Integer status;
}
