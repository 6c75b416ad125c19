// Stand-in for Umeng share (served by no registry): shares to the stand-in WeChat user, who answers as UMShareAPI.reply says and keeps what it receives (UMShareAPI.received).
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        listener.onStart(platform);
        if (UMShareAPI.reply == UMShareAPI.Reply.CANCEL) {
            listener.onCancel(platform);
        } else if (UMShareAPI.reply == UMShareAPI.Reply.FAIL || platform == null || web == null) {
            listener.onError(platform, new IllegalStateException("share failed"));
        } else {
            UMShareAPI.received().add(platform + ": " + web.getTitle() + " (" + web.toUrl() + ") " + web.getDescription());
            listener.onResult(platform);
        }
    }
}
