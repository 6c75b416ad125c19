/*
 * Carries a page address and its title between screens; it implements Serializable, and its
 * toString prints both fields.
 */
package com.ji.sell.model.user;

import java.io.Serializable;

public class WebParam implements Serializable{
    private String url;
    /**
     * The field and its accessors are spelled pageTile, so any mapping by name must use that
     * spelling.
     */
    private String pageTile;

    public WebParam() {
    }

    public String getPageTile() {
        return pageTile;
    }

    public String getUrl() {
        return url;
    }

    public void setPageTile(String pageTile) {
        this.pageTile = pageTile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets only url; pageTile stays null and toString prints it as null.
     */
    public WebParam(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "WebParam{" +
                "url='" + url + '\'' +
                ", pageTile='" + pageTile + '\'' +
                '}';
    }
}
