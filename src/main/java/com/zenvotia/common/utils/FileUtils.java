/*
 * Deletes a file, or a directory tree with its children first, since a directory with entries
 * cannot be deleted.
 */
package com.zenvotia.common.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 删除文件或整个目录(含子目录)
     *
     * @return 删除后不再存在时为 true
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // A child that fails to delete leaves the directory non-empty, so this final delete then
        // returns false.
        return file.delete();
    }
}
