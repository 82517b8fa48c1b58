/*
 * Drives a paged list in a pull-to-refresh layout with a return-to-top button. It differs from
 * BaseListFragment only in its layout, which has no empty-content panel, and in a handleData that
 * lets the caller choose header removal and how an empty result is shown. Refresh resets pageIndex
 * to 1 and load-more increments it, and both call the subclass's loadData. The result comes back
 * through handleData or appendData, where its size against getPageSize() decides whether more
 * pages are requested.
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

public abstract class BaseListFragmentV2<T> extends BaseFragment {
    public SmartRefreshLayout mPtrLayout;
    public RecyclerView recyclerView;
    public FloatingActionButton floatingActionButton;
    public BaseQuickAdapter adapter;
    public List<T> data;

    private Unbinder unbinder;

    private boolean isRefreshViewEnable = true;
    protected boolean returnTopEnabled = true;

    protected int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // fragment_base_list_v2 provides recyclerview, recyclerview_ptr and
        // recyclerview_return_top, which initView looks up.
        return inflater.inflate(R.layout.fragment_base_list_v2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before setListeners runs, because setListeners sets the load-more
        // view and listener on it.
        initAdapter();
        setListeners();

        if (isAutoLoad()) {
            // When isAutoLoad() returns true, page 1 loads as soon as the activity is created;
            // otherwise the subclass starts loading itself.
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        mPtrLayout = view.findViewById(R.id.recyclerview_ptr);
        //去除刷新时上拉阴影效果
        mPtrLayout.setEnableOverScrollBounce(false);
        floatingActionButton = view.findViewById(R.id.recyclerview_return_top);
    }

    private void setListeners() {
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Increments the page before loading. For example, after page 1 returned a full
                // page, this requests loadData(2).
                pageIndex++;
                loadData(pageIndex);
            }
        });

        setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                processTopIcon();
            }
        });
    }

    public void initAdapter() {
        recyclerView.setLayoutManager(createLayoutManager());
        // data is replaced with a new empty list each time initAdapter runs.
        data = new ArrayList<>();
        adapter = createAdapter();
        // Must be false before setAdapter and addHeaderView, or adding the placeholder header
        // would also reveal the empty view.
        adapter.setHeaderAndEmpty(false);
        recyclerView.setAdapter(adapter);
        //由于添加header会自动显示empty，所以为了空数据时不显示empty
        //需要事先设置headerAndEmpty(false)，再被setAdapter，再加入header
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createFooterView());
    }

    /**
     * 子类可重写该方法，替换布局方式，如网格布局、瀑布流布局等
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    protected void refreshData() {
        pageIndex = 1;
        loadData(pageIndex);
    }

    /**
     * 设置不需要刷新功能
     */
    public void disableRefreshView() {
        // isRefreshViewEnable false makes handleData skip finishRefresh. setListeners calls
        // setRefreshListener, which turns refresh back on, so this has to run after
        // onActivityCreated to keep refresh off.
        mPtrLayout.setEnabled(false);
        mPtrLayout.setEnableRefresh(false);
        isRefreshViewEnable = false;
    }

    /**
     * 禁用returntop按钮
     */
    public void disableReturnTop() {
        returnTopEnabled = false;
    }

    private void processTopIcon() {
        if (returnTopEnabled) {
            // The button shows once the scroll offset reaches 1500 px and hides below it. When
            // returnTopEnabled is false, its visibility is left unchanged.
            if (recyclerView.computeVerticalScrollOffset() >= 1500) {
                floatingActionButton.show();
            } else {
                floatingActionButton.hide();
            }
        }
    }

    /**
     * 刷新监听
     */
    public void setRefreshListener(OnRefreshListener listener) {
        mPtrLayout.setEnableRefresh(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    /**
     * 处理第一页数据
     */
    protected void handleData(List<T> list, boolean removeAllHeader, boolean isNeedEmptyView) {

        // Passing false keeps the current headers, including the "loading" placeholder unless the
        // subclass replaced it.
        if (removeAllHeader) {
            adapter.removeAllHeaderView();
        }
        if (isRefreshViewEnable)
            mPtrLayout.finishRefresh();

        if (list == null || list.size() == 0) {
            // When false, no new empty view is set. Instead the header stays visible together with
            // whatever empty view the adapter already holds.
            if (isNeedEmptyView) {
                //空数据时显示内容空白
                adapter.setEmptyView(createEmptyView());
            } else {
                //header 与空视图一起显示
                adapter.setHeaderAndEmpty(true);
            }
            adapter.setNewData(list);
            return;
        }

        // With getPageSize() of 20: 12 items close load-more, exactly 20 keep it open for page 2,
        // and 25 are all shown and close it.
        if (list.size() < getPageSize()) {
            //非空数据（小于一页时）
            adapter.setNewData(list);
            adapter.loadMoreEnd();
        } else if (list.size() == getPageSize()) {
            //非空数据（正好一页时）
            adapter.setNewData(list);
        } else if (list.size() > getPageSize()) {
            //非空数据（大于一页时）
            adapter.setNewData(list);
            adapter.loadMoreEnd();
        }
    }

    /**
     * 追加下一页数据
     */
    protected void appendData(List<T> list) {
        // The list must not be null. With a page size of 20, 0 items close load-more, 7 are
        // appended and close it, and 20 are appended and keep it open.
        if (list.size() == 0) {
            adapter.loadMoreEnd();
        } else if (list.size() < getPageSize()) {
            adapter.addData(list);
            adapter.loadMoreEnd();
        } else if (list.size() == getPageSize()) {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    /**
     * A 30dp-high centered TextView with no text, set as the adapter's empty view when handleData
     * gets an empty list and isNeedEmptyView is true.
     */
    protected View createEmptyView() {
        TextView emptyView = new TextView(getActivity());
        emptyView.setHeight(DpiUtils.dpToPx(30.0F));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("");
        return emptyView;
    }

    protected View createHeaderView() {
        TextView headerView = new TextView(getActivity());
        headerView.setHeight(DpiUtils.dpToPx(60.0F));
        headerView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        headerView.setText("正在加载...");
        return headerView;
    }

    protected View createFooterView() {
        TextView footerView = new TextView(getActivity());
        return footerView;
    }

    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Must return its result through handleData for page 1 and appendData for later pages, so the
     * spinner and load-more state are updated.
     */
    protected abstract void loadData(int page);

    protected abstract int getPageSize();

    protected boolean isAutoLoad() {
        return true;
    }
}
