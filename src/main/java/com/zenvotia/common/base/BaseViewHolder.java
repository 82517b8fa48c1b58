/*
 * Binds ButterKnife views to an Activity, to an existing view, or to a layout inflated from a
 * resource ID. It keeps the Unbinder so onDestroy can release the bindings.
 */
package com.zenvotia.common.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseViewHolder {
    private Unbinder unbinder;
    public ViewGroup mRootView;

    public void onCreate(Activity activity) {
        // Binds fields of the activity itself, not of this holder, and leaves mRootView null.
        unbinder = ButterKnife.bind(activity);
    }

    public void onCreate(View view){
        mRootView = (ViewGroup) view;
        unbinder = ButterKnife.bind(this,view);
    }

    public void onCreate(Context context,int resId){
        // Inflated without a parent, so the caller has to attach mRootView to a container.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(resId,null);
        unbinder = ButterKnife.bind(this,mRootView);
    }

    public void onDestroy() {
        if(unbinder!=null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
