/*
 * An empty activity; logout in the main screen starts it.
 */
package com.obdatia.activity;

import android.support.v7.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
}
