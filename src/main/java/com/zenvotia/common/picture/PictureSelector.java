/*
 * Entry point for picking a picture. create stores the calling activity and request code, and
 * selectPicture starts PictureSelectActivity with the crop options as Intent extras. The outcome
 * arrives in that activity's onActivityResult: either a PictureBean under PICTURE_RESULT or
 * RESULT_CANCELED.
 */
package com.zenvotia.common.picture;

import android.app.Activity;
import android.content.Intent;

/**
 * 选择图片：拍照或从相册选择，可按比例裁剪。
 * 结果回到 activity 的 onActivityResult(requestCode)，Intent 中 "picture_result" 为 PictureBean。
 */
public class PictureSelector {

    public static final String PICTURE_RESULT = "picture_result";

    private final Activity activity;
    private final int requestCode;

    private PictureSelector(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * @param cropEnabled 是否裁剪
     * @param cropWidth   裁剪输出宽(px)
     * @param cropHeight  裁剪输出高(px)
     * @param ratioWidth  裁剪框宽的比例
     * @param ratioHeight 裁剪框高的比例
     */
    public void selectPicture(boolean cropEnabled, int cropWidth, int cropHeight, int ratioWidth, int ratioHeight) {
        // With a null activity nothing is started, so no result is ever delivered.
        if (activity == null) {
            return;
        }
        // The crop sizes and ratios are read only when cropEnabled is true.
        Intent intent = new Intent(activity, PictureSelectActivity.class)
                .putExtra(PictureSelectActivity.EXTRA_CROP, cropEnabled)
                .putExtra(PictureSelectActivity.EXTRA_CROP_WIDTH, cropWidth)
                .putExtra(PictureSelectActivity.EXTRA_CROP_HEIGHT, cropHeight)
                .putExtra(PictureSelectActivity.EXTRA_RATIO_WIDTH, ratioWidth)
                .putExtra(PictureSelectActivity.EXTRA_RATIO_HEIGHT, ratioHeight);
        activity.startActivityForResult(intent, requestCode);
    }
}
