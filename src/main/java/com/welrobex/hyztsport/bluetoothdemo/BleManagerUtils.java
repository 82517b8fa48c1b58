/*
 * Keeps the rope this process treats as current in a static field. connect wraps the caller's
 * BleGattCallback so that the field is updated before each connection event is passed on.
 * notifyJumps subscribes to notifications from that stored rope, and jumps turns a notification
 * payload into the running count.
 */
package com.welrobex.hyztsport.bluetoothdemo;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * 跳绳蓝牙：保存当前连接的跳绳，并定义跳绳的协议。
 * <p>
 * 协议：跳绳在服务 SERVICE_UUID 的特征 NOTIFY_UUID 上发通知，每跳一次发一次，内容为跳绳的累计跳绳次数
 * （前 4 个字节，大端无符号整数）。开始界面以开始后收到的第一个通知为第一跳，此后的次数为累计次数之差。
 */
public class BleManagerUtils {
    public static final String SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb";

    /** 当前连接的跳绳，未连接时为 null */
    private static BleDevice bleDevice;

    public static BleDevice getBleDevice() {
        return bleDevice;
    }

    /** 连接跳绳：连上后保存为当前跳绳（先断开之前的），断开后不再保存 */
    public static void connect(final BleDevice device, final BleGattCallback callback) {
        BleManager.getInstance().connect(device, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                callback.onStartConnect();
            }

            @Override
            public void onConnectFail(BleDevice d, BleException exception) {
                callback.onConnectFail(d, exception);
            }

            @Override
            public void onConnectSuccess(BleDevice d, BluetoothGatt gatt, int status) {
                // When a different rope connects while one is stored, the old one is disconnected
                // first. disConnect clears the field before this line sets the new device.
                if (bleDevice != null && !bleDevice.getMac().equals(d.getMac())) {
                    disConnect();
                }
                bleDevice = d;
                callback.onConnectSuccess(d, gatt, status);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice d, BluetoothGatt gatt, int status) {
                // The MAC check keeps a late disconnect event from a replaced rope from clearing
                // the rope stored after it.
                if (bleDevice != null && bleDevice.getMac().equals(d.getMac())) {
                    bleDevice = null;
                }
                callback.onDisConnected(isActiveDisConnected, d, gatt, status);
            }
        });
    }

    /** 断开并忘记当前的跳绳 */
    public static void disConnect() {
        BleDevice device = bleDevice;
        bleDevice = null;
        if (device != null) {
            BleManager.getInstance().disconnect(device);
        }
    }

    /** 接收当前跳绳的跳绳通知 */
    public static void notifyJumps(BleNotifyCallback callback) {
        // Call this only after a connection has succeeded; until then, and after any disconnect,
        // bleDevice is null here.
        BleManager.getInstance().notify(bleDevice, SERVICE_UUID, NOTIFY_UUID, callback);
    }

    /** 通知里的累计跳绳次数；不足 4 个字节时为 -1 */
    public static long jumps(byte[] data) {
        if (data == null || data.length < 4) {
            return -1;
        }
        // Masking with 0xffL keeps each byte unsigned, so the result lies between 0 and 4294967295
        // and is never negative. For example, bytes 00 00 01 2C give 300. Bytes after the fourth
        // are ignored.
        return ((data[0] & 0xffL) << 24) | ((data[1] & 0xffL) << 16) | ((data[2] & 0xffL) << 8) | (data[3] & 0xffL);
    }
}
