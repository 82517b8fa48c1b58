/*
 * Lists AppointAddUserEntity items as rows that show a name and a document number, with two tap
 * targets on each row. One tap target asks the DeleteUserAppointmentInfo callback to delete the
 * row at that position. The other flips the entity's edit flag, reports the entity to the same
 * callback and redraws the list. setData copies the given entities into the adapter's own list.
 * The adapter never removes rows itself; deletion is left to the callback.
 */
package com.welrobex.hyztsport.sport.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.sport.entity.AppointAddUserEntity;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This list is created once and only cleared and refilled by setData, so it is never null.
     */
    private List<AppointAddUserEntity> list = new ArrayList<>();
    private DeleteUserAppointmentInfo deleteInfo;

    public EditUserInfoAdapter(Context context, DeleteUserAppointmentInfo deleteInfo){
        this.context = context;
        this.deleteInfo = deleteInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_edit_user_info_layout, parent, false);
        return new HomeGuaranteeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof HomeGuaranteeHolder) {
            HomeGuaranteeHolder homeGuaranteeHolder = (HomeGuaranteeHolder) holder;
            AppointAddUserEntity couponCouldProductBean = list.get(position);
            homeGuaranteeHolder.tv_user_name.setText(couponCouldProductBean.getName());
            homeGuaranteeHolder.tv_id_num.setText(couponCouldProductBean.getPaperworkNum());
            // isEdits is captured at bind time, and the edit click writes its inverse. For
            // example, a flag that is false when the row is bound becomes true on click. The
            // redraw then rebinds the row with true, so the next click sets it back to false.
            boolean isEdits = couponCouldProductBean.isEdit();
            homeGuaranteeHolder.rl_delete_header_icon.setOnClickListener(view -> {
                if (deleteInfo != null) {
                    // Only the index is passed, and the adapter's list is not changed here. The
                    // callback must supply new data through setData for the row to go away.
                    deleteInfo.deleteAppointmentInfo(position);
                }
            });

            homeGuaranteeHolder.rl_user_edit.setOnClickListener(view -> {
                couponCouldProductBean.setEdit(!isEdits);
                if (deleteInfo != null) {
                    // The flag is flipped before the callback runs, so the callback already sees
                    // the new edit state on the entity.
                    deleteInfo.editInfo(position, couponCouldProductBean);
                }
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(List<AppointAddUserEntity> couponCouldProductList) {
        // A null argument is treated as an empty list, so setData(null) clears all rows.
        if (couponCouldProductList == null) {
            couponCouldProductList = new ArrayList<>();
        }
        list.clear();
        list.addAll(couponCouldProductList);
        notifyDataSetChanged();
    }

    private static class HomeGuaranteeHolder extends RecyclerView.ViewHolder {

        private TextView tv_user_name, tv_id_num;
        private RelativeLayout rl_user_edit, rl_delete_header_icon;
        private ImageView ivItemGuarantee;

        private HomeGuaranteeHolder(View itemView) {
            super(itemView);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_id_num = itemView.findViewById(R.id.tv_id_num);
            rl_user_edit = itemView.findViewById(R.id.rl_user_edit);
            rl_delete_header_icon = itemView.findViewById(R.id.rl_delete_header_icon);
        }
    }

    /**
     * Receives the row actions from EditUserInfoAdapter; both methods get the position the row was
     * bound at.
     */
    public interface DeleteUserAppointmentInfo {

        void deleteAppointmentInfo(int index);

        void editInfo(int index, AppointAddUserEntity couponCouldProductBean);
    }

}
