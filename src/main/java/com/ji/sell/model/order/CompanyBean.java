package com.ji.sell.model.order;

/**
 * An express company: code is sent back with the express number, desc is its display name.
 */
public class CompanyBean {

    private String code;
    private String desc;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
