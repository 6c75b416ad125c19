/*
 * BaseBean subclass holding the BlackBoardComment list in data; it is null until set.
 */
package com.ji.sell.model.dynamic;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class BlackBoardCommentBean extends BaseBean {
    private List<BlackBoardComment> data;

    public List<BlackBoardComment> getData() {
        return data;
    }

    public void setData(List<BlackBoardComment> data) {
        this.data = data;
    }
}
