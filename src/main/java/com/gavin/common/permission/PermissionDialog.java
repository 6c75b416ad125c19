/*
 * Builds a permission-rationale dialog, set up as non-cancelable, around a Rationale from the
 * permission library, where the positive button resumes the paused permission request. Every
 * setter forwards to the wrapped DialogBuilder.Builder and returns this for chaining, and show()
 * displays the result. The positive-button overloads always reattach resumeListener, while the
 * negative button takes whatever listener the caller passes.
 */
package com.gavin.common.permission;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.gavin.common.R;
import com.yanzhenjie.permission.Rationale;

public class PermissionDialog {

    private DialogBuilder.Builder builder;
    private Rationale request;

    public PermissionDialog(@NonNull Context context, @NonNull Rationale request) {
        // resumeListener is an instance-field initializer, which runs before this constructor
        // body, so it is already non-null when passed here. request is assigned afterwards, but it
        // is only read when a button is clicked.
        this.builder = DialogBuilder.with(context).setCancelable(false).setTitle(R.string.permission_denied)
                .setMessage(R.string.permission_message_permission_rationale)
                .setPositiveButton(R.string.permission_resume, resumeListener);

        this.request = request;
    }

    /**
     * Same as the first constructor, except that tip is the string resource used as the message.
     */
    public PermissionDialog(@NonNull Context context, @NonNull Rationale request, int tip) {
        this.builder = DialogBuilder.with(context).setCancelable(false).setTitle(R.string.permission_denied)
                .setMessage(tip)
                .setPositiveButton(R.string.permission_resume, resumeListener);

        this.request = request;
    }

    @NonNull
    public PermissionDialog setMessage(@StringRes int message) {
        builder.setMessage(message);
        return this;
    }

    @NonNull
    public PermissionDialog setMessage(@NonNull String message) {
        builder.setMessage(message);
        return this;
    }

    @NonNull
    public PermissionDialog setNegativeButton(@StringRes int text, @Nullable DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    @NonNull
    public PermissionDialog setNegativeButton(@NonNull String text, @Nullable DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    @NonNull
    public PermissionDialog setPositiveButton(@StringRes int text) {
        // Only the label changes; clicking still resumes the request.
        builder.setPositiveButton(text, resumeListener);
        return this;
    }

    @NonNull
    public PermissionDialog setPositiveButton(@NonNull String text) {
        builder.setPositiveButton(text, resumeListener);
        return this;
    }

    @NonNull
    public PermissionDialog setTitle(@StringRes int title) {
        builder.setTitle(title);
        return this;
    }

    @NonNull
    public PermissionDialog setTitle(@NonNull String title) {
        builder.setTitle(title);
        return this;
    }

    public void show() {
        builder.show();
    }

    /**
     * BUTTON_POSITIVE calls request.resume() and BUTTON_NEGATIVE calls request.cancel(); any other
     * button id does nothing.
     */
    private DialogInterface.OnClickListener resumeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE: {
                    request.cancel();
                    break;
                }
                case DialogInterface.BUTTON_POSITIVE: {
                    request.resume();
                    break;
                }
            }
        }
    };
}
