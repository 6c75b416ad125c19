/*
 * Shares a web page to WeChat through ShareManager in a logged-in app and checks the single share
 * UMShareAPI records, written as platform, title, link in parentheses, then description.
 */
package com.gavin.umeng.service;

import static org.junit.Assert.assertEquals;

import com.ji.sell.AppTest;
import com.ji.sell.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;

public class ShareManagerTest extends AppTest {

    @Test
    public void sharesAWebPageToWeChatUnlessTheUserCancels() throws Exception {
        startLoggedIn(SELLER_PHONE);
        ShareManager.getInstance().shareWebPage(activity, "http://share.seller.example/#/product/3001", "旧自行车",
                "张记便民店寄卖", R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN);
        assertEquals(1, UMShareAPI.received().size());
        assertEquals("WEIXIN: 旧自行车 (http://share.seller.example/#/product/3001) 张记便民店寄卖",
                UMShareAPI.received().get(0));
        // With UMShareAPI set to reply CANCEL, the second share, to WEIXIN_CIRCLE, adds nothing,
        // so the count stays at 1.
        UMShareAPI.reply = UMShareAPI.Reply.CANCEL;
        ShareManager.getInstance().shareWebPage(activity, "http://share.seller.example/", "t", "d",
                R.mipmap.ic_launcher, SHARE_MEDIA.WEIXIN_CIRCLE);
        assertEquals(1, UMShareAPI.received().size());
    }
}
