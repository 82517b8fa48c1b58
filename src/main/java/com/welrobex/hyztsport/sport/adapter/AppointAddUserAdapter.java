/*
 * Lists AppointAddUserEntity items in a BaseAdapter, with one row per entity showing a name and a
 * check state that the user toggles by tapping the row. The check flag is stored on the entity
 * itself, so getSelectedUserData reads the current selection from the same list the rows are drawn
 * from. Rows are recycled through a ViewHolder kept in each row view's tag. Every toggle redraws
 * the list and passes the row position to the optional IItemListener.
 */
package com.welrobex.hyztsport.sport.adapter;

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
import com.welrobex.hyztsport.sport.entity.AppointAddUserEntity;
import com.welrobex.hyztsport.widget.selectedDialog.IItemListener;

import java.util.ArrayList;
import java.util.List;

public class AppointAddUserAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This holds the caller's list itself, not a copy, so a caller who changes its entities sees
     * those changes on the next redraw.
     */
    private List<AppointAddUserEntity> mList;
    private IItemListener mListener;

    public AppointAddUserAdapter(Context context, List<AppointAddUserEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setListener(IItemListener mListener){
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of a crash.
        return mList!=null ? mList.size(): 0;
    }

    public void setList(List<AppointAddUserEntity> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Returns a new list of the checked entities in list order. For example, with three entities
     * where only the second is checked, the result holds just that one. Null or empty data gives
     * an empty list.
     */
    public List<AppointAddUserEntity> getSelectedUserData(){
        List<AppointAddUserEntity> mSelectedList = new ArrayList<>();
        if(mList!=null && mList.size()>0){
            for (AppointAddUserEntity entity : mList){
                if(entity.isChecked()){
                    mSelectedList.add(entity);
                }
            }
        }
        return mSelectedList;
    }

    @Override
    public Object getItem(int position) {
        return getItemEntityByPos(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            LayoutInflater infalInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Because no parent is passed to inflate, the layout parameters of the row's root
            // element are not applied.
            convertView = infalInflater.inflate(R.layout.adapter_appoint_add_user, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            // The tag set when the row was first inflated holds its holder, so a recycled row
            // skips the view lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setInfo(getItemEntityByPos(position),mListener, position);
        return convertView;
    }

    private AppointAddUserEntity getItemEntityByPos(int position){
        // Only positions below the list size are looked up, so a position at or past the end gives
        // null.
        if(mList!=null && mList.size()>position) {
            return mList.get(position);
        } else {
            return null;
        }
    }

    public class ViewHolder implements View.OnClickListener {

        @BindView(R.id.iv_check_un_icon)
        ImageView iv_check_un_icon;
        @BindView(R.id.tv_name_add)
        TextView tv_name_add;
        @BindView(R.id.ll_check_add_user)
        RelativeLayout ll_check_add_user;

        private IItemListener mListener;
        private AppointAddUserEntity mEntity;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setInfo(final AppointAddUserEntity entity, IItemListener listener, final int position) {
            mListener = listener;
            mEntity = entity;
            final String name = entity.getName();
            // checked is read once, when the row is bound. The click therefore writes the opposite
            // of the value that was shown at bind time. Rebinding then gives the listener the new
            // value, so repeated taps alternate true, false, true.
            final boolean checked = entity.isChecked();

            tv_name_add.setText(name);
            setUIData(entity);

            ll_check_add_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    entity.setChecked(!checked);
                    setUIData(entity);
                    // Redrawing the whole list rebinds every row, which installs a new listener
                    // with the updated checked value.
                    notifyDataSetChanged();

                    if(listener!=null){
                        // The listener receives only the position; the view argument is always
                        // null here.
                        listener.onItemClick(null,position);
                    }
                }
            });
        }

        private void setUIData(AppointAddUserEntity entity) {
            // The icon and the row background both follow the entity's checked flag, so they
            // always change together.
            iv_check_un_icon.setImageDrawable(entity.isChecked() ? mContext.getDrawable(R.drawable.ic_multiplechoice_selected) : mContext.getDrawable(R.drawable.ic_multiplechoice_normal));
            ll_check_add_user.setBackground(entity.isChecked() ? mContext.getDrawable(R.drawable.common_bcd9c9_hollow_selected_5dp) : mContext.getDrawable(R.drawable.common_bcd9c9_hollow_5dp));
        }

        @Override
        public void onClick(View v) {
        }
    }
}
