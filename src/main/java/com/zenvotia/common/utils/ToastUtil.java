package com.zenvotia.common.utils;

/**
 * Toast 工具：与 SdToast 是同一个 toast(showNormal 等都来自 SdToast)，保留此名供页面调用
 */
public class ToastUtil extends SdToast {
}
