/*
 * Hosts the app's screens behind a navigation drawer. A drawer tap, the back key and the language
 * menu item all end in showScreen, which swaps one fragment into the content frame and records its
 * drawer position in the static isCurrentScreen. The tests expect each screen to load its page
 * into the public webView with JavaScript on and a ZoftinoWebViewClient set.
 */
package com.evvolia.kpmapp;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvolia.kpmapp.fragments.FoodView;
import com.evvolia.kpmapp.fragments.LiveButton;
import com.evvolia.kpmapp.fragments.NewsGalleryView;
import com.evvolia.kpmapp.fragments.NewspaperView;
import com.evvolia.kpmapp.fragments.PublicEnterprisesView;
import com.evvolia.kpmapp.fragments.SpeechesView;
import com.evvolia.kpmapp.fragments.TodaysThought;
import com.evvolia.kpmapp.fragments.UppwdView;

public class MainActivity extends AppCompatActivity {
    DrawerLayout drawer;
    public WebView webView;
    /**
     * Static, so the position outlives this instance and is shared with any other one. showScreen
     * keeps it equal to the last screen shown, and both back and the language item read it.
     */
    public static int isCurrentScreen;
    private ActionBarDrawerToggle toggle;

    // the drawer's screens, in the order of R.array.screens
    private static final Class<?>[] SCREENS = {HomeFragment.class, AboutFragment.class,
            TimelineFragment.class, OuridealsFragment.class, NewsFragment.class, EventFragment.class,
            BlogFragment.class, ConnectwithkpmFragment.class, MinistriesFragment.class,
            InvitemeFragment.class, FoodView.class, LiveButton.class, NewsGalleryView.class,
            NewspaperView.class, PublicEnterprisesView.class, SpeechesView.class,
            TodaysThought.class, UppwdView.class};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activ_main);

        drawer=findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        // Shows the home button, whose clicks onOptionsItemSelected passes to the toggle.
        // syncState then draws the icon for the drawer's current, closed state.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();

        ((ListView) findViewById(R.id.drawer_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showScreen(position);
            }
        });
        // Runs on every creation, so a recreated activity also starts on the home screen.
        showScreen(0);
    }

    public void setWebViewClient() {
        webView.setWebViewClient(new ZoftinoWebViewClient());
    }

    /**
     * position indexes SCREENS directly, so the drawer list must not have more rows than the
     * array's 18 entries. The tests check that the counts match.
     */
    void showScreen(int position) {
        isCurrentScreen = position;
        // replace leaves exactly one screen fragment in the frame. Nothing is added to the back
        // stack, so onBackPressed handles back instead. Fragment.instantiate builds the class by
        // name through its public no-argument constructor. commit runs later on the main looper,
        // which is why the tests idle it.
        getFragmentManager().beginTransaction()
                .replace(R.id.content_frame, Fragment.instantiate(this, SCREENS[position].getName()))
                .commit();
        // Closes the drawer so that a pick made from an open drawer shows the new screen at once.
        drawer.closeDrawers();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle goes first, so the home button opens or closes the drawer instead of reaching
        // the language check.
        if (toggle.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == R.id.language) {
            // en, with case ignored, becomes hi, and any other value becomes en. Reloading the
            // current position rebuilds its fragment, and the tests expect the loaded page to
            // change with the language.
            Constants.isLang = Constants.isLang.equalsIgnoreCase("en") ? "hi" : "en";
            showScreen(isCurrentScreen);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back from any other screen returns home; only from home does it leave the activity.
        if (isCurrentScreen != 0) {
            showScreen(0);
        } else {
            super.onBackPressed();
        }
    }
}
