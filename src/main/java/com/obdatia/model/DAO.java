/*
 * Reads and writes user data in the private "obdatia" shared preferences. Each call fetches the
 * preferences again through the given context.
 */
package com.obdatia.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class DAO {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("obdatia", Context.MODE_PRIVATE);
    }

    public static String getUserName(Context context) {
        return preferences(context).getString("user_name", null);
    }

    public static String getFantaTeamName(Context context) {
        return preferences(context).getString("fanta_team_name", null);
    }

    public static String getLanguageCode(Context context) {
        // Falls back to the device's current language when no code is stored.
        return preferences(context).getString("language_code", Locale.getDefault().getLanguage());
    }

    public static String getToken(Context context) {
        return preferences(context).getString("token", null);
    }

    public static void setToken(Context context, String token) {
        // apply writes asynchronously; passing null for the token removes the key.
        preferences(context).edit().putString("token", token).apply();
    }
}
