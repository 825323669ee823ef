package com.valrorio.winjigo.parentmoe.utils;

import com.valrorio.winjigo.domains.DomainsConstants;

/**
 * Addresses and sizes that the app shares; the servers follow DomainsConstants.
 */
public class AppConstants {

    public static final String ASSESSMENTS_BASE_URL = DomainsConstants.getApiBaseUrl() + "assessments/";
}
