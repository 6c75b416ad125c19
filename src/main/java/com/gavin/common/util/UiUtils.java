/*
 * UI helpers for replacing a Typeface static field with an asset font, toasts, and number and
 * string formatting. Others set the status-bar icon colour, check lists, read the app version
 * name, query the GPU's maximum texture size and downscale bitmaps. The methods are independent
 * static helpers apart from a few chains. setLightStatusBar and setDarkStatusBar set the system UI
 * flags and then call the two vendor-specific status-bar methods. queryMaxTextureSizeEgl sets up
 * its own GL context around the same query that getMaxTextureSize makes.
 */
package com.gavin.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class UiUtils {
    /**
     * Loads the font from assets and hands it to setTypefaceField, so the named static field of
     * Typeface is replaced for everything that reads it later.
     */
    public static void setFontFromAsset(Context context, String replaceFontName, String assetsFontFileName) {
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), assetsFontFileName);
        setTypefaceField(replaceFontName, customFont);
    }

    protected static void setTypefaceField(String fieldName, Typeface customFont) {
        Field field = null;
        try {
            // This is reflection on a static field, so the target object is null. A missing field
            // or access failure is only printed, and the old typeface stays in place.
            field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, customFont);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions from creating or showing the toast are printed and swallowed, unlike in showToast
     * below.
     */
    public static void showShortToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showLongToast(Context context, String msg) {
        try {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void showToast(Context context, String text,
                                 boolean isLong) {
        Toast.makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static String formatNumber(int viewCount) {
        // The pattern groups digits in threes with the default locale's separator, so 1234567
        // becomes "1,234,567" in an English locale.
        DecimalFormat df = new DecimalFormat(",###");
        return df.format(viewCount);
    }

    public static String formatString(Context context, int resId, Object... objs) {
        // Fills the format specifiers of the string resource with objs, using the default locale.
        return String.format(getStringById(context, resId), objs);
    }

    public static void startAnimation(AnimationDrawable anim) {
        anim.start();
    }

    public static void stopAnimation(AnimationDrawable anim) {
        anim.stop();
    }

    public static boolean isNumeric(String str) {
        // The star accepts zero digits, so an empty string returns true, while "12a" and "-1"
        // return false. A null argument throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static String getStringById(Context context, int stringId) {
        return context.getString(stringId);
    }

    public static void setDefaultFont(Context context, TextView tv) {
        // The font is looked up by a fixed asset file name, and createFromAsset throws if that
        // asset is missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "\u96b6\u4e66.TTF");
        tv.setTypeface(typeface);
    }

    public static void setLightStatusBar(Activity activity) {
        boolean xiaomi = StatusBarUtils.isMiuiV6OrAbove();
        boolean meizu = StatusBarUtils.isFlymeOs();

        // The vendor calls run only when the matching system was detected. An exception from the
        // window calls is logged, not thrown.
        try {
            Window window = activity.getWindow();
            // setSystemUiVisibility replaces all flags. Leaving out
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives the default light icons, and the layout flags
            // let content draw under the status bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (xiaomi) {
                setXiaomiStatusBarDark(false, activity);
            }
            if (meizu) {
                setMeizuStatusBarDark(window, false);
            }
        } catch (Exception e) {
            Logger.errorMessage("---------------------------浅色----------failed");
        }
    }

    public static void setDarkStatusBar(Activity activity) {
        boolean xiaomi = StatusBarUtils.isMiuiV6OrAbove();
        boolean meizu = StatusBarUtils.isFlymeOs();

        try {
            Window window = activity.getWindow();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark status-bar icons on API 23 and up, and
            // unlike setLightStatusBar, SYSTEM_UI_FLAG_LAYOUT_STABLE is not set. The vendor calls
            // below cover systems that use their own flag.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            if (xiaomi) {
                setXiaomiStatusBarDark(true, activity);
            }
            if (meizu) {
                setMeizuStatusBarDark(window, true);
            }
        } catch (Exception e) {
            Logger.errorMessage("---------------------------深色----------failed");
        }
    }

    public static boolean setMeizuStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields exist only on that vendor's builds. Elsewhere getDeclaredField
                // throws, the failure is logged and false is returned.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only the dark-icon bit, keeping the other vendor flag bits as
                // they were.
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(lp, value);
                // setAttributes is needed for the changed flags to take effect on the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                Logger.errorMessage("MeiZu setStatusBarDarkIcon: failed");
            }
        }

        return result;
    }

    public static void setXiaomiStatusBarDark(boolean dark, Activity activity) {
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                    .getInt(layoutParams);
            Method setExtraFlags = clazz.getMethod("setExtraFlags",
                    Integer.TYPE, Integer.TYPE);
            setExtraFlags.invoke(activity.getWindow(),
                    dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            Logger.errorMessage("Xiaomi setStatusBarDarkIcon: failed");
        }
    }

    public static int getColor(Context context, int color) {
        return ContextCompat.getColor(context, color);
    }

    public static <T> boolean isNotEmpty(List<T> list) {
        return list != null && list.size() > 0;
    }

    /**
     * A null list counts as empty.
     */
    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            // Flag 0 asks for no extra package data. A missing or empty versionName, or any
            // exception, yields an empty string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getMaxTextureSize() {
        int[] maxTextureSize = new int[1];
        // Needs a current GL context on the calling thread; queryMaxTextureSizeEgl makes one for
        // itself.
        GLES10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        return maxTextureSize[0];
    }

    // Creates and terminates a temporary EGL context to read the max texture size
    public static int queryMaxTextureSizeEgl() {
        EGL10 egl = (EGL10)EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        int[] version = new int[2];
        egl.eglInitialize(display, version);

        int[] totalConfigurations = new int[1];
        // Requests an RGB colour buffer at level 0 that supports pbuffer surfaces, since no window
        // is needed. Only the first matching config is used.
        int[] configurationsSpecification = {EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};

        EGLConfig[] configurations = new EGLConfig[1];
        egl.eglChooseConfig(display, configurationsSpecification, configurations, 1, totalConfigurations);

        int totalConfig = totalConfigurations[0];
        EGLConfig config = configurations[0];

        // A small 64 by 64 offscreen surface is enough to make the context current.
        int[] surfaceType = new int[]{EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfaceType);

        // Client version 1 matches the GLES10 call used for the query.
        int[] contextAttrs = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttrs);

        egl.eglMakeCurrent(display, surface, surface, context);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Teardown order: the context is unbound before the surface and context are destroyed, and
        // the display is terminated last.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);

        return maxSize[0];
    }

    public static Bitmap limitBitmapSize(Bitmap bitmap, int max) {
        // Only a side longer than max triggers scaling. The longer side becomes max and the other
        // follows, so 1000x3000 with max 1500 becomes 500x1500; a square bitmap takes the width
        // branch.
        if (bitmap != null && (bitmap.getWidth() > max || bitmap.getHeight() > max)) {
            int w;
            int h;
            if (bitmap.getHeight() > bitmap.getWidth()) {
                float scale = (float)max / bitmap.getHeight();
                w = (int)(bitmap.getWidth() * scale);
                h = max;
            } else {
                float scale = (float)max / bitmap.getWidth();
                h = (int)(bitmap.getHeight() * scale);
                w = max;
            }

            // createScaledBitmap returns a new bitmap, and the original is not recycled here.
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }

        return bitmap;
    }

    /**
     * Width becomes max and height follows proportionally, so 2000x1000 with max 500 becomes
     * 500x250. A bitmap no wider than max is returned unchanged, however tall.
     */
    public static Bitmap limitBitmapWidth(Bitmap bitmap, int max) {
        if (bitmap != null && bitmap.getWidth() > max) {
            float scale = (float)max / bitmap.getWidth();
            int h = (int)(bitmap.getHeight() * scale);
            bitmap = Bitmap.createScaledBitmap(bitmap, max, h, true);
        }

        return bitmap;
    }

    /**
     * Stretches to exactly zoomWidth by zoomHeight without keeping the aspect ratio. For example,
     * 200x100 to 100x100 scales x by 0.5 and y by 1.0. A null bitmap throws.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int zoomWidth, int zoomHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float)zoomWidth / (float)width;
        float scaleHeight = (float)zoomHeight / (float)height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
