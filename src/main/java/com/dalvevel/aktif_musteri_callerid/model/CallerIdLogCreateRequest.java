/*
 * Request body for the caller-ID log call; CallReceiver fills only channelType, phoneNumber and
 * isIncomingCall, leaving internalNo and isDone null.
 */
package com.dalvevel.aktif_musteri_callerid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallerIdLogCreateRequest {
    @SerializedName("channelType")
    @Expose
    public String channelType;
    @SerializedName("internalNo")
    @Expose
    public String internalNo;
    @SerializedName("isDone")
    @Expose
    public Boolean isDone;
    @SerializedName("isIncomingCall")
    @Expose
    public Boolean isIncomingCall;
    @SerializedName("phoneNumber")
    @Expose
    public String phoneNumber;
}
