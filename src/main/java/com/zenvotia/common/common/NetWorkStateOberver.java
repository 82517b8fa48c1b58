/*
 * Lazily created singleton that registers one connectivity BroadcastReceiver on the application
 * context and passes it the listener set. Listeners added here are then notified by
 * NetWorkStateReceiver whenever connectivity flips. Listeners are held strongly until
 * unRegisterConnectiveBroadcast removes them. That method leaves the receiver registered, and the
 * receiver is unregistered only in finalize.
 */
package com.zenvotia.common.common;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.zenvotia.common.base.BaseApplication;

import java.util.HashSet;
import java.util.Set;

public class NetWorkStateOberver {
    private NetWorkStateReceiver netWorkStateReceiver;
    private static volatile NetWorkStateOberver oberver;
    private Context context;
    /**
     * Shared by reference with the receiver, so adds and removes here take effect on the next
     * broadcast without registering again.
     */
    private Set<NetworkStateChangedListener> networkStateSet;

    private NetWorkStateOberver(){
        // The application context is used, so the registration is not tied to any activity's
        // lifetime.
        this.context = BaseApplication.getInstance().getApplicationContext();
        this.networkStateSet = new HashSet<>();
        if(netWorkStateReceiver == null){
            netWorkStateReceiver = new NetWorkStateReceiver(networkStateSet);
            registerConnectiveBroadcast();
        }
    }

    public static NetWorkStateOberver getOberver(){
        if(oberver == null){
            synchronized (NetWorkStateOberver.class){
                if(oberver == null){
                    oberver = new NetWorkStateOberver();
                }
            }
        }
        return oberver;
    }

    private void registerConnectiveBroadcast(){
        IntentFilter intentFilter =new IntentFilter();
        // CONNECTIVITY_ACTION is a sticky broadcast and is delivered right after registration. The
        // receiver's initial state comparison keeps that first delivery from notifying listeners
        // unless the state really changed.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(netWorkStateReceiver,intentFilter);
    }

    public void unRegisterConnectiveBroadcast(NetworkStateChangedListener listener){
        if (networkStateSet==null)return;
        // Removes only the listener from the shared set; the receiver stays registered.
        if(networkStateSet.contains(listener)){
            networkStateSet.remove(listener);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unregisterReceiver();
    }

    private void unregisterReceiver(){
        context.unregisterReceiver(netWorkStateReceiver);
        netWorkStateReceiver = null;
    }

    public void addNetWorkStateOberver(NetworkStateChangedListener networkStateObserver){
        if(!networkStateSet.contains(networkStateObserver)){
            networkStateSet.add(networkStateObserver);
        }
    }

    public interface NetworkStateChangedListener{
        void networkChanged(Context context,boolean isConnected);
    }


}
