/*
 * Field names follow the OAuth 2.0 token response (access_token, expires_in, token_type,
 * refresh_token); expiresIn is a lifetime in seconds, not an end time.
 */
package com.valrorio.winjigo.parentmoe.domain.models.token;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the identity server's token answer.
 */
public class TokenResponse {

    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("expires_in")
    @Expose
    public long expiresIn;
    @SerializedName("token_type")
    @Expose
    public String tokenType;
    @SerializedName("refresh_token")
    @Expose
    public String refreshToken;
}
