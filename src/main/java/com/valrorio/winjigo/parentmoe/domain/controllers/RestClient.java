/*
 * Keeps one shared Retrofit setup and hands out its ApiService and IdentityService. getInstance
 * reads the current base address on every call and builds a new client only when the address
 * differs from the one in use. Services kept from an earlier getInstance call therefore go on
 * using the old address after a change.
 */
package com.valrorio.winjigo.parentmoe.domain.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrorio.winjigo.domains.DomainsConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit client of the Java screens, on DomainsConstants.apiBaseUrl. It is rebuilt when that
 * address changes, so a new setting takes effect without a restart. Callbacks run on the main
 * thread (Retrofit does this by itself only when it detects Dalvik), so they may touch views.
 */
public class RestClient {

    /**
     * Read and replaced only inside the synchronized getInstance, which guards it with the class
     * lock.
     */
    private static RestClient instance;

    /**
     * Kept only to compare against the current address in getInstance.
     */
    private final String baseUrl;
    private final ApiService apis;
    private final IdentityService identity;

    private RestClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Each phase, connecting, reading and writing, gets its own 60-second limit.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // Both services are built from this one Retrofit and share its OkHttpClient.
        apis = retrofit.create(ApiService.class);
        identity = retrofit.create(IdentityService.class);
    }

    /**
     * The context is not kept: nothing here depends on it.
     */
    public static synchronized RestClient getInstance(Context context) {
        String baseUrl = DomainsConstants.getApiBaseUrl();
        // For example, if the address changes between two calls, the second call builds a new
        // client, while services fetched earlier keep the old one.
        if (instance == null || !instance.baseUrl.equals(baseUrl)) {
            instance = new RestClient(baseUrl);
        }
        return instance;
    }

    public ApiService getApis() {
        return apis;
    }

    public IdentityService getIdentity() {
        return identity;
    }
}
