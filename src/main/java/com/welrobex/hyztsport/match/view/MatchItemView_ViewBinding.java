/*
 * Connects each MatchItemView field to its view in the inflated layout and clears those fields on
 * unbind. The constructor looks up every id under the source view and assigns the result to the
 * matching field, failing at once if a view is missing or has another type. unbind nulls the same
 * fields and may run only once.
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
import com.welrobex.hyztsport.widget.CustomShapeTextView;

public class MatchItemView_ViewBinding implements Unbinder {
    private MatchItemView target;

    @UiThread
    public MatchItemView_ViewBinding(MatchItemView target) {
        // A custom view that inflated into itself serves as both target and search root.
        this(target, target);
    }

    @UiThread
    public MatchItemView_ViewBinding(MatchItemView target, View source) {
        this.target = target;

        // The quoted field name appears in the exception thrown when the id is absent or the view
        // is not a CustomShapeTextView.
        target.tvMatchType = Utils.findRequiredViewAsType(source, R.id.tv_match_type, "field 'tvMatchType'", CustomShapeTextView.class);
        target.tv_match_name = Utils.findRequiredViewAsType(source, R.id.tv_match_name, "field 'tv_match_name'", TextView.class);
        target.tv_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
        target.tv_match_start = Utils.findRequiredViewAsType(source, R.id.tv_match_start, "field 'tv_match_start'", TextView.class);
        target.tv_match_end = Utils.findRequiredViewAsType(source, R.id.tv_match_end, "field 'tv_match_end'", TextView.class);
        target.tv_match_status = Utils.findRequiredViewAsType(source, R.id.tv_match_status, "field 'tv_match_status'", CustomShapeTextView.class);
        target.tv_match_sign = Utils.findRequiredViewAsType(source, R.id.tv_match_sign, "field 'tv_match_sign'", TextView.class);
        target.sku_img = Utils.findRequiredViewAsType(source, R.id.sku_img, "field 'sku_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchItemView target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first means the binding no longer holds the view even if a later
        // line fails.
        this.target = null;

        target.tvMatchType = null;
        target.tv_match_name = null;
        target.tv_sign_up = null;
        target.tv_match_start = null;
        target.tv_match_end = null;
        target.tv_match_status = null;
        target.tv_match_sign = null;
        target.sku_img = null;
    }
}
