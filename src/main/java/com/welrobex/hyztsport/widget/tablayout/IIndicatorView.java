/*
 * Exposes an Indicator and a view cast to the caller's type.
 */
package com.welrobex.hyztsport.widget.tablayout;

import android.view.View;

public interface IIndicatorView {
    Indicator getIndicator();

    <T extends View> T getView();

}
