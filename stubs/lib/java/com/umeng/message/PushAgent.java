// Stand-in for Umeng push (served by no registry): no push server; it hands out a device token, keeps one alias per alias type
// and hands the messages given to receive (what the push channel would bring) and taps on them to the app's handlers.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Binds alias under aliasType, replacing the one bound there before. */
    public void setAlias(String alias, String aliasType, UPushAliasCallback callback) {
        aliases.put(aliasType, alias);
        callback.onMessage(true, aliasType + ":" + alias);
    }

    /** Fails unless alias is the one bound under aliasType. */
    public void deleteAlias(String alias, String aliasType, UPushAliasCallback callback) {
        boolean bound = alias.equals(aliases.get(aliasType));
        if (bound) {
            aliases.remove(aliasType);
        }
        callback.onMessage(bound, aliasType + ":" + alias + (bound ? "" : " is not bound"));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    /** A message arriving: custom messages go to dealWithCustomMessage, the others are notifications. */
    public void receive(UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            messageHandler.dealWithCustomMessage(context, msg);
        } else {
            messageHandler.dealWithNotificationMessage(context, msg);
        }
    }

    /** The user tapping the notification of msg. */
    public void tap(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }

    public void register(UPushRegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }
}
