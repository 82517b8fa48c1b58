/*
 * Connects the six menu rows of a MineSettingItemView to its onItemClick and later detaches them.
 * For each id the constructor finds the view under source, stores it in its own field and sets a
 * debounced listener that hands the tapped view to the target. No target fields are assigned,
 * because the menu view binds only clicks. unbind nulls target, then clears each row's listener
 * and reference, and it throws if called twice.
 */
package com.welrobex.hyztsport.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MineSettingItemView_ViewBinding implements Unbinder {
    private MineSettingItemView target;

    private View viewSimpleItemHealth;
    private View viewSimpleItemBodyHealth;
    private View viewSimpleItemSport;
    private View viewSimpleItemMessage;
    private View viewSimpleItemSetting;
    private View viewSimpleItemAbout;

    @UiThread
    public MineSettingItemView_ViewBinding(MineSettingItemView target) {
        // The menu view is both the object notified of clicks and the root searched for the six
        // ids.
        this(target, target);
    }

    @UiThread
    public MineSettingItemView_ViewBinding(final MineSettingItemView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming onItemClick in the message, when the layout lacks this
        // id, so all six ids must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.simple_item_health, "method 'onItemClick'");
        viewSimpleItemHealth = view;
        // The debouncing listener ignores a click that comes right after another, so a double tap
        // on a row sends one code to the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_item_body_health, "method 'onItemClick'");
        viewSimpleItemBodyHealth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_item_sport, "method 'onItemClick'");
        viewSimpleItemSport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_item_message, "method 'onItemClick'");
        viewSimpleItemMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_item_setting, "method 'onItemClick'");
        viewSimpleItemSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.simple_item_about, "method 'onItemClick'");
        viewSimpleItemAbout = view;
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
        // A repeated unbind reaches this check and throws, since the first call already set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing each listener stops the rows from calling back into the menu view after
        // unbinding, and nulling the fields drops this object's references to them.
        viewSimpleItemHealth.setOnClickListener(null);
        viewSimpleItemHealth = null;
        viewSimpleItemBodyHealth.setOnClickListener(null);
        viewSimpleItemBodyHealth = null;
        viewSimpleItemSport.setOnClickListener(null);
        viewSimpleItemSport = null;
        viewSimpleItemMessage.setOnClickListener(null);
        viewSimpleItemMessage = null;
        viewSimpleItemSetting.setOnClickListener(null);
        viewSimpleItemSetting = null;
        viewSimpleItemAbout.setOnClickListener(null);
        viewSimpleItemAbout = null;
    }
}
