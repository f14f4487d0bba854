/*
 * Replaces the primary clip with the given text as plain text labelled "result", reaching the
 * clipboard service through App.getContext().
 */
package com.belravio.oxunniq.snagi.util.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.belravio.oxunniq.snagi.App;

public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Whatever was on the clipboard before is replaced.
        manager.setPrimaryClip(ClipData.newPlainText("result", text));
    }
}
