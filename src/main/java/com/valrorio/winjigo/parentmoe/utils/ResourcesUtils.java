/*
 * Returns the string for resId from the given context. An unknown id throws
 * Resources.NotFoundException.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.content.Context;

/**
 * Resource lookups in the given context's language.
 */
public class ResourcesUtils {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
