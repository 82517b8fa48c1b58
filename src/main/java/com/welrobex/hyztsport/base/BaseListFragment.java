/*
 * Drives a paged list inside a pull-to-refresh layout with a return-to-top button and an optional
 * empty-content panel. onViewCreated finds the views. onActivityCreated then creates the adapter,
 * wires listeners and, by default, loads page 1. Pull-to-refresh resets pageIndex to 1. Load-more
 * increments it, and both call the subclass's loadData. The subclass returns results through
 * handleData or handleDataKeepHeader for the first page and appendData for later pages. A result
 * size compared with getPageSize() decides whether load-more stays open.
 */
package com.welrobex.hyztsport.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class BaseListFragment<T> extends BaseFragment {
    public SmartRefreshLayout mPtrLayout;
    public RecyclerView recyclerView;
    public FloatingActionButton floatingActionButton;
    public BaseQuickAdapter adapter;
    public List<T> data;

    private LinearLayout empty_line;
    private ImageView empty_img;
    private TextView empty_text;

    private Unbinder unbinder;

    private boolean isRefreshViewEnable = true;
    protected boolean returnTopEnabled = true;

    /**
     * The last page requested. refreshData resets it to 1, and each load-more request increments
     * it before calling loadData.
     */
    protected int pageIndex = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        initView(view);
    }

    /**
     * Shows the empty_line panel from the layout with the given image and text. The panel is
     * separate from the adapter's empty view, and hideContent hides it again.
     */
    public void emptyContent(int src, String desc) {
        empty_line.setVisibility(View.VISIBLE);
        empty_img.setImageResource(src);
        empty_text.setText(desc);
    }


    public void hideContent() {
        empty_line.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run before setListeners, because setListeners dereferences adapter.
        initAdapter();
        setListeners();

        if (isAutoLoad()) {
            // When isAutoLoad() returns true, page 1 loads as soon as the activity is created.
            // Returning false leaves loading to the subclass.
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set in onViewCreated, so this assumes the view was created.
        unbinder.unbind();
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerview);
        mPtrLayout = view.findViewById(R.id.recyclerview_ptr);
        //去除刷新时上拉阴影效果
        mPtrLayout.setEnableOverScrollBounce(false);
        floatingActionButton = view.findViewById(R.id.recyclerview_return_top);
        empty_line = view.findViewById(R.id.empty_line);
        empty_img = view.findViewById(R.id.empty_img);
        empty_text = view.findViewById(R.id.empty_text);
    }

    private void setListeners() {
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // Fires when the list scrolls to its end while load-more is still open. For example, after
        // a full first page of 20, pageIndex becomes 2 and loadData(2) runs.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
                // Checked on every scroll step, so the button state follows the current offset.
                processTopIcon();
            }
        });
    }

    public void initAdapter() {
        recyclerView.setLayoutManager(createLayoutManager());
        // data is replaced with a new empty list each time initAdapter runs.
        data = new ArrayList<>();
        adapter = createAdapter();
        // Must be set before setAdapter and before the header is added. Otherwise adding the
        // header would make the empty view show alongside it.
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
        // isRefreshViewEnable false makes handleData skip finishRefresh. setRefreshListener turns
        // refresh back on, so a call made before setListeners runs in onActivityCreated has its
        // setEnableRefresh(false) undone.
        mPtrLayout.setEnabled(false);
        mPtrLayout.setEnableRefresh(false);
        isRefreshViewEnable = false;
    }

    /**
     * 禁用returntop按钮
     */
    public void disableReturnTop() {
        // This only stops processTopIcon from updating the button, so the button keeps whatever
        // visibility it had.
        returnTopEnabled = false;
    }

    private void processTopIcon() {
        if (returnTopEnabled) {
            // The button shows once the scroll offset reaches 1500 px and hides below that.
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
     * 处理第一页数据，并移除所有header
     */
    protected void handleData(List<T> list) {
        // Always removes the placeholder header, then stops the refresh spinner if refresh is
        // enabled.
        adapter.removeAllHeaderView();
        if (isRefreshViewEnable)
            mPtrLayout.finishRefresh();

        if (list == null || list.size() == 0) {
            //空数据时
            adapter.setEmptyView(createEmptyView());
            adapter.setNewData(list);
            return;
        }

        // With getPageSize() of 20: 12 items close load-more, 20 leave it open for page 2, and 25
        // are shown in full and close load-more.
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
     * 处理第一页数据，isFirstOwn为false时保留header
     */
    protected void handleDataKeepHeader(List<T> list, boolean isFirstOwn) {
        // Passing false keeps the current headers, for example a real header the subclass added
        // over the placeholder.
        if (isFirstOwn) {
            adapter.removeAllHeaderView();
        }
        if (isRefreshViewEnable)
            mPtrLayout.finishRefresh();

        if (list == null || list.size() == 0) {
            //空数据时
            adapter.setEmptyView(createEmptyView());
            adapter.setNewData(list);
            return;
        }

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
        // The list must not be null. With a page size of 20, 0 items close load-more without
        // adding anything, 7 are appended and close it, and 20 are appended and keep it open for
        // the next page.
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
     * A 30dp-high centered TextView with no text, used as the adapter's empty view.
     */
    protected View createEmptyView() {
        TextView emptyView = new TextView(getActivity());
        emptyView.setHeight(DpiUtils.dpToPx(30.0F));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("");
        return emptyView;
    }

    /**
     * The placeholder header: a 60dp TextView with its "loading" text bottom-centered, shown until
     * the first page arrives.
     */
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
     * Must eventually pass the result to handleData or handleDataKeepHeader when page is 1, and to
     * appendData otherwise, so the spinner and load-more state get updated.
     */
    protected abstract void loadData(int page);

    protected abstract int getPageSize();

    protected boolean isAutoLoad() {
        return true;
    }
}
