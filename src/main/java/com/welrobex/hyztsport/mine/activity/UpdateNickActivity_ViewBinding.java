/*
 * Connects UpdateNickActivity's two annotated view fields to views found under a root view, and
 * clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that root. Each lookup fails with an error naming the field if the id is missing or the view has
 * the wrong type.
 */
package com.welrobex.hyztsport.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class UpdateNickActivity_ViewBinding implements Unbinder {
    private UpdateNickActivity target;

    @UiThread
    public UpdateNickActivity_ViewBinding(UpdateNickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateNickActivity_ViewBinding(UpdateNickActivity target, View source) {
        this.target = target;

        target.etUpdateNickSave = Utils.findRequiredViewAsType(source, R.id.et_update_nick_save, "field 'etUpdateNickSave'", EditText.class);
        target.tvSettingDesc = Utils.findRequiredViewAsType(source, R.id.tv_setting_desc, "field 'tvSettingDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateNickActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUpdateNickSave = null;
        target.tvSettingDesc = null;
    }
}
