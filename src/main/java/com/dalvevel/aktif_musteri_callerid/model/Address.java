/*
 * Holds one address record as Gson maps it from JSON, each field bound to the key named in its
 * SerializedName. Numeric and boolean fields are boxed, so a key that is absent or null leaves the
 * field null rather than 0 or false. In this code CallReceiver reads only description, as the
 * address line of the caller dialog.
 */
package com.dalvevel.aktif_musteri_callerid.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {
    /**
     * Expose filters fields only for a Gson built with excludeFieldsWithoutExposeAnnotation; a
     * plain new Gson() ignores it.
     */
    @SerializedName("addressTypeId")
    @Expose
    public Integer addressTypeId;
    @SerializedName("buildingName")
    @Expose
    public String buildingName;
    @SerializedName("cityId")
    @Expose
    public Integer cityId;
    @SerializedName("cityName")
    @Expose
    public String cityName;
    @SerializedName("countryId")
    @Expose
    public Integer countryId;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("createUser")
    @Expose
    public Integer createUser;
    /**
     * creationDate and updateDate stay raw strings; nothing here parses them into dates.
     */
    @SerializedName("creationDate")
    @Expose
    public String creationDate;
    @SerializedName("customerId")
    @Expose
    public Integer customerId;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("districtId")
    @Expose
    public Integer districtId;
    @SerializedName("districtName")
    @Expose
    public String districtName;
    @SerializedName("doorNum")
    @Expose
    public String doorNum;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("isLocationValid")
    @Expose
    public Boolean isLocationValid;
    /**
     * Coordinates are boxed Doubles, so a record without a location holds null rather than 0.0.
     */
    @SerializedName("latitude")
    @Expose
    public Double latitude;
    @SerializedName("longitude")
    @Expose
    public Double longitude;
    @SerializedName("siteName")
    @Expose
    public String siteName;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("subProvinceId")
    @Expose
    public Integer subProvinceId;
    @SerializedName("subProvinceName")
    @Expose
    public String subProvinceName;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("updateDate")
    @Expose
    public String updateDate;
    @SerializedName("updateUser")
    @Expose
    public Integer updateUser;
}
