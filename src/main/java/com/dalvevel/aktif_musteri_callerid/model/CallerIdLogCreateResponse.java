/*
 * Lookup result for a caller's number; CallReceiver treats a null customerName as an unknown
 * number, and shows totalOrderDebt only when it is above zero.
 */
package com.dalvevel.aktif_musteri_callerid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.Date;

public class CallerIdLogCreateResponse {
    @SerializedName("address")
    @Expose
    public Address address;
    @SerializedName("customerName")
    @Expose
    public String customerName;
    /**
     * Gson must parse this key with its date adapter, unlike the string dates in Address.
     */
    @SerializedName("lastOrderDate")
    @Expose
    public Date lastOrderDate;
    @SerializedName("storeId")
    @Expose
    public Integer storeId;
    @SerializedName("storeName")
    @Expose
    public String storeName;
    @SerializedName("totalOrderDebt")
    @Expose
    public BigDecimal totalOrderDebt;

}
