/*
 * Looks up the root layout, icon and title views of a MyInfoGridAdapter.ViewHolder within the
 * given item view and assigns them to its fields, then clears them on unbind. Each lookup fails
 * with an error naming the field when the id is absent or belongs to another view type. A second
 * unbind throws, because the first call drops the target.
 */
package com.welrobex.hyztsport.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MyInfoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyInfoGridAdapter.ViewHolder target;

    @UiThread
    public MyInfoGridAdapter$ViewHolder_ViewBinding(MyInfoGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mRelaMain = Utils.findRequiredViewAsType(source, R.id.myinfo_rela_main, "field 'mRelaMain'", RelativeLayout.class);
        target.mImgView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgView'", ImageView.class);
        target.mTxtView = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelaMain = null;
        target.mImgView = null;
        target.mTxtView = null;
    }
}
