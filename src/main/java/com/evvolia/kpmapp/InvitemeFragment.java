/*
 * Shows the invitation page to a logged-in user and sends anyone else to LoginActivity first. The
 * login flag is read from the KpmPref preferences when the view is built and kept in mLoggedIn.
 * onResume compares it with the stored flag and, once a login has set it, asks MainActivity to
 * show the current screen again.
 */
package com.evvolia.kpmapp;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

public class InvitemeFragment extends Fragment {

    View view;
    private SharedPreferences mPref;
    /**
     * Login state as read in onCreateView; it is not refreshed afterward, so onResume can detect a
     * false-to-true change.
     */
    private Boolean mLoggedIn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_home, container, false);



        mPref = getActivity().getSharedPreferences("KpmPref",Context.MODE_PRIVATE);
        mLoggedIn = mPref.getBoolean("isLoggedIn",false);
        ((MainActivity) getActivity()).webView = view.findViewById(R.id.webView);

        WebSettings webSettings = ((MainActivity)getActivity()).webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            ((MainActivity)getActivity()).webView.setWebContentsDebuggingEnabled(true);
        }

        webSettings.setJavaScriptEnabled(true);
        ((MainActivity)getActivity()).webView.setWebViewClient(new ZoftinoWebViewClient());
        // When logged out, nothing is loaded and the WebView stays empty; this screen uses
        // ZoftinoWebViewClient and ignores Constants.isLang.
        if (!mLoggedIn) {
            // invitations need a logged-in user
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{
            // url loading
            ((MainActivity)getActivity()).webView.loadUrl("http://appvendor.example/kpm-app/front/addinvitation");
        }


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after a logged-out start both values are false, so nothing happens
        // until a login stores true.
        if (!mLoggedIn && mPref.getBoolean("isLoggedIn",false)) {
            // back from the login: show the screen again so that it loads the invitations
            ((MainActivity)getActivity()).showScreen(MainActivity.isCurrentScreen);
        }
    }
}
