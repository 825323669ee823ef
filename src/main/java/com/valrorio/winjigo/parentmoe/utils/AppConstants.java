package com.valrorio.winjigo.parentmoe.utils;

import com.valrorio.winjigo.domains.DomainsConstants;

/**
 * Addresses and sizes that the app shares; the servers follow DomainsConstants.
 */
public class AppConstants {

    public static final String ASSESSMENTS_BASE_URL = DomainsConstants.getApiBaseUrl() + "assessments/";

    // The chat's Firebase project ("Chat_App"). Local values: the chat, its push token and its
    // database all live on the device here.
    public static final String CHAT_PROJECT_ID = "winjigo-chat-local";
    public static final String CHAT_SDK_APP_ID = "1:000000000000:android:winjigo-chat-local";
    public static final String CHAT_API_KEY = "winjigo-chat-local-key";
    public static final String CHAT_DB_URL = DomainsConstants.getApiBaseUrl() + "chat-db";
    public static final String CHAT_ROOT_PATH = "winjigo";
}
