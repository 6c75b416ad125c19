/*
 * Receives ApiManager results and routes them to a Store action, the loading dialog and toasts.
 * Built with a Store.ChangeEvent, it writes each emitted item and any status into that event's
 * Action and hands the action back to the store; built with only a Context, callback stays null
 * and results reach only subclasses that override onNext or the empty hooks at the end. Errors are
 * sorted by message: the RequestSuccess marker from ApiManager.flatResponse is ignored, JSON
 * envelopes are parsed and dispatched by code, and anything else is classified by exception type
 * into an Action status. The dialog opened in onSubscribe is keyed by dialogType.
 */
package com.ji.sell.api;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.gavin.common.app.AppContext;
import com.gavin.common.dialog.DialogManager;
import com.gavin.common.util.Logger;
import com.gavin.common.util.UiUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.controller.manager.MainNavigator;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.HttpResult;
import com.ji.sell.stores.Store;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.HttpException;

/**
 * 功能描述：网络请求监听观察者
 */

public class ApiObserver<T> implements Observer<T> {

    protected Context context;
    protected Store.ChangeEvent store;
    protected Action callback;
    private boolean showLoading = true;
    private boolean showToast = false;
    /**
     * In the four-argument constructors a value of 0 selects dialog type 0 and any other value
     * dialog type 1; notifyFailure and notifyError switch on it, but each case calls the same
     * hook.
     */
    private int errorType = 0;
    private int dialogType = 0;

    /**
     * Envelope parsed from the most recent error message that contained a "code" key.
     */
    HttpResult lastResult;
    Gson gson = new Gson();

    String errorLogDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/vaffle/log/error/";

    /**
     * Falls back to the current activity from MainNavigator when the lookup through the
     * application context throws.
     */
    private String getStringRes(int key) {
        try {
            return AppContext.getContext().getResources().getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return MainNavigator.getInstance().getActivity().getString(key);
        }
    }

    public ApiObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    /**
     * callback and context both come from store.getAction(), so a store whose action is null fails
     * in this constructor.
     */
    public ApiObserver(Store.ChangeEvent store, boolean showLoading) {
        this.store = store;
        this.callback = store.getAction();
        this.showLoading = showLoading;
        this.context = callback.getContext();
    }

    /**
     * @param showLoading 显示对话框
     * @param showToast   显示错误信息
     */
    public ApiObserver(Store.ChangeEvent store, boolean showLoading, boolean showToast) {
        this.store = store;
        this.callback = store.getAction();
        this.context = callback.getContext();
        this.showLoading = showLoading;
        this.showToast = showToast;
    }

    /**
     * @param showLoading 显示对话框
     * @param showToast   显示错误信息
     */
    public ApiObserver(Context context, boolean showLoading, boolean showToast, int errorType) {
        this.context = context;
        this.showLoading = showLoading;
        this.showToast = showToast;
        this.errorType = errorType;
        dialogType = errorType == 0 ? 0 : 1;
    }

    /**
     * @param showLoading 显示对话框
     * @param showToast   显示错误信息
     */
    public ApiObserver(Store.ChangeEvent store, boolean showLoading, boolean showToast, int errorType) {
        this.store = store;
        this.callback = store.getAction();
        this.context = callback.getContext();
        this.showLoading = showLoading;
        this.showToast = showToast;
        this.errorType = errorType;
        dialogType = errorType == 0 ? 0 : 1;
    }

    /**
     * @param showLoading 显示对话框
     * @param showToast   显示错误信息
     */
    public ApiObserver(Store.ChangeEvent store, boolean showLoading, boolean showToast, int errorType, int dialogType) {
        this.store = store;
        this.callback = store.getAction();
        this.context = callback.getContext();
        this.showLoading = showLoading;
        this.showToast = showToast;
        this.errorType = errorType;
        this.dialogType = dialogType;
    }

    /**
     * Branches are tested in order and the first match wins; socket, unknown-host and SSL
     * handshake exceptions are all IOExceptions, so each of them becomes STATUS_FAILED.
     */
    private void handleError(Throwable e, String msg) {
        int status;
        if (e instanceof SocketTimeoutException) {
            status = Action.STATUS_FAILED;
        } else if (e instanceof ConnectException) {
            status = Action.STATUS_FAILED;
        } else if (e instanceof IOException) {
            status = Action.STATUS_FAILED;
        } else if (e instanceof UnknownHostException) {
            status = Action.STATUS_FAILED;
        } else if (e instanceof SSLHandshakeException) {
            status = Action.STATUS_FAILED;
        } else if (e instanceof SocketException) {
            status = Action.STATUS_ERROR;
        } else if (e instanceof HttpException) {
            status = Action.STATUS_ERROR;
        } else if (e instanceof JsonSyntaxException) {
            status = Action.STATUS_ERROR;
        } else if (e instanceof NullPointerException) {
            status = Action.STATUS_ERROR;
        } else {
            status = Action.STATUS_EXCEPTION;
        }

        if (callback != null) {
            callback.setResultStatus(status);
        }
        // -200 只设置状态，不提示
        if (status == Action.STATUS_FAILED) {
            notifyFailure(R.string.text_net_occurs);
        } else if (status == Action.STATUS_EXCEPTION) {
            notifyError(R.string.text_net_occurs);
        }
    }

    /**
     * Shows the text as a toast only when showToast is set, then passes it to onFailure; every
     * errorType case calls onFailure with the same text.
     */
    private void notifyFailure(int resId) {
        if (showToast) {
            UiUtils.showShortToast(AppContext.getContext(), getStringRes(resId));
        }
        switch (errorType) {
            case 0:
                onFailure(getStringRes(resId));
                break;
            case 1:
                onFailure(getStringRes(resId));
                break;
            case 2:
                onFailure(getStringRes(resId));
                break;
            default:
                onFailure(getStringRes(resId));
                break;
        }
    }

    /**
     * Same flow as notifyFailure but reports through onMessage; handleError uses it for
     * STATUS_EXCEPTION.
     */
    private void notifyError(int resId) {
        if (showToast) {
            UiUtils.showShortToast(AppContext.getContext(), getStringRes(resId));
        }
        switch (errorType) {
            case 0:
                onMessage(getStringRes(resId));
                break;
            case 1:
                onMessage(getStringRes(resId));
                break;
            case 2:
                onMessage(getStringRes(resId));
                break;
            default:
                onMessage(getStringRes(resId));
                break;
        }
    }

    /**
     * Dismisses by dialogType, so it closes the dialog that showLoadingDialog opened with the same
     * type.
     */
    public void hideLoading() {
        DialogManager.getInstance(context).dismissByType(dialogType);
    }

    public void showLoadingDialog() {
        DialogManager.getInstance(context).showDialog(dialogType, callback == null ? null : callback.getType());
    }

    /**
     * Hides the dialog only when showLoading is set; calls made through ApiManager's transformer
     * end in onError instead, where the dialog is hidden.
     */
    @Override
    public void onComplete() {
        if (showLoading) {
            hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null error returns before hideLoading, leaving any open dialog in place.
        if (e == null) return;
        Logger.debugFormat("method = onError " + (e == null ? "e==null" : e.toString()));
        // The action is handed to the store before its status is changed further down.
        if (null != callback) {
            store.setAction(callback);
        }
        // Runs whatever showLoading is, unlike onComplete.
        hideLoading();
        String msg = e.getMessage();
        if (!TextUtils.isEmpty(msg)) {
            // 请求成功时也会以 RequestSuccess 异常结束
            if (msg.contains("RequestSuccess")) {
                return;
            }
            // A message containing the "code" key is taken to be the JSON envelope from
            // flatResponse; Gson throws JsonSyntaxException out of onError if that text is not
            // valid JSON.
            if (msg.contains("\"code\"")) {
                lastResult = gson
                        .fromJson(msg, HttpResult.class);
                // Code 10003 logs the user out if a session exists and calls
                // CommonUtils.startNotLoginActivity, without calling onApiError or showing a
                // toast.
                if (lastResult.getCode() == 10003) {
                    if (UserSession.isLoggedIn(context)) {
                        UserSession.logout(context);
                    }
                    CommonUtils.startNotLoginActivity(context);
                } else {
                    onApiError(lastResult);
                    // The server message is toasted only when it is non-empty and showToast is
                    // set, and only in that case is the status set to STATUS_EXCEPTION.
                    if (!TextUtils.isEmpty(lastResult.getMessage()) && showToast) {
                        UiUtils.showShortToast(AppContext.getContext(), lastResult.getMessage());
                        if (null != callback) {
                            callback.setResultStatus(Action.STATUS_EXCEPTION);
                        }
                    }
                }
            } else {
                handleError(e, msg);
            }
        }
    }

    @Override
    public void onNext(T data) {
        // Only store-backed observers record data; for each emission the item is set on the action
        // and the action is handed back to the store.
        if (null != callback) {
            callback.setData(data);
            store.setAction(callback);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shown when the subscription starts, before the request runs on the io scheduler.
        if (showLoading) {
            showLoadingDialog();
        }
    }

    /**
     * Empty hook, called from notifyError for STATUS_EXCEPTION errors.
     */
    public void onMessage(String msg) {

    }

    /**
     * Empty hook, called from notifyFailure for STATUS_FAILED errors.
     */
    public void onFailure(String msg) {

    }

    /**
     * Empty hook, receiving each parsed envelope except those with code 10003.
     */
    public void onApiError(HttpResult result) {

    }
}
