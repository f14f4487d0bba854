/*
 * Runs a fixed order. onAttach stores the host and contexts, and onCreateView inflates
 * getLayoutId(). onViewCreated binds the ButterKnife fields and only then calls initView(), so
 * initView() can use every bound view. It also holds at most one QMUITipDialog for showLoading()
 * and hideLoading().
 */
package com.belravio.oxunniq.snagi.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutId(), binds the views with ButterKnife and then calls initView(). The host
 * activity is kept under each name that the subclasses read.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * activity, hostActivity and mActivity always hold the same object, because all three are set
     * together in onAttach.
     */
    protected FragmentActivity activity;
    protected FragmentActivity hostActivity;
    protected FragmentActivity mActivity;
    protected Context mContext;
    protected Context appContext;
    /**
     * Null whenever no loading dialog is on screen.
     */
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment is attached once super.onAttach returns, so requireActivity() has a host to
        // return here.
        activity = hostActivity = mActivity = requireActivity();
        mContext = context;
        appContext = context.getApplicationContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    protected void showLoading(String tip) {
        // Any dialog already shown is dismissed first, so repeated calls never leave an older
        // dialog open with nothing referring to it.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(tip)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        // With no dialog shown this does nothing, so it may be called any number of times.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
