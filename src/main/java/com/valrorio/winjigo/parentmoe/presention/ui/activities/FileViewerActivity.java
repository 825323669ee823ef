/*
 * Shows a file from a URL in a full-screen WebView, either directly or wrapped in the Google Docs
 * viewer. onCreate configures the WebView first, then reads FILE_URL and IS_GOOGLE_DOC and loads
 * the page. A missing or empty URL is only logged, and the view stays blank. onDestroy stops,
 * clears, detaches and destroys the WebView and drops the reference.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.valrorio.winjigo.parentmoe.R;

public class FileViewerActivity extends AppCompatActivity {

    private static final String TAG = "FileViewerActivity";
    private WebView webView;
    /**
     * Set from the intent in onCreate before anything loads, because displayFileInWebView reads
     * this field rather than a parameter.
     */
    boolean isGoogleDoc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_viewer);

        webView = findViewById(R.id.webView1);

        // Runs before any load so that JavaScript and the client are already in place for the
        // first page.
        configureWebView();

        String fileUrl = getIntent().getStringExtra("FILE_URL");
         isGoogleDoc = getIntent().getBooleanExtra("IS_GOOGLE_DOC", false);

        if (fileUrl != null && !fileUrl.isEmpty()) {
            displayFileInWebView(fileUrl);
        } else {
            Log.e(TAG, "File URL is null or empty");
        }
    }

    private void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        CookieManager.getInstance().flush();
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0); // Enable debugging in debuggable builds
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "Page started loading: " + url); // Log when a page starts loading
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Reload when the page finished with an empty title (a null title is no reason)
                if ("".equals(view.getTitle())) {
                    view.loadUrl(url);
                } else {
                    Log.d(TAG, "Page finished loading: " + url); // Log when a page finishes loading
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e(TAG, "Error loading page: " + error.getDescription()); // Log errors
            }
        });
    }

    private void displayFileInWebView(String fileUrl) {
        Log.d(TAG, "Loading file: " + fileUrl); // Log the file URL
        try {

            if(isGoogleDoc){

                fileUrl = "https://docs.google.com/viewer?url=" + Uri.encode(fileUrl) + "&embedded=true";
            }

            Log.d(TAG, "Google Drive Viewer URL: " + fileUrl); // Log the URL to load
            webView.loadUrl(fileUrl); // Load the URL
        } catch (Exception e) {
            Log.e(TAG, "Error encoding URL", e);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.stopLoading(); // Stop any ongoing loading
            webView.clearHistory(); // Clear the history
            webView.clearCache(true); // Clear the cache
            webView.loadUrl("about:blank"); // Clear the WebView content

            // Remove WebView from parent layout
            ViewGroup parentLayout = (ViewGroup) webView.getParent();
            // getParent returns null once the view is already out of the layout, and then there is
            // nothing to remove.
            if (parentLayout != null) {
                parentLayout.removeView(webView);
            }

            webView.destroy(); // Destroy the WebView
            webView = null; // Nullify the reference
        }

    }
}
