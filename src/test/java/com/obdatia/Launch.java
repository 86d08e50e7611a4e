package com.obdatia;

import android.support.design.widget.NavigationView;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdatia.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

// The start: Robolectric hosts MainActivity as Android would and this prints what it shows. mvn test -Dtest=Launch
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigationView = (NavigationView) activity.findViewById(R.id.nav_view);
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Page: " + shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        System.out.println("User: " + ((TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_username)).getText());
        System.out.println("Team: " + ((TextView) navigationView.getHeaderView(0).findViewById(R.id.drawer_fanta_team_name)).getText());
    }
}
