/*
 * Builds the app's shared server addresses from DomainsConstants.getApiBaseUrl when the class is
 * first loaded. It also holds the chat project's settings, a file-name pattern and page sizes. The
 * derived URLs stay fixed for the rest of the process.
 */
package com.valrorio.winjigo.parentmoe.utils;

import com.valrorio.winjigo.domains.DomainsConstants;

import java.util.regex.Pattern;

/**
 * Addresses and sizes that the app shares; the servers follow DomainsConstants.
 */
public class AppConstants {

    /**
     * RealmUtils.deleteAllAssessmentFiles matches stored file URLs against this prefix, so only
     * files whose URLs begin with exactly this text count as assessment files.
     */
    public static final String ASSESSMENTS_BASE_URL = DomainsConstants.getApiBaseUrl() + "assessments/";

    // The chat's Firebase project ("Chat_App"): its ids and key, and its database under the API's
    // address.
    public static final String CHAT_PROJECT_ID = "winjigo-chat-local";
    public static final String CHAT_SDK_APP_ID = "1:000000000000:android:winjigo-chat-local";
    public static final String CHAT_API_KEY = "winjigo-chat-local-key";
    public static final String CHAT_DB_URL = DomainsConstants.getApiBaseUrl() + "chat-db";
    public static final String CHAT_ROOT_PATH = "winjigo";

    /**
     * The identity server (same host as the API), without a trailing slash: relative paths such
     * as icon URLs, which start with "/", are appended to it.
     */
    public static final String AUTH_ISSUER_URL = withoutTrailingSlash(DomainsConstants.getApiBaseUrl());

    /**
     * Base for the partial ("/...") URLs that the server returns; see Utils.addBaseAuthUrlToPartialUrl.
     */
    public static final String WINJI_AUTH_URL = withoutTrailingSlash(DomainsConstants.getApiBaseUrl());

    /**
     * A file name: at least one character, none of them a path separator or a character that file
     * systems reject.
     */
    public static final Pattern FILE_NAME_PATTERN = Pattern.compile("[^\\\\/:*?\"<>|\\r\\n]+");

    /**
     * Rows per page of a paged list; the behaviour list pages with PAGE_SIZE_BEHAVIOURS.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Follows PAGE_SIZE, so changing PAGE_SIZE changes both.
     */
    public static final int PAGE_SIZE_BEHAVIOURS = PAGE_SIZE;

    private static String withoutTrailingSlash(String url) {
        // Strips only one slash. For example, "a/b/" becomes "a/b", "a/b//" becomes "a/b/", and
        // "a/b" is returned unchanged.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
