/*
 * Stand-in for the media picker library, which no registry serves: what to pick. image() asks for
 * an image, maxCount(int) for how many.
 */
package com.quexin.pickmedialib;

public class MediaPickParams {
    String type = "*/*";
    int count = 1;

    public MediaPickParams image() {
        type = "image/*";
        return this;
    }

    public MediaPickParams maxCount(int count) {
        this.count = count;
        return this;
    }
}
