/*
 * Resolves a string resource id through the context that MyApplication.getContext returns, for
 * callers that hold no Context of their own.
 */
package com.valrorio.winjigo.parentmoe.utils.messaging;

import com.valrorio.winjigo.parentmoe.MyApplication;

/**
 * Strings for code that has no Context, from the application's resources.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return MyApplication.getContext().getString(resId);
    }
}
