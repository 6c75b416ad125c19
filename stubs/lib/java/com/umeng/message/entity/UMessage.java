// Stand-in for Umeng push (served by no registry): a push message, with the fields the app reads.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String custom;
}
