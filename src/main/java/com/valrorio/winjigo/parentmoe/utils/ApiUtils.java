/*
 * Null-safe status checks on a Retrofit response. Each check returns false for a null response, so
 * a call that produced no Response matches none of them.
 */
package com.valrorio.winjigo.parentmoe.utils;

import retrofit2.Response;

/**
 * Classifies Retrofit responses by their HTTP status.
 */
public class ApiUtils {

    /**
     * A 2xx status. The body may still be null (for example an empty 200).
     */
    public static boolean isSuccessfulResponse(Response<?> response) {
        return response != null && response.isSuccessful();
    }

    /**
     * 401: the token is missing, expired or unknown, so the user has to sign in again.
     */
    public static boolean isUnAuthorizedResponse(Response<?> response) {
        // Compares the exact code, so any other 4xx status is neither unauthorized nor forbidden.
        return response != null && response.code() == 401;
    }

    /**
     * 403: the request was understood but refused; the error body carries the reason.
     */
    public static boolean isForbiddenResponse(Response<?> response) {
        return response != null && response.code() == 403;
    }
}
