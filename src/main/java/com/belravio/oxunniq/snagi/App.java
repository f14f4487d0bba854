/*
 * Holds the single Application object in a static field, so code without a Context can reach it,
 * and sets up LitePal once at process start.
 */
package com.belravio.oxunniq.snagi;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.belravio.oxunniq.snagi.util.helper.ClipboardUtil;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this has run, getInstance() and getContext() return null. AdConfig, DataSource and
        // ClipboardUtil all reach their Context through them.
        instance = this;
        // LitePal must be initialised before any MathCalcRecordModel is saved or queried.
        LitePal.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * Puts the text on the clipboard and says so.
     */
    public void copy(String text) {
        ClipboardUtil.copy(text);
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }
}
