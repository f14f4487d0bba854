/*
 * Home tab that shows DataModel rows loaded off the main thread and turns each tap into a deferred
 * navigation. A row tap or one of five buttons only records a choice in selectedData,
 * pendingAction or selectedCalcType and then calls showAd. The navigation happens when onLazyLoad
 * posts openSelected, which reads and then clears all three fields, so each choice is used at most
 * once.
 */
package com.belravio.oxunniq.snagi.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravio.oxunniq.snagi.R;
import com.belravio.oxunniq.snagi.activity.BaseCalcActivity;
import com.belravio.oxunniq.snagi.activity.CalcActivity;
import com.belravio.oxunniq.snagi.activity.MathFormulaActivity;
import com.belravio.oxunniq.snagi.ad.AdFragment;
import com.belravio.oxunniq.snagi.adapter.ItemAdapter;
import com.belravio.oxunniq.snagi.data.DataSource;
import com.belravio.oxunniq.snagi.entity.DataModel;
import com.belravio.oxunniq.snagi.entity.GeometryCalcTypeModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class HomeFrament extends AdFragment {

    /**
     * -1 means nothing pending; qib_btn1 sets 10, which makes openSelected start CalcActivity.
     */
    private int pendingAction = -1;

    @BindView(R.id.rv)
    RecyclerView rv;
    private ItemAdapter adapter;
    private DataModel selectedData;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private GeometryCalcTypeModel selectedCalcType;

    /**
     * Only records the tapped row and calls showAd; nothing is opened here.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> baseAdapter, View view, int position) {
        selectedData = adapter.getItem(position);
        showAd();
    }

    /**
     * Priority is selectedData, then pendingAction 10, then selectedCalcType. For example, tapping
     * qib_btn2 and then qib_btn1 before this runs leaves both fields set, and CalcActivity wins.
     */
    private void openSelected() {
        // 确定对象属于哪个功能
        // 跳转指允对应的功能

        if (selectedData != null) {
            MathFormulaActivity.Companion.start(activity, selectedData.grade, selectedData.title);
        } else {
            if (pendingAction == 10) {
                Intent intent = new Intent(activity, CalcActivity.class);
                startActivity(intent);

            } else if (selectedCalcType != null) {
                BaseCalcActivity.Companion.start(activity, selectedCalcType);
            }
        }

        // Clearing all three stops a later onLazyLoad from reopening the same screen.
        selectedData = null;
        selectedCalcType = null;
        pendingAction = -1;
    }

    /**
     * Shows the loading indicator on the calling thread, then fetches on a new thread so
     * DataSource.getDataList does not block the UI.
     */
    private void loadDataAsync() {
        showLoading("正在加载");
        new Thread(() -> {
            loadData();
        }).start();
    }

    private void showData(List<DataModel> data) {
        hideLoading();

        adapter.setList(data);
    }

    private void loadData() {
        List<DataModel> data = DataSource.getDataList();
        Log.d("89757", "init: " + data.size());

        // Returns to the UI thread because showData touches the adapter and the loading indicator.
        hostActivity.runOnUiThread(() -> {
            showData(data);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {

        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ItemAdapter();
        rv.setAdapter(adapter);

        // The listener is set before loading starts, and loading is posted on topBar so it begins
        // only after initView returns.
        adapter.setOnItemClickListener(this::onItemClick);

        // 加载并显示数据
        topBar.post(this::loadDataAsync);
    }

    @Override
    protected void onLazyLoad() {
        // Posting moves openSelected onto the UI message queue instead of running it inside this
        // callback.
        topBar.post(this::openSelected);
    }

    @OnClick
    public void onClick(View v) {
        // Each case only records a choice, and showAd runs after every click. The icon and title
        // pairs match entries in GeometryCalcTypeModel.Companion.getAll, for example calc13 with
        // its title.
        switch (v.getId()) {

            case R.id.qib_btn1:

                pendingAction = 10;

                break;
            case R.id.qib_btn2:
                selectedCalcType = new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc01, "三角形");

                break;
            case R.id.qib_btn3:
                selectedCalcType = new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc13, "四边形");

                break;
            case R.id.qib_btn4:
                selectedCalcType = new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc06, "正多边形");

                break;
            case R.id.qib_btn5:
                selectedCalcType = new GeometryCalcTypeModel(R.mipmap.ic_geometry_calc05, "圆形");

                break;
        }
        showAd();
    }

}
