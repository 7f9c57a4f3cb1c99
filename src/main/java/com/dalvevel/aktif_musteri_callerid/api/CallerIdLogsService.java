/*
 * Declares the Retrofit call that posts a caller ID log and returns a CallerIdLogCreateResponse.
 * The caller passes the full Authorization header value itself.
 */
package com.dalvevel.aktif_musteri_callerid.api;

import com.dalvevel.aktif_musteri_callerid.constant.ApiConstants;
import com.dalvevel.aktif_musteri_callerid.model.CallerIdLogCreateRequest;
import com.dalvevel.aktif_musteri_callerid.model.CallerIdLogCreateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CallerIdLogsService {

    /**
     * Calling create only builds the Call; nothing is sent until it is executed or enqueued.
     */
    @Headers(ApiConstants.CONTENT_TYPE)
    @POST(ApiConstants.CALLER_ID_LOGS_CREATE_ENDPOINT)
    Call<CallerIdLogCreateResponse> create(
            @Header("Authorization") String authorization,
            @Body CallerIdLogCreateRequest callerIdLogCreateRequest
    );
}
