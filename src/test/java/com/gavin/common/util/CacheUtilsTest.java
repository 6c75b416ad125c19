/*
 * Writes 1024 bytes into a subfolder of the app's internal cache and 512 bytes into its external
 * cache. It checks that CacheUtils reports their combined size, and that after clearCache the size
 * reads "0K" and the subfolder is gone.
 */
package com.gavin.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    private static void write(File file, int bytes) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void sizeCountsBothCacheFoldersAndClearEmptiesThem() throws Exception {
        // Marks external storage as mounted, so that getExternalCacheDir yields a folder this code
        // can write to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        write(new File(context.getCacheDir(), "image_manager_disk_cache/a.0"), 1024);
        write(new File(context.getExternalCacheDir(), "b.tmp"), 512);
        // 1024 + 512 = 1536 bytes, and 1536 / 1024 = 1.5, shown with two decimals and the unit
        // "KB".
        assertEquals("1.50KB", CacheUtils.getCacheSize(context));
        CacheUtils.clearCache(context);
        assertEquals("0K", CacheUtils.getCacheSize(context));
        assertFalse(new File(context.getCacheDir(), "image_manager_disk_cache").exists());
    }
}
