package com.ji.sell.model;

/**
 * Envelope of every backend response: code 10000 is success, 10003 means the login has expired,
 * any other code is a server error described by message.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
