/*
 * Gathers the fields for one cash-out request: amounts as text, the cash source and type, a name,
 * the shop id and a verification code. Nothing here checks or converts the values.
 */
package com.ji.sell.model.user;

public class RequestCash {
    /**
     * amount and cashPrice are both Strings, with no parsing or rounding done here.
     */
    private String amount;
    private String cashPrice;
    /**
     * An Integer, so it stays null until setCashSource is called.
     */
    private Integer cashSource;
    private String cashTypeValue;
    /**
     *  //提现类型(1,提现到银行卡;2,提现到余额)
     */
    private int cashType;
    private String name;
    /**
     * A boxed Long that reads null until set; setShopId takes a primitive long, so the setter can
     * never put null back.
     */
    private Long shopId;
    private String verificationCode;

    public String getAmount() {
        return amount;
    }

    public String getCashPrice() {
        return cashPrice;
    }

    public Integer getCashSource() {
        return cashSource;
    }

    public int getCashType() {
        return cashType;
    }

    public String getCashTypeValue() {
        return cashTypeValue;
    }

    public String getName() {
        return name;
    }

    public Long getShopId() {
        return shopId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCashPrice(String cashPrice) {
        this.cashPrice = cashPrice;
    }

    public void setCashSource(Integer cashSource) {
        this.cashSource = cashSource;
    }

    public void setCashType(int cashType) {
        this.cashType = cashType;
    }

    public void setCashTypeValue(String cashTypeValue) {
        this.cashTypeValue = cashTypeValue;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The long argument is autoboxed into the Long field.
     */
    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
