/*
 * Shows the skip-rope mode chooser and keeps a Bluetooth banner and a connection label in step
 * with the adapter state and with the device held by BleManagerUtils. init hides the base title,
 * registers a receiver for adapter state changes, and wires the back button, the three mode
 * buttons and the label to their screens. onStart repaints the status each time the screen becomes
 * visible. The receiver repaints it on STATE_ON and STATE_OFF broadcasts. The receiver that init
 * registers is unregistered in onDestroy, so the two calls pair up per instance.
 */
package com.welrobex.hyztsport.sport.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.clj.fastble.BleManager;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;
import com.welrobex.hyztsport.util.StatusBarUtil;
import com.zenvotia.common.base.BasePresenter;

public class SkipRopeModelSelectActivity extends BaseActivity {
    @BindView(R.id.skip_rope_model_select_free)
    ImageView skip_rope_model_select_free;
    @BindView(R.id.skip_rope_model_select_num)
    ImageView skip_rope_model_select_num;
    @BindView(R.id.skip_rope_model_select_time)
    ImageView skip_rope_model_select_time;
    /**
     * Banner that is visible only while the adapter is off and set to GONE once it is on.
     */
    @BindView(R.id.skip_rope_model_select_not_open)
    LinearLayout skip_rope_model_select_not_open;
    /**
     * Status label that also opens the link screen; its background, text color and text are always
     * changed together to either the connected or the disconnected style.
     */
    @BindView(R.id.skip_rope_model_select_not_link)
    TextView skip_rope_model_select_not_link;
    @BindView(R.id.skip_rope_model_select_back)
    ImageView skip_rope_model_select_back;
    /**
     * Created and registered in initBleBroad, unregistered in onDestroy.
     */
    private BluetoothListenerReceiver bluetoothListenerReceiver;

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        // The layout has its own back image, so the base title view is hidden.
        visibleTitleView(false);
        // Registered before the click wiring; broadcasts to a receiver registered this way arrive
        // on the main thread, so onReceive can touch views directly.
        initBleBroad();
        skip_rope_model_select_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        skip_rope_model_select_free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(SkipRopeModelSelectActivity.this,SkipRopeStartFreeActivity.class);
                startActivity(intent);
            }
        });
        skip_rope_model_select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(SkipRopeModelSelectActivity.this,SkipRopeStartTimeActivity.class);
                startActivity(intent);
            }
        });
        skip_rope_model_select_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(SkipRopeModelSelectActivity.this,SkipRopeStartNumActivity.class);
                startActivity(intent);
            }
        });
        // Tapping the label opens the link screen whether or not a device is connected; when that
        // screen closes, onStart repaints the label from whatever device BleManagerUtils then
        // holds.
        skip_rope_model_select_not_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(SkipRopeModelSelectActivity.this,SkipRopeBleToothLinkActivity.class);
                startActivity(intent);
            }
        });

    }
    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skip_rope_model_select;
    }
    /**
     * Derives the display from two inputs: adapter on with a device gives the connected style;
     * adapter on without a device, or adapter off, gives the disconnected style. The receiver's
     * STATE_ON and STATE_OFF branches repeat these same rules, so any styling change must be made
     * in both places.
     */
    private void isEnabledBle(){
        if(BleManager.getInstance().isBlueEnable()){
            skip_rope_model_select_not_open.setVisibility(View.GONE);
            if (BleManagerUtils.getBleDevice() != null) {
                skip_rope_model_select_not_link.setBackgroundResource(R.drawable.ble_connected_bg);
                skip_rope_model_select_not_link.setTextColor(Color.parseColor("#5EC58E"));
                skip_rope_model_select_not_link.setText("已连接");
            }else {
                skip_rope_model_select_not_link.setBackgroundResource(R.drawable.ble_disconnect_bg);
                skip_rope_model_select_not_link.setTextColor(Color.parseColor("#FF5A5A"));
                skip_rope_model_select_not_link.setText("未连接");
            }
        }else {
            skip_rope_model_select_not_open.setVisibility(View.VISIBLE);
            skip_rope_model_select_not_link.setBackgroundResource(R.drawable.ble_disconnect_bg);
            skip_rope_model_select_not_link.setTextColor(Color.parseColor("#FF5A5A"));
            // With the adapter off, BleManagerUtils.disConnect is also called, matching the
            // STATE_OFF branch of the receiver.
            BleManagerUtils.disConnect();
            skip_rope_model_select_not_link.setText("未连接");
        }
    }
    /**
     * The receiver only reacts to adapter on/off, so this refresh on every start is what picks up
     * a device connected or lost while another screen was in front.
     */
    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.hui_state));
        isEnabledBle();
    }
    /**
     * Handles only ACTION_STATE_CHANGED, the single action added to the filter in initBleBroad.
     */
    private class BluetoothListenerReceiver extends BroadcastReceiver {
        @SuppressLint("ResourceAsColor")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // The default 0 matches neither case below, so a missing extra changes
                    // nothing. STATE_TURNING_ON and STATE_TURNING_OFF are ignored as well, and the
                    // view waits for the final state.
                    int status = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (status) {
                        case BluetoothAdapter.STATE_ON:
                            skip_rope_model_select_not_link.setText("蓝牙已连接：");
                            skip_rope_model_select_not_open.setVisibility(View.GONE);
                            // Adapter just turned on: the label shows connected only if
                            // BleManagerUtils still holds a device.
                            if (BleManagerUtils.getBleDevice() != null) {
                                skip_rope_model_select_not_link.setBackgroundResource(R.drawable.ble_connected_bg);
                                skip_rope_model_select_not_link.setTextColor(Color.parseColor("#5EC58E"));
                                skip_rope_model_select_not_link.setText("已连接");
                            }else {
                                skip_rope_model_select_not_link.setBackgroundResource(R.drawable.ble_disconnect_bg);
                                skip_rope_model_select_not_link.setTextColor(Color.parseColor("#FF5A5A"));
                                skip_rope_model_select_not_link.setText("未连接");
                            }
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            skip_rope_model_select_not_link.setText("蓝牙已连接：");
                            skip_rope_model_select_not_open.setVisibility(View.VISIBLE);
                            skip_rope_model_select_not_link.setBackgroundResource(R.drawable.ble_disconnect_bg);
                            skip_rope_model_select_not_link.setTextColor(Color.parseColor("#FF5A5A"));
                            skip_rope_model_select_not_link.setText("未连接");
                            BleManagerUtils.disConnect();
                            break;
                    }
                    break;

            }
        }
    }
    //监听蓝牙开关状态
    private void initBleBroad() {
        bluetoothListenerReceiver = new SkipRopeModelSelectActivity.BluetoothListenerReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Must be balanced by unregisterReceiver in onDestroy, or the receiver would outlive the
        // activity and leak it.
        registerReceiver(bluetoothListenerReceiver, filter);//注册
    }
    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in initBleBroad; after this, no broadcast can reach the
        // views of the destroyed activity.
        unregisterReceiver(bluetoothListenerReceiver);
        super.onDestroy();
    }

}
