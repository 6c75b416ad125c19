/*
 * Shares a web page through the Umeng ShareAction API. shareWebPage builds a UMWeb with a title, a
 * description and a thumbnail, then sends it to the chosen SHARE_MEDIA platform, such as WeChat
 * chat or Moments. The singleton holds no state between calls.
 */
package com.gavin.umeng.service;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享管理类
 */
public class ShareManager {
    private static ShareManager instance;

    private ShareManager(){}

    public static ShareManager getInstance(){
        if(instance == null){
            instance = new ShareManager();
        }
        return instance;
    }


    /**
     * 分享H5
     * @param context
     * @param url
     * @param title
     * @param desc
     * @param id
     * @param share_media 分享到哪里 微信 朋友圈
     */
    public void shareWebPage(Context context,String url,String title,String desc,int id,SHARE_MEDIA share_media){
        // id is an Android drawable resource id; UMImage loads the thumbnail from it through the
        // given context.
        UMImage image = new UMImage(context,id);//资源文件
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        // context is cast to Activity, so passing an application or service Context throws
        // ClassCastException before anything is shared.
        new ShareAction((Activity) context).setPlatform(share_media)
            .withMedia(web)
            .setCallback(new UMShareListener() {
                // All four callbacks are empty, so start, success, failure and cancel are not
                // reported to the caller.
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {

                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            })
            .share();
    }
}
