/*
 * Connects the three clickable views of an ActivityMessageHeaderView to its onItemClick and later
 * detaches them. The constructor looks up each id in source, keeps the view in a field and
 * installs a listener that forwards the tapped view. unbind nulls target first, then removes each
 * listener and drops each reference, so it can run only once.
 */
package com.welrobex.hyztsport.mine.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class ActivityMessageHeaderView_ViewBinding implements Unbinder {
    private ActivityMessageHeaderView target;

    private View viewTvClearMineMessage;
    private View viewIvMineMsgBack;
    private View viewRlMineMsgBack;

    @UiThread
    public ActivityMessageHeaderView_ViewBinding(ActivityMessageHeaderView target) {
        // The header view serves both as the object notified of clicks and as the root searched
        // for ids.
        this(target, target);
    }

    @UiThread
    public ActivityMessageHeaderView_ViewBinding(final ActivityMessageHeaderView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming onItemClick in its message, if this id is absent, so
        // every id bound here must exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.tv_clear_mine_message, "method 'onItemClick'");
        viewTvClearMineMessage = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap reaches onItemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mine_msg_back, "method 'onItemClick'");
        viewIvMineMsgBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_msg_back, "method 'onItemClick'");
        viewRlMineMsgBack = view;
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
        // A second unbind reaches this check and throws, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewTvClearMineMessage.setOnClickListener(null);
        viewTvClearMineMessage = null;
        viewIvMineMsgBack.setOnClickListener(null);
        viewIvMineMsgBack = null;
        viewRlMineMsgBack.setOnClickListener(null);
        viewRlMineMsgBack = null;
    }
}
