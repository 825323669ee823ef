/*
 * Maps a grade-scale index to an entry of SCALE_COLORS, and a colour resource to its int through
 * the application context.
 */
package com.valrorio.winjigo.parentmoe.utils;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.valrorio.winjigo.parentmoe.MyApplication;

/**
 * Colours for views that have no Context at hand.
 */
public class UIUtils {

    /**
     * The grade-scale colours, by the index the server sends (GradeResponseSingleStudent
     * ScaleColor): red to green, then blue and purple.
     */
    private static final int[] SCALE_COLORS = {
            0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA
    };

    /**
     * Black for an index outside the scale.
     */
    public static int getColorIntFromColorIndex(int colorIndex) {
        // Bounds-checked, so a negative index or any index from 7 up gives black instead of
        // throwing.
        return colorIndex >= 0 && colorIndex < SCALE_COLORS.length ? SCALE_COLORS[colorIndex] : Color.BLACK;
    }

    public static int getColorIntFromColorRes(int colorRes) {
        // Needs MyApplication's context to exist, since the lookup goes through it rather than
        // through a caller's context.
        return ContextCompat.getColor(MyApplication.getContext(), colorRes);
    }
}
