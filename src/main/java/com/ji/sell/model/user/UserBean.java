package com.ji.sell.model.user;

/**
 * Base of every object that carries a user: the login result and the comments.
 */
public class UserBean {

    private long userId;
    private String userName;

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
