package com.gavin.common.core.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.gavin.common.R;
import com.gavin.common.callback.SimpleCallback;
import com.gavin.common.permission.DialogBuilder;

/**
 * Dialog shown when permissions were refused. Its settings button calls onResult and leaves the
 * dialog open, so the caller can check again and dismiss it through getDialog() once granted; its
 * resume button closes it and calls onSuccess, to ask again.
 */
public class PermissionRequest {

    public static class Builder {
        private Context context;
        private String[] permissions;
        private boolean cancelable;
        private SimpleCallback callback;
        private AlertDialog dialog;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCallback(SimpleCallback callback) {
            this.callback = callback;
            return this;
        }

        public AlertDialog create() {
            dialog = DialogBuilder.with(context).setCancelable(cancelable)
                    .setTitle(R.string.permission_denied)
                    .message(PermissionHelper.describe(context, permissions))
                    .setPositiveButton(R.string.setting, null)
                    .setNegativeButton(R.string.permission_resume, (d, which) -> callback.onSuccess(null))
                    .create();
            // Set once shown, so that the settings button does not close the dialog.
            dialog.setOnShowListener(d -> dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(v -> callback.onResult(null)));
            return dialog;
        }

        public AlertDialog getDialog() {
            return dialog;
        }
    }
}
