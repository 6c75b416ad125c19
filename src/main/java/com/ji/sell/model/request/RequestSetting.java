/*
 * Pairs a setting id with its new value as text. The id is a primitive long that reads 0 when
 * never set.
 */
package com.ji.sell.model.request;

public class RequestSetting {
    private long id;
    private String settingValue;

    public long getId() {
        return id;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
