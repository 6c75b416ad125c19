/*
 * Extends RequestList with a post code id, a post code text and a flag, plus an isShowProgress
 * flag. The field names mirror those in PostCode.
 */
package com.ji.sell.model.user;

import com.ji.sell.model.request.RequestList;

public class RequestPostCode extends RequestList{
    /**
     * Integer here, unlike the int in PostCode, so null means no id was set.
     */
    private Integer postCodeId;
    private String postCode;
    private boolean middlePostCode;

    /**
     * The only field here that does not start at null or false; it stays true unless
     * setShowProgress(false) is called.
     */
    private boolean isShowProgress = true;

    public String getPostCode() {
        return postCode;
    }

    public Integer getPostCodeId() {
        return postCodeId;
    }

    public boolean isMiddlePostCode() {
        return middlePostCode;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public void setMiddlePostCode(boolean middlePostCode) {
        this.middlePostCode = middlePostCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setPostCodeId(Integer postCodeId) {
        this.postCodeId = postCodeId;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }
}
