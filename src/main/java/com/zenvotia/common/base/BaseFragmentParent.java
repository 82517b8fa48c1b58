/*
 * Fragment base that inflates its layout once and keeps the root view when the fragment's view is
 * recreated. The first-time hooks initViews2, initListener and initData run only while the root is
 * fresh, and reinitView runs when it is reused.
 */
package com.zenvotia.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragmentParent extends Fragment implements BaseViewContract {

    /**
     * True when onCreateView returned a root view kept from an earlier pass.
     */
    private boolean hasInitView;


    public ViewGroup rootView;

    private String TAG;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        if (rootView == null) {
            int layoutId = getLayoutId();
            // A layout id of 0 leaves rootView null, so no view is created, but hasInitView stays
            // false and the first-time hooks still run.
            if (layoutId != 0)
                rootView = (ViewGroup) inflater.inflate(layoutId, container, false);
            hasInitView = false;
        } else {
            hasInitView = true;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // beforeInitView runs on both the fresh and the reused path.
        beforeInitView();
        if (!hasInitView) {
            initViews2();
            initListener();
            initData();
        } else {
            reinitView();
        }
    }

    /**
     * 初始化View
     */
    protected abstract void initViews2();

    /**
     * 重新获取数据初始化View
     */
    protected void reinitView() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * @return the fragment's layout
     */
    protected abstract int getLayoutId();

    /**
     * 初始化监听
     */
    protected void initListener() {
    }

    protected void beforeInitView() {
    }
}
