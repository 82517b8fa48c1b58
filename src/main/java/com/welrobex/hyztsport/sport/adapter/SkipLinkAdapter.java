/*
 * Shows Bluetooth devices from the FastBle library as rows, each with a name and a connection
 * state. A tapped device and its position are handed to an OnItemClickListener. addBleList appends
 * devices one at a time and creates the list on the first add. removeDevice drops devices by key.
 */
package com.welrobex.hyztsport.sport.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳绳连接界面的适配器
 */
public class SkipLinkAdapter extends RecyclerView.Adapter<SkipLinkAdapter.SkipLinkHolder> {

    private Context context;
    private List<BleDevice> list;
    private OnItemClickListener onConnectClickListener;

    public SkipLinkAdapter(Context context) {
        this.context = context;
    }

    /**
     * This method does not check for duplicates, so a device added twice is shown twice. Each call
     * redraws the whole list.
     */
    public void addBleList(BleDevice device) {

        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(device);
        Log.d("HttpGetBack", "addBleList: " + list.size());
        notifyDataSetChanged();
    }

    //移除与给定设备 key 相同的蓝牙设备
    public void removeDevice(BleDevice bleDevice) {
        // Every entry whose key equals the given device's key is removed. After each removal, i is
        // stepped back so that the element that shifted into slot i is checked too. For example,
        // keys [A, A, B] with A: index 0 is removed, index 0 is checked again and the second A is
        // removed, leaving [B].
        for (int i = 0; i < list.size(); i++) {
            BleDevice device = list.get(i);
            if (bleDevice.getKey().equals(device.getKey())) {
                list.remove(i);
                i--;
            }
        }

    }

    @NonNull
    @Override
    public SkipLinkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_link_item, parent, false);
        return new SkipLinkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SkipLinkHolder holder, int position) {
        holder.skip_link_name.setText(list.get(position).getName());

        // A row shows as connected only when BleManager reports this device as connected and
        // BleManagerUtils also holds a device. Otherwise the row shows the other text and colour.
        if (BleManager.getInstance().isConnected(list.get(position)) && BleManagerUtils.getBleDevice() != null) {
            holder.skip_link_state.setText("已连接");
            holder.skip_link_state.setTextColor(Color.parseColor("#5EC58E"));
        } else {
            holder.skip_link_state.setText("未连接");
            holder.skip_link_state.setTextColor(Color.parseColor("#3F3F3F"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConnectClickListener != null) {
                    // The device is read from the list when the click happens, using the position
                    // captured at bind time.
                    onConnectClickListener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is null until the first addBleList call, and that case counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnConnectClickListener(OnItemClickListener listener) {
        this.onConnectClickListener = listener;
    }

    public class SkipLinkHolder extends RecyclerView.ViewHolder {
        public TextView skip_link_name;
        public TextView skip_link_state;

        public SkipLinkHolder(@NonNull View itemView) {
            super(itemView);
            skip_link_name = itemView.findViewById(R.id.skip_link_name);
            skip_link_state = itemView.findViewById(R.id.skip_link_state);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BleDevice device, int position);
    }
}
