package com.evvolia.kpmapp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for a sign-in service: the app names none, so a filled form (user name and
 * password) counts as a login and is recorded as "isLoggedIn" in the "KpmPref"
 * preferences that InvitemeFragment reads.
 */
public class LoginActivity extends AppCompatActivity {
    EditText username;
    EditText password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        username = findViewById(R.id.username);
        password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    void login() {
        boolean filled = true;
        for (EditText field : new EditText[]{username, password}) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setError(getString(R.string.required));
                filled = false;
            }
        }
        if (filled) {
            getSharedPreferences("KpmPref", MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).apply();
            finish();
        }
    }
}
