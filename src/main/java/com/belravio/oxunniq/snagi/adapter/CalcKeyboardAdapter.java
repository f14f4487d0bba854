/*
 * Shows the fixed key texts of KEYS in item_calc_key cells; the adapter holds its own mutable copy
 * of them.
 */
package com.belravio.oxunniq.snagi.adapter;

import com.belravio.oxunniq.snagi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The scientific calculator's keys, six to a row. The key at position 0 clears.
 */
public class CalcKeyboardAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * 21 keys: three full rows of six and a last row of three.
     */
    private static final String[] KEYS = {
            "C", "7", "8", "9", "(", ")",
            "÷", "4", "5", "6", "^", "%",
            "×", "1", "2", "3", "-", "+",
            "·", "0", "="};

    public CalcKeyboardAdapter() {
        // Copied into an ArrayList because Arrays.asList is fixed-size, and the adapter's add and
        // remove calls would throw on it.
        super(R.layout.item_calc_key, new ArrayList<>(Arrays.asList(KEYS)));
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_item, item);
    }
}
