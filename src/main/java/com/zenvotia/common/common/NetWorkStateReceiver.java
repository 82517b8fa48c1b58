/*
 * Receives connectivity broadcasts and reads the current state from NetworkInfoUtils rather than
 * from the intent. It notifies the listeners in the shared set only when the state differs from
 * the last one seen. The set is copied before iteration, so a callback can add or remove listeners
 * without disturbing the loop.
 */
package com.zenvotia.common.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.NetworkInfoUtils;

import java.util.ArrayList;
import java.util.Set;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private static final String TAG = "NetWorkStateReceiver";

    private Set<NetWorkStateOberver.NetworkStateChangedListener> networkStateSet;
    /**
     * Set when the receiver is created, so a broadcast notifies only if the state changed since
     * then.
     */
    private boolean lastNetworkState =NetworkInfoUtils.isNetworkConnected();

    protected NetWorkStateReceiver(Set<NetWorkStateOberver.NetworkStateChangedListener> networkStateSet){
        this.networkStateSet = networkStateSet;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean networkconnected = NetworkInfoUtils.isNetworkConnected();
        if(lastNetworkState!=networkconnected){
            netWorkChangeCallback(context,networkconnected);
            // Updated only after every listener has returned. If a callback throws, the old state
            // is kept, and the next broadcast reports the change again.
            lastNetworkState = networkconnected;
        }

    }

    private void netWorkChangeCallback(Context context,boolean isConnected){
        if(!CollectionUtil.isCollectionEmpty(networkStateSet)){
            LogUtils.info(TAG,"networkChange isConnected: " + isConnected + " networkStateSetSize: " + networkStateSet.size());
            for(NetWorkStateOberver.NetworkStateChangedListener listener: new ArrayList<NetWorkStateOberver.NetworkStateChangedListener>(networkStateSet)){
                listener.networkChanged(context,isConnected);
            }
        }
    }
}
