/*
 * Checks the login gate in front of the invitation screen. With no isLoggedIn flag in KpmPref,
 * picking that drawer entry starts LoginActivity and loads no page; after a filled form sets the
 * flag, the same entry loads its page. A second test shows that an empty field gets its own error
 * and leaves the flag unset.
 */
package com.evvolia.kpmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Drawer position of InvitemeFragment in MainActivity.SCREENS, and also the index of its
     * expected page in MainActivityTest.PAGES.
     */
    static final int INVITE_ME = 9;

    LoginActivity submit(String user, String password) {
        // setup takes a fresh activity through create, start and resume, so its views exist before
        // they are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    static boolean loggedIn(LoginActivity login) {
        // Reads the flag that LoginActivity writes, giving false when nothing was stored.
        return login.getSharedPreferences("KpmPref", Context.MODE_PRIVATE).getBoolean("isLoggedIn", false);
    }

    @Test
    public void inviteMeLoggedOutOpensLoginAndAfterLoginLoadsInvitation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivityTest.pick(main, INVITE_ME);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertNull(MainActivityTest.page(main));

        LoginActivity login = submit("user", "secret");
        assertTrue(login.isFinishing());
        assertTrue(loggedIn(login));

        MainActivityTest.pick(main, INVITE_ME);
        assertEquals(MainActivityTest.PAGES[INVITE_ME], MainActivityTest.page(main));
    }

    @Test
    public void emptyFieldShowsItsErrorAndRecordsNothing() {
        // Only the empty password is flagged. The activity stays open because login finishes it
        // only when both fields hold text.
        LoginActivity login = submit("user", "");
        assertNull(((EditText) login.findViewById(R.id.username)).getError());
        assertNotNull(((EditText) login.findViewById(R.id.password)).getError());
        assertFalse(login.isFinishing());
        assertFalse(loggedIn(login));

        login = submit("", "secret");
        assertNotNull(((EditText) login.findViewById(R.id.username)).getError());
        assertFalse(loggedIn(login));
    }
}
