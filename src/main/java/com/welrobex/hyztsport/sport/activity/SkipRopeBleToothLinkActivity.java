package com.welrobex.hyztsport.sport.activity;

import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.welrobex.hyztsport.Constant;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;
import com.welrobex.hyztsport.sport.adapter.SkipLinkAdapter;
import com.welrobex.hyztsport.sport.contract.GetSNContract;
import com.welrobex.hyztsport.sport.contract.SkipDeviceContract;
import com.welrobex.hyztsport.sport.entity.SkipRopeBleBean;
import com.welrobex.hyztsport.sport.presenter.GetSNPresenter;
import com.welrobex.hyztsport.sport.presenter.SkipDevicePresenter;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.ToastUtil;

/**
 * 连接跳绳：搜索附近的跳绳并列出，点一个连接；连上后按 MAC 查设备号（填 Constant.EQUIPMENT），显示已连接。
 */
public class SkipRopeBleToothLinkActivity extends BaseActivity<SkipDevicePresenter> implements SkipDeviceContract.View, GetSNContract.View {
    @BindView(R.id.skip_link_back)
    ImageView skip_link_back;
    @BindView(R.id.skip_link_status)
    TextView skip_link_status;
    @BindView(R.id.skip_link_list)
    RecyclerView skip_link_list;

    private final GetSNPresenter getSNPresenter = new GetSNPresenter();
    private SkipLinkAdapter adapter;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        visibleTitleView(false);
        skip_link_back.setOnClickListener(v -> finish());
        adapter = new SkipLinkAdapter(this);
        skip_link_list.setLayoutManager(new LinearLayoutManager(this));
        skip_link_list.setAdapter(adapter);
        adapter.setOnConnectClickListener((device, position) -> connect(device));
        BleDevice linked = BleManagerUtils.getBleDevice();
        if (linked != null) {
            adapter.addBleList(linked);
            skip_link_status.setText("已连接：" + linked.getName());
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            skip_link_status.setText("请先打开手机蓝牙");
            return;
        }
        if (linked == null) {
            skip_link_status.setText("正在搜索跳绳…");
        }
        presenter.ScanBleData();
    }

    @Override
    public void resSkipScanListData(boolean isSuccess, BleDevice device) {
        if (adapter.getItemCount() > 0) {
            adapter.removeDevice(device);
        }
        adapter.addBleList(device);
    }

    private void connect(final BleDevice device) {
        if (BleManager.getInstance().isConnected(device) && BleManagerUtils.getBleDevice() != null) {
            ToastUtil.showNormal("已连接");
            return;
        }
        BleManagerUtils.connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                skip_link_status.setText("正在连接：" + device.getName());
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                if (isDestroyed()) return;
                skip_link_status.setText("连接失败，请重试");
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (isDestroyed()) return;
                Constant.EQUIPMENT = "";
                skip_link_status.setText("已连接：" + bleDevice.getName());
                adapter.notifyDataSetChanged();
                getSNPresenter.getSN(bleDevice.getMac());
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (isDestroyed()) return;
                skip_link_status.setText("已断开：" + bleDevice.getName());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void getSN(boolean isSuccess, SkipRopeBleBean msg) {
        BleDevice linked = BleManagerUtils.getBleDevice();
        if (isSuccess && linked != null && linked.getMac().equalsIgnoreCase(msg.getEquipMac())) {
            Constant.EQUIPMENT = String.valueOf(msg.getEquipmentId());
            skip_link_status.setText("已连接：" + linked.getName() + "（设备号 " + msg.getEquipSn() + "）");
        } else if (!isSuccess) {
            ToastUtil.showNormal("未查到这根跳绳的设备号");
        }
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        return new BasePresenter[]{getSNPresenter};
    }

    @Override
    protected void onDestroy() {
        BleManager.getInstance().cancelScan();
        super.onDestroy();
    }

    @Override
    public SkipDevicePresenter getPresenter() {
        return new SkipDevicePresenter();
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected boolean hasBackNavigation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_rope_bletooth_link;
    }
}
