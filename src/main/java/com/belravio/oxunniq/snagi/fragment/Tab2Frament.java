/*
 * Tab with only a titled top bar; onLazyLoad is empty, so a lazy-load call has no effect here.
 */
package com.belravio.oxunniq.snagi.fragment;

import butterknife.BindView;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("明星");

    }

    @Override
    protected void onLazyLoad() {


    }

}
