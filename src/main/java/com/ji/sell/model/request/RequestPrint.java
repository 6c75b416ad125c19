package com.ji.sell.model.request;

/**
 * Printer token request; flag is true when the token is asked for again because the old one
 * expired.
 */
public class RequestPrint {

    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
