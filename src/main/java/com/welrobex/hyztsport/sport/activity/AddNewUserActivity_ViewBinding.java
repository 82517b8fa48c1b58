/*
 * Binds AddNewUserActivity's annotated view fields and click handlers, and undoes that binding
 * later. The constructor looks each view up under a root view and stores it on the activity. Every
 * clickable view is also kept here so unbind can detach its listener. All five listeners forward
 * to the activity's onClicker. unbind may run only once and nulls the activity's fields as well as
 * its own.
 */
package com.welrobex.hyztsport.sport.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.SimpleItem;

public class AddNewUserActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind, which is how a second unbind is detected.
     */
    private AddNewUserActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View viewIdentity;
    private View viewSelectedIcon;
    private View viewAddUserLayout;
    private View viewAddUserBtn;
    private View viewAgreeUrl;

    @UiThread
    public AddNewUserActivity_ViewBinding(AddNewUserActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewUserActivity_ViewBinding(final AddNewUserActivity target, View source) {
        this.target = target;

        // The required lookups throw if the id is absent or of the wrong type; the quoted
        // description names the field in that error.
        target.simple_item_name = Utils.findRequiredViewAsType(source, R.id.simple_item_name, "field 'simple_item_name'", SimpleItem.class);
        // The identity item is both an injected field and a click target, so it is found once and
        // then cast.
        View view = Utils.findRequiredView(source, R.id.simple_item_identity, "field 'simple_item_identity' and method 'onClicker'");
        target.simple_item_identity = Utils.castView(view, R.id.simple_item_identity, "field 'simple_item_identity'", SimpleItem.class);
        viewIdentity = view;
        // A debouncing listener suppresses rapid repeat clicks before forwarding to onClicker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
        target.simple_item_id_num = Utils.findRequiredViewAsType(source, R.id.simple_item_id_num, "field 'simple_item_id_num'", SimpleItem.class);
        target.simple_item_phone_num = Utils.findRequiredViewAsType(source, R.id.simple_item_phone_num, "field 'simple_item_phone_num'", SimpleItem.class);
        view = Utils.findRequiredView(source, R.id.iv_selected_icon, "field 'iv_selected_icon' and method 'onClicker'");
        target.iv_selected_icon = Utils.castView(view, R.id.iv_selected_icon, "field 'iv_selected_icon'", ImageView.class);
        viewSelectedIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
        // The row and the two views after it have no field; they are bound only for their click
        // handler.
        view = Utils.findRequiredView(source, R.id.rl_add_user, "method 'onClicker'");
        viewAddUserLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_user_btn, "method 'onClicker'");
        viewAddUserBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_user_agree_url, "method 'onClicker'");
        viewAgreeUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClicker(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewUserActivity target = this.target;
        // A second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the views are released, so a repeat call hits the guard
        // above.
        this.target = null;

        target.simple_item_name = null;
        target.simple_item_identity = null;
        target.simple_item_id_num = null;
        target.simple_item_phone_num = null;
        target.iv_selected_icon = null;

        // Listeners are removed because each one holds the activity through its target capture.
        viewIdentity.setOnClickListener(null);
        viewIdentity = null;
        viewSelectedIcon.setOnClickListener(null);
        viewSelectedIcon = null;
        viewAddUserLayout.setOnClickListener(null);
        viewAddUserLayout = null;
        viewAddUserBtn.setOnClickListener(null);
        viewAddUserBtn = null;
        viewAgreeUrl.setOnClickListener(null);
        viewAgreeUrl = null;
    }
}
