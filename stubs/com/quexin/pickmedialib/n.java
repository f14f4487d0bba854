/*
 * Stand-in for the media picker's result: d() is what was picked, empty when the pick was
 * cancelled.
 */
package com.quexin.pickmedialib;

import android.net.Uri;

import java.util.List;

public class n {
    private final List<Uri> picked;

    n(List<Uri> picked) {
        this.picked = picked;
    }

    public List<Uri> d() {
        return picked;
    }
}
