/*
 * A BaseViewHolder that also keeps a reference to its dialog, set from outside through setDialog.
 */
package com.zenvotia.common.base;

import android.app.Dialog;

/**
 * 自定义弹窗(SdDialog CUSTOM)的 ViewHolder，持有所在的弹窗；弹窗关闭时置为 null
 */
public class DialogViewHolder extends BaseViewHolder {

    protected Dialog dialog;

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
