/*
 * Wraps the Umeng PushAgent for this app. register installs a message handler and a
 * notification-click handler, then registers the device. setAlias and deleteAlias bind or unbind
 * the user's phone number as an alias. Each SDK callback here only logs through
 * Logger.errorMessage, after calling the SDK's default handling where it is overridden, so nothing
 * is reported back to callers. The only state is the lazily created singleton and the constant
 * alias type.
 */
package com.gavin.umeng.service;

import android.content.Context;

import com.gavin.common.util.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

/**
* 推送管理
 */

public class PushManager {
    /**
     * setAlias and deleteAlias must pass the same alias type, or the delete will not match the
     * alias that was bound.
     */
    private final String aliasType = "jiSellType";

    private static PushManager instance;

    /**
     * Creates the instance on the first call without locking, and returns that same object on
     * later calls.
     */
    public static PushManager getInstance(){
        if(instance == null){
            instance = new PushManager();
        }
        return instance;
    }

    private PushManager(){
    }

    /**
     * The phone number itself is the alias. The outcome arrives asynchronously in the lambda and
     * is only logged, so the caller cannot tell whether binding succeeded.
     */
    public void setAlias(Context context,String phone) {
        PushAgent.getInstance(context).setAlias(phone, aliasType, (isSuccess, message) -> Logger.errorMessage("push=====绑定别名：" + isSuccess + "==s==" + message));
    }

    public void deleteAlias(Context context,String phone){
        PushAgent.getInstance(context).deleteAlias(phone, aliasType, (isSuccess, message) -> Logger.errorMessage("push=====删除别名：" + isSuccess + "==s==" + message));
    }

    /**
     * 友盟推送配置
     * @param context context
     */
    public void register(Context context) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //消息处理回调
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, final UMessage msg) {
                // super runs first so the SDK's default handling of a custom message still
                // happens; the override only adds a log of msg.custom.
                super.dealWithCustomMessage(context, msg);
                Logger.errorMessage("push=====" + msg.custom);
            }

            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                Logger.errorMessage("push=====dealWithNotificationMessage===" + msg.title);
            }


        });
        //通知打开回调
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openUrl(Context context, UMessage msg) {
                // Overrides that only call super keep the SDK's default open-URL, launch-app and
                // open-activity behaviour unchanged. Only dealWithCustomAction also logs the
                // custom payload.
                super.openUrl(context, msg);
            }

            @Override
            public void launchApp(Context context, UMessage msg) {
                super.launchApp(context, msg);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                super.dealWithCustomAction(context, msg);
                Logger.errorMessage("push=====" + msg.custom);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
            }
        });
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.errorMessage("push=====注册成功：deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.errorMessage("push=====注册失败：" + code + "=====" + message);
            }
        });
    }
}
