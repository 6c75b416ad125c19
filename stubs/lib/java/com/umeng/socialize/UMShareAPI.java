// Stand-in for Umeng share and sign-in (served by no registry): one stand-in WeChat user answers authorization, profile and share requests.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {
    /** How the stand-in WeChat user answers when asked to authorize or share. */
    public enum Reply { AGREE, CANCEL, FAIL }

    /** Tests may change the answer and the user; null (as the tests' reset leaves them) is AGREE and the stand-in user. */
    public static Reply reply;
    public static String openid;
    public static String name;

    private static final int GET_INFO = 2;
    private static UMShareAPI instance;
    private static List<String> received;

    private UMShareConfig config = new UMShareConfig();
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** What the stand-in WeChat user has been sent, one "PLATFORM: title (url) description" a share. */
    public static synchronized List<String> received() {
        if (received == null) {
            received = new ArrayList<>();
        }
        return received;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Asks the user to authorize unless already authorized and the config does not ask each time. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (config.needAuthOnGetUserInfo || !authorized.contains(platform)) {
            if (reply == Reply.CANCEL) {
                listener.onCancel(platform, GET_INFO);
                return;
            }
            if (reply == Reply.FAIL) {
                listener.onError(platform, GET_INFO, new IllegalStateException("authorization failed"));
                return;
            }
            authorized.add(platform);
        }
        Map<String, String> info = new HashMap<>();
        info.put("openid", openid != null ? openid : "stand-in-openid");
        info.put("name", name != null ? name : "stand-in user");
        listener.onComplete(platform, GET_INFO, info);
    }

    /** Nothing is kept for the calling screen, so there is nothing to let go. */
    public void release() {
    }
}
