/*
 * Reads and writes one boolean in the private "ad_config" preferences file, fetched afresh through
 * App.getContext() on each call.
 */
package com.belravio.oxunniq.snagi.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravio.oxunniq.snagi.App;

/**
 * Whether ads may be personalised, kept in SharedPreferences across starts.
 */
public final class AdConfig {

    private static final String KEY_PERSONALIZED = "personalized";

    private AdConfig() {
    }

    private static SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalized() {
        // Until setPersonalized() has been called once, this returns true.
        return preferences().getBoolean(KEY_PERSONALIZED, true);
    }

    public static void setPersonalized(boolean personalized) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // read straight after sees the new value.
        preferences().edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
    }
}
