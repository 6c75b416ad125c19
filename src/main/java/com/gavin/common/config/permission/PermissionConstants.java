package com.gavin.common.config.permission;

import android.Manifest;

public class PermissionConstants {

    /**
     * Asked for when the main screen starts: storage, for the app folder and the pictures it
     * uploads.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
