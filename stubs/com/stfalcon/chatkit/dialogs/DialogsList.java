/*
 * Stand-in for chatkit's com.stfalcon.chatkit.dialogs.DialogsList (not served here): the
 * conversation list, a vertical RecyclerView.
 */
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DialogsList extends RecyclerView {

    public DialogsList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogsList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Styling attributes that chatkit's DialogsList reads from the layout are ignored here;
        // only the vertical layout manager is set.
        setLayoutManager(new LinearLayoutManager(context));
    }
}
