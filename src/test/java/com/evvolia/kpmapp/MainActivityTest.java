/*
 * Drives MainActivity under Robolectric through its drawer, menu and back key, and checks the URL
 * the WebView last loaded against PAGES. pick and settle are shared with LoginActivityTest: pick
 * clicks a drawer row, then settle runs the drawer's slide and the queued fragment transaction.
 * MainActivity.isCurrentScreen and Constants.isLang are static, so each test builds a new activity
 * and resetLanguage restores the language afterwards. A shadow on WebView records any call that
 * turns on remote debugging.
 */
package com.evvolia.kpmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.DebuggingWebView.class)
public class MainActivityTest {
    // remembers whether a screen turned on remote debugging of the WebView
    @Implements(WebView.class)
    public static class DebuggingWebView extends ShadowWebView {
        /**
         * Static and set by the shadowed static method, so a test must clear it before the calls
         * it checks.
         */
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    /**
     * Expected page for each drawer position, in SCREENS order and in the default Hindi form. The
     * drawer's row count is checked against its length.
     */
    static final String[] PAGES = {
            "http://candidate-portal.example/welcome/mkpm",
            "http://candidate-portal.example/front/journey",
            "http://candidate-portal.example/front/timeline",
            "http://candidate-portal.example/front/ourIdeals",
            "http://candidate-portal.example/front/mediaHeadline",
            "http://candidate-portal.example/front/events",
            "http://candidate-portal.example/front/blog",
            "http://candidate-portal.example/front/addhelp",
            "http://appvendor.example/kpm-app/",
            "http://appvendor.example/kpm-app/front/addinvitation",
            "http://portal.example/front/foodProcesseing",
            "http://portal.example/front/liveyoutube",
            "http://portal.example/front/MediaGalleryPage",
            "http://portal.example/welcome/mediaHeadline",
            "http://portal.example/front/publicEnterprises",
            "http://portal.example/front/speeches",
            "http://portal.example/front/todayThought",
            "http://portal.example/front/pwd"};

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void resetLanguage() {
        // isLang is static and the language test flips it, so it is put back to hi for the next
        // test, whose start page must be PAGES[0].
        Constants.isLang = "hi";
    }

    static void pick(MainActivity activity, int position) {
        ListView list = activity.findViewById(R.id.drawer_list);
        // Calls the drawer's item listener with position as both the position and the id; no row
        // view is needed.
        list.performItemClick(null, position, position);
        settle(activity);
    }

    // the drawer slides as it is drawn: each frame computes its scroll
    static void settle(MainActivity activity) {
        // 20 frames of 50 ms give one simulated second. Without computeScroll the drawer would
        // never finish opening or closing, since nothing is drawn. Idling also runs the fragment
        // transaction that showScreen committed.
        for (int frame = 0; frame < 20; frame++) {
            activity.drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    static String page(MainActivity activity) {
        // null until some screen has loaded a URL.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void startShowsHindiHomeWithDrawerClosed() {
        assertEquals(PAGES[0], page(activity));
        assertEquals(0, MainActivity.isCurrentScreen);
        assertFalse(activity.drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void everyDrawerEntryLoadsItsPageInsideTheWebView() {
        DebuggingWebView.debugging = false;
        // commit writes at once, so the invitation screen sees the flag and loads its page instead
        // of starting LoginActivity.
        activity.getSharedPreferences("KpmPref", Context.MODE_PRIVATE).edit().putBoolean("isLoggedIn", true).commit();
        ListView list = activity.findViewById(R.id.drawer_list);
        // Fails if the drawer rows fall out of step with SCREENS and PAGES.
        assertEquals(PAGES.length, list.getCount());
        for (int i = PAGES.length - 1; i >= 0; i--) {
            pick(activity, i);
            // The row's text is the failure message, naming the entry that loaded the wrong page.
            assertEquals(list.getItemAtPosition(i).toString(), PAGES[i], page(activity));
            assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
            assertTrue(shadowOf(activity.webView).getWebViewClient() instanceof ZoftinoWebViewClient);
        }
        // a release build keeps its pages closed to remote debugging
        assertFalse(DebuggingWebView.debugging);
    }

    @Test
    public void drawerToggleOpensAndPickingClosesTheDrawer() {
        // Clicking the home item reaches the toggle through onOptionsItemSelected, and settle lets
        // the opening slide finish.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        settle(activity);
        assertTrue(activity.drawer.isDrawerOpen(GravityCompat.START));
        pick(activity, 2);
        // isDrawerVisible is false only once the drawer has fully slid shut, not merely started
        // closing.
        assertFalse(activity.drawer.isDrawerVisible(GravityCompat.START));
        assertEquals(PAGES[2], page(activity));
    }

    @Test
    public void languageItemSwitchesTheCurrentScreen() {
        pick(activity, 1);
        shadowOf(activity).clickMenuItem(R.id.language);
        // Idling runs the transaction that rebuilds screen 1, after which its page is the English
        // form. A second click switches back to hi and the Hindi page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://candidate-portal.example/en_kpm/front/journey", page(activity));
        shadowOf(activity).clickMenuItem(R.id.language);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGES[1], page(activity));
    }

    @Test
    public void backGoesHomeThenLeaves() {
        pick(activity, 13);
        // Back from screen 13 goes through showScreen(0), so the looper must idle before the home
        // page shows. A second back, now from home, reaches the superclass and finishes the
        // activity.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PAGES[0], page(activity));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
