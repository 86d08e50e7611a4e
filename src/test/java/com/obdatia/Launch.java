/*
 * Base for Robolectric tests. It builds and sets up a MainActivity for each test instance, and
 * offers helpers that read a TextView's text and the web view's last loaded URL. launch prints
 * both of these along with the title.
 */
package com.obdatia;

import android.webkit.WebView;
import android.widget.TextView;

import com.obdatia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launch {

    /**
     * JUnit creates a new instance for each test, so each test starts from a freshly built
     * activity.
     */
    protected MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void launch() {
        System.out.println("Title: " + activity.getTitle() + "\nPage: " + page()
                + "\nUser: " + text(R.id.drawer_username) + "\nTeam: " + text(R.id.drawer_fanta_team_name));
    }

    protected CharSequence text(int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    protected String page() {
        // Robolectric's shadow records the last URL passed to the web view.
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
