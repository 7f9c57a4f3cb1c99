/*
 * Holds the base URL, endpoint paths, header text and date pattern used to build API requests.
 */
package com.dalvevel.aktif_musteri_callerid.constant;

public class ApiConstants {
    public static final String BASE_URL = "https://api.callerid-service.example/api/v1/";
    public static final String AUTHORIZATION_TOKEN_PREFIX = "Bearer ";

    public static final String AUTH_LOGIN_ENDPOINT = "auth/login";
    public static final String REFRESH_TOKEN_ENDPOINT = "auth/refresh-token";

    public static final String CONTENT_TYPE = "Content-Type: application/json;charset=UTF-8";
    public static final String DATE_TIME_SERILIAZE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under the path of
     * BASE_URL.
     */
    public static final String CALLER_ID_LOGS_CREATE_ENDPOINT = "/api/v1/caller-id-logs/create";
}
