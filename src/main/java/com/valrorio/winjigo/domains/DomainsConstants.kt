/*
 * The getter re-reads the system property on every access, and @JvmStatic lets Java call it
 * statically.
 */
package com.valrorio.winjigo.domains

/**
 * The backend's addresses. The base URL comes from the system property "winjigo.apiBaseUrl",
 * with http://localhost:8080/ as the default.
 */
object DomainsConstants {
    @JvmStatic
    val apiBaseUrl: String
        get() = System.getProperty("winjigo.apiBaseUrl", "http://localhost:8080/")
}
