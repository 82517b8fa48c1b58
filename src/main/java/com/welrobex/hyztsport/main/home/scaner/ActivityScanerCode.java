/*
 * Scans a device QR code with the android.hardware.Camera API. The camera opens in onResume or
 * after the CAMERA permission is granted, and it closes in onPause. The preview starts once both
 * the camera and the surface exist, from whichever of them becomes ready second. requestFrame arms
 * a one-shot preview callback, the frame is decoded on a single background thread, and the outcome
 * is posted back to the main thread. There a result goes to scanerListener, and a failed decode
 * requests the next frame. The handled flag ends this loop after the first success.
 */
package com.welrobex.hyztsport.main.home.scaner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.welrobex.hyztsport.R;
import com.welrobex.hyztsport.base.BaseActivity;
import com.welrobex.hyztsport.home.activity.WelcomeDartsActivity;
import com.welrobex.hyztsport.home.activity.WelcomeInteractionActivity;
import com.welrobex.hyztsport.widget.scanertool.decoding.FinishListener;
import com.welrobex.hyztsport.widget.scanertool.interfaces.OnRxScanerListener;
import com.zenvotia.common.base.BasePresenter;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫一扫：相机预览帧交给 zxing 解码，识别出设备二维码后打开该设备的欢迎页（带上 qrCode），
 * 由欢迎页的"开始使用"去登录设备。二维码内容即设备编号，飞镖设备的编号含 "darts"。
 */
public class ActivityScanerCode extends BaseActivity implements SurfaceHolder.Callback {

    public static final String TYPE_CAMERA = "camera";
    private static final int REQUEST_CAMERA = 0x51;

    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. The preview is only attached while it
     * is true, because setPreviewDisplay needs a surface that exists.
     */
    private boolean hasSurface;
    /**
     * Set by the first successful scan. requestFrame and the main-thread result handler both check
     * it, so no second device page is opened.
     */
    private boolean handled;
    /**
     * Once the user refuses, onResume stops asking again. Without this, closing the permission
     * dialog resumes the screen and would bring up another request.
     */
    private boolean permissionDenied;
    /**
     * Used only inside decode on the decode thread, after init has set its hints.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * A single thread keeps decodes from overlapping on the shared reader.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final OnRxScanerListener scanerListener = new OnRxScanerListener() {
        @Override
        public void onSuccess(String type, Result result) {
            openMachine(result.getText());
        }

        @Override
        public void onFail(String type, String message) {
            // 相机不可用时提示后关闭本页
            FinishListener finishListener = new FinishListener(ActivityScanerCode.this);
            new AlertDialog.Builder(ActivityScanerCode.this)
                    .setTitle(R.string.scaner_title)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, finishListener)
                    .setOnCancelListener(finishListener)
                    .show();
        }
    };

    @Override
    public void init(@Nullable Bundle savedInstanceState) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR codes are looked for, and their text is read as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        surfaceHolder = capturePreview.getHolder();
        // The holder callbacks keep hasSurface up to date and start the preview when the surface
        // appears after the camera.
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission is checked on every resume because it can be revoked while the screen is
        // in the background.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else if (!permissionDenied) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, which comes back when the request is interrupted, counts as
        // a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            permissionDenied = true;
            scanerListener.onFail(TYPE_CAMERA, getString(R.string.scaner_no_permission));
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause and opened again in onResume, which restarts the
        // preview and the frame loop.
        closeCamera();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow interrupts a decode that is still running, so its thread does not outlive
        // the screen.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    private void openCamera() {
        // Both onRequestPermissionsResult and the following onResume can reach this method, and
        // this check keeps the camera from being opened twice.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera is busy or fails. Both cases end in the same error path below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            scanerListener.onFail(TYPE_CAMERA, getString(R.string.scaner_camera_error));
            return;
        }
        // The rotation only affects what is displayed, not the frame bytes passed to the callback.
        // Decoding therefore works on the unrotated frame, which QR reading handles.
        camera.setDisplayOrientation(90);
        // Without a surface yet, surfaceCreated starts the preview later.
        if (hasSurface) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            scanerListener.onFail(TYPE_CAMERA, getString(R.string.scaner_camera_error));
            return;
        }
        camera.startPreview();
        // Starts the frame loop now that frames are flowing.
        requestFrame();
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release so that no frame arrives for a released
            // camera.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 取下一帧预览；解码在后台线程，结果回到主线程：识别出来就交给监听，否则再取一帧
     */
    private void requestFrame() {
        // The loop stops when the camera is closed by onPause or a code was handled. onResume
        // starts it again through openCamera and startPreview.
        if (camera == null || handled) {
            return;
        }
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                // The size is read for each frame so that decode interprets the bytes with the
                // camera's current preview size.
                Camera.Size size = cam.getParameters().getPreviewSize();
                final int width = size.width;
                final int height = size.height;
                decodeExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Result result = decode(data, width, height);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // handled is checked again because a result can reach the main
                                // thread after another frame already succeeded.
                                if (result != null && !handled) {
                                    scanerListener.onSuccess(TYPE_CAMERA, result);
                                } else {
                                    // Requesting the next frame only after the previous decode
                                    // finishes keeps one frame in flight at a time.
                                    requestFrame();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private Result decode(byte[] data, int width, int height) {
        // A preview frame starts with a luminance plane of width times height bytes, and only that
        // plane is read. A shorter array cannot hold it. For example, 1280x720 needs at least
        // 921600 bytes.
        if (data == null || data.length < width * height) {
            return null;
        }
        // The whole frame is the crop area and it is not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader is reset after every attempt, including a failed one, so one frame's
            // state does not carry over to the next.
            reader.reset();
        }
    }

    private void openMachine(String code) {
        // The flag is set before the next page starts, so results still in flight are ignored.
        handled = true;
        // The check ignores case. For example, a code containing "Darts" opens
        // WelcomeDartsActivity, and any other code opens WelcomeInteractionActivity.
        Class<?> welcome = code.toLowerCase().contains("darts") ? WelcomeDartsActivity.class : WelcomeInteractionActivity.class;
        Intent intent = new Intent(this, welcome);
        intent.putExtra("qrCode", code);
        startActivity(intent);
        // The scanner closes so that going back from the welcome page does not return to it.
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repeated surfaceCreated calls do not attach the preview a second time.
        if (!hasSurface) {
            hasSurface = true;
            if (camera != null) {
                startPreview();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open. If the surface is created again while the camera is open, the
        // preview is attached again.
        hasSurface = false;
    }

    @Override
    protected int getTitleRes() {
        return R.string.scaner_title;
    }

    @Override
    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scaner_code;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
