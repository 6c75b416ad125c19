/*
 * Base for the app's activities: a subclass calls init with its layout id, which keeps this
 * activity as mContext, sets the layout, binds views, then runs setupView before setupData.
 * Permission requests go through AndPermission with this activity as the result callback and a
 * PermissionDialog as the rationale, while showGoSettingPermission lists permissions in a dialog
 * whose confirm and cancel drive an AndPermission setting service.
 */
package com.ji.sell.controller.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gavin.common.callback.SimpleCallback;
import com.gavin.common.dialog.permission.PermissionDialogBuilder;
import com.gavin.common.permission.PermissionDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.SettingService;

import java.util.List;

/**
 * 基础Activity: init 设置布局并绑定View, 然后依次调用 setupView 和 setupData
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    protected abstract void setupData();

    protected abstract void setupView();

    protected void init(int layoutId) {
        mContext = this;
        setContentView(layoutId);
        // Binding looks up views in the layout just set, so it must follow setContentView.
        ButterKnife.bind(this);
        // setupData relies on what setupView prepared (fragments, navigator).
        setupView();
        setupData();
    }

    /**
     * The result goes to this activity's @PermissionYes / @PermissionNo methods with the same
     * request code.
     */
    protected void requestPermission(int requestCode, String[] permissions) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(permissions)
                .callback(this)
                .rationale((code, rationale) -> new PermissionDialog(this, rationale).show())
                .start();
    }

    protected void showGoSettingPermission(@NonNull List<String> permissions) {
        // Created before the dialog so that both dialog callbacks act on this same setting
        // service.
        SettingService settingService = AndPermission.defineSettingDialog(this, 300);
        new PermissionDialogBuilder.Builder()
                .setContext(this)
                .setPermissions(permissions.toArray(new String[0]))
                .setCallback(new SimpleCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        // Confirm hands over to the service to open the app's settings screen.
                        settingService.execute();
                    }

                    @Override
                    public void onCancel(Object result) {
                        // Cancel tells the service the user declined, which ends that setting
                        // request.
                        settingService.cancel();
                    }
                })
                .build()
                .show();
    }
}
