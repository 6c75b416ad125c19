/*
 * Holds one named setting: its id, a prompt value, an explanation, a name, a type number and a
 * value. All values are kept as given, with no parsing.
 */
package com.ji.sell.model.user;

public class UserSetting {
    /**
     * id : 10000531
     * popPrompt : 10
     * settingExplain : 邀请码仅用来邀请人员加入乙品代
     * settingName : 邀请码
     * settingType : 1
     * settingValue : 954135
     */

    private long id;
    /**
     * The example above shows a number, but it is stored as a String.
     */
    private String popPrompt;
    private String settingExplain;
    private String settingName;
    /**
     * An int type code; nothing here maps it to a meaning.
     */
    private int settingType;
    /**
     * A String even when the example shows digits, so leading zeros are kept.
     */
    private String settingValue;

    public long getId() {
        return id;
    }

    public String getPopPrompt() {
        return popPrompt;
    }

    public String getSettingExplain() {
        return settingExplain;
    }

    public String getSettingName() {
        return settingName;
    }

    public int getSettingType() {
        return settingType;
    }

    public String getSettingValue() {
        return settingValue;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPopPrompt(String popPrompt) {
        this.popPrompt = popPrompt;
    }

    public void setSettingExplain(String settingExplain) {
        this.settingExplain = settingExplain;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public void setSettingType(int settingType) {
        this.settingType = settingType;
    }

    public void setSettingValue(String settingValue) {
        this.settingValue = settingValue;
    }
}
