/*
 * Builds the settings prompt for refused permissions. DialogBuilder makes the alert,
 * PermissionHelper.describe writes its message, and the one SimpleCallback gets every outcome.
 * build reads the context, permissions and callback set so far, so every setter has to be called
 * before it.
 */
package com.gavin.common.dialog.permission;

import android.app.AlertDialog;
import android.content.Context;

import com.gavin.common.R;
import com.gavin.common.callback.SimpleCallback;
import com.gavin.common.core.permission.PermissionHelper;
import com.gavin.common.permission.DialogBuilder;

/**
 * Dialog that sends the user to the settings for refused permissions: the settings button calls
 * onSuccess, the cancel button and back call onCancel.
 */
public class PermissionDialogBuilder {

    public static class Builder {
        private Context context;
        private String[] permissions;
        private SimpleCallback callback;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public AlertDialog build() {
            // A button press dismisses the dialog rather than cancelling it, so onCancel runs once
            // for the cancel button and once for back, not twice. DialogBuilder.Builder does not
            // override setOnCancelListener, which returns the plain AlertDialog.Builder, so that
            // call must come after the calls that need the subclass.
            return DialogBuilder.with(context)
                    .setTitle(R.string.permission_denied)
                    .message(PermissionHelper.describe(context, permissions))
                    .setPositiveButton(R.string.setting, (d, which) -> callback.onSuccess(null))
                    .setNegativeButton(R.string.cancel, (d, which) -> callback.onCancel(null))
                    .setOnCancelListener(d -> callback.onCancel(null))
                    .create();
        }
    }
}
