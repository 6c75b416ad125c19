package com.ji.sell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start command (not a test: `mvn -q test -Dtest=StartApp`). Starts the stand-ins as
 * AppTest does, launches the launcher activity, lets the app run, follows each activity it starts
 * and prints each screen it reaches, with a picture of it in screens/ of the build folder.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    private static final int W = 480;
    private static final int H = 800;

    private File dir;
    private int shots;
    private String shown = "";

    @Test
    public void start() throws Exception {
        // StartApp.class lies in <build dir>/test-classes/com/ji/sell.
        dir = new File(new File(StartApp.class.getResource("StartApp.class").toURI())
                .getParentFile().getParentFile().getParentFile().getParentFile().getParentFile(), "screens");
        dir.mkdirs();
        startApp();
        // Lets the app run until it shows nothing new for five seconds.
        for (int idle = 0; idle < 5000; idle += 250) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
            if (print()) {
                idle = 0;
            }
            run(250);
        }
    }

    /** Prints the screen and writes its picture when it differs from the last one printed. */
    private boolean print() throws Exception {
        Fragment top = null;
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    top = f;
                }
            }
        }
        Dialog dialog = latestDialog() != null && latestDialog().isShowing() ? latestDialog() : null;
        String name = activity.getClass().getSimpleName();
        String screen = "activity: " + name
                + (top != null ? "\nfragment: " + top.getClass().getSimpleName() : "")
                + (dialog != null ? "\ndialog: " + dialog.getClass().getSimpleName() : "")
                + "\ntexts:\n" + texts(activity.getWindow().getDecorView())
                + (dialog != null ? texts(dialog.getWindow().getDecorView()) : "");
        if (screen.equals(shown)) {
            return false;
        }
        shown = screen;
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(activity.getWindow().getDecorView(), canvas, View.MeasureSpec.EXACTLY);
        if (dialog != null) {
            canvas.drawColor(0x99000000);
            draw(dialog.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
        }
        File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("\n=== screen " + shots + " ===\n" + screen + "picture: " + png);
        return true;
    }

    /** Lays the window's view out on the screen (centred when smaller) and draws it. */
    private static void draw(View view, Canvas canvas, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(W, mode), View.MeasureSpec.makeMeasureSpec(H, mode));
        int left = (W - view.getMeasuredWidth()) / 2;
        int top = (H - view.getMeasuredHeight()) / 2;
        view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        canvas.save();
        canvas.translate(left, top);
        view.draw(canvas);
        canvas.restore();
    }
}
