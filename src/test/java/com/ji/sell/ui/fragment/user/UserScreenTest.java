package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.gavin.common.model.Image;
import com.ji.sell.AppTest;
import com.ji.sell.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.robolectric.Robolectric;

/** The "me" tab's screens: reached from the app's start through the tab and its menu. */
public abstract class UserScreenTest extends AppTest {

    /** The phone's photo library as the app queries it: MediaStore's provider, over real files. */
    public static class PhotoLibrary extends ContentProvider {
        static final List<Map<String, Object>> photos = new ArrayList<>();
        /** Queries wait until it is counted down (at most 20 seconds), as a slow phone's library does. */
        static CountDownLatch slow = new CountDownLatch(0);

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            try {
                slow.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map<String, Object> photo : photos) {
                if (args == null || Arrays.asList(args).contains(photo.get(MediaStore.Images.Media.MIME_TYPE))) {
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++) row[i] = photo.get(projection[i]);
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void emptyPhotoLibrary() {
        PhotoLibrary.photos.clear();
        PhotoLibrary.slow = new CountDownLatch(0);
        Robolectric.setupContentProvider(PhotoLibrary.class, MediaStore.AUTHORITY);
    }

    /** Saves a PNG of that size in the camera folder and lists it in the photo library. */
    protected static File takePhoto(String name, int width, int height) throws Exception {
        File dir = new File(app().getExternalFilesDir(null), "DCIM");
        File file = new File(dir, name);
        dir.mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        Map<String, Object> photo = new HashMap<>();
        photo.put(MediaStore.Images.Media.DATA, file.getPath());
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        photo.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000 + PhotoLibrary.photos.size());
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        photo.put(MediaStore.Images.Media.SIZE, file.length());
        photo.put(MediaStore.Images.Media._ID, PhotoLibrary.photos.size() + 1);
        photo.put(MediaStore.Images.Media.WIDTH, width);
        photo.put(MediaStore.Images.Media.HEIGHT, height);
        photo.put(MediaStore.Images.Media.ORIENTATION, 0);
        photo.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        photo.put(MediaStore.Images.Media.BUCKET_ID, "1");
        PhotoLibrary.photos.add(photo);
        return file;
    }

    protected static void allowStorage(boolean allowed) {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (allowed) {
            shadowOf(app()).grantPermissions(storage);
        } else {
            shadowOf(app()).denyPermissions(storage);
        }
    }

    /** In the open picker, taps the photo of that file, then the tick. */
    protected void pickPhoto(File photo) {
        LibraryFragment library = screen(LibraryFragment.class);
        GridView grid = library.getView().findViewById(R.id.library_grid);
        waitFor("the photo library", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Image) grid.getAdapter().getItem(i)).getPath().equals(photo.getPath())) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
        }
        click(library.getView().findViewById(R.id.iv_select));
    }

    /**
     * The upload token the screen asked for when it opened, null until its answer has come. A reply
     * coming while the photo library loads makes the app drop the library, so it is waited for first.
     */
    protected static String uploadToken(android.support.v4.app.Fragment screen) {
        try {
            java.lang.reflect.Field token = screen.getClass().getDeclaredField("token");
            token.setAccessible(true);
            return (String) token.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected BasicInfoFragment openMeTab(String phone) throws Exception {
        startLoggedIn(phone);
        click(activity.findViewById(R.id.ll_tab_me));
        BasicInfoFragment me = screen(BasicInfoFragment.class);
        // Its reply shares UserStore's one event, so a later screen's request must not overlap it.
        waitFor("the balance", () -> text(me.getView(), R.id.tvAccountBalance).length() > 0);
        return me;
    }

    /** From the app's start, taps that item of the "me" tab's menu and waits for its screen. */
    protected <T extends android.support.v4.app.Fragment> T openMenu(String item, Class<T> type) throws Exception {
        BasicInfoFragment me = openMeTab(SELLER_PHONE);
        clickText(me.getView(), item);
        return screen(type);
    }

    /** From the app's start with the account that has no shop: home's "apply to open a shop". */
    protected ApplyOpenShopFirstFragment openApplyFirst() throws Exception {
        startLoggedIn(NO_SHOP_PHONE);
        com.ji.sell.ui.fragment.home.HomeFragment home = screen(com.ji.sell.ui.fragment.home.HomeFragment.class);
        waitFor("the apply button", () -> findText(home.getView(), "申请开店") != null);
        clickText(home.getView(), "申请开店");
        return screen(ApplyOpenShopFirstFragment.class);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the visible text under root, that is the nearest view holding it that listens to taps. */
    protected static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text + " not shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        click(view);
    }
}
