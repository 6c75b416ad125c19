package com.gavin.common.core.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.gavin.common.R;

public class PermissionHelper {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    /**
     * The rationale text followed by one line per permission, named by the system's label for it
     * or, when the system has none, by the permission itself.
     */
    public static String describe(Context context, String[] permissions) {
        PackageManager pm = context.getPackageManager();
        StringBuilder sb = new StringBuilder(context.getString(R.string.permission_message_permission_rationale));
        for (String permission : permissions) {
            CharSequence label = permission;
            try {
                label = pm.getPermissionInfo(permission, 0).loadLabel(pm);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            sb.append('\n').append(label);
        }
        return sb.toString();
    }
}
