/*
 * BaseBean subclass carrying a list of BlackBoard entries in data, null until set.
 */
package com.ji.sell.model.dynamic;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class BlackBoardBean extends BaseBean {

    private List<BlackBoard> data;

    public List<BlackBoard> getData() {
        return data;
    }

    public void setData(List<BlackBoard> data) {
        this.data = data;
    }
}
