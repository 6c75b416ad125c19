package com.ji.sell.model.request;

/**
 * Login with mobile and password. The session refresh at start (getUserInfo) sends only
 * loginType.
 */
public class RequestLogin {

    private int loginType;
    private String mobile;
    private String password;

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
