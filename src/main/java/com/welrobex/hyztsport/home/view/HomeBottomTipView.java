/*
 * A LinearLayout that fills itself by inflating a layout into itself when constructed. The shorter
 * constructors chain to the three-argument one, so initialize runs exactly once whichever
 * constructor is used.
 */
package com.welrobex.hyztsport.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.welrobex.hyztsport.R;

public class HomeBottomTipView extends LinearLayout {

    public HomeBottomTipView(Context context) {
        this(context, null);
    }

    public HomeBottomTipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(@NonNull Context context) {
        // attachToRoot is true, so the inflated views become children of this view; binding comes
        // after, once those children exist.
        LayoutInflater.from(context).inflate(R.layout.home_floor_id_state_tip, this, true);
        ButterKnife.bind(this);
    }

}
