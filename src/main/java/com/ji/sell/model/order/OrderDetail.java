/*
 * Extends Order with a print switch, a delivery address and an item list, passing status and the
 * optional quantity straight to Order's constructors.
 */
package com.ji.sell.model.order;

import java.util.List;

public class OrderDetail extends Order {
/**
 * isOpenPrint : 是否开启打印机
 * orderAddressVo : 收货地址信息
 * orderItemVos : 订单内商品列表
 */

private int isOpenPrint;
private OrderAddress orderAddressVo;
/**
 * The list reference is stored and returned as is, so changes made through the list returned by
 * getOrderItemVos() show up in this object. It is null until set.
 */
private List<OrderProduct> orderItemVos;

public OrderDetail(int status) {
    super(status);
}

public int getIsOpenPrint() {
    return isOpenPrint;
}

public OrderAddress getOrderAddressVo() {
    return orderAddressVo;
}

public List<OrderProduct> getOrderItemVos() {
    return orderItemVos;
}

public void setIsOpenPrint(int isOpenPrint) {
    this.isOpenPrint = isOpenPrint;
}

public void setOrderAddressVo(OrderAddress orderAddressVo) {
    this.orderAddressVo = orderAddressVo;
}

public void setOrderItemVos(List<OrderProduct> orderItemVos) {
    this.orderItemVos = orderItemVos;
}

public OrderDetail(int status, int totalNum) {
    super(status, totalNum);
}
}
