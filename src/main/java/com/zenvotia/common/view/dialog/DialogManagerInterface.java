/*
 * Declares keyed add, remove and dismiss operations only; behavior belongs to implementations.
 */
package com.zenvotia.common.view.dialog;

import android.app.Dialog;

/**
 * 按 key 管理弹窗：登记、移除、关闭
 */
public interface DialogManagerInterface<T> {

    void add(T key, Dialog dialog);

    void remove(T key);

    void removeAll();

    void dismiss(T key);

    void dismissAll();
}
