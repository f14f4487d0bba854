/*
 * Stand-in for the media picker library, which no registry serves: what to pick. q() asks for an
 * image, r(int) for how many.
 */
package com.quexin.pickmedialib;

public class m {
    String type = "*/*";
    int count = 1;

    public m q() {
        type = "image/*";
        return this;
    }

    public m r(int count) {
        this.count = count;
        return this;
    }
}
