package com.ji.sell.model;

/**
 * Access token of the cloud printer service.
 */
public class PrintToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
