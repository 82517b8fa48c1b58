/*
 * Stand-in for FastBle's BleManager (com.clj.fastble), which no registry serves: a small
 * replacement over Android's own Bluetooth API, with only the members the app calls.
 * Callbacks come on the main thread, as FastBle gives them. A connection counts as made once the
 * device's services are discovered; notify enables a characteristic's notifications through its
 * client configuration descriptor.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();

    private Application context;
    private BluetoothAdapter bluetoothAdapter;
    private boolean log;
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    /** How long a scan runs. */
    private static final long SCAN_TIME = 10000;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Connected devices (services discovered) by MAC. */
    private final Map<String, BluetoothGatt> connected = new HashMap<>();
    /** MACs the app asked to disconnect. */
    private final Set<String> disconnecting = new HashSet<>();
    /** Notify callbacks by MAC + characteristic UUID. */
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();
    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;
    private List<BleDevice> scanResults;
    private final Runnable scanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        // a new Application (each Robolectric test has one) starts afresh
        if (app != null && app != context) {
            context = app;
            connected.clear();
            disconnecting.clear();
            notifyCallbacks.clear();
            scanCallback = null;
            main.removeCallbacks(scanTimeout);
            BluetoothManager manager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
            bluetoothAdapter = manager == null ? null : manager.getAdapter();
        }
    }

    /**
     * This stub only stores the flag, and nothing here reads it; FastBle uses it to switch its own
     * logging on or off.
     */
    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /**
     * Both values are stored, but connect never retries in this stub; FastBle retries a failed
     * connection this many times, waiting the interval between tries.
     */
    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = Math.max(0, count);
        reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time <= 0 ? 100 : time;
        return this;
    }

    /**
     * Stored but unused in this stub, so notify never times out here; FastBle fails an operation
     * such as notify with a timeout after this many milliseconds.
     */
    public BleManager setOperateTimeout(long timeout) {
        operateTimeout = timeout;
        return this;
    }

    /** Whether the phone's Bluetooth is on. */
    public boolean isBlueEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /** Scans for BLE devices for SCAN_TIME; each device is reported once to onScanning. */
    public void scan(final BleScanCallback callback) {
        BluetoothLeScanner scanner = isBlueEnable() ? bluetoothAdapter.getBluetoothLeScanner() : null;
        if (scanner == null || scanCallback != null) {
            callback.onScanStarted(false);
            return;
        }
        final List<BleDevice> found = new ArrayList<>();
        bleScanCallback = callback;
        scanResults = found;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                final BleDevice device = new BleDevice(result.getDevice());
                main.post(() -> {
                    if (scanResults != found) {
                        return;
                    }
                    callback.onLeScan(device);
                    for (BleDevice d : found) {
                        if (d.getKey().equals(device.getKey())) {
                            return;
                        }
                    }
                    found.add(device);
                    callback.onScanning(device);
                });
            }

            @Override
            public void onScanFailed(int errorCode) {
                main.post(() -> cancelScan());
            }
        };
        callback.onScanStarted(true);
        scanner.startScan(scanCallback);
        main.postDelayed(scanTimeout, SCAN_TIME);
    }

    /** Ends a running scan; its callback gets onScanFinished. */
    public void cancelScan() {
        main.removeCallbacks(scanTimeout);
        if (scanCallback == null) {
            return;
        }
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
        BleScanCallback callback = bleScanCallback;
        List<BleDevice> found = scanResults;
        scanCallback = null;
        bleScanCallback = null;
        scanResults = null;
        callback.onScanFinished(found);
    }

    /**
     * Connects to the device. Success comes once its services are discovered; a device that
     * doesn't answer within the connect time fails.
     */
    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        final String mac = bleDevice.getMac();
        final boolean[] done = {false};
        callback.onStartConnect();
        BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
                main.post(() -> {
                    if (newState == BluetoothProfile.STATE_CONNECTED && !done[0]) {
                        if (!gatt.discoverServices()) {
                            fail(gatt, status, "发现服务失败");
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        gatt.close();
                        if (connected.get(mac) == gatt) {
                            connected.remove(mac);
                            callback.onDisConnected(disconnecting.remove(mac), bleDevice, gatt, status);
                        } else {
                            fail(gatt, status, "连接失败");
                        }
                    }
                });
            }

            @Override
            public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
                main.post(() -> {
                    if (done[0]) {
                        return;
                    }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        gatt.disconnect();
                        fail(gatt, status, "发现服务失败");
                        return;
                    }
                    done[0] = true;
                    connected.put(mac, gatt);
                    callback.onConnectSuccess(bleDevice, gatt, status);
                });
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
                final BleNotifyCallback notify = notifyCallbacks.get(mac + descriptor.getCharacteristic().getUuid());
                main.post(() -> {
                    if (notify == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        notify.onNotifySuccess();
                    } else {
                        notify.onNotifyFailure(new BleException(status, "打开通知失败"));
                    }
                });
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                final BleNotifyCallback notify = notifyCallbacks.get(mac + characteristic.getUuid());
                final byte[] value = characteristic.getValue() == null ? new byte[0] : characteristic.getValue().clone();
                main.post(() -> {
                    if (notify != null && notifyCallbacks.get(mac + characteristic.getUuid()) == notify) {
                        notify.onCharacteristicChanged(value);
                    }
                });
            }

            private void fail(BluetoothGatt gatt, int status, String why) {
                if (!done[0]) {
                    done[0] = true;
                    gatt.close();
                    callback.onConnectFail(bleDevice, new BleException(status, why));
                }
            }
        };
        BluetoothDevice device = bleDevice.getDevice();
        final BluetoothGatt gatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
                : device.connectGatt(context, false, gattCallback);
        main.postDelayed(() -> {
            if (!done[0]) {
                done[0] = true;
                gatt.disconnect();
                gatt.close();
                callback.onConnectFail(bleDevice, new BleException(BluetoothGatt.GATT_FAILURE, "连接超时"));
            }
        }, connectOverTime);
        return gatt;
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && connected.containsKey(bleDevice.getMac());
    }

    /** Disconnects a connected device; its connect callback gets onDisConnected(true, ...). */
    public void disconnect(BleDevice bleDevice) {
        BluetoothGatt gatt = bleDevice == null ? null : connected.get(bleDevice.getMac());
        if (gatt != null) {
            disconnecting.add(bleDevice.getMac());
            gatt.disconnect();
        }
    }

    /** Enables the notifications of a characteristic of a connected device. */
    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        BluetoothGatt gatt = bleDevice == null ? null : connected.get(bleDevice.getMac());
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(uuidService));
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(uuidNotify));
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null || !gatt.setCharacteristicNotification(characteristic, true)) {
            main.post(() -> callback.onNotifyFailure(new BleException(BluetoothGatt.GATT_FAILURE, "该设备不支持此通知")));
            return;
        }
        String key = bleDevice.getMac() + characteristic.getUuid();
        notifyCallbacks.put(key, callback);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gatt.writeDescriptor(descriptor)) {
            notifyCallbacks.remove(key);
            main.post(() -> callback.onNotifyFailure(new BleException(BluetoothGatt.GATT_FAILURE, "打开通知失败")));
        }
    }
}
