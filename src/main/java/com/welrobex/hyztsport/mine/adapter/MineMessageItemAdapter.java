/*
 * Feeds a RecyclerView a list of message entities, with an optional header view placed before them
 * at adapter position 0. Once a header is set, getItemViewType, getItemCount and getRealPosition
 * each shift by one, so adapter position 1 maps to data index 0. Data arrives either through the
 * list constructor or through addDatas, and rows are inflated from a message item layout.
 */
package com.welrobex.hyztsport.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.mine.entity.MineMessageEntity;
import com.zenvotia.common.utils.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class MineMessageItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MineMessageEntity> mData = new ArrayList<>();
    private Context context;
    private String tabName;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;

    private View mHeaderView;

    private OnItemClickListener mListener;

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public MineMessageItemAdapter(Context context, String tabName) {
        this.tabName = tabName;
        this.context = context;
    }

    public MineMessageItemAdapter(Context context, List<MineMessageEntity> mData) {
        // Keeps the caller's list reference, so later addDatas calls clear and refill that same
        // list.
        this.mData = mData;
        this.context = context;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Reports the header as a new item at 0, which pushes existing rows down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void addDatas(List<MineMessageEntity> bdmDatas) {
        // A null or empty list leaves the current data in place, yet the change notification still
        // fires.
        if (bdmDatas != null && bdmDatas.size() > 0) {
            mData.clear();
            mData.addAll(bdmDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header reuses ViewItemHolder, so its TextView and dot fields stay null when the
            // header lacks those ids.
            return new ViewItemHolder(mHeaderView);
        }
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mine_item_msg, parent, false);


        return new ViewItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        // The index comes from the holder's layout position minus the header offset; for example,
        // layout position 3 with a header reads mData index 2.
        final int pos = getRealPosition(holder);
        MineMessageEntity item = mData.get(pos);

        if (holder instanceof ViewItemHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonMethod.isSlowFastDoubleClick();
                }
            });
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Adds one extra slot for the header when it is present.
        return mHeaderView == null ? mData.size() : mData.size() + 1;
    }


    static class ViewItemHolder extends RecyclerView.ViewHolder {
        public TextView tvMineMessageContent;
        public TextView tvMessageTime;
        public View viewMineMessageDot;

        public ViewItemHolder(View item) {
            super(item);
            tvMineMessageContent = item.findViewById(R.id.tv_mine_message_content);
            tvMessageTime = item.findViewById(R.id.tv_message_time);
            viewMineMessageDot = item.findViewById(R.id.view_mine_message_dot);

        }

    }

}
