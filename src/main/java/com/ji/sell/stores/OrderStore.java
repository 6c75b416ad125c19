/*
 * Turns order actions into server calls: each action is set on one shared change event, and its
 * type string picks an ApiManager call. Each reply handler lets ApiObserver run and then posts the
 * event on EventBus. The order count case zips the order list with the order counts on the io
 * scheduler and builds one MyOrderNum on the main thread. It reports through private helpers that
 * restore the action on the event before posting.
 */
package com.ji.sell.stores;

import com.ji.sell.action.Action;
import com.ji.sell.api.ApiManager;
import com.ji.sell.api.ApiObserver;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.model.order.CompanyBean;
import com.ji.sell.model.order.MyOrderNum;
import com.ji.sell.model.order.OrderBean;
import com.ji.sell.model.order.OrderDetail;
import com.ji.sell.model.request.RequestProduct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderStore extends Store {
    /**
     * Volatile for the double-checked locking in getInstance, so a reader outside the lock never
     * sees a partly built store.
     */
    public volatile static OrderStore instance = null;

    /**
     * Shared by every action: each onAction overwrites its action, and the private helpers set
     * their own action back before emitting.
     */
    private OrderChangeEvent orderStoreChangeEvent = new OrderChangeEvent();

    private OrderStore() {
    }

    public static OrderStore getInstance() {
        if (instance == null) {
            synchronized (OrderStore.class) {
                if (instance == null) {
                    instance = new OrderStore();
                }
            }
        }
        return instance;
    }

    @Override
    public ChangeEvent changeEvent() {
        return orderStoreChangeEvent;
    }

    @Override
    public void onAction(Action action) {
        // Set before the switch, so an unknown type still changes the event's action but starts no
        // call and emits nothing.
        orderStoreChangeEvent.setAction(action);

        switch (action.getType()) {
            case "express_company_list":
                // The company list reads no request from the action and emits from this store only
                // when the list arrives.
                ApiManager.getInstance().getCompanyList().subscribe(new ApiObserver<List<CompanyBean>>(orderStoreChangeEvent, true, true, 1) {
                    @Override
                    public void onNext(List<CompanyBean> value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "order_list":
                RequestProduct orderListRequest = (RequestProduct) action.getData();
                ApiManager.getInstance().getOrderList(orderListRequest).subscribe(new ApiObserver<OrderBean>(orderStoreChangeEvent, false, true, 0) {
                    @Override
                    public void onNext(OrderBean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        emitStoreChange();
                    }

                    @Override
                    public void onMessage(String msg) {
                        super.onMessage(msg);
                        emitStoreChange();
                    }
                });
                break;
            case "order_detail":
                RequestProduct orderDetailRequest = (RequestProduct) action.getData();
                // Detail emits on a value, a failure or a message, so subscribers hear back in
                // each of those cases.
                ApiManager.getInstance().getOrderDetail(orderDetailRequest).subscribe(new ApiObserver<OrderDetail>(orderStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(OrderDetail value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        emitStoreChange();
                    }

                    @Override
                    public void onMessage(String msg) {
                        super.onMessage(msg);
                        emitStoreChange();
                    }
                });
                break;
            case "handle_order":
                RequestProduct handleOrderRequest = (RequestProduct) action.getData();
                // Handling an order emits from here only when the Boolean reply arrives; other
                // outcomes are left to ApiObserver.
                ApiManager.getInstance().handleOrder(handleOrderRequest).subscribe(new ApiObserver<Boolean>(orderStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "order_num":
                RequestProduct orderNumRequest = (RequestProduct) action.getData();
                // zip pairs one item from each call into a single MyOrderNum. A failure in either
                // call skips the lambda and reaches onOrderNumError on the main thread.
                Observable.zip(ApiManager.getInstance().getOrderListResult(orderNumRequest), ApiManager.getInstance().getOrderNumResult(orderNumRequest)
                        , (orderListResult, orderNumResult) -> {
                            MyOrderNum myOrderNum = new MyOrderNum();
                            if (orderListResult != null) {
                                if (orderListResult.getCode() == 10003) {
                                    // code 10003: log out instead of building the result
                                    CommonUtils.logout(action.context);
                                    return null;
                                }
                                myOrderNum.setOrderBean(orderListResult.getData());
                            }
                            if (orderNumResult != null) {
                                myOrderNum.setOrderNum(orderNumResult.getData());
                            }
                            return myOrderNum;
                        })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(myOrderNum -> {
                    // Uses the captured action, not the shared event's current one, since another
                    // action may have arrived while the calls ran.
                    onOrderNumLoaded(action, myOrderNum);
                }, throwable -> {
                    onOrderNumError(action, throwable);
                });
                break;
        }
    }

    /**
     * Reports any error as STATUS_FAILED without examining the throwable, then restores this
     * action on the shared event.
     */
    private void onOrderNumError(Action action, Throwable throwable) throws Exception {
        action.setResultStatus(Action.STATUS_FAILED);
        orderStoreChangeEvent.setAction(action);
        emitStoreChange();
    }

    private void onOrderNumLoaded(Action action, MyOrderNum myOrderNum) throws Exception {
        // A null result emits nothing; otherwise the combined list and counts replace the request
        // as the action's data.
        if (myOrderNum != null) {
            action.setData(myOrderNum);
            orderStoreChangeEvent.setAction(action);
            emitStoreChange();
        }
    }

    /**
     * EventBus matches subscribers by event class, so this type lets them receive order changes on
     * their own.
     */
    public class OrderChangeEvent extends ChangeEvent {

    }
}
