// Stand-in for Umeng push (served by no registry): the answer to PushAgent.setAlias and deleteAlias.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
