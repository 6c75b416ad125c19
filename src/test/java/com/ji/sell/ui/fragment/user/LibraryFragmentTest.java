/*
 * Tests the photo picker used to change the shop image. The first test denies storage, answers the
 * permission library's own prompt with a refusal, and grants storage from the settings dialog that
 * follows. It then checks that only usable photos are listed, newest first, and that the chosen
 * photo is uploaded. The second test holds back the upload token reply while the library loads
 * slowly. The grid must still appear once both finish.
 */
package com.ji.sell.ui.fragment.user;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import com.gavin.common.model.Image;
import com.ji.sell.R;
import com.yanzhenjie.permission.PermissionActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LibraryFragmentTest extends UserScreenTest {

    /** Answers the system's permission prompt, which the permission library shows in its own activity. */
    private static void refuseInPrompt() {
        // Started activities that are not the permission library's prompt are skipped, and the
        // loop ends only once a prompt carrying a permission request is found.
        ShadowActivity.PermissionsRequest asked = null;
        while (asked == null) {
            // A one-element array lets the lambda record the started intent, since a lambda can
            // only read effectively final locals.
            Intent[] next = new Intent[1];
            waitFor("the permission prompt", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
            if (next[0].getComponent().getClassName().equals(PermissionActivity.class.getName())) {
                // Building and setting up the prompt activity makes it issue its permission
                // request, which the shadow then records.
                PermissionActivity prompt = Robolectric.buildActivity(PermissionActivity.class, next[0]).setup().get();
                asked = shadowOf(prompt).getLastRequestedPermission();
                if (asked != null) {
                    // Every requested permission is answered as denied, in the same order as the
                    // request.
                    int[] refused = new int[asked.requestedPermissions.length];
                    Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
                    prompt.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
                }
            }
        }
        // 100 ms lets the refusal reach the library screen before the caller looks for its dialog.
        run(100);
    }

    @Test
    public void pickerAsksForStorageAndOffersUsablePhotosOnly() throws Exception {
        // Of the four photos only two are usable: the 10 by 400 one is left out of the listing,
        // and the last file is deleted right after it is created.
        File older = takePhoto("older.png", 30, 40);
        File newer = takePhoto("newer.png", 40, 30);
        takePhoto("banner.png", 10, 400);
        takePhoto("deleted.png", 30, 30).delete();
        allowStorage(false);
        ShopInfoFragment info = openMenu("店铺信息", ShopInfoFragment.class);
        waitFor("the shop's detail", () -> text(info.getView(), R.id.tv_withdraw_code).equals("5831"));
        click(info.getView().findViewById(R.id.ll_update_img));
        // Drains every pending started activity so that the prompt loop later sees only the
        // library's own prompt.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // the main screen's own permission prompts
        }
        UpdateShopImgFragment edit = screen(UpdateShopImgFragment.class);
        waitFor("the upload token", () -> uploadToken(edit) != null);
        click(edit.getView().findViewById(R.id.flShopImage));
        LibraryFragment library = screen(LibraryFragment.class);
        refuseInPrompt();

        AlertDialog settings = shown(AlertDialog.class);
        // Storage is granted before the settings button is tapped, so that coming back from
        // settings finds the permission present and loads the photos.
        allowStorage(true);
        click(settings.getButton(DialogInterface.BUTTON_POSITIVE));
        GridView grid = library.getView().findViewById(R.id.library_grid);
        waitFor("the photo library", () -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
        // The newer photo comes first and the older second, so the grid is ordered newest first.
        assertEquals(newer.getPath(), ((Image) grid.getAdapter().getItem(0)).getPath());
        assertEquals(older.getPath(), ((Image) grid.getAdapter().getItem(1)).getPath());

        // Both photos are tapped, yet the asserts below show that only the first one tapped, the
        // newer, is uploaded.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        click(library.getView().findViewById(R.id.iv_select));
        // Submitting uploads the chosen photo and returns to the shop info screen.
        click(screen(UpdateShopImgFragment.class).getView().findViewById(R.id.tv_submit));
        screen(ShopInfoFragment.class);
        assertEquals(1, upload.files().size());
        assertArrayEquals(Files.readAllBytes(newer.toPath()), upload.files().values().iterator().next());
    }

    @Test
    public void libraryIsShownWhenAnotherReplyComesWhileItLoads() throws Exception {
        File photo = takePhoto("shop.png", 40, 30);
        allowStorage(true);
        ShopInfoFragment info = openMenu("店铺信息", ShopInfoFragment.class);
        waitFor("the shop's detail", () -> text(info.getView(), R.id.tv_withdraw_code).equals("5831"));
        // The latch keeps the photo library from finishing its load until it is counted down.
        PhotoLibrary.slow = new CountDownLatch(1);
        UpdateShopImgFragment edit;
        // Holding the backend's lock stops it replying while the screens open.
        synchronized (backend) {
            // the upload token's reply is held back until the library is loading
            click(info.getView().findViewById(R.id.ll_update_img));
            edit = screen(UpdateShopImgFragment.class);
            click(edit.getView().findViewById(R.id.flShopImage));
            screen(LibraryFragment.class);
        }
        // Leaving the block lets the token reply arrive while the library is still blocked on the
        // latch.
        waitFor("the upload token", () -> uploadToken(edit) != null);
        // Releasing the library only now makes it finish after the other reply, the order this
        // test checks.
        PhotoLibrary.slow.countDown();
        GridView grid = screen(LibraryFragment.class).getView().findViewById(R.id.library_grid);
        waitFor("the photo library", () -> grid.getAdapter() != null);
        assertEquals(photo.getPath(), ((Image) grid.getAdapter().getItem(0)).getPath());
    }
}
