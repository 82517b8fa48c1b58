package com.welrobex.hyztsport.sport.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;

import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * A skip rope, as a device at the Android Bluetooth API level (Robolectric's shadows): it
 * advertises, accepts a GATT connection offering the rope service of BleManagerUtils, notifies its
 * running jump count after every jump once notifications are enabled, and can drop the link.
 */
class Rope {
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final BluetoothDevice device;
    private final BluetoothGattCharacteristic counter;
    private BluetoothGatt gatt;
    /** A rope keeps its running count from earlier use. */
    private long count = 1234;

    Rope(String mac, String name) {
        BluetoothAdapter adapter = adapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleManagerUtils.SERVICE_UUID), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        counter = new BluetoothGattCharacteristic(UUID.fromString(BleManagerUtils.NOTIFY_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        counter.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(counter);
        shadowOf(device).setGattConnectionInterceptor(g -> {
            gatt = g;
            shadowOf(g).addDiscoverableService(service);
            shadowOf(g).allowCharacteristicNotification(counter);
            shadowOf(g).notifyConnection(mac);
        });
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, System.nanoTime()));
    }

    static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Jumps n times; each jump notifies the running count if the app enabled notifications. */
    void jump(int n) {
        for (int i = 0; i < n; i++) {
            count++;
            byte[] value = ByteBuffer.allocate(4).putInt((int) count).array();
            if (gatt != null && Arrays.equals(counter.getDescriptor(CLIENT_CONFIG).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                counter.setValue(value);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, counter, value);
            }
        }
    }

    /** The rope goes out of range. */
    void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }
}
