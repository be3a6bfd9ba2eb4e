/*
 * Shows the portal's media headlines page. The inflated WebView becomes MainActivity's webView,
 * gets JavaScript and the activity's client, and loads the headlines address for Constants.isLang.
 */
package com.evvolia.kpmapp;

import android.app.Fragment;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

public class NewsFragment extends Fragment {

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every later call goes through the activity's webView field, so this assignment must stay
        // ahead of them.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        ((MainActivity) getActivity()).webView = view.findViewById(R.id.webView);

        WebSettings webSettings = ((MainActivity)getActivity()).webView.getSettings();
        // Debugging turns on only for debuggable builds on API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ((MainActivity)getActivity()).webView.setWebContentsDebuggingEnabled(true);
        }
        webSettings.setJavaScriptEnabled(true);
        ((MainActivity)getActivity()).setWebViewClient();
        // Case-insensitive: "en" picks /en_kpm/front/mediaHeadline, and "hi" or any other code
        // picks /front/mediaHeadline.
        if (Constants.isLang.equalsIgnoreCase("en")) {
            // url loading
            ((MainActivity)getActivity()).webView.loadUrl("http://candidate-portal.example/en_kpm/front/mediaHeadline");
        }else{
            // url loading
            ((MainActivity)getActivity()).webView.loadUrl("http://candidate-portal.example/front/mediaHeadline");

        }


        return view;
    }
}
