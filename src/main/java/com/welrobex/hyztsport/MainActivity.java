/*
 * Builds one text tab per TabPageEnum value in ll_main_tabs and switches fl_main_content between
 * the tabs' fragments. selectTab is the only path for switching. On a tab's first use it adds the
 * tab's fragment, later it only shows it, it hides the others, and then it recolors the tab
 * labels. currentTab records the choice so that onSaveInstanceState can store it and init can
 * restore it.
 */
package com.welrobex.hyztsport;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.main.TabPageEnum;
import com.zenvotia.common.base.BasePresenter;

/**
 * 主页：底部为 TabPageEnum 的四个 tab（首页、运动、赛事、我的）。每个 tab 的 Fragment 只创建一次，
 * 之后只做 show/hide，因此切换时各 Fragment 的 onHiddenChanged 会被调用。
 */
public class MainActivity extends BaseActivity {

    /**
     * Bundle key that onSaveInstanceState writes and init reads back.
     */
    private static final String KEY_CURRENT_TAB = "key_current_tab";

    @BindView(R.id.ll_main_tabs)
    LinearLayout llMainTabs;

    /**
     * Null only until the first selectTab, which init always calls.
     */
    private TabPageEnum currentTab;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        visibleTitleView(false);
        for (TabPageEnum tab : TabPageEnum.values()) {
            TextView tabView = new TextView(this);
            tabView.setText(tab.getTitle());
            // The same tag string names the tab's label view and its fragment, so selectTab can
            // find both from tab.getTag().
            tabView.setTag(tab.getTag());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(15);
            // Each listener captures its own loop value, so a click selects the tab it was built
            // for.
            tabView.setOnClickListener(v -> selectTab(tab));
            // Width 0 with weight 1 gives every tab an equal share of the row's width.
            llMainTabs.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        TabPageEnum first = TabPageEnum.HOME;
        if (savedInstanceState != null) {
            // The stored menu id is used as a position in values(), so this expects each tab's
            // menu id to equal its position. For example, a saved id of 2 restores values()[2].
            first = TabPageEnum.values()[savedInstanceState.getInt(KEY_CURRENT_TAB, TabPageEnum.HOME.getMenuId())];
        }
        // After recreation the FragmentManager has already restored the tab fragments under their
        // tags. selectTab therefore finds them and shows or hides them instead of adding copies.
        selectTab(first);
    }

    /**
     * 切换到指定 tab：首次进入时创建并添加其 Fragment，其余 tab 的 Fragment 隐藏。
     */
    public void selectTab(TabPageEnum tab) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (TabPageEnum other : TabPageEnum.values()) {
            // The fragments are looked up by tag on every call rather than kept in fields, so
            // restored fragments are found the same way as newly added ones.
            Fragment fragment = manager.findFragmentByTag(other.getTag());
            if (other == tab) {
                if (fragment == null) {
                    // The fragment is created through the FragmentFactory from the class name, as
                    // the manager does when it restores fragments, so each tab fragment class
                    // needs a public no-argument constructor.
                    fragment = manager.getFragmentFactory().instantiate(getClassLoader(), tab.getFragment().getName());
                    transaction.add(R.id.fl_main_content, fragment, tab.getTag());
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        // The commit runs synchronously, so the next selectTab already finds the added fragment
        // and a quick second tap cannot add it twice. Allowing state loss keeps a switch that
        // comes after onSaveInstanceState from throwing.
        transaction.commitNowAllowingStateLoss();
        currentTab = tab;
        for (int i = 0; i < llMainTabs.getChildCount(); i++) {
            TextView tabView = (TextView) llMainTabs.getChildAt(i);
            // Labels are matched by tag rather than by child index, so the selected tab gets the
            // green color and the rest get grey.
            tabView.setSelected(tab.getTag().equals(tabView.getTag()));
            tabView.setTextColor(ContextCompat.getColor(this, tabView.isSelected() ? R.color.color_5EC58E : R.color.common_999));
        }
    }

    public TabPageEnum getCurrentTab() {
        return currentTab;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentTab != null) {
            outState.putInt(KEY_CURRENT_TAB, currentTab.getMenuId());
        }
    }

    /**
     * Fragment 自己发起的请求由 FragmentActivity 分发；通过 getActivity().startActivityForResult 发起的
     * 请求（如“我的”页修改昵称、选图）结果到达这里，再交给已创建的各 tab Fragment。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FragmentActivity puts nonzero upper 16 bits on request codes started through a fragment
        // and delivers those itself. For example, 0x10001 returns here, while a plain code such as
        // 1 goes on to the loop below.
        if ((requestCode & 0xffff0000) != 0) {
            return;
        }
        for (TabPageEnum tab : TabPageEnum.values()) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tab.getTag());
            if (fragment != null) {
                // Every tab fragment that exists receives the result, hidden ones included, so
                // each fragment must check the requestCode itself.
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
