/*
 * One page of wallet entries: data holds the items, and BaseBean holds the paging fields.
 */
package com.ji.sell.model.user;

import com.ji.sell.model.BaseBean;

import java.util.List;

public class WalletBean extends BaseBean {
    private List<Wallet> data;

    public List<Wallet> getData() {
        return data;
    }
}
