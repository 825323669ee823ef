/*
 * Builds the dialog once and shows it on request. The HTML body is parsed into styled text, and a
 * null body gives an empty message.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.custom;

import android.content.Context;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.valrorio.winjigo.parentmoe.R;

/**
 * Shows a title and an HTML body with an OK button.
 */
public class CustomHTMLDialog {

    private final AlertDialog.Builder builder;

    public CustomHTMLDialog(Context context, String title, String html) {
        // OK has no listener, so it only closes the dialog.
        builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(html == null ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(R.string.ok, null);
    }

    public void show() {
        builder.show();
    }
}
