/*
 * Stores response strings on disk, one file per key, in an http_cache folder under the
 * application's cache directory. Each file is named by the lowercase hex MD5 of its key. The class
 * is a lazily created singleton, and setCache and getCache are synchronized on it, so reads and
 * writes through it do not interleave. Both methods print IO errors and go on; a failed read
 * returns null, just as a missing entry does.
 */
package com.zenvotia.common.http.interceptor.cache.manager;

import com.zenvotia.common.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口数据的磁盘缓存：每个 key 一个文件(文件名为 key 的 MD5)，放在应用缓存目录的 http_cache 下
 */
public class CacheManager {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile CacheManager instance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    private File cacheFile(String key) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "http_cache");
        // The directory is created on demand at each lookup, so it is rebuilt after the cache
        // directory is cleared.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, md5(key));
    }

    /**
     * This overwrites any earlier file for the key; value must be non-null for getBytes.
     */
    public synchronized void setCache(String key, String value) {
        try (OutputStream out = new FileOutputStream(cacheFile(key))) {
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 缓存内容，没有时为 null
     */
    public synchronized String getCache(String key) {
        File file = cacheFile(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length, and the loop repeats because one read call
            // may return fewer bytes.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // If the stream ends before the expected length, only the bytes actually read are
                // decoded.
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints bytes unsigned, so each byte becomes two hex
                // digits and the name is 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the key's hashCode in decimal is used instead, and different
            // keys can then share a file.
            return String.valueOf(key.hashCode());
        }
    }
}
