/*
 * Keeps the status that BaseQuickAdapter moves between default, loading and end, and builds the
 * TextView that shows it. The adapter creates the view with createView and calls convert on every
 * bind, so the text follows the latest status.
 */
package com.zenvotia.common.view.recyclerview.loadmore;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表底部的加载更多条：加载中 / 没有更多了
 */
public class SimpleLoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /**
     * 没有更多时仍显示“没有更多了”
     */
    public boolean isLoadEndGone() {
        // Returning true would let BaseQuickAdapter drop the row after loadMoreEnd.
        return false;
    }

    public TextView createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        // The 40dp height is converted to pixels, for example 120px at density 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                parent.getResources().getDisplayMetrics());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        // setTextSize(float) takes sp units.
        view.setTextSize(13);
        view.setTextColor(0xff999999);
        return view;
    }

    public void convert(TextView view) {
        switch (loadMoreStatus) {
            case STATUS_LOADING:
                view.setText("正在加载...");
                break;
            case STATUS_END:
                view.setText("没有更多了");
                break;
            default:
                // Any other status, STATUS_DEFAULT included, clears the text.
                view.setText("");
                break;
        }
    }
}
