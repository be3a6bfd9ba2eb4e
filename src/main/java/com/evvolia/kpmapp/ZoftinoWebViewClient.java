package com.evvolia.kpmapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ZoftinoWebViewClient extends WebViewClient {



    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // keep every navigation inside the WebView
        return false;
    }

}
