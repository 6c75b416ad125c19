package com.ji.sell.model;

/**
 * Latest app version: mode 0 lets the user skip the update, any other mode forces it.
 */
public class AppUpdate {

    private String version;
    private String content;
    private int mode;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public int getMode() {
        return mode;
    }
}
