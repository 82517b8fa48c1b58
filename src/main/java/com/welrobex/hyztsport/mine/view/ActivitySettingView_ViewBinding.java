/*
 * Binds an ActivitySettingView to its layout. For three rows it looks up the view, casts it to
 * SimpleItem into the target's field and attaches a debounced click forwarder; the feedback row
 * gets only the forwarder. unbind reverses this: it nulls target and the target's fields, then
 * detaches each listener, and it throws if called a second time.
 */
package com.welrobex.hyztsport.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.SimpleItem;

public class ActivitySettingView_ViewBinding implements Unbinder {
    private ActivitySettingView target;

    private View viewSimpleItemUpdateNick;
    private View viewSimplePhone;
    private View viewSimpleResetCache;
    private View viewSimpleItemFeedback;

    @UiThread
    public ActivitySettingView_ViewBinding(ActivitySettingView target) {
        // The view itself is both the object that receives fields and clicks and the root searched
        // for ids.
        this(target, target);
    }

    @UiThread
    public ActivitySettingView_ViewBinding(final ActivitySettingView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.simple_item_update_nick, "field 'simpleItemUpdateNick' and method 'onItemClick'");
        // castView throws if the view with this id is not a SimpleItem, so the layout's view type
        // and the field type must agree.
        target.simpleItemUpdateNick = Utils.castView(view, R.id.simple_item_update_nick, "field 'simpleItemUpdateNick'", SimpleItem.class);
        viewSimpleItemUpdateNick = view;
        // A click that comes right after another is ignored by the debouncing listener, so a rapid
        // double tap on a row calls onItemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_phone, "field 'simplePhone' and method 'onItemClick'");
        target.simplePhone = Utils.castView(view, R.id.simple_phone, "field 'simplePhone'", SimpleItem.class);
        viewSimplePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_reset_cache, "field 'simpleResetCache' and method 'onItemClick'");
        target.simpleResetCache = Utils.castView(view, R.id.simple_reset_cache, "field 'simpleResetCache'", SimpleItem.class);
        viewSimpleResetCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        // The feedback row has no field in the target; it is kept here only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.simple_item_feedback, "method 'onItemClick'");
        viewSimpleItemFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local lets the old target's fields be cleared after this.target is already
        // null.
        ActivitySettingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simpleItemUpdateNick = null;
        target.simplePhone = null;
        target.simpleResetCache = null;

        viewSimpleItemUpdateNick.setOnClickListener(null);
        viewSimpleItemUpdateNick = null;
        viewSimplePhone.setOnClickListener(null);
        viewSimplePhone = null;
        viewSimpleResetCache.setOnClickListener(null);
        viewSimpleResetCache = null;
        viewSimpleItemFeedback.setOnClickListener(null);
        viewSimpleItemFeedback = null;
    }
}
