/*
 * Extends UserBean with the token, mobile number, invite code, area and shop returned after login.
 * The area can be reached two ways: through postCodeVo here and through shopVo's own postCodeVo,
 * and nothing here keeps the two in step.
 */
package com.ji.sell.model.user;

/**
 * 用户登陆返回基本信息 userInfo
 * 店铺 Page
 */

public class LoginResult extends UserBean {

    private String token;
    private String mobile;
    private String inviteCode;
    private PostCode postCodeVo;
    /**
     * Shop holds its own PostCode, separate from postCodeVo on this object.
     */
    private Shop shopVo;
    /**
     * Primitive boolean, so it reads false until setCompanyShop is called.
     */
    private boolean companyShop;

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMobile() {
        return mobile;
    }

    public PostCode getPostCodeVo() {
        return postCodeVo;
    }

    public Shop getShopVo() {
        return shopVo;
    }

    public String getToken() {
        return token;
    }

    public boolean isCompanyShop() {
        return companyShop;
    }

    public void setCompanyShop(boolean companyShop) {
        this.companyShop = companyShop;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPostCodeVo(PostCode postCodeVo) {
        this.postCodeVo = postCodeVo;
    }

    public void setShopVo(Shop shopVo) {
        this.shopVo = shopVo;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
