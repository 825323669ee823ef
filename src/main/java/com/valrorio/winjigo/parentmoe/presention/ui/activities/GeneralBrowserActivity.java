/*
 * Builds its layout in code as one web view, titled and loaded from the intent's extras.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valrorio.winjigo.parentmoe.utils.ConstantsKeys;

/**
 * Opens KEY_URL in a web view, titled TITLE_KEY.
 */
public class GeneralBrowserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // JavaScript runs, so the loaded pages can use scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient makes links open inside this view instead of in another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setTitle(getIntent().getStringExtra(ConstantsKeys.TITLE_KEY));
        webView.loadUrl(getIntent().getStringExtra(ConstantsKeys.KEY_URL));
    }
}
