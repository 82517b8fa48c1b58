/*
 * Callback the banner loader invokes with the index of a tapped image.
 */
package com.zenvotia.common.view.banner.listener;

/**
 * banner 图片点击，position为图片在列表中的下标
 */
public interface OnBannerItemListener {
    void OnBannerClick(int position);
}
