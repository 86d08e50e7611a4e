/*
 * Turns the stored token into a URL-safe Base64 string.
 */
package com.obdatia.utility;

import android.content.Context;
import android.util.Base64;

import com.obdatia.model.DAO;

import java.nio.charset.StandardCharsets;

public class Utility {

    // URL-safe, for the shop address
    public static String getEncryptedToken(Context context) {
        String token = DAO.getToken(context);
        // With no token this returns an empty string; NO_WRAP keeps line breaks out of the
        // address.
        return token == null ? "" : Base64.encodeToString(token.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
