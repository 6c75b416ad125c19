package com.ji.sell;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gavin.common.data.preference.PreferenceHelper;
import com.gavin.common.util.JsonUtils;
import com.ji.sell.controller.base.BaseFragment;
import com.ji.sell.model.request.RequestLogin;
import com.ji.sell.ui.activity.MainActivity;
import com.ji.sell.ui.activity.WelcomeActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendServer;
import stubs.PrinterServer;
import stubs.UploadServer;

/**
 * Runs the app as a phone would: the stand-in servers started, the app pointed at them through
 * its own settings, the launcher activity started and each activity it starts followed. The app
 * keeps singletons in statics, which outlive one test in Robolectric's class loader, so they are
 * dropped after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String SELLER_PHONE = "13800000001";
    public static final String NO_SHOP_PHONE = "13900000002";
    public static final String PASSWORD = "abc123";

    private static final String[] SINGLETONS = {
            "com.ji.sell.api.ApiManager", "com.ji.sell.controller.manager.MainNavigator",
            "com.ji.sell.controller.manager.NotLoginNavigator", "com.ji.sell.controller.manager.AppUpdateChecker",
            "com.ji.sell.stores.HomeStore", "com.ji.sell.stores.OrderStore", "com.ji.sell.stores.UserStore",
            "com.ji.sell.dispatcher.Dispatcher", "com.ji.sell.action.ActionDispatcher",
            "com.ji.sell.helper.PrintClient", "com.gavin.common.dialog.DialogManager",
            "com.gavin.common.data.preference.PreferenceHelper", "com.gavin.qiniu.QiniuUploader",
            "com.gavin.umeng.service.PushManager", "com.gavin.umeng.service.ShareManager",
            "com.umeng.message.PushAgent", "com.umeng.socialize.UMShareAPI",
            "de.greenrobot.event.EventBus", "com.bumptech.glide.Glide"};

    protected BackendServer backend;
    protected PrinterServer printer;
    protected UploadServer upload;
    protected Activity activity;

    @Before
    public void startStandIns() throws Exception {
        retrofitAsOnAPhone();
        printer = new PrinterServer().start();
        upload = new UploadServer().start();
        backend = new BackendServer().start();
        backend.setPrinterServer(printer);
        backend.setUploadServer(upload);
        PreferenceHelper.getInstance().putString(app(), app().getString(R.string.app_switch_url),
                backend.baseUrl());
        System.setProperty("qiniu.up.url", upload.baseUrl());
        System.setProperty("print.api.url", printer.baseUrl());
    }

    /** Drops the singletons after the test, so the next test's application starts them anew. */
    @After
    public void stopStandIns() throws Exception {
        backend.stop();
        printer.stop();
        upload.stop();
        dropSingletons();
        BaseFragment.isAnimationEnd = true;
        // ButterKnife ignores clicks until a click's own re-enable task has run on the main looper.
        Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
    }

    /** A test class outside this harness may have left singletons holding its own application. */
    @BeforeClass
    public static void dropSingletons() throws Exception {
        for (String name : SINGLETONS) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper and the app's background threads run for about that long. */
    protected static void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }

    /** Runs the app until the condition holds; fails after 15 seconds of app time. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A slow machine gets at least 20 real seconds too, for the app's background threads.
        Instant end = Instant.now().plusSeconds(20);
        for (int i = 0; i < 300 || Instant.now().isBefore(end); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    protected WelcomeActivity startApp() {
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return (WelcomeActivity) activity;
    }

    /** Waits until the app starts an activity of that class, then creates it from its intent. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(type.getSimpleName() + " started", () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        activity = Robolectric.buildActivity(type, next[0]).setup().get();
        return type.cast(activity);
    }

    /** Stores the session the login screen stores after a login with that phone. */
    protected void storeSession(String phone) throws Exception {
        RequestLogin request = new RequestLogin();
        request.setLoginType(1);
        request.setMobile(phone);
        request.setPassword(PASSWORD);
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "yiji/user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(JsonUtils.objectToJson(request).getBytes(StandardCharsets.UTF_8));
        }
        String reply;
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            reply = s.next();
        }
        String user = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("data").toString();
        PreferenceHelper.getInstance().putString(app(), app().getString(R.string.native_user_obj), user);
        PreferenceHelper.getInstance().putBoolean(app(), "isShowDialog", true);
        PreferenceHelper.getInstance().putBoolean(app(), app().getString(R.string.guide_is_first), true);
    }

    /** Starts the app with the seller's stored session and waits for the main screen. */
    protected MainActivity startLoggedIn(String phone) throws Exception {
        storeSession(phone);
        startApp();
        return follow(MainActivity.class);
    }

    /** The shown screen of that class in the current activity, once its slide-in has ended. */
    protected <T extends Fragment> T screen(Class<T> type) {
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName() + " shown", () -> {
            found[0] = null;
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isVisible()) {
                    found[0] = f;
                }
            }
            return found[0] != null && BaseFragment.isAnimationEnd;
        });
        return type.cast(found[0]);
    }

    protected static void click(View view) {
        assertNotNull(view);
        view.performClick();
        run(100);
    }

    /** The texts of the visible TextViews under the view, one per line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Scrolls the list to its end while the server can't be reached, until the network error shows. */
    protected static void loadMoreUnreachable(android.support.v7.widget.RecyclerView list) {
        com.ji.sell.api.ApiManager.getInstance().setBaseUrl("http://127.0.0.1:9/");
        list.scrollBy(0, 100000);
        waitFor("the network error", () -> app().getString(R.string.text_net_occurs).equals(latestToast()));
    }

    protected static android.app.Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the link of that number (0, 1, ...) in the text, as a tap on it does. */
    protected static void tapLink(TextView view, int position) {
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        java.util.Arrays.sort(links, java.util.Comparator.comparingInt(text::getSpanStart));
        links[position].onClick(view);
        run(100);
    }

    /** The rows the list shows, laid out first if it has not been yet. */
    protected static java.util.List<View> rows(android.support.v7.widget.RecyclerView list) {
        if (list.getChildCount() == 0) {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        java.util.List<View> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The list's row whose texts contain the text, scrolled into view; the list is searched from its top. */
    protected static View rowWith(android.support.v7.widget.RecyclerView list, String text) {
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            run(50);
            android.support.v7.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(p);
            if (row != null && texts(row.itemView).contains(text)) {
                return row.itemView;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The showing dialog of that class, the latest if several, or null. */
    protected static <T extends android.app.Dialog> T shown(Class<T> type) {
        T found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    private static boolean retrofitChosen;

    /**
     * Retrofit picks its platform once, from java.vm.name: on a phone ("Dalvik") it calls back on
     * the main thread, on this JVM it would call back on OkHttp's threads, where PrintClient's
     * toasts and its token retry can't run. So its platform is chosen as on a phone, before any use.
     */
    private static void retrofitAsOnAPhone() throws ClassNotFoundException {
        if (retrofitChosen) {
            return;
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        retrofitChosen = true;
    }
}
