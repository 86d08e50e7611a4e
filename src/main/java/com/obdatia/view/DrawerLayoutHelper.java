/*
 * Wires a navigation drawer for MainActivity: menu picks load pages into the shared WebView, open
 * external links, or log out. The constructor finds the drawer and navigation view, installs the
 * item listener and header texts, then registers the toggle as the drawer listener.
 * currentItemMenu holds the last chosen section; it drives the activity title and the checked menu
 * entry. The helper also records a back-icon flag and exposes open, close and toggle calls on the
 * drawer.
 */
package com.obdatia.view;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdatia.R;
import com.obdatia.activity.LoginActivity;
import com.obdatia.activity.MainActivity;
import com.obdatia.model.DAO;
import com.obdatia.utility.Utility;

public class DrawerLayoutHelper {

    private final MyDrawer drawerLayout;
    private final ActionBarDrawerToggle drawerToggle;
    private final NavigationView navigationView;
    private final MainActivity activity;
    /**
     * Last section picked; external links leave it unchanged, so the title and checked item keep
     * the previous section.
     */
    private DrawerLayoutMenuType currentItemMenu;
    /**
     * An activity waiting to be launched; the toggle starts it only after the drawer has fully
     * closed.
     */
    private Intent intent;
    private WebView webView;
    private final Toolbar toolbar;

    /**
     * Only raised by setBackIcon; nothing in this class resets it.
     */
    private boolean backIcon = false;

    public DrawerLayoutHelper(final MainActivity activity, Toolbar toolbar, DrawerLayoutMenuType currentItemMenu, WebView webView) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.currentItemMenu = currentItemMenu;
        this.webView = webView;
        drawerLayout = (MyDrawer) this.activity.findViewById(R.id.drawer_layout);


        // Besides syncing the toolbar icon with the drawer, this toggle defers navigation until
        // the close animation ends.
        drawerToggle = new ActionBarDrawerToggle(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {

                // Start the pending activity, if any, once the drawer is closed
                if (intent != null) {
                    activity.startActivity(intent);
                    // Cleared after launch so a later close of the drawer cannot start the same
                    // activity twice.
                    intent = null;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

        };

        navigationView = (NavigationView) this.activity.findViewById(R.id.nav_view);
        // The listener and header texts are set only when the layout contains a navigation view.
        if (navigationView != null) {
            setupDrawerContent();

            try {
                // The header is taken from index 0; user and team names are shown upper-cased.
                TextView usernameTextView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_username);
                usernameTextView.setText(DAO.getUserName(activity).toUpperCase());
                TextView fantaTeamTextView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_fanta_team_name);
                fantaTeamTextView.setText(DAO.getFantaTeamName(activity).toUpperCase());
            }
            catch (Exception e) { }

        }

        // The drawer listener is registered last, after the toggle and the menu listener exist.
        drawerLayout.setNavigationView(navigationView);
        drawerLayout.setDrawerListener(drawerToggle);
    }

    /**
     * Starts with MENU_NONE, which matches no case in updateSelectedItem, so no item is checked at
     * first.
     */
    public DrawerLayoutHelper(MainActivity activity, Toolbar toolbar, WebView webView) {
        this(activity, toolbar, DrawerLayoutMenuType.MENU_NONE, webView);
    }

    private void setupDrawerContent() {
        navigationView.setNavigationItemSelectedListener
                (new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        int id = menuItem.getItemId();
                        // Each in-app section loads a URL built from the user's language code and
                        // records the section; home and team load the same page but set different
                        // menu types.
                        if(id == R.id.nav_home){

                            webView.loadUrl("http://fantasy.example/" + DAO.getLanguageCode(activity) + "//myteam");
                            currentItemMenu = DrawerLayoutMenuType.MENU_HOME;

                        }else if(id == R.id.nav_team){

                            webView.loadUrl("http://fantasy.example/" + DAO.getLanguageCode(activity) + "//myteam");
                            currentItemMenu = DrawerLayoutMenuType.MENU_TEAM;

                        }else if(id == R.id.nav_market){

                            webView.loadUrl("http://fantasy.example/" + DAO.getLanguageCode(activity) + "//market");
                            currentItemMenu = DrawerLayoutMenuType.MENU_MARKET;

                        }else if(id == R.id.nav_leagues){

                            webView.loadUrl("http://fantasy.example/" + DAO.getLanguageCode(activity) + "//leagues");
                            currentItemMenu = DrawerLayoutMenuType.MENU_LEAGUES;

                        }else if(id == R.id.nav_calendar){

                            webView.loadUrl("http://fantasy.example/" + DAO.getLanguageCode(activity) + "//calendar");
                            currentItemMenu = DrawerLayoutMenuType.MENU_CALENDAR;

                        }else if(id == R.id.nav_rule){

                            webView.loadUrl("http://fantasy.example/" + DAO.getLanguageCode(activity) + "//rules");
                            currentItemMenu = DrawerLayoutMenuType.MENU_RULES;

                        }else if(id == R.id.nav_ecommerce){

                            // Opens in an external app via ACTION_VIEW with the value from
                            // Utility.getEncryptedToken in the URL; the WebView and
                            // currentItemMenu are not touched.
                            Intent intentEcommerce = new Intent(Intent.ACTION_VIEW, Uri.parse("https://fantasy.example/MobileAuthentication/" + Utility.getEncryptedToken(activity) + "&ecommerce"));
                            activity.startActivity(intentEcommerce);

                        }else if(id == R.id.nav_blog){

                            Intent intentBlog = new Intent(Intent.ACTION_VIEW, Uri.parse(""));
                            activity.startActivity(intentBlog);

                        }else if(id == R.id.nav_logout){

                            // Logout loads the logout page, sets the stored token to null, opens
                            // LoginActivity and finishes this activity; the title update and
                            // drawer close below still run afterwards.
                            webView.loadUrl("http://fantasy.example//logout");
                            currentItemMenu = DrawerLayoutMenuType.MENU_LOGOUT;
                            DAO.setToken(activity, null);

                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();

                        } else {
                            intent = null;
                        }

                        // Runs for every selection, so external links re-apply the current title.
                        activity.updateTitle(currentItemMenu);
                        drawerLayout.closeDrawers();

                        // Returning true lets the navigation view show the tapped item as
                        // selected.
                        return true;
                    }
                });

        // Set selected item
        updateSelectedItem();
    }

    public void updateSelectedItem(DrawerLayoutMenuType currentItemMenu) {
        // Maps each section to a fixed menu position (home 0 up to e-commerce 6), so reordering
        // the menu needs this mapping updated; types with no case, such as MENU_NONE and
        // MENU_LOGOUT, change no checked state.
        switch (currentItemMenu) {
            case MENU_HOME:
                navigationView.getMenu().getItem(0).setChecked(true);
                break;
            case MENU_TEAM:
                navigationView.getMenu().getItem(1).setChecked(true);
                break;
            case MENU_MARKET:
                navigationView.getMenu().getItem(2).setChecked(true);
                break;
            case MENU_LEAGUES:
                navigationView.getMenu().getItem(3).setChecked(true);
                break;
            case MENU_CALENDAR:
                navigationView.getMenu().getItem(4).setChecked(true);
                break;
            case MENU_RULES:
                navigationView.getMenu().getItem(5).setChecked(true);
                break;
            case MENU_ECOMMERCE:
                navigationView.getMenu().getItem(6).setChecked(true);
                break;
        }
    }

    /**
     * Re-applies the checked state for the section stored in this helper.
     */
    public void updateSelectedItem() {
        updateSelectedItem(currentItemMenu);
    }

    public void setBackIcon() {
        backIcon = true;
    }

    public boolean isBackIcon() {
        return backIcon;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return drawerToggle;
    }


    /**
     * Opens the drawer if closed, closes it if open, checked against the navigation view.
     */
    public void toggle() {
        if(drawerLayout.isDrawerOpen(navigationView))
            drawerLayout.closeDrawer(navigationView);
        else
            drawerLayout.openDrawer(navigationView);
    }

    /**
     * Closing fires onDrawerClosed, which starts any pending intent.
     */
    public void close() {
        drawerLayout.closeDrawer(navigationView);
    }

    public boolean isOpen() {
        return drawerLayout.isDrawerOpen(navigationView);
    }
}
