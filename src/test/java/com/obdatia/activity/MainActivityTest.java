/*
 * Robolectric tests of MainActivity. They drive the drawer menu, read the intents it starts and
 * the web view URL, and check titles, stored names and the token after logout. Menu actions go
 * through select, which returns the next activity the screen started. Drawer checks go through
 * open, which advances the main looper so the slide settles before the state is read.
 */
package com.obdatia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;

import com.obdatia.Launch;
import com.obdatia.R;
import com.obdatia.model.DAO;
import com.obdatia.utility.Utility;
import com.obdatia.view.DrawerLayoutHelper;
import com.obdatia.view.DrawerLayoutMenuType;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends Launch {

    private Menu menu() {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private Intent select(int id) {
        menu().performIdentifierAction(id, 0);
        // Returns null when the action started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    // Lets the drawer slide; tells if it is open
    private boolean open(Runnable action) {
        action.run();
        // Two rounds of one second of idling, each followed by computeScroll, let the drawer's
        // settle animation reach its final position before isOpen is read.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            activity.findViewById(R.id.drawer_layout).computeScroll();
        }
        return activity.drawerLayoutHelper.isOpen();
    }

    @Test
    public void startShowsStoredNamesAndHome() {
        // Joining the two strings checks both at once; on a fresh run there is no user name and no
        // token, so the result must be empty.
        assertEquals("", text(R.id.drawer_username) + Utility.getEncryptedToken(activity));
        assertEquals("http://fantasy.example/" + Locale.getDefault().getLanguage() + "//myteam", page());
        activity.getSharedPreferences("obdatia", Context.MODE_PRIVATE).edit().putString("user_name", "Mario")
                .putString("fanta_team_name", "Reds").putString("language_code", "it").commit();
        // Rebuilding the activity makes it read the preferences just saved; commit writes them
        // synchronously so they are in place before that.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored names appear upper-cased in the drawer.
        assertEquals("MARIO REDS", text(R.id.drawer_username) + " " + text(R.id.drawer_fanta_team_name));
        assertEquals("http://fantasy.example/it//myteam", page());
        assertEquals("Home", activity.getTitle());
    }

    @Test
    public void shopBlogAndLogout() {
        // A stored token makes the shop address carry its encoded form.
        DAO.setToken(activity, "~~~");
        Intent shop = select(R.id.nav_ecommerce);
        Intent blog = select(R.id.nav_blog);
        assertEquals("https://fantasy.example/MobileAuthentication/fn5-&ecommerce", shop.getDataString());
        // This passes only if both intents are ACTION_VIEW and the blog's data string is empty,
        // since a null would append the text "null".
        assertEquals(Intent.ACTION_VIEW + Intent.ACTION_VIEW, shop.getAction() + blog.getAction() + blog.getDataString());
        assertEquals(LoginActivity.class.getName(), select(R.id.nav_logout).getComponent().getClassName());
        assertEquals("http://fantasy.example//logout", page());
        // Logout clears the token and finishes the activity.
        assertTrue(DAO.getToken(activity) == null && activity.isFinishing());
    }

    @Test
    public void drawerOpensAndCloses() {
        DrawerLayoutHelper helper = activity.drawerLayoutHelper;
        assertTrue(open(helper::toggle));
        assertFalse(open(helper::toggle));
        open(helper::toggle);
        assertFalse(open(helper::close));
        open(helper::toggle);
        // Choosing a menu item also closes the drawer.
        assertFalse(open(() -> select(R.id.nav_market)));
        assertEquals("Market", activity.getTitle());
        assertTrue(page().endsWith("//market"));
        open(helper::toggle);
        // Back with the drawer open only closes it; the second back then finishes the activity.
        assertFalse(open(activity::onBackPressed) || activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateSelectedItemChecksSection() {
        activity.drawerLayoutHelper.updateSelectedItem(DrawerLayoutMenuType.MENU_RULES);
        // MENU_RULES matches position 5 in the drawer menu, so that item must end checked while
        // home at position 0 does not.
        assertTrue(menu().getItem(5).isChecked() && !menu().getItem(0).isChecked());
    }
}
