package com.welrobex.hyztsport.sport.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.welrobex.hyztsport.bluetoothdemo.BleManagerUtils;
import com.welrobex.hyztsport.sport.entity.SkipRopeEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一次跳绳（三个开始界面共用）：倒计时 COUNT_DOWN 秒，然后按秒计时，次数来自跳绳的通知（见 BleManagerUtils）；
 * 每秒检查跳绳是否还连着。速度、卡路里由次数与用时算出，结束时给出 SkipRopeStatsActivity 的参数。
 */
class SkipRopeSession {
    static final int COUNT_DOWN = 3;
    /** 每跳消耗的千卡 */
    static final double KCAL_PER_JUMP = 0.1;

    interface Listener {
        /** 倒计时还剩 left 秒 */
        void onCountDown(int left);

        /** 倒计时结束，开始计数 */
        void onStarted();

        /** 次数或用时变了 */
        void onUpdate();

        /** 跳绳断开了 */
        void onDisconnected();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private BleDevice device;
    /** 开始后第一个通知之前的累计次数 */
    private long base = -1;
    private boolean running;
    private String beginTime;
    int num;
    int seconds;

    SkipRopeSession(Listener listener) {
        this.listener = listener;
    }

    void start() {
        device = BleManagerUtils.getBleDevice();
        countDown(COUNT_DOWN);
    }

    private void countDown(final int left) {
        if (left > 0) {
            listener.onCountDown(left);
            handler.postDelayed(() -> countDown(left - 1), 1000);
            return;
        }
        running = true;
        beginTime = now();
        BleManagerUtils.notifyJumps(new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                lost();
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                long count = BleManagerUtils.jumps(data);
                if (!running || count < 0) {
                    return;
                }
                if (base < 0) {
                    base = count - 1;
                }
                num = (int) (count - base);
                listener.onUpdate();
            }
        });
        listener.onStarted();
        handler.postDelayed(tick, 1000);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!BleManager.getInstance().isConnected(device)) {
                lost();
                return;
            }
            seconds++;
            listener.onUpdate();
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    private void lost() {
        if (running) {
            stop();
            listener.onDisconnected();
        }
    }

    boolean isRunning() {
        return running;
    }

    void stop() {
        running = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** 速度：次/分钟 */
    static int speed(int num, int seconds) {
        return seconds <= 0 ? 0 : num * 60 / seconds;
    }

    /** 消耗：千卡 */
    static double calories(int num) {
        return num * KCAL_PER_JUMP;
    }

    static String amount(int num) {
        return String.format(Locale.US, "%.1f", calories(num));
    }

    /** 用时 mm:ss */
    static String time(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** 结束这次跳绳，给出结果界面：model 为 free/num/time，setting 为目标（次数或秒数，自由模式为空） */
    Intent result(Context context, String model, String setting) {
        stop();
        SkipRopeEntity data = new SkipRopeEntity();
        data.setTimes(num);
        data.setEnergy((int) Math.round(calories(num)));
        // 运动记录的时长以分钟计，不足一分钟按一分钟
        data.setDuration((seconds + 59) / 60);
        data.setMatchBeginTime(beginTime == null ? now() : beginTime);
        data.setMatchEndTime(now());
        data.setSportTypeSetting(setting);
        Intent intent = new Intent(context, SkipRopeStatsActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("num", String.valueOf(num));
        intent.putExtra("time", time(seconds));
        intent.putExtra("speed", String.valueOf(speed(num, seconds)));
        intent.putExtra("amount", amount(num));
        intent.putExtra("data", data);
        return intent;
    }
}
