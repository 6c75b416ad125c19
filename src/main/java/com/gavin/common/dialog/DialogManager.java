/*
 * Process-wide singleton that shows and hides three reusable loading dialogs chosen by an integer
 * type (0 ProcessDialog, 1 BlockLoadingDialog, 2 TopBlockLoadingDialog) and also keeps a list of
 * other registered dialogs. Every getInstance call rebinds the manager to the given Context. When
 * that Context differs from the stored one, everything is reset and the cached dialogs are
 * dropped, so new ones are built on the new Context. reset forces each counted dialog's count to 0
 * before dismissing it, so a single dismiss closes it.
 */
package com.gavin.common.dialog;

import android.content.Context;

import com.gavin.common.app.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    private static DialogManager instance;
    private Context context;
    private String tag;

    public static DialogManager getInstance(Context context) {
        if (null == instance) {
            instance = new DialogManager();
        }
        // 切换到另一个 Context 时,关闭并丢弃属于旧 Context 的对话框
        if (null != instance.context && null != context && instance.context.hashCode() != context.hashCode()) {
            instance.reset();
            instance.processDialog = null;
            instance.blockLoadingDialog = null;
            instance.topBlockDialog = null;
        }
        instance.context = context;
        return instance;
    }

    private ProcessDialog processDialog;

    private TopBlockLoadingDialog topBlockDialog;

    private BlockLoadingDialog blockLoadingDialog;

    private void log(String tag, String log) {
    }

    private void dismissProcessDialog() {
        if (null != instance.processDialog) {
            if (instance.processDialog.isShowing()) {
                instance.processDialog.dismiss();
            }
        }
    }

    private void dismissBlockLoading() {
        log("closeBlockDialog", "b" + (instance.blockLoadingDialog == null ? "对话框为空了" : "不为空"));
        if (null != instance.blockLoadingDialog) {
            if (instance.blockLoadingDialog.isShowing()) {
                log("closeBlockDialog", "c");
                instance.blockLoadingDialog.dismiss();
            }
        }
    }

    private void dismissTopBlockDialog() {
        log("closeBlockDialog", "b" + (instance.topBlockDialog == null ? "对话框为空了" : "不为空"));
        if (null != instance.topBlockDialog) {
            if (instance.topBlockDialog.isShowing()) {
                log("closeBlockDialog", "c");
                instance.topBlockDialog.dismiss();
            }
        }


    }

    /**
     * The dialog is created lazily on the current context. show raises its counter before the tag
     * is set for the timer log.
     */
    private void showBlockLoading() {
        if (null == instance.blockLoadingDialog) {
            instance.blockLoadingDialog = new BlockLoadingDialog(context);
        }
        instance.blockLoadingDialog.show();
        instance.blockLoadingDialog.setTag(tag);
    }

    private void showTopBlockLoading() {
        if (null == instance.topBlockDialog) {
            instance.topBlockDialog = new TopBlockLoadingDialog(context);
        }
        instance.topBlockDialog.show();
        instance.topBlockDialog.setTag(tag);
    }

    private void showProcessDialog() {
        if (null == instance.processDialog) {
            instance.processDialog = new ProcessDialog(context);
        }
        instance.processDialog.show();
        instance.processDialog.setTag(tag);
    }

    private List<BaseDialog> dialogs = new ArrayList<BaseDialog>();

    public void addDialog(BaseDialog dialog) {
        dialogs.add(dialog);
    }

    /**
     * Dismisses each registered dialog that is still showing, then empties the list whether or not
     * any were showing.
     */
    public void dismissAll() {
        for (BaseDialog dialog : dialogs) {
            if (null != dialog && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        dialogs.clear();
    }

    public static void dismissForContext(Context context) {
        // Acts only when the given Context matches the one the manager is bound to. While bound, a
        // null argument throws NullPointerException from hashCode.
        if (null != instance && null != instance.context && instance.context.hashCode() == context.hashCode()) {
            instance.reset();
        }
    }

    public void reset() {
        // Zeroing the counts first lets the following dismiss calls close the windows even after
        // several show calls.
        if (null != instance.processDialog) {
            instance.processDialog.setShowCount(0);
        }
        if (null != instance.blockLoadingDialog) {
            instance.blockLoadingDialog.setShowCount(0);
        }
        if (null != instance.topBlockDialog) {
            instance.topBlockDialog.setShowCount(0);
        }
        dismissProcessDialog();
        dismissBlockLoading();
        dismissTopBlockDialog();
        dismissAll();
    }

    /**
     * Types other than 0, 1 and 2 are ignored. Each call lowers a dialog's count by one, so the
     * dialog closes only after as many dismisses as shows.
     */
    public void dismissByType(int type) {
        if (type == 0) {
            dismissProcessDialog();
        } else if (type == 1) {
            dismissBlockLoading();
        } else if (type == 2) {
            dismissTopBlockDialog();
        }
    }

    public void showDialog(int type, String tag) {
        // The tag is stored before showing and passed to the dialog for its timer log.
        this.tag = tag;
        if (type == 0) {
            showProcessDialog();
        } else if (type == 1) {
            showBlockLoading();
        } else if (type == 2) {
            showTopBlockLoading();
        }
    }

}
