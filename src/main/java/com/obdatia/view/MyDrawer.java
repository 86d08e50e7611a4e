/*
 * A drawer layout that keeps a navigation view handed to it after construction.
 */
package com.obdatia.view;

import android.content.Context;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

public class MyDrawer extends DrawerLayout {

    /**
     * Stays null until setNavigationView is called.
     */
    private NavigationView navigationView;

    /**
     * This is the two-argument constructor that layout inflation calls.
     */
    public MyDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigationView(NavigationView navigationView) {
        this.navigationView = navigationView;
    }
}
