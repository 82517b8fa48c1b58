package start;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;

import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a device, the Bluetooth skip rope, at the host's level (Robolectric's Bluetooth
 * shadows): it advertises under a name and MAC, accepts a GATT connection offering the rope
 * service of BleManagerUtils, notifies its running jump count after every jump once notifications
 * are enabled, and can drop the link. With a pace it jumps by itself once notifications are on.
 * The start puts one in reach from the setting ble.rope ("name,MAC"), jumping at ble.rope.pace.
 */
public class Rope {
    public static final String SETTING = "ble.rope";
    public static final String PACE_SETTING = "ble.rope.pace";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    private final BluetoothGattCharacteristic counter;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    /** A rope keeps its running count from earlier use. */
    private long count = 1234;
    /** Jumps per minute once notifications are on; 0 = only when told. */
    private final int pace;

    public Rope(String mac, String name, int pace) {
        this.pace = pace;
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
            if (pace > 0) {
                main.removeCallbacks(jumper);
                main.postDelayed(jumper, 60_000L / pace);
            }
        });
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, System.nanoTime()));
    }

    /** The rope that the setting ble.rope names, in reach of a phone whose Bluetooth is on; null if none is set. */
    public static Rope fromSettings() {
        String setting = System.getProperty(SETTING);
        if (setting == null || setting.isEmpty()) {
            return null;
        }
        String[] nameAndMac = setting.split(",");
        shadowOf(adapter()).setEnabled(true);
        return new Rope(nameAndMac[1].trim(), nameAndMac[0].trim(), Integer.getInteger(PACE_SETTING, 0));
    }

    public static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** Jumps at the pace while the link holds, counting once the app has turned notifications on. */
    private final Runnable jumper = new Runnable() {
        @Override
        public void run() {
            if (shadowOf(gatt).isConnected()) {
                if (notifying()) {
                    jump(1);
                }
                main.postDelayed(this, 60_000L / pace);
            }
        }
    };

    private boolean notifying() {
        return gatt != null && shadowOf(gatt).isConnected()
                && Arrays.equals(counter.getDescriptor(CLIENT_CONFIG).getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    /** Jumps n times; each jump notifies the running count if the app enabled notifications. */
    public void jump(int n) {
        for (int i = 0; i < n; i++) {
            count++;
            byte[] value = ByteBuffer.allocate(4).putInt((int) count).array();
            if (notifying()) {
                counter.setValue(value);
                shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, counter, value);
            }
        }
    }

    /** The rope goes out of range. */
    public void drop() {
        shadowOf(gatt).notifyDisconnection(device.getAddress());
    }
}
