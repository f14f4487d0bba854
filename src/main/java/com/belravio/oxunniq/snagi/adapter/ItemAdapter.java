/*
 * Binds DataModel entries, such as those read by DataSource, to the platform's two-line list row.
 */
package com.belravio.oxunniq.snagi.adapter;

import com.belravio.oxunniq.snagi.entity.DataModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The formula list: each entry's title over its grade.
 */
public class ItemAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ItemAdapter() {
        super(android.R.layout.simple_list_item_2);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(android.R.id.text1, item.title);
        // Only the grade and title are shown here; the formulas are left to MathFormulaActivity.
        holder.setText(android.R.id.text2, item.grade);
    }
}
