/*
 * Stand-in for the media picker's result: getUris() is what was picked, empty when the pick was
 * cancelled.
 */
package com.quexin.pickmedialib;

import android.net.Uri;

import java.util.List;

public class MediaPickResult {
    private final List<Uri> picked;

    MediaPickResult(List<Uri> picked) {
        this.picked = picked;
    }

    public List<Uri> getUris() {
        return picked;
    }
}
