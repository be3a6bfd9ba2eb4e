/*
 * Loads a fixed web page into the hosting MainActivity: it inflates the shared home layout, hands
 * that layout's WebView to the activity's webView field, configures it, and then picks an English
 * or default address from Constants.isLang. Each new view overwrites that activity field, so the
 * field follows whichever page view was created last.
 */
package com.evvolia.kpmapp.fragments;

import android.app.Fragment;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.evvolia.kpmapp.Constants;
import com.evvolia.kpmapp.MainActivity;
import com.evvolia.kpmapp.R;

public class FoodView extends Fragment {

    View view;

    public FoodView() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_home, container, false);
        ((MainActivity)getActivity()).webView=view.findViewById(R.id.webView);
        final WebSettings settings = ((MainActivity)getActivity()).webView.getSettings();
        // Remote WebView debugging is switched on only on API 19 and up, and only when the app is
        // built debuggable. The call is static, so it applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ((MainActivity)getActivity()).webView.setWebContentsDebuggingEnabled(true);
        }

        settings.setJavaScriptEnabled(true);

        ((MainActivity)getActivity()).setWebViewClient();

        if(Constants.isLang.equalsIgnoreCase("en"))
        {
            ((MainActivity)getActivity()).webView.loadUrl("http://portal.example/en_kpm/front/foodProcesseing");
        }else{
            ((MainActivity)getActivity()).webView.loadUrl("http://portal.example/front/foodProcesseing");
        }
        return view;
    }

}
