/*
 * Runs one picture pick as a short-lived activity. onCreate shows a camera-or-album dialog and
 * select starts the chosen system activity. onActivityResult then either hands the image to the
 * system crop activity or finishes. cameraUri and cropUri are MediaStore entries from newImageUri
 * that receive camera or crop output; they survive re-creation and are deleted when their step is
 * cancelled. finishWith copies the final image into the cache directory and returns it as a
 * PictureBean, and every failure ends in finishCancel.
 */
package com.zenvotia.common.picture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zenvotia.common.utils.SdToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * PictureSelector 打开的无界面页面：先选来源(拍照/相册)，需要时交给系统裁剪，
 * 再把图片复制到缓存目录，以 PictureBean 返回(取消时 RESULT_CANCELED)
 */
public class PictureSelectActivity extends Activity {

    /**
     * Extra keys that PictureSelector fills when it starts this activity; onActivityResult and
     * crop read them back.
     */
    static final String EXTRA_CROP = "crop_enabled";
    static final String EXTRA_CROP_WIDTH = "crop_width";
    static final String EXTRA_CROP_HEIGHT = "crop_height";
    static final String EXTRA_RATIO_WIDTH = "ratio_width";
    static final String EXTRA_RATIO_HEIGHT = "ratio_height";

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;

    /**
     * MediaStore output targets, created just before the camera or crop activity starts and null
     * until then.
     */
    private Uri cameraUri;
    private Uri cropUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity was re-created while another activity was in front.
        // The URIs are restored so onActivityResult can still find the output, and the dialog is
        // not shown again.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("camera_uri");
            cropUri = savedInstanceState.getParcelable("crop_uri");
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) ->
                        select(which == 0 ? Constant.CAMERA : Constant.ALBUM))
                .setNegativeButton("取消", (dialog, which) -> select(Constant.CANCEL))
                .setOnCancelListener(dialog -> select(Constant.CANCEL))
                .show();
    }

    private void select(int source) {
        try {
            if (source == Constant.CAMERA) {
                cameraUri = newImageUri();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), REQUEST_CAMERA);
            } else if (source == Constant.ALBUM) {
                startActivityForResult(new Intent(Intent.ACTION_PICK)
                        .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), REQUEST_ALBUM);
            } else {
                // Constant.CANCEL and any other value end with RESULT_CANCELED.
                finishCancel();
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            // A missing camera or gallery app, or a denied permission, ends the pick with a toast
            // and a cancel result.
            SdToast.showNormal("无法打开" + (source == Constant.CAMERA ? "相机" : "相册"));
            finishCancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("camera_uri", cameraUri);
        outState.putParcelable("crop_uri", cropUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On any non-OK result, the empty MediaStore entry made for this step is deleted. An album
        // pick made none, so nothing is deleted for it.
        if (resultCode != RESULT_OK) {
            Uri pending = requestCode == REQUEST_CAMERA ? cameraUri : (requestCode == REQUEST_CROP ? cropUri : null);
            if (pending != null) {
                getContentResolver().delete(pending, null, null);
            }
            finishCancel();
            return;
        }
        // The crop activity wrote to cropUri, so that entry is returned as cut.
        if (requestCode == REQUEST_CROP) {
            finishWith(cropUri, true);
            return;
        }
        // Camera output sits at cameraUri, while an album pick carries its URI in the result
        // Intent. A missing Intent or URI counts as a cancel.
        Uri sourceUri = requestCode == REQUEST_CAMERA ? cameraUri : (data == null ? null : data.getData());
        if (sourceUri == null) {
            finishCancel();
            return;
        }
        // Without the crop extra, or when no crop activity can start, the uncropped image is
        // returned at once. Otherwise the result arrives later under REQUEST_CROP.
        if (!getIntent().getBooleanExtra(EXTRA_CROP, false) || !crop(sourceUri)) {
            finishWith(sourceUri, false);
        }
    }

    /**
     * 交给系统裁剪；没有可用的裁剪页面时返回 false
     */
    private boolean crop(Uri source) {
        // Missing extras fall back to a 1:1 frame and a 200 by 200 output. return-data false asks
        // for output at cropUri instead of a returned bitmap, and the grant flags let the crop
        // activity read the source and write that output.
        Intent intent = getIntent();
        try {
            cropUri = newImageUri();
            startActivityForResult(new Intent("com.android.camera.action.CROP")
                    .setDataAndType(source, "image/*")
                    .putExtra("crop", "true")
                    .putExtra("aspectX", intent.getIntExtra(EXTRA_RATIO_WIDTH, 1))
                    .putExtra("aspectY", intent.getIntExtra(EXTRA_RATIO_HEIGHT, 1))
                    .putExtra("outputX", intent.getIntExtra(EXTRA_CROP_WIDTH, 200))
                    .putExtra("outputY", intent.getIntExtra(EXTRA_CROP_HEIGHT, 200))
                    .putExtra("scale", true)
                    .putExtra("return-data", false)
                    .putExtra(MediaStore.EXTRA_OUTPUT, cropUri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    private Uri newImageUri() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picture_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 把图片复制到缓存目录，返回路径与 Uri
     */
    private void finishWith(Uri uri, boolean isCut) {
        // The copy is named by the current time in milliseconds, so each result gets its own file.
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream is turned into an IOException so it takes the same toast-and-cancel
            // path as a read failure.
            if (in == null) {
                throw new IOException("no data: " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            SdToast.showNormal("读取图片失败");
            finishCancel();
            return;
        }
        PictureBean bean = new PictureBean();
        bean.setPath(file.getAbsolutePath());
        // The path always points at the cache copy. The Uri is a file Uri of that copy for a
        // cropped image, and the original camera or album URI otherwise.
        bean.setUri(isCut ? Uri.fromFile(file) : uri);
        bean.setCut(isCut);
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.PICTURE_RESULT, bean));
        finish();
    }

    private void finishCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
