// Stand-in for Umeng push (served by no registry): a push message, with the fields the app and the default handlers read.
package com.umeng.message.entity;

public class UMessage {
    public static final String DISPLAY_TYPE_CUSTOM = "custom", DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String NOTIFICATION_GO_APP = "go_app", NOTIFICATION_GO_URL = "go_url",
            NOTIFICATION_GO_ACTIVITY = "go_activity", NOTIFICATION_GO_CUSTOM = "go_custom";

    public String title;
    public String custom;
    public String display_type;
    /** What a tap on the notification does: one of the NOTIFICATION_GO_ values. */
    public String after_open;
    public String url;
    public String activity;
}
