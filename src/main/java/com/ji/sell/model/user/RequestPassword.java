package com.ji.sell.model.user;

/**
 * Verification code request. mobile receives the code; the check sends phone and
 * verificationCode. type 1 is the code for opening a shop.
 */
public class RequestPassword {

    private String mobile;
    private String phone;
    private Long type;
    private String verificationCode;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
