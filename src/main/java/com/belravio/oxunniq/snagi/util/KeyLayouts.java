/*
 * Builds the drawable id lists that CalcAdapter shows; each list position is one keypad cell, read
 * row by row.
 */
package com.belravio.oxunniq.snagi.util;

import com.belravio.oxunniq.snagi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The calculator tab's two keypads, six keys to a row, as the drawable ids of their keys.
 */
public final class KeyLayouts {

    private KeyLayouts() {
    }

    public static List<Integer> basicKeys() {
        // A new list on every call, so scientificKeys() can append to it and no caller's list
        // affects another's. It holds 23 ids: three full rows and a last row of five.
        return new ArrayList<>(Arrays.asList(
                R.mipmap.jsq_01, R.mipmap.jsq_02, R.mipmap.jsq_03, R.mipmap.jsq_04, R.mipmap.jsq_05, R.mipmap.jsq_06,
                R.mipmap.jsq_09, R.mipmap.jsq_08, R.mipmap.jsq_07, R.mipmap.jsq_18, R.mipmap.jsq_12, R.mipmap.jsq_35,
                R.mipmap.jsq_15, R.mipmap.jsq_14, R.mipmap.jsq_13, R.mipmap.jsq_11, R.mipmap.jsq_10, R.mipmap.jsq_36,
                R.mipmap.jsq_21, R.mipmap.jsq_20, R.mipmap.jsq_19, R.mipmap.jsq_16, R.mipmap.jsq_17));
    }

    public static List<Integer> scientificKeys() {
        List<Integer> keys = basicKeys();
        // Sixteen more ids. The first fills the sixth cell of the basic last row, then come two
        // full rows and a row of three, 39 keys in all.
        keys.addAll(Arrays.asList(
                R.mipmap.jsq_33,
                R.mipmap.jsq_34, R.mipmap.jsq_29, R.mipmap.jsq_31, R.mipmap.jsq_25, R.mipmap.jsq_30, R.mipmap.jsq_22,
                R.mipmap.jsq_26, R.mipmap.jsq_27, R.mipmap.jsq_28, R.mipmap.jsq_37, R.mipmap.jsq_38, R.mipmap.jsq_39,
                R.mipmap.jsq_23, R.mipmap.jsq_24, R.mipmap.jsq_32));
        return keys;
    }
}
