/*
 * Copies five ids from R.id into constants of the same names; the private constructor stops anyone
 * creating an instance.
 */
package com.belravio.oxunniq.snagi;

/**
 * The views of fragment_tab3 that Tab3Fragment looks up.
 */
public final class ViewIds {
    public static final int text_out = R.id.text_out;
    public static final int editText = R.id.editText;
    public static final int scrollView = R.id.scrollView;
    public static final int rv = R.id.rv;
    public static final int text_mr = R.id.text_mr;

    private ViewIds() {
    }
}
