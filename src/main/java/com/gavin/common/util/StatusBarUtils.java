/*
 * Colours or tints the status bar on API 19 and later by combining window flags with two overlay
 * views added to the decor view. One overlay, with id statusbar_view, is filled with the chosen
 * colour; the other, translucent_view, is black at a given alpha. Both are looked up by id before
 * being created, so later calls reuse them and only change their colour or alpha. On API 21 and
 * later the system bar itself is made transparent and window-drawn; on API 19 and 20 the
 * translucent-status flag is used instead. Other helpers pad, shift or grow single views by the
 * bar height, and the dark-icon helpers pick a vendor reflection path or the API 23 flag.
 */
package com.gavin.common.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gavin.common.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * StatusBarUtils
 */
public class StatusBarUtils {

    /**
     * if version code than {@link Build.VERSION_CODES#LOLLIPOP}, this value will be set 0.2F, else set 0.3F.
     */
    private static float defaultAlpha = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 0.2F : 0.3F;

    
    /**
     * The colour view and then the mask are both appended to the decor view, so the mask draws on
     * top of the colour and darkens it. For example, alpha 0.2 gives a mask with alpha byte (int)
     * 51.0 = 51 over the chosen colour.
     */
    public static void applyStatusBarColor(Window window, @ColorInt int color,
                                           @FloatRange(from = 0.0, to = 1.0) float alpha) {
        // 小于Kitkat 就不做处理了
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        // On API 21 and later the translucent flag is cleared and the window draws a fully
        // transparent bar, so only the added colour view shows through. On 19 and 20 the
        // translucent flag instead lets the decor view extend under the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 清除透明模式
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置statusBar颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // 设置透明模式
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 获取DecorView
        ViewGroup contentView = (ViewGroup) window.getDecorView();
        // 获取contentView中的childView
        View contentChild = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // fitsSystemWindows makes the first content child pad itself by the system insets, so its
        // content starts below the bar area that the colour view covers. When the content frame is
        // empty, this step is skipped.
        if (contentChild != null) {
            //设置可以延伸到全局范围内
            ViewCompat.setFitsSystemWindows(contentChild, true);
        }

        //添加statusBar
        setStatusBarView(contentView, color, true);
        //添加cover Mask
        addTranslucentView(contentView, alpha);
    }


    /**
     * 有Drawer的情况下，设置 status bar color
     * @param activity
     * @param drawerLayout
     * @param colorPrimaryDark
     */
    public static void setDrawerStatusBarColor(Activity activity, DrawerLayout drawerLayout,
                                               @ColorInt int colorPrimaryDark) {
        setDrawerStatusBarColorAlpha(activity, drawerLayout, colorPrimaryDark, defaultAlpha);
    }

    public static void setDrawerStatusBarColorAlpha(Activity activity, DrawerLayout drawerLayout,
                                                    @ColorInt int colorPrimaryDark, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        Window window = activity.getWindow();
        ViewGroup decorViewGroup = (ViewGroup) window.getDecorView();

        // Child 0 of the DrawerLayout is taken as the main content and child 1 as the drawer
        // panel; both are cast to ViewGroup, so both must be view groups.
        ViewGroup contentLayout = (ViewGroup) drawerLayout.getChildAt(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            // On API 21 and later the DrawerLayout paints its own status bar background. The
            // layout-fullscreen and stable flags, OR-ed into the existing ones, let content lie
            // under the bar while the insets stay constant.
            drawerLayout.setStatusBarBackgroundColor(colorPrimaryDark);
            int flag =window.getDecorView().getSystemUiVisibility();
            flag |=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flag);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        // Here the colour view is inserted at index 0 of the decor view, below every other child,
        // unlike applyStatusBarColor, which appends it. The mask is still appended on top.
        addStatusBarView(decorViewGroup, colorPrimaryDark, true, true);
        addTranslucentView(decorViewGroup, alpha);

        // Only the content child fits system windows, so only it is padded below the bar; the
        // DrawerLayout and the drawer panel run full height under the bar.
        drawerLayout.setFitsSystemWindows(false);

        contentLayout.setFitsSystemWindows(true);
        ViewGroup drawerLayoutChild = (ViewGroup) drawerLayout.getChildAt(1);
        drawerLayoutChild.setFitsSystemWindows(false);//左侧的drawer不监听
    }


    /**
     * 移除StatusBar的PaddingTop
     * @param context
     * @param view
     */
    @SuppressLint("RtlSetPadding")
    public static void subtractStatusBarPadding(Context context, View view) {
        // Takes one bar height off the top padding and sets tag "0", which resets the "1" guard in
        // addStatusBarPadding so that padding can be added again. Example: top padding 40 with a
        // 24 px bar becomes 16. There is no guard here, so each call subtracts again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //存储一个状态
            view.setTag("0");
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() - getStatusBarHeight(context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * clear activity "FitsSystemWindows" attr property
     * @param activity
     */
    public static void clearActivityFitsSystemWindows(Activity activity) {
        clearFitsSystemWindows(activity.getWindow());
    }

    /**
     * 清除 FitsSystemWindows 系统属性
     * @param rootView
     */
    public static void clearFitsSystemWindowsRecursive(ViewGroup rootView) {
        // Descends into every nested ViewGroup but clears the flag only on leaf views; the
        // fitsSystemWindows of any ViewGroup, rootView included, is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int childSize = rootView.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View childView = rootView.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    clearFitsSystemWindowsRecursive((ViewGroup) childView);
                } else {
                    if (ViewCompat.getFitsSystemWindows(childView)) {
                        ViewCompat.setFitsSystemWindows(childView, false);
                    }
                }

            }
        }
    }

    public static void clearFitsSystemWindows(Window window) {
        // Starts from the android.R.id.content frame, so the decor view and its other children are
        // not touched.
        ViewGroup contentParent = window.getDecorView().findViewById(android.R.id.content);
        clearFitsSystemWindowsRecursive(contentParent);
    }


    /**
     * status bar height from the system resources
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the platform dimen is not found. The height then stays 0,
        // and every caller adds or subtracts nothing.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void setActivityTranslucentStatus(Activity context) {
        setActivityTranslucentStatusAlpha(context, defaultAlpha);
    }

    public static void setActivityTranslucentStatusAlpha(Activity context,
                                                         @FloatRange(from = 0.0, to = 1.0) float alpha) {
        setTranslucentStatus(context.getWindow(), alpha);
    }


    public static void setWindowTranslucentStatus(Window window) {
        setTranslucentStatus(window, defaultAlpha);
    }
    /**
     * 设置StatusBar透明模式
     * @param window
     */
    public static void setTranslucentStatus(Window window, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 清除透明模式
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置statusBar颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
            // 可以布局到statusBar所在区域
            int flag =window.getDecorView().getSystemUiVisibility();
            flag |=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(flag);
        }else{
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // 获取DecorView
        ViewGroup contentView = (ViewGroup) window.getDecorView();

        // 获取活动的content的childView
        View contentChild = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // Moves the first content child up one bar height through a negative top margin, while
        // fitsSystemWindows pads it back down. Its background thus reaches under the bar while its
        // content starts below it. Example: with a 24 px bar, a top margin of 0 becomes -24. The
        // cast expects FrameLayout.LayoutParams, as children of the content frame have, and each
        // call shifts the margin again.
        if (contentChild != null) {
            int statusBarHeight = getStatusBarHeight(window.getContext());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentChild.getLayoutParams();
            //设置可以延伸到全局范围内
            ViewCompat.setFitsSystemWindows(contentChild, true);
            //将布局整体上移一个statusBar高度
            layoutParams.topMargin -= (statusBarHeight);
            contentChild.setLayoutParams(layoutParams);
        }
        // Only the mask is added here, with no colour view, so the bar area shows the window
        // content darkened by alpha.
        addTranslucentView(contentView, alpha);
    }

    /**
     * 判断是否是FLYME OS，比如：魅族
     * @return
     */
    public static boolean isFlymeOs() {
        // True when the fingerprint or the incremental version contains the marker text, or when
        // the case-insensitive pattern is found anywhere in Build.DISPLAY.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }

    /**
     * 是否是MIUI6及以上，小米系统
     * @return
     */
    public static boolean isMiuiV6OrAbove(){
        // Reads a system property through reflection on android.os.SystemProperties, removes every
        // v or V, and parses the rest; for example "V10" gives 10 and true. Any failure falls into
        // the catch and returns false. This includes a missing class, an unset property (which
        // comes back empty) and text that is not a whole number.
        try{
            final Class<?> clzSystemProperties = Class.forName("android.os.SystemProperties");
            final Method mtdGet = clzSystemProperties.getMethod("get", String.class);
            final String rawVersionName = (String) mtdGet.invoke(null, "ro.miui.ui.version.name");

            int version = Integer.parseInt(rawVersionName.replaceAll("[vV]", ""));

            return version >= 6;
        }catch (final Exception e){
            return false;
        }
    }

    /**
     * 立即填充Padding 和 Height
     *
     * @param context
     * @param myView
     */
    @SuppressLint("RtlSetPadding")
    public static void addStatusBarPaddingAndHeight(Context context, View myView) {
        // Grows both height and top padding by the bar height, so the content keeps its place
        // below the bar. Example: a 48 px height with a 24 px bar becomes 72 px, with 24 px more
        // top padding. A match_parent or wrap_content height keeps its mode and gets the padding
        // alone. There is no tag guard, so each call adds again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = myView.getLayoutParams();
            if (layoutParams.height >= 0) {
                layoutParams.height += getStatusBarHeight(context);
            }
            myView.setPadding(myView.getPaddingLeft(), myView.getPaddingTop() + getStatusBarHeight(context),
                    myView.getPaddingRight(), myView.getPaddingBottom());
            // The LayoutParams object was changed in place without setLayoutParams, so
            // requestLayout is needed for the new height to be measured.
            myView.requestLayout();
        }
    }

    /**
     * 添加MarginTop，
     * @param context
     * @param myView
     */
    public static void addStatusBarMargin(Context context, View myView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = myView.getLayoutParams();
            // Only margin-capable params are shifted; for any other type the view gets its
            // unchanged params back. There is no guard, so each call adds another bar height.
            if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += getStatusBarHeight(context);
            }
            myView.setLayoutParams(layoutParams);
        }
    }


    /** add statusbar height with padding
     * @param context
     * @param view
     */
    @SuppressLint("RtlSetPadding")
    public static void addStatusBarPadding(Context context, View view) {
        // check version and add Padding
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Tag "1" marks padding that has already been added, so a second call does nothing
            // until subtractStatusBarPadding sets "0". Any other tag, including one set for an
            // unrelated purpose, is overwritten here.
            if (!"1".equals(view.getTag())) {
                view.setTag("1");
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                        view.getPaddingRight(), view.getPaddingBottom());
            }
        }
    }


    /**
     * @param contentView
     * @param color
     */
    private static void setStatusBarView(ViewGroup contentView, @ColorInt int color, boolean isFitsSystemWindow) {
        // When the colour view is first created, it is appended after the container's existing
        // children, so it draws above them.
        addStatusBarView(contentView, color, isFitsSystemWindow, false);
    }


    /**
     *
     * @param contentView
     * @param color
     */
    public static void addStatusBarView(ViewGroup contentView, @ColorInt int color, boolean isFitsSystemWindow, boolean inContent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 增加一个R.id.statusbar_view
            View statusBarView = contentView.findViewById(R.id.statusbar_view);

            // The view is created once per container, keyed by R.id.statusbar_view. Later calls
            // only recolour it and switch it between VISIBLE and GONE; inContent then has no
            // effect, because the view keeps its first position.
            if (statusBarView == null) {
                statusBarView = new View(contentView.getContext());
                statusBarView.setId(R.id.statusbar_view);

                ViewGroup.LayoutParams statusBarParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        StatusBarUtils.getStatusBarHeight(contentView.getContext()));

                // Index 0 puts the view beneath every other child in drawing order, while the
                // plain addView puts it on top.
                if(inContent) {
                    contentView.addView(statusBarView, 0, statusBarParams);
                }else{
                    contentView.addView(statusBarView, statusBarParams);
                }
            }
            statusBarView.setBackgroundColor(color);
            statusBarView.setVisibility(isFitsSystemWindow ? View.VISIBLE : View.GONE);
        }
    }

    public static void setActivityDarkStatusBar(Activity activity) {
        setStatusBarDarkMode(activity.getWindow());
    }

    public static void setStatusBarDarkMode(Window window) {
        // The two vendor checks are tried first, and the API 23 flag is used only when neither
        // matches. Below API 23, when neither matches, nothing changes.
        if(isFlymeOs()){
            setMeizuDarkStatusIcon(window,true);
        }else if(isMiuiV6OrAbove()){
            setMiuiDarkStatusIcon(window, true);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            setMarshmallowDarkStatusIcon(window);
        }
    }

    /**
     * call set flyme status bar font color
     *
     *
     * @param window
     * @param dark
     * @return true if set flyme status bar font color is successful, or false
     */
    public static boolean setMeizuDarkStatusIcon(Window window, boolean dark){
        boolean result = false;
        if(window!=null){
            try{
                WindowManager.LayoutParams lp = window.getAttributes();
                // If either field does not exist, getDeclaredField throws; the catch logs the
                // failure and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // Sets or clears only the one bit read from the static field, leaving the other
                // flags in that field as they were.
                if(dark){
                    value |= bit;
                }else{
                    value &= ~bit;
                }
                meizuFlags.setInt(lp,value);
                // setAttributes pushes the edited attributes to the window; changing lp alone does
                // not apply them.
                window.setAttributes(lp);
                result = true;
            }catch (Exception e){
                Logger.errorMessage("StatusBar setStatusBarDarkIcon: failed");
            }
        }
        return result;
    }

    /**
     * 6.0
     *
     * @param window
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setMarshmallowDarkStatusIcon(Window window) {
        // Also makes the bar transparent and window-drawn, replacing any earlier bar colour. The
        // light-status-bar flag only takes effect when the window draws the bar background and is
        // not translucent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // The flag is OR-ed into the current visibility, so earlier layout flags, such as those
        // from setTranslucentStatus, are kept.
        int flag =window.getDecorView().getSystemUiVisibility();
        flag |=View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flag);
    }


    /**
     * call set miui status bar font color
     *
     * @param window the window
     * @param darkIcon true if dark icon, or false
     */
    public static void setMiuiDarkStatusIcon(Window window, boolean darkIcon) {
        Class<? extends Window> clazz = window.getClass();

        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

            // The field is static, so getInt ignores its object argument and passing the class
            // works.
            int darkModeFlag = field.getInt(layoutParams);

            Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);

            // setExtraFlags takes a value and a mask: passing the flag as the value sets that bit,
            // and passing 0 clears it. Failures are only printed, whereas setMeizuDarkStatusIcon
            // reports them as a boolean result.
            setExtraFlags.invoke(window, darkIcon ? darkModeFlag : 0, darkModeFlag);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加半透明遮罩
     */
    private static void addTranslucentView(ViewGroup contentView, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View tranlucentView = contentView.findViewById(R.id.translucent_view);
            // The mask is created once per container and appended last, so when it is created it
            // draws over any colour view already present.
            if (tranlucentView == null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        getStatusBarHeight(contentView.getContext()));
                tranlucentView = new View(contentView.getContext());
                tranlucentView.setId(R.id.translucent_view);
                contentView.addView(tranlucentView, layoutParams);
            }
            // Alpha becomes the alpha byte by truncation: 0.3 gives (int) 76.5 = 76, and 1.0 gives
            // 255, which is solid black.
            tranlucentView.setBackgroundColor(Color.argb((int) (255 * alpha), 0, 0, 0));
        }
    }


    public static void setStatusBarColorRes(Activity activity, int colorRes) {

        int sysVersion = Build.VERSION.SDK_INT;
        if (sysVersion >= Build.VERSION_CODES.KITKAT) {//4.4以上
            Window win = activity.getWindow();
            // API 19 uses the systembartint library's tint view for the colour instead of this
            // class's overlays; the translucent bit is OR-ed into the existing flags.
            if (sysVersion == Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams winParams = win.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                winParams.flags |= bits;
                win.setAttributes(winParams);

                com.readystatesoftware.systembartint.SystemBarTintManager mBar = new com.readystatesoftware.systembartint.SystemBarTintManager(activity);
                mBar.setStatusBarTintEnabled(true);
                mBar.setStatusBarTintResource(colorRes);
            } else if (sysVersion > Build.VERSION_CODES.LOLLIPOP) {
                // The visibility is replaced, not OR-ed, so any earlier flags on the decor view
                // are cleared. Layout-fullscreen lets content lie under the bar, and the light
                // flag asks for dark icons.
                win.getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                win.setStatusBarColor(ContextCompat.getColor(activity,colorRes));
            }
        }
    }

    /**
     * set statusBar color
     * @param activity
     * @param color
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        // setStatusBarColor, setStatusBarColorAlpha and setWindowStatusBarColor all funnel into
        // applyStatusBarColor; this method and setWindowStatusBarColor supply defaultAlpha.
        setStatusBarColorAlpha(activity, color, defaultAlpha);
    }

    public static void setStatusBarColorAlpha(Activity activity, @ColorInt int color, @FloatRange(from = 0.0, to = 1.0) float alpha) {
        applyStatusBarColor(activity.getWindow(), color, alpha);
    }

    public static void setWindowStatusBarColor(Window window, @ColorInt int color) {
        applyStatusBarColor(window, color, defaultAlpha);
    }
}
