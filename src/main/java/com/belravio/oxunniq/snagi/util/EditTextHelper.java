/*
 * Wraps one EditText and passes two settings on to it; create() is the only way to get an
 * instance.
 */
package com.belravio.oxunniq.snagi.util;

import android.util.TypedValue;
import android.widget.EditText;

/**
 * Sets up the calculator's expression field.
 */
public final class EditTextHelper {

    private final EditText editText;

    private EditTextHelper(EditText editText) {
        this.editText = editText;
    }

    public static EditTextHelper create(EditText editText) {
        return new EditTextHelper(editText);
    }

    /**
     * The size in sp that the text starts at.
     */
    public void setMaxTextSize(float size) {
        // Sets the size once; nothing here changes it later.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMaxLines(int lines) {
        // Caps the field's height at this many lines.
        editText.setMaxLines(lines);
    }
}
