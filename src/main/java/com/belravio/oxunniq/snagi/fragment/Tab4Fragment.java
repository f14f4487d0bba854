package com.belravio.oxunniq.snagi.fragment;

import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.ad.AdFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.l_2;
import com.quexin.pickmedialib.m;
import com.quexin.pickmedialib.n;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private ActivityResultLauncher<m> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");

        Button btn = topbar.addRightTextButton("选择", R.id.topbar_right_btn);
        // pickerLauncher is read only when the button is tapped, and it is assigned below before
        // that can happen.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                m pickParams = new m();
                pickParams.q();
                pickParams.r(1);
                pickerLauncher.launch(pickParams);
            }
        });

        // AndroidX throws if this registration happens after the fragment has started, so it must
        // not move into the click handler.
        pickerLauncher = registerForActivityResult(new l_2(), new ActivityResultCallback<n>() {
            @Override
            public void onActivityResult(n result) {
                result.d();
            }
        });
    }

    @Override
    protected void onLazyLoad() {


    }

}
