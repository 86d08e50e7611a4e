/*
 * Hosts the main screen, which holds a toolbar, a navigation drawer and a web view, all wired
 * together by a drawer helper built in onCreate. Once setup is done it fires the home menu item,
 * so the first section loads. updateTitle maps a menu type to its drawer item and uses that item's
 * title. A back press closes an open drawer before it leaves the screen.
 */
package com.obdatia.activity;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.obdatia.R;
import com.obdatia.view.DrawerLayoutHelper;
import com.obdatia.view.DrawerLayoutMenuType;

public class MainActivity extends AppCompatActivity {

    /**
     * Indexed by DrawerLayoutMenuType ordinal, so this order must follow that enum; ordinal 0 maps
     * to 0 rather than a menu id, and a missing item falls back to the app name.
     */
    private static final int[] MENU_ITEMS = {0, R.id.nav_home, R.id.nav_team, R.id.nav_market, R.id.nav_leagues,
            R.id.nav_calendar, R.id.nav_rule, R.id.nav_ecommerce, R.id.nav_logout};

    DrawerLayoutHelper drawerLayoutHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayoutHelper = new DrawerLayoutHelper(this, toolbar, DrawerLayoutMenuType.MENU_HOME,
                (WebView) findViewById(R.id.web_view));
        // Syncs the toggle icon with the drawer's current open or closed state.
        drawerLayoutHelper.getDrawerToggle().syncState();
        ((NavigationView) findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
    }

    public void updateTitle(DrawerLayoutMenuType currentItemMenu) {
        MenuItem item = ((NavigationView) findViewById(R.id.nav_view)).getMenu().findItem(MENU_ITEMS[currentItemMenu.ordinal()]);
        setTitle(item == null ? getString(R.string.app_name) : item.getTitle());
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a closed drawer lets the activity handle back.
        if (drawerLayoutHelper.isOpen()) {
            drawerLayoutHelper.close();
        } else {
            super.onBackPressed();
        }
    }
}
