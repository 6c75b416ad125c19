/*
 * Measures and clears the app's cache: Glide's in-memory image cache, the internal cache directory
 * and, when external storage is mounted, the external one. getCacheSize sums file lengths through
 * getDirectorySize and turns the byte count into a short label with formatSize.
 */
package com.gavin.common.util;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

    public static void clearCache(Context context) {
        // Glide requires clearMemory to run on the main thread, so clearCache must be called
        // there.
        Glide.get(context).clearMemory();

        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * Works depth-first: children are removed before their directory, and the first child that
     * fails stops the walk and returns false, leaving the rest in place. A plain file is deleted
     * directly and a null argument counts as success. The directory passed in is removed as well,
     * not only its contents.
     */
    public static boolean deleteRecursive(File directory) {
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteRecursive(new File(directory, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return directory == null ? true : directory.delete();
    }

    /**
     * Adds up file lengths recursively. A null directory ends in the caught exception and an
     * unlistable one gives null children, so both contribute 0.
     */
    public static long getDirectorySize(File directory) {
        long size = 0;
        try {
            File[] children = directory.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        size += getDirectorySize(child);
                    } else {
                        size += child.length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static String getCacheSize(Context context) {
        long size = 0;

        size += getDirectorySize(context.getCacheDir());

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getDirectorySize(context.getExternalCacheDir());
        }

        return formatSize(size);
    }

    /**
     * Divides by 1024 for each unit and rounds half up to two places, so 1536 bytes gives "1.50KB"
     * and anything under 1024 bytes gives "0K".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }

        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
