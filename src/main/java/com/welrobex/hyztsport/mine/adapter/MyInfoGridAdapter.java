/*
 * Supplies a grid of icon-and-title entries, each backed by a BMyInfoGridItemEntity, and forwards
 * a tap on an entry to a shared IItemListener. getView reuses recycled item views through a
 * ViewHolder kept in the view's tag. Each ViewHolder then rebinds its icon, title and click target
 * from the entity at that position. The list can be swapped with setList, and a null list counts
 * as empty.
 */
package com.welrobex.hyztsport.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.utils.ImageLoaderUtil;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

import java.util.List;

public class MyInfoGridAdapter extends BaseAdapter
{
    private Context                             mContext;
    private List<BMyInfoGridItemEntity>         mList;
    /**
     * Optional, and taps are ignored while it is null; it is handed to each holder during getView,
     * so a later setListener reaches rows only as they are redrawn.
     */
    private IItemListener                       mListener;
    
    public MyInfoGridAdapter(Context context, List<BMyInfoGridItemEntity> list)
    {
        this.mContext = context;
        this.mList = list;
    }
    
    public void setListener(IItemListener mListener)
    {
        this.mListener = mListener;
    }
    
    @Override
    public int getCount()
    {
        if(mList != null)
        {
            return mList.size();
        }
        return 0;
    }
    
    public void setList(List<BMyInfoGridItemEntity> mList)
    {
        this.mList = mList;
        notifyDataSetChanged();
    }
    
    @Override
    public Object getItem(int position)
    {
        return getItemEntityByPos(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // Positions double as ids, so ids do not follow entries when setList changes their order.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder = null;
        if(convertView == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.myinfo_gridview_item_layout, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so a recycled view skips inflation and the
            // ButterKnife lookup.
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setInfo(getItemEntityByPos(position), mListener);
        return convertView;
    }

    private BMyInfoGridItemEntity getItemEntityByPos(int position)
    {
        // Returns null for positions at or past the end, and also whenever the list is null.
        if(mList != null && mList.size() > position)
        {
            return mList.get(position);
        }
        return null;
    }

    public class ViewHolder implements View.OnClickListener
    {
        private IItemListener mListener;
        @BindView(R.id.img_icon)
        ImageView mImgView;
        @BindView(R.id.txt_title)
        TextView mTxtView;
        @BindView(R.id.myinfo_rela_main)
        RelativeLayout mRelaMain;
        
        private BMyInfoGridItemEntity mEntity;
        
        public ViewHolder(View v)
        {
            // Field binding goes through MyInfoGridAdapter$ViewHolder_ViewBinding, so the view
            // must contain the icon, title and root layout ids.
            ButterKnife.bind(this, v);
        }

        public void setInfo(BMyInfoGridItemEntity item, IItemListener m)
        {
            // Listener and entity are replaced on every bind, so a recycled holder reports its
            // current entity rather than an earlier one.
            mListener = m;
            mEntity = item;
            String pic = item.pic;
            ImageLoaderUtil.showImgLocal(mImgView, pic);
            String name = item.name;
            mTxtView.setText(name);

            mRelaMain.setOnClickListener(this);
        }
        
        @Override
        public void onClick(View v)
        {
            if(mListener != null)
            {
                if(v == mRelaMain)
                {
                    // Passes the whole entity together with its type field, leaving the listener
                    // to decide what to open.
                    mListener.onItemClick(mEntity, mEntity.type);
                }
            }
        }

    }
    
    public static class BMyInfoGridItemEntity
    {
        public static final int SRC_APPLY = 1;
        public static final int SRC_INSURE_ORDER = 2;
        public static final int SRC_KF = 3;
        /**
         * Passed to IItemListener.onItemClick on a tap, alongside the entity itself.
         */
        public int type;
        /**图片**/
        public String pic;
        /**名称**/
        public String name;
        
        /**是否需要登录**/
        public boolean isLogin;
        /** H5的请求地址 **/
        public String targetUrl;
        /** Native的对应 **/
        public int src;
        /** Native类型 **/
        public static final int TYPE_NATIVE = 2;
    }
}
