/*
 * Groups an OrderBean and an OrderNum in one holder; each setter stores the reference as given and
 * each getter returns it unchanged.
 */
package com.ji.sell.model.order;

public class MyOrderNum {
/**
 * orderNum : {"newNum":0,"oldNum":0}
 */

private OrderBean orderBean;
private OrderNum orderNum;

public OrderBean getOrderBean() {
    return orderBean;
}

public OrderNum getOrderNum() {
    return orderNum;
}

public void setOrderBean(OrderBean orderBean) {
    this.orderBean = orderBean;
}

public void setOrderNum(OrderNum orderNum) {
    this.orderNum = orderNum;
}

}
