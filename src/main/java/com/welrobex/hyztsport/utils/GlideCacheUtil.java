/*
 * One shared instance measures and empties Glide's image caches. clearImageAllCache queues the
 * disk clear on a single background thread and keeps its Future in pendingClear. getCacheSize
 * waits on that Future before walking the cache directory, so a size read after a clear sees the
 * emptied disk. formatSize turns the byte total into a short text.
 */
package com.welrobex.hyztsport.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Glide 图片缓存：计算磁盘缓存大小、清除内存和磁盘缓存
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    /** 磁盘缓存只能在后台线程清除，清除任务排在这条线程上 */
    private final ExecutorService clearExecutor = Executors.newSingleThreadExecutor();
    /**
     * The latest disk clear task; volatile so a size query on another thread sees the task just
     * queued.
     */
    private volatile Future<?> pendingClear;

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 磁盘缓存大小，如 "1.25MB"。在后台线程调用；若刚调用过清除，先等清除完成再计算。
     */
    public String getCacheSize(Context context) {
        Future<?> clear = pendingClear;
        if (clear != null) {
            try {
                // Blocks the calling thread until the clear ends. A failed or interrupted clear is
                // only printed, and the size is still computed.
                clear.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return formatSize(folderSize(Glide.getPhotoCacheDir(context.getApplicationContext())));
    }

    /**
     * 清除图片缓存：内存缓存在主线程清除，磁盘缓存在后台线程清除
     */
    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        // Glide's memory cache may only be cleared on the main thread, so a call from any other
        // thread empties just the disk cache.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        pendingClear = clearExecutor.submit(() -> Glide.get(app).clearDiskCache());
    }

    /**
     * Sums file lengths recursively. A null or missing path counts as 0, and a directory whose
     * listFiles returns null adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Each unit step divides by 1024: 1023 gives "1023B", 1536 gives "1.50KB", and 1310720 gives
     * "1.25MB". Locale.US keeps a dot as the decimal mark.
     */
    static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }
}
