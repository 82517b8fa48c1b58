/*
 * Callback with one method that receives a text string when feedback is submitted.
 */
package com.welrobex.hyztsport.mine.inter;

public interface OnClickMIneFeedBack  {

    void SubmitFeedBack(String say);

}
