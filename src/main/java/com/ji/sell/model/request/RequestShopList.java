/*
 * Query options for shop lists, mixing flags with label, post code and keyword filters. Unlike the
 * other request beans, postCodeId here is a primitive int that reads 0 when unset, and the flags
 * read false when unset.
 */
package com.ji.sell.model.request;

public class RequestShopList {
    private boolean cash;
    /**
     * The field is named isShowProgress, but its accessors are isShowProgress() and
     * setShowProgress(), so bean tools see a property named showProgress.
     */
    private boolean isShowProgress;
    private Long labelId;
    private boolean middlePostCode;
    private int postCodeId;
    private String searchValue;

    public Long getLabelId() {
        return labelId;
    }

    public int getPostCodeId() {
        return postCodeId;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public boolean isCash() {
        return cash;
    }

    public boolean isMiddlePostCode() {
        return middlePostCode;
    }

    public boolean isShowProgress() {
        return isShowProgress;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public void setMiddlePostCode(boolean middlePostCode) {
        this.middlePostCode = middlePostCode;
    }

    public void setPostCodeId(int postCodeId) {
        this.postCodeId = postCodeId;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setShowProgress(boolean showProgress) {
        isShowProgress = showProgress;
    }
}
