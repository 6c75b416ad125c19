/*
 * Holds two order counts that default to 0; the setters accept any int, including negatives,
 * without checks.
 */
package com.ji.sell.model.order;

public class OrderNum {
/**
 * newNum : 0
 * oldNum : 0
 */

private int newNum;//新订单数量
private int oldNum;//历史订单数量

public int getNewNum() {
    return newNum;
}

public int getOldNum() {
    return oldNum;
}

public void setNewNum(int newNum) {
    this.newNum = newNum;
}

public void setOldNum(int oldNum) {
    this.oldNum = oldNum;
}
}
