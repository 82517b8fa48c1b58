/*
 * Listener for scroll changes: a direction flag and a scroll offset.
 */
package com.welrobex.hyztsport.sport.interf;

public interface IScrolled {
    void onStateChanged(boolean up);
    void scrolledView(float scrolly);
}
