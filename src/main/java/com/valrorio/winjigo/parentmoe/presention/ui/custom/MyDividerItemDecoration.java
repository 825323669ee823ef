/*
 * Adds a fixed gap below every row, the last one included, without drawing anything; the gap size
 * comes from a dimension resource.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.custom;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the rows of a list apart by the given dimension.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public MyDividerItemDecoration(Context context, @DimenRes int spaceRes) {
        // Converted to pixels once; for example, 8dp at a density of 2 gives 16.
        space = context.getResources().getDimensionPixelSize(spaceRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
