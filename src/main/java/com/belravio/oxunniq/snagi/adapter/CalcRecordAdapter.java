/*
 * Shows each saved MathCalcRecordModel as one line of the platform's simple list row, with its
 * stored content unchanged.
 */
package com.belravio.oxunniq.snagi.adapter;

import com.belravio.oxunniq.snagi.entity.MathCalcRecordModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The saved calculations, oldest first.
 */
public class CalcRecordAdapter extends BaseQuickAdapter<MathCalcRecordModel, BaseViewHolder> {

    public CalcRecordAdapter() {
        // Starts empty; the records are set later.
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MathCalcRecordModel item) {
        holder.setText(android.R.id.text1, item.content);
    }
}
