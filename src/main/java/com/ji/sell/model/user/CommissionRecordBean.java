/*
 * Pairs a list of CommissionRecord entries, held in data, with the members inherited from
 * BaseBean.
 */
package com.ji.sell.model.user;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class CommissionRecordBean extends BaseBean{


    /**
     * Null until setData is called; the getter returns the same list reference that was set.
     */
    private List<CommissionRecord> data;

    public List<CommissionRecord> getData() {
        return data;
    }

    public void setData(List<CommissionRecord> data) {
        this.data = data;
    }
}
