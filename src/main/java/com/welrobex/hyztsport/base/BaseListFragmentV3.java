/*
 * Base fragment for a paged list. It inflates a layout holding a SmartRefreshLayout, a
 * RecyclerView and a return-to-top button, then wires a subclass-built BaseQuickAdapter to
 * pull-to-refresh and load-more. The lifecycle fixes the order: onViewCreated binds and finds
 * views, and onActivityCreated builds the adapter, sets listeners and then optionally loads page
 * 1. Loading goes through the abstract loadPage with the shared page counter, which refresh resets
 * to 1 and load-more increments. The subclass hands results back through showData for a first page
 * or appendData for later pages. Both compare the list size with getPageSize to decide whether
 * more pages remain.
 */
package com.welrobex.hyztsport.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.utils.DpiUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zenvotia.common.view.recyclerview.adapter.BaseQuickAdapter;
import com.zenvotia.common.view.recyclerview.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListFragmentV3<T> extends BaseFragment {

    private Unbinder unbinder;
    /**
     * Cleared by disableRefreshView; showData calls finishRefresh only while this stays true.
     */
    private boolean isRefreshViewEnable = true; // 是否支持刷新
    protected boolean returnTopEnabled = true; // 默认显示返回顶部
    /**
     * Current page, starting at 1: refreshData resets it to 1 and each load-more request
     * increments it before calling loadPage.
     */
    protected int page = 1;

    @SuppressWarnings("WeakerAccess")
    public BaseQuickAdapter adapter;
    @SuppressWarnings("WeakerAccess")
    public List<T> data;
    @SuppressWarnings("WeakerAccess")
    public RecyclerView recyclerView;
    @SuppressWarnings("WeakerAccess")
    public SmartRefreshLayout mPtrLayout;
    @SuppressWarnings("WeakerAccess")
    public FloatingActionButton floatingActionButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list_v3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Unbinder is kept so onDestroy can release this binding.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run before setListeners, which dereferences adapter, and both need the
        // views found in onViewCreated.
        initAdapter();
        setListeners();
        // 首次进入页面时是否拉取数据
        if (shouldLoadOnCreate()) {
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    // 是否首次进入页面时拉取数据，默认true
    protected boolean shouldLoadOnCreate() {
        // Override to return false to skip the automatic page 1 load in onActivityCreated.
        return true;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        mPtrLayout = view.findViewById(R.id.recyclerview_ptr);
        // 关闭回弹效果
        mPtrLayout.setEnableOverScrollBounce(false);
        floatingActionButton = view.findViewById(R.id.recyclerview_return_top);
    }

    // 设置各种监听
    private void setListeners() {
        // 调整Loading动画
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // 底部加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter moves before the request, so after page 1 the first load-more calls
                // loadPage(2).
                page++;
                loadPage(page);
            }
        });
        // 顶部刷新
        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        // 返回顶部
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
        // 监听滑动信息
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Re-evaluated on every scroll event so the button follows the current offset.
                processTopIcon();
            }
        });
    }

    public void initAdapter() {
        recyclerView.setLayoutManager(createLayoutManager());
        data = new ArrayList<>();
        adapter = createAdapter();
        // Starts with header-and-empty off; showData turns it on for an empty result when no empty
        // view is requested.
        adapter.setHeaderAndEmpty(false);
        recyclerView.setAdapter(adapter);
        // 其他设置
        adapter.addHeaderView(createLoadingHeader());
        adapter.addFooterView(createFooterView());
    }

    @SuppressWarnings("unchecked")
    protected abstract BaseQuickAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Default vertical list; initAdapter calls this before the adapter is set, so an override
        // can supply a grid or other layout.
        return new LinearLayoutManager(getActivity());
    }

    protected abstract void loadPage(int pageNo);

    protected abstract int getPageSize();

    protected void refreshData() {
        page = 1;
        loadPage(page);
    }

    // 禁用下拉刷新
    public void disableRefreshView() {
        // Turns off both the layout and its refresh gesture, and records this so showData skips
        // finishRefresh.
        mPtrLayout.setEnabled(false);
        mPtrLayout.setEnableRefresh(false);
        isRefreshViewEnable = false;
    }

    // 禁用返回顶部按钮
    public void disableReturnTop() {
        // Only stops later show and hide changes in processTopIcon; a button already shown stays
        // as it is.
        returnTopEnabled = false;
    }

    // 控制返回顶部icon，隐藏和显示。
    private void processTopIcon() {
        // 需判断开关是否开启
        if (returnTopEnabled) {
            // The offset is in pixels: at 1500 or more the button shows, and below that it hides.
            if (recyclerView.computeVerticalScrollOffset() >= 1500) {
                floatingActionButton.show();
            } else {
                floatingActionButton.hide();
            }
        }
    }

    // 设置刷新监听
    public void setRefreshListener(OnRefreshListener listener) {
        // Refresh is enabled whenever a listener is set; setListeners calls this during
        // onActivityCreated.
        mPtrLayout.setEnableRefresh(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    // 提供给子类，显示第一页数据
    protected void showData(List<T> data, boolean isRefresh, boolean emptyShow) {
        // data may be null.
        if (isRefresh) {
            // Removes the loading header, and any other headers, only on a refresh.
            adapter.removeAllHeaderView();
        }
        // 关闭刷新view
        if (isRefreshViewEnable) {
            mPtrLayout.finishRefresh();
        }
        // 处理结果
        if (data == null || data.size() == 0) {
            // 空页面
            if (emptyShow) {
                // emptyShow true: the view from createEmptyView is shown in place of rows.
                adapter.setEmptyView(createEmptyView());
            } else {
                // emptyShow false: no empty view is set, and only the header-and-empty flag is
                // turned on.
                adapter.setHeaderAndEmpty(true);
            }
            // The null or empty list goes straight to setNewData.
            adapter.setNewData(data);
        } else if (data.size() < getPageSize()) {
            // 最后一页了
            adapter.setNewData(data);
            // Fewer rows than a page means no further page: with a page size of 20, a result of 7
            // rows ends load-more here.
            adapter.loadMoreEnd(); // 停止刷新
        } else if (data.size() == getPageSize()) {
            // 中间页
            adapter.setNewData(data);
        } else if (data.size() > getPageSize()) {
            // 大于一页
            adapter.setNewData(data);
            // More rows than a page is also treated as the whole list, and load-more ends.
            adapter.loadMoreEnd(); // 停止刷新
        }
    }

    // 提供给子类，追加下一页数据
    protected void appendData(List<T> data) {
        // Unlike showData, data must be non-null here, since size() is called directly; an empty
        // list only ends load-more.
        if (data.size() == 0) {
            // 没数据了
            adapter.loadMoreEnd(); // 停止刷新
        } else if (data.size() < getPageSize()) {
            // 最后一页了
            adapter.addData(data);
            adapter.loadMoreEnd(); // 停止刷新
        } else if (data.size() == getPageSize()) {
            // 中间页
            adapter.addData(data);
            // A full page, such as 20 of 20, adds the rows and completes this load so the next
            // scroll to the end can request the following page.
            adapter.loadMoreComplete(); // 停止刷新
        }
    }

    // 为第一次空页面提供显示
    protected View createEmptyView() {
        TextView view = new TextView(getActivity());
        // Height is 30 dp, converted to pixels through DpiUtils.
        view.setHeight(DpiUtils.dpToPx(30));
        view.setGravity(Gravity.CENTER);
        view.setText("");
        return view;
    }

    protected View createLoadingHeader() {
        TextView view = new TextView(getActivity());
        // 60 dp high, with the text pinned to the bottom centre.
        view.setHeight(DpiUtils.dpToPx(60));
        view.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        view.setText("正在加载...");
        return view;
    }

    protected View createFooterView() {
        TextView view = new TextView(getActivity());
        // An empty TextView with no height or text set.
        return view;
    }
}
