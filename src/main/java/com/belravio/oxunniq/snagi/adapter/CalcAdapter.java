/*
 * Binds a list of drawable ids, such as those from KeyLayouts, to item_calc_image cells.
 */
package com.belravio.oxunniq.snagi.adapter;

import com.belravio.oxunniq.snagi.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The calculator tab's keypad: each item is the drawable id of one key.
 */
public class CalcAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public CalcAdapter() {
        // Starts with no data; the key list is supplied later.
        super(R.layout.item_calc_image);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv, item);
    }
}
