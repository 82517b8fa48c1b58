/*
 * RecyclerView adapter whose rows come from four counts: one header row, the data or one empty
 * row, one footer row and one load-more row. All header views share one vertical LinearLayout, and
 * so do all footers, so each group takes a single adapter position. getItemCount, getItemViewType
 * and onBindViewHolder all compute positions from the same count methods, so those must stay
 * consistent. Binding the load-more row asks the listener for the next page, and the caller must
 * answer with loadMoreComplete or loadMoreEnd to leave the loading state.
 */
package com.zenvotia.common.view.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvotia.common.view.recyclerview.holder.BaseViewHolder;
import com.zenvotia.common.view.recyclerview.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表Adapter：数据，header/footer容器，空视图，底部加载更多。
 * 条目顺序：header、数据（或空视图）、footer、加载更多条。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved view types for the built-in rows; getDefItemViewType must return other values, or
     * data rows would be created as built-in rows.
     */
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    /** 数据 */
    protected List<T> mData;
    protected RecyclerView recyclerView;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headAndEmptyEnable;
    private boolean footAndEmptyEnable;

    private SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private RequestLoadMoreListener requestLoadMoreListener;
    private boolean loadMoreEnable;
    private boolean nextLoadEnable;
    private boolean loading;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        // A null list becomes an empty ArrayList, so mData is never null; a non-null list is kept
        // as given, so addData writes into the caller's list.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** 创建数据条目的ViewHolder */
    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    /** 绑定数据条目，position为数据中的下标 */
    protected abstract void convert(K holder, T item, int position, boolean isScrolling);

    /** 数据条目的类型，position为数据中的下标 */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    // ---------------- 数据 ----------------

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        // With a listener set, a new data set restarts paging: after loadMoreEnd has left
        // nextLoadEnable false and the status at STATUS_END, this puts them back to true and
        // STATUS_DEFAULT.
        if (requestLoadMoreListener != null) {
            nextLoadEnable = true;
            loadMoreEnable = true;
            loading = false;
            loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Null or empty input is ignored, and load-more state is left as it is, so
        // loadMoreComplete or loadMoreEnd is still needed after a page arrives.
        if (data == null || data.isEmpty()) return;
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    // ---------------- header / footer / empty ----------------

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newContainer(header);
        }
        // addView throws if the view already has a parent, so the view is first removed from any
        // previous one.
        detach(header);
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        headerLayout.removeAllViews();
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newContainer(footer);
        }
        detach(footer);
        footerLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        emptyLayout.removeAllViews();
        detach(emptyView);
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * 数据为空时header是否与空视图一起显示
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        this.headAndEmptyEnable = isHeadAndEmpty;
        // Clears the footer flag too, so while the empty row shows, only a header can be counted
        // next to it.
        this.footAndEmptyEnable = false;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        // Returns 0 or 1, not the number of views: three headers still give one row.
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getEmptyViewCount() {
        if (emptyLayout == null || emptyLayout.getChildCount() == 0) return 0;
        // Counts only when an empty view was set and the data is empty; a value of 1 switches
        // getItemCount and getItemViewType into their empty-row branches.
        return mData.size() == 0 ? 1 : 0;
    }

    // ---------------- 加载更多 ----------------

    public void setLoadMoreView(SimpleLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        this.requestLoadMoreListener = listener;
        this.nextLoadEnable = true;
        this.loadMoreEnable = true;
        this.loading = false;
    }

    public int getLoadMoreViewCount() {
        if (requestLoadMoreListener == null || !loadMoreEnable) return 0;
        // With the default SimpleLoadMoreView, isLoadEndGone is false, so after loadMoreEnd the
        // row stays to show its end text.
        if (!nextLoadEnable && loadMoreView.isLoadEndGone()) return 0;
        if (mData.size() == 0) return 0;
        return 1;
    }

    /**
     * 本页加载完成，还有下一页
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_DEFAULT);
        // Rebinding the row runs autoLoadMore again, so if the row is still laid out, the next
        // page is requested at once.
        notifyItemChanged(getLoadMoreViewPosition());
    }

    /**
     * 没有更多数据了，不再请求下一页
     */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) return;
        loading = false;
        // With nextLoadEnable false, autoLoadMore stops requesting until setNewData,
        // setOnLoadMoreListener or loadMoreComplete resets it.
        nextLoadEnable = false;
        loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_END);
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewPosition() {
        // This is the row after the headers, data and footers: one header, ten items and one
        // footer put it at 12.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore() {
        if (getLoadMoreViewCount() == 0) return;
        // Requests are made only from STATUS_DEFAULT; switching to STATUS_LOADING first means
        // later binds of the row do not request again.
        if (loadMoreView.getLoadMoreStatus() != SimpleLoadMoreView.STATUS_DEFAULT || !nextLoadEnable) return;
        loadMoreView.setLoadMoreStatus(SimpleLoadMoreView.STATUS_LOADING);
        if (!loading) {
            // Posting needs a non-null recyclerView, and the loading flag keeps more than one
            // request from being queued.
            loading = true;
            // 不在绑定过程中改动数据
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (requestLoadMoreListener != null) requestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    // ---------------- RecyclerView.Adapter ----------------

    @Override
    public int getItemCount() {
        // In the empty branch, the count is the empty row plus the header row if
        // setHeaderAndEmpty(true) was called and a header exists; the load-more row is never
        // counted here.
        if (getEmptyViewCount() == 1) {
            int count = 1;
            if (headAndEmptyEnable) count += getHeaderLayoutCount();
            if (footAndEmptyEnable) count += getFooterLayoutCount();
            return count;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            // In the empty branch, position 0 is the header when it is shown, else the empty row;
            // position 1 is the empty row after a header; anything later is the footer.
            boolean header = headAndEmptyEnable && getHeaderLayoutCount() != 0;
            if (position == 0) return header ? HEADER_VIEW : EMPTY_VIEW;
            if (position == 1 && header) return EMPTY_VIEW;
            return FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int adjPosition = position - headers;
        // Data rows use their index in mData: with one header, positions 1 to 10 map to data
        // indexes 0 to 9.
        if (adjPosition < mData.size()) return getDefItemViewType(adjPosition);
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) return FOOTER_VIEW;
        return LOADING_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                // Built-in rows reuse their one container view, detached from any former parent
                // first, since a view can have only one parent.
                return (K) new BaseViewHolder(detach(headerLayout));
            case FOOTER_VIEW:
                return (K) new BaseViewHolder(detach(footerLayout));
            case EMPTY_VIEW:
                return (K) new BaseViewHolder(detach(emptyLayout));
            case LOADING_VIEW:
                return (K) new BaseViewHolder(loadMoreView.createView(parent));
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                // Headers, footers and the empty row need no binding, because their content lives
                // in the containers.
                break;
            case LOADING_VIEW:
                // autoLoadMore runs before convert, so on the bind that starts a request the text
                // already shows STATUS_LOADING.
                autoLoadMore();
                loadMoreView.convert((TextView) holder.itemView);
                break;
            default:
                int dataPosition = position - getHeaderLayoutCount();
                boolean isScrolling = recyclerView != null
                        && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
                convert(holder, mData.get(dataPosition), dataPosition, isScrolling);
                break;
        }
    }

    private LinearLayout newContainer(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private static View detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
