/*
 * Shows the device's local photos and videos in a grid, lets the user pick from them, and hands
 * the pick back to the screen that opened it. Loading starts in sendRequest with a storage
 * permission request (code 102). Once it is granted, an app folder is made and a library load is
 * published, tagged with this fragment's hashCode. onStoreChange then fills the grid from the
 * store's first bucket when the matching publish_library event arrives. Taps go from onItemClick
 * to selectImageFromGrid, which keeps resultList and the adapter's marks in step, and the select
 * button posts the first pick as an event chosen by jumpSource and navigates back.
 */
package com.ji.sell.ui.fragment.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gavin.common.callback.SimpleCallback;
import com.gavin.common.core.permission.PermissionHelper;
import com.gavin.common.core.permission.PermissionRequest;
import com.gavin.common.model.Image;
import com.gavin.common.util.Logger;
import com.ji.sell.R;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.dispatcher.Event;
import com.ji.sell.model.user.PhotoUpImageBucket;
import com.ji.sell.stores.UserStore;
import com.ji.sell.ui.adapter.ImagePickAdapter;
import com.ji.sell.ui.fragment.ParentLazyFragment;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.SettingService;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地相册
 */

public class LibraryFragment extends ParentLazyFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_select)
    ImageView mViewSelect;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.library_grid)
    GridView gridView;

    /**
     * Caller code read from the "jumperSource" argument. Values 1 to 4 turn on single mode and
     * decide which event key singleSelect posts under; it stays 0 when the fragment has no
     * arguments.
     */
    private int jumpSource;
    private UserStore userStore = UserStore.getInstance();
    private ImagePickAdapter mImageAdapter;
    /**
     * Decides whether a tap on the select button goes to singleSelect or to multiSelect.
     */
    private boolean isSingleMode = false;
    /**
     * Albums from the store after a load; onStoreChange shows only the first one.
     */
    List<PhotoUpImageBucket> bucketList;
    /**
     * Animation of the last tap; each playAnim call replaces it with a new set.
     */
    AnimatorSet set;

    /**
     * Current picks in the order they were made. The first entry sets the mode: if it is a video
     * (duration > 0) nothing else may be added, and if it is a photo no video may be added.
     */
    private List<Image> resultList = new ArrayList<>();

    /**
     * cancel Loader
     */
    private void cancelLoad() {
        // Works on loader id 0 of the host activity's manager. The null check means cancel and
        // destroy only run when such a loader exists, so calling this again after a finished load
        // is harmless.
        if (getAppActivity().getSupportLoaderManager().getLoader(0) != null) {
            getAppActivity().getSupportLoaderManager().getLoader(0).cancelLoad();
            getAppActivity().getSupportLoaderManager().destroyLoader(0);
        }

    }

    private void scrollToTop() {
        gridView.setSelection(0);
    }

    @PermissionNo(101)
    private void permissionCameraNo(@NonNull List<String> deniedPermissions) {
        // Only a permanently denied camera permission leads to the settings prompt; an ordinary
        // denial does nothing here.
        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            showGoSettingPermission(deniedPermissions);
        }
    }

    @PermissionYes(101)
    private void permissionCameraYes(@NonNull List<String> grantedPermissions) {
        // The grant callback checks the permissions again and sends the user to settings if they
        // are not actually held.
        if (com.yanzhenjie.permission.AndPermission.hasPermission(mActivity, grantedPermissions)) {
            toCamera();
        } else {
            showGoSettingPermission(grantedPermissions);
        }
    }

    @PermissionNo(102)
    private void permissionNoS(@NonNull List<String> deniedPermissions) {
        Logger.errorMessage("MainActivity", "permissionNoS");
        // A permanent denial opens the settings prompt, and any other denial asks again at once,
        // so the user keeps being asked until they allow or deny permanently.
        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(mActivity, deniedPermissions)) {
            showGoSettingPermission(deniedPermissions);
        } else {
            requestPermission(102, PermissionHelper.STORAGE);
        }

    }

    @PermissionYes(102)
    private void permissionYesS(@NonNull List<String> grantedPermissions) {
        if (com.yanzhenjie.permission.AndPermission.hasPermission(mActivity, grantedPermissions)) {
            // The folder is created before the load is published, and the request code hashCode
            // lets onStoreChange accept only the reply to this request.
            CommonUtils.createAppFolder();
            actionsCreator.publishLibrary(mActivity, hashCode);

        } else {
            showGoSettingPermission(grantedPermissions);
        }
    }

    /**
     * 点击动画
     */
    private void playAnim(View v) {
        // The values 0.96, 1, 1 make a pulse: the tapped cell starts at 96% size, grows back to
        // full size, then holds there for the rest of the 300 ms duration set below.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(v, "scaleX", 0.96f, 1f, 1f);
        scaleX.setRepeatCount(0);
        scaleX.setInterpolator(new AccelerateDecelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(v, "scaleY", 0.96f, 1f, 1f);
        scaleY.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleY.setRepeatCount(0);
        set = new AnimatorSet();
        set.play(scaleX).with(scaleY);
        set.setDuration(300);
        set.start();
    }

    /**
     * 根据选择来调整状态
     */
    public void determineIsSelect() {
        // Taps on the select button work only while something is picked; onViewClicked still
        // checks for the empty case itself.
        if (resultList.size() > 0) {
            mViewSelect.setClickable(true);
        } else {
            mViewSelect.setClickable(false);
        }

    }

    private void selectAlbum(PhotoUpImageBucket photoUpImageBucket) {
        // Shows another album's items but keeps the current picks. Single choice follows whether
        // the first pick is a video, and an empty selection leaves the adapter's mode unchanged.
        mImageAdapter.setImages(photoUpImageBucket.getImageList());
        if (!UserSession.isListEmpty(resultList)) {
            if (resultList.get(0).getDuration() > 0) {
                mImageAdapter.setSingleChoice(true);
            } else {
                mImageAdapter.setSingleChoice(false);
            }
        }
        determineIsSelect();
        mImageAdapter.setSelected(resultList);
        // The scroll is posted so that it runs after the grid has taken the new images.
        gridView.post(() -> scrollToTop());

    }

    /**
     * 选择或取消选择图片
     */
    private void selectImageFromGrid(Image image) {
        // A null image changes nothing but still refreshes the state of the select button.
        if (image != null) {
            // Tapping an item that is already picked removes it, so each tap toggles the item.
            if (resultList.contains(image)) {
                resultList.remove(image);
            } else {
                // In single mode maxSelect is 1, so while one item is picked any other item is
                // refused until the first is tapped again to remove it.
                if (resultList.size() >= ImagePickAdapter.maxSelect) {
                    return;
                }
                // 视频只能单独选择，不能与图片混选
                if (resultList.size() > 0) {
                    // Example: if the picks hold a video, any new item returns here. If they hold
                    // a photo and the new item is a 10000 ms video, it returns at the inner check.
                    // A photo after a photo is added.
                    if (resultList.get(0).getDuration() > 0) {
                        return;
                    }
                    if (resultList.get(0).getDuration() <= 0) {
                        if (image.getDuration() > 0) {
                            return;
                        }
                    }
                }
                resultList.add(image);
            }
            // The adapter switches to single choice whenever the tapped item is a video, whether
            // it was added or removed, and this happens before its mark is toggled.
            if (image.getDuration() > 0) {
                mImageAdapter.setSingleChoice(true);
            } else {
                mImageAdapter.setSingleChoice(false);
            }
            mImageAdapter.toggleSelect(image);
        }
        determineIsSelect();
    }


    @Override
    protected void setupData() {
        super.setupData();
        // With no arguments, jumpSource keeps 0. With arguments but no key, it becomes 1. In both
        // cases only values 1 to 4 turn on single mode.
        if (getArguments() != null) {
            jumpSource = getArguments().getInt("jumperSource", 1);
        }
        if (jumpSource == 1 || jumpSource == 2 || jumpSource == 3 || jumpSource == 4) {
            isSingleMode = true;
            // maxSelect is set on the adapter class rather than on one adapter instance, and
            // selectImageFromGrid reads it the same way.
            ImagePickAdapter.maxSelect = 1;
        }


    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_library);
        initView(userStore);
    }

    @Override
    protected void setupView() {
        super.setupView();
        mToolbarTitle.setText(getActivityStr(R.string.ALL));
        setHasOptionsMenu(true);
        toolbar.setNavigationIcon(R.mipmap.ico_back);
        getAppActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> MainNavigator.getInstance().handleBackPressed());
        // The adapter is built with 3 and without the camera cell, so onItemClick takes its
        // no-camera branch for this fragment.
        mImageAdapter = new ImagePickAdapter(mActivity, 3);
        mImageAdapter.setShowCamera(false);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, any running load is cancelled and the store's list is cleared.
        cancelLoad();
        if (userStore != null) {
            userStore.clearList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When a camera cell is shown, position 0 is the camera and asks for camera permission
        // (code 101); all other positions hold media.
        if (mImageAdapter.isShowCamera()) {
            if (position == 0) {
                requestPermission(101, PermissionHelper.CAMERA);
            } else {
                Image image = (Image) parent.getAdapter().getItem(position);
                // 时长不足2.5秒的视频不可选
                if (image.getDuration() > 0 && image.getDuration() < 2500) {
                    return;
                }
                selectImageFromGrid(image);
                playAnim(view);
            }
        } else {
            // Same filter as the other branch. A 1800 ms video returns without being selected,
            // while a photo (duration 0) or a 3000 ms video goes on to selectImageFromGrid and the
            // tap animation.
            Image image = (Image) parent.getAdapter().getItem(position);
            if (image.getDuration() > 0 && image.getDuration() < 2500) {
                return;
            }
            selectImageFromGrid(image);
            playAnim(view);
        }
    }

    private void toCamera() {

    }

    @Override
    public void sendRequest() {
        super.sendRequest();
        // Every data request starts with the storage permission; the load itself is published only
        // from the grant paths.
        requestPermission(102, PermissionHelper.STORAGE);
    }

    @Override
    protected void showGoSettingPermission(@NonNull List<String> permissions) {
        // The list is copied into an array because the request builder takes permissions as an
        // array.
        String[] permission = new String[permissions.size()];
        for (int i = 0; i < permissions.size(); i++) {
            permission[i] = permissions.get(i);
        }
        // The settings request is built first so that both dialog callbacks below can use it.
        SettingService request = com.yanzhenjie.permission.AndPermission.defineSettingDialog(this, 300);
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.setContext(mActivity)
                .setPermissions(permission)
                .setCancelable(false)
                .setCallback(new SimpleCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // On success the settings request is dropped and the storage permission is
                        // asked for again.
                        request.cancel();
                        requestPermission(102, PermissionHelper.STORAGE);
                    }

                    @Override
                    public void onResult(Object result) {
                        // If the permissions are now held, the library load runs as it does in
                        // permissionYesS. Otherwise the settings request is executed so the user
                        // can grant them from the system settings.
                        if (com.yanzhenjie.permission.AndPermission.hasPermission(mActivity, permissions)) {
                            //授权成功
                            builder.getDialog().dismiss();
                            CommonUtils.createAppFolder();
                            actionsCreator.publishLibrary(getAppActivity(), hashCode);
                        } else {
                            request.execute();
                        }

                    }
                }).create().show();
    }

    @Subscribe
    public void onStoreChange(UserStore.UserStoreChangeEvent changeEvent) {
        // Replies to other requests, such as those from another fragment, carry a different
        // request code and are ignored.
        if (changeEvent.getAction().getRequestCode() != hashCode) return;
        switch (changeEvent.getAction().getType()) {
            case "publish_library":
                // Only the first bucket's items are shown. Earlier picks are dropped by the clear
                // below, so the select button ends up disabled.
                bucketList = userStore.getBucketList();
                mImageAdapter.setImages(bucketList.get(0).getImageList());
                gridView.setAdapter(mImageAdapter);
                resultList.clear();
                if (!UserSession.isListEmpty(resultList)) {
                    if (resultList.get(0).getDuration() > 0) {
                        mImageAdapter.setSingleChoice(true);
                    } else {
                        mImageAdapter.setSingleChoice(false);
                    }
                }
                determineIsSelect();
                mImageAdapter.setSelected(resultList);
                mImageAdapter.notifyDataSetChanged();
                // The loader is released once its result is on screen.
                cancelLoad();
                break;
        }
    }

    /**
     * 单选操作
     */
    protected void singleSelect() {
        // Reads resultList.get(0), so it must run only when at least one item is picked, which
        // onViewClicked checks. Sources 2 and 4 post under the same key, and the screen navigates
        // back for any source.
        if (jumpSource == 1) {
            EventBus.getDefault().post(new Event<>(getActivityStr(R.string.select_card_image_refresh_ui), resultList.get(0)));
        } else if (jumpSource == 2) {
            EventBus.getDefault().post(new Event<>(getActivityStr(R.string.select_shop_image_refresh_ui), resultList.get(0)));
        } else if (jumpSource == 3) {
            EventBus.getDefault().post(new Event<>(getActivityStr(R.string.select_product_image_refresh_ui), resultList.get(0)));
        } else if (jumpSource == 4) {
            EventBus.getDefault().post(new Event<>(getActivityStr(R.string.select_shop_image_refresh_ui), resultList.get(0)));
        }
        MainNavigator.getInstance().handleBackPressed();
    }

    /**
     * 多选操作
     */
    protected void multiSelect() {

    }

    @OnClick(R.id.iv_select)
    public void onViewClicked() {
        // With nothing picked the tap does nothing, which also keeps singleSelect from reading an
        // empty list.
        if (UserSession.isListEmpty(resultList)) {
            return;
        }
        if (isSingleMode) {
            singleSelect();
        } else {
            multiSelect();
        }
    }


}
