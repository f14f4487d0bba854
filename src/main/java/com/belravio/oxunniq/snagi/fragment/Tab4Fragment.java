/*
 * Tab with a titled top bar whose right-hand button opens a media picker for one image, through an
 * ActivityResultLauncher registered in initView.
 */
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
import com.quexin.pickmedialib.MediaPickContract;
import com.quexin.pickmedialib.MediaPickParams;
import com.quexin.pickmedialib.MediaPickResult;

public class Tab4Fragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    private ActivityResultLauncher<MediaPickParams> pickerLauncher;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void initView() {
        topbar.setTitle("语录");

        Button btn = topbar.addRightTextButton("选择", R.id.topbar_right_btn);
        // The click reads pickerLauncher, which is assigned further down in initView; this works
        // because a click can only happen after initView has returned.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Parameters are built fresh on each tap: images only, at most one item.
                MediaPickParams pickParams = new MediaPickParams();
                pickParams.image();
                pickParams.maxCount(1);
                pickerLauncher.launch(pickParams);
            }
        });

        // The callback receives a MediaPickResult whose getUris holds the picked items.
        pickerLauncher = registerForActivityResult(new MediaPickContract(), new ActivityResultCallback<MediaPickResult>() {
            @Override
            public void onActivityResult(MediaPickResult result) {
                result.getUris();
            }
        });
    }

    @Override
    protected void onLazyLoad() {


    }

}
