/*
 * Pairs a display name and an int icon value with an action string for one menu entry.
 */
package com.ji.sell.model.user;

/**
 * menu，action是操作 -- 类似路由
 */

public class MenuBean {
    private String action;
    /**
     * Stored as a plain int, not a name or path.
     */
    private int ico;
    private String name;

    public MenuBean() {
    }


    public String getAction() {
        return action;
    }

    public int getIco() {
        return ico;
    }

    public String getName() {
        return name;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIco(int ico) {
        this.ico = ico;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter order is ico, name, action; name and action are both String, so swapping them
     * still compiles.
     */
    public MenuBean(int ico, String name, String action) {
        this.ico = ico;
        this.name = name;
        this.action = action;
    }
}
