/*
 * Declares the identity endpoints for password sign-in, reading the signed-in user and
 * deactivating an account. RestClient creates them on the same Retrofit instance as ApiService, so
 * they share its timeouts, Gson converter and main-thread callbacks.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers;

import com.valrorio.winjigo.parentmoe.domain.models.token.TokenResponse;
import com.valrorio.winjigo.parentmoe.domain.models.user_info.UserInfo;
import com.valrorio.winjigo.parentmoe.revamp.models.more.delete.DeleteAccountIdentity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The identity server's calls (same host as the API).
 */
public interface IdentityService {

    /**
     * Password sign-in; wrong credentials answer 400 {"error":"invalid_grant"}.
     */
    @FormUrlEncoded
    @POST("connect/token")
    Call<TokenResponse> token(@Field("grant_type") String grantType, @Field("username") String username,
                              @Field("password") String password, @Field("client_id") String clientId);

    /**
     * ApplicationId is fixed by the annotation here, so the caller passes only the Authorization
     * header.
     */
    @Headers("ApplicationId: WinjigoParent")
    @GET("connect/userinfo")
    Call<UserInfo> getUserInfo(@Header("Authorization") String auth);

    /**
     * Deactivates the account, freeing its email; body is the given map as JSON.
     */
    @Headers("ApplicationId: WinjigoParent")
    @POST("api/account/deactivate")
    Call<DeleteAccountIdentity> deactivateUserAccountChangeEmail(@Header("Authorization") String auth,
                                                                 @Body HashMap<String, String> body,
                                                                 @Query("isParent") boolean isParent);
}
