package com.welrobex.hyztsport.sport.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.widget.tablayout.TabLayoutScroll;

/**
 * Butter Knife binding for the tab strip and the pager of my bookings.
 */
public class MyAppointmentActivity_ViewBinding implements Unbinder {
    private MyAppointmentActivity target;

    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAppointmentActivity_ViewBinding(MyAppointmentActivity target, View source) {
        this.target = target;

        target.myAppOintMentTabLayoutScroll = Utils.findRequiredViewAsType(source, R.id.my_appointment_tab_layout, "field 'myAppOintMentTabLayoutScroll'", TabLayoutScroll.class);
        target.myAppointviewPager = Utils.findRequiredViewAsType(source, R.id.my_appointment_view_pager, "field 'myAppointviewPager'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAppointmentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.myAppOintMentTabLayoutScroll = null;
        target.myAppointviewPager = null;
    }
}
