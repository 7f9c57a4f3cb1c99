/*
 * Retrofit interface for the authentication endpoints. Login and token refresh both POST a JSON
 * body with the shared content-type header and both answer with a UserLoginResponse, so a refresh
 * yields a session of the same shape as a login.
 */
package com.dalvevel.aktif_musteri_callerid.api;

import com.dalvevel.aktif_musteri_callerid.constant.ApiConstants;
import com.dalvevel.aktif_musteri_callerid.model.RefreshTokenRequest;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginRequest;
import com.dalvevel.aktif_musteri_callerid.model.UserLoginResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserService {

    @Headers(ApiConstants.CONTENT_TYPE)
    @POST(ApiConstants.AUTH_LOGIN_ENDPOINT)
    Call<UserLoginResponse> login(@Body UserLoginRequest userLoginRequest);

    @Headers(ApiConstants.CONTENT_TYPE)
    @POST(ApiConstants.REFRESH_TOKEN_ENDPOINT)
    Call<UserLoginResponse> refreshToken(@Body RefreshTokenRequest refreshTokenRequest);
}
