// Stand-in for Umeng push (served by no registry): no push server; it hands out a device token and keeps one alias per alias type.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> aliases = new HashMap<>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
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

    /** No message ever arrives without a push server, so the handler is not kept. */
    public void setMessageHandler(UmengMessageHandler handler) {
    }

    /** No notification is ever shown without a push server, so the handler is not kept. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void register(UPushRegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }
}
