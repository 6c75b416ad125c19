package com.ji.sell.model.request;

/**
 * type is the platform whose latest version is asked for (2: Android).
 */
public class RequestAppUpdate {

    private int type;

    public RequestAppUpdate(int type) {
        this.type = type;
    }
}
