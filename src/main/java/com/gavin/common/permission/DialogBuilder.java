/*
 * A subclass of AlertDialog.Builder whose setters return this Builder instead of the base type, so
 * a chain can still call message and the alias methods after them. Each override calls the super
 * setter and then returns this, and each alias only forwards to one of those overrides.
 */
package com.gavin.common.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Alert dialogs built in one chain. with, newBuilder, create and builder are the same factory,
 * and Builder offers several names for the same setters (setSureButton and positiveButton are
 * setPositiveButton, and so on). Every button closes the dialog after its listener runs.
 */
public class DialogBuilder {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static Builder create(Context context) {
        return new Builder(context);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Overridden with a covariant return type; without it, this call would drop the chain to
         * AlertDialog.Builder and lose the methods below.
         */
        @Override
        public Builder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        @Override
        public Builder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        /**
         * Forwards to the int overload, which reads the message from a string resource.
         */
        public Builder setMessageText(int messageId) {
            return setMessage(messageId);
        }

        /**
         * Not an override: it calls the base class's CharSequence setMessage, which is left
         * unoverridden, so calling setMessage with text directly returns the base type.
         */
        public Builder message(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setSureButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        public Builder positiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(textId, listener);
        }

        @Override
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        public Builder setCancelButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }

        public Builder negativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(textId, listener);
        }
    }
}
