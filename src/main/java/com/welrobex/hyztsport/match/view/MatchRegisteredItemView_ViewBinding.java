/*
 * Connects each MatchRegisteredItemView field to its view in the inflated layout and clears them
 * on unbind. The constructor finds every id under the source view and stores it in the matching
 * field, throwing if a view is absent or of another type. unbind sets the same fields to null and
 * works only once.
 */
package com.welrobex.hyztsport.match.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;

public class MatchRegisteredItemView_ViewBinding implements Unbinder {
    private MatchRegisteredItemView target;

    @UiThread
    public MatchRegisteredItemView_ViewBinding(MatchRegisteredItemView target) {
        // The view inflated its layout into itself, so it is both target and search root.
        this(target, target);
    }

    @UiThread
    public MatchRegisteredItemView_ViewBinding(MatchRegisteredItemView target, View source) {
        this.target = target;

        // The quoted field name is used in the exception message when the id is missing or the
        // view is not a TextView.
        target.tvMatchRegisteredDetail = Utils.findRequiredViewAsType(source, R.id.tv_match_registered_wait_match_detail, "field 'tvMatchRegisteredDetail'", TextView.class);
        target.tv_sign_up_wait_match = Utils.findRequiredViewAsType(source, R.id.tv_sign_up_wait_match, "field 'tv_sign_up_wait_match'", TextView.class);
        target.tv_match_start_wait_match = Utils.findRequiredViewAsType(source, R.id.tv_match_start_wait_match, "field 'tv_match_start_wait_match'", TextView.class);
        target.tv_match_wait_match_end = Utils.findRequiredViewAsType(source, R.id.tv_match_wait_match_end, "field 'tv_match_wait_match_end'", TextView.class);
        target.tv_match_wait_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_wait_match_name, "field 'tv_match_wait_match_name'", TextView.class);
        target.tv_match_type = Utils.findRequiredViewAsType(source, R.id.tv_match_type, "field 'tv_match_type'", TextView.class);
        target.sku_img = Utils.findRequiredViewAsType(source, R.id.sku_img, "field 'sku_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchRegisteredItemView target = this.target;
        // Running unbind twice throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is released before the fields, so the binding no longer keeps the
        // view.
        this.target = null;

        target.tvMatchRegisteredDetail = null;
        target.tv_sign_up_wait_match = null;
        target.tv_match_start_wait_match = null;
        target.tv_match_wait_match_end = null;
        target.tv_match_wait_match_name = null;
        target.tv_match_type = null;
        target.sku_img = null;
    }
}
