/*
 * Turns home-screen actions into server calls and reports each outcome on EventBus through one
 * shared change event. onAction first stores the incoming action on that event. It then switches
 * on the action's type string, casts the action's data to the matching request type and subscribes
 * to an ApiManager call. Each reply handler runs the ApiObserver logic and then emits the event.
 * Two cases, product detail and sale numbers, zip two calls together on the io scheduler and
 * deliver the combined bean on the main thread through private helpers.
 */
package com.ji.sell.stores;

import com.ji.sell.action.Action;
import com.ji.sell.api.ApiManager;
import com.ji.sell.api.ApiObserver;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.model.HttpResult;
import com.ji.sell.model.dynamic.BlackBoardBean;
import com.ji.sell.model.dynamic.BlackBoardCommentBean;
import com.ji.sell.model.home.Label;
import com.ji.sell.model.home.MyHomeSaleData;
import com.ji.sell.model.home.ProductBean;
import com.ji.sell.model.home.ProductCommentBean;
import com.ji.sell.model.home.ProductDetailBean;
import com.ji.sell.model.request.RequestBlackBoard;
import com.ji.sell.model.request.RequestDynamic;
import com.ji.sell.model.request.RequestPrint;
import com.ji.sell.model.request.RequestProduct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeStore extends Store {
    /**
     * Volatile, so a thread that reads a non-null instance in getInstance outside the lock also
     * sees a fully constructed store.
     */
    public volatile static HomeStore instance = null;

    /**
     * One event object is reused for every action. Each setAction overwrites the previous one, and
     * each reply puts its own action back on it before it is emitted, so a subscriber reads the
     * action whose response just arrived.
     */
    private HomeChangeEvent homeStoreChangeEvent = new HomeChangeEvent();

    /**
     * Private, so instances come only from getInstance.
     */
    private HomeStore() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the store exists. The inner
     * check, made while holding the class lock, stops two threads that both saw null from each
     * creating a store.
     */
    public static HomeStore getInstance() {
        if (instance == null) {
            synchronized (HomeStore.class) {
                if (instance == null) {
                    instance = new HomeStore();
                }
            }
        }
        return instance;
    }

    /**
     * Store.emitStoreChange posts whatever this returns, so every emit from this store sends the
     * same event object.
     */
    @Override
    public ChangeEvent changeEvent() {
        return homeStoreChangeEvent;
    }

    @Override
    public void onAction(Action action) {
        // Set before the switch, so even a type that matches no case replaces the event's action;
        // for such a type nothing is requested and nothing is emitted.
        homeStoreChangeEvent.setAction(action);

        // Each case expects action.getData() to hold the request type it casts to; a non-null
        // object of another type throws ClassCastException here, before any request is made.
        switch (action.getType()) {
            case "home_sale_list":
                RequestProduct saleListRequest = (RequestProduct) action.getData();
                // The paged list cases override onNext, onFailure and onMessage, so a change is
                // emitted whether the page loads, fails or returns a message. The super call runs
                // first, so ApiObserver's handling finishes before the event is posted.
                ApiManager.getInstance().getMyProductList(saleListRequest).subscribe(new ApiObserver<ProductBean>(homeStoreChangeEvent, false, true, 0) {
                    @Override
                    public void onNext(ProductBean value) {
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
            case "product_detail":
                RequestProduct productDetailRequest = (RequestProduct) action.getData();
                // zip waits for one item from each call and pairs them in the lambda, so
                // subscribers get one event holding both detail and comments rather than two
                // partial ones. An error in either call skips the lambda and goes to
                // onProductDetailError.
                Observable.zip(ApiManager.getInstance().getProductDetailResult(productDetailRequest), ApiManager.getInstance().getProductCommentsResult(productDetailRequest)
                        , (productDetailResult, productCommentResult) -> {
                            ProductDetailBean productDetailBean = new ProductDetailBean();
                            // Each result is null-checked on its own, and a missing part only
                            // leaves that field unset; for example, a detail result with no
                            // comment result still yields a bean holding just the detail.
                            if (productDetailResult != null) {
                                if (productDetailResult.getCode() == 10003) {
                                    // code 10003: log out instead of building the result
                                    CommonUtils.logout(action.context);
                                    return null;
                                }
                                productDetailBean.setProductDetail(productDetailResult.getData());
                            }
                            if (productCommentResult != null) {
                                productDetailBean.setProductCommentBean(productCommentResult.getData());
                            }
                            return productDetailBean;
                        })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(productDetailBean -> {
                    // The lambda captures the onAction parameter, so the result is attached to the
                    // action that started the request, not to whatever action the shared event
                    // holds by now.
                    onProductDetailLoaded(action, productDetailBean);
                }, throwable -> {
                    onProductDetailError(action, throwable);
                });
                break;
            case "need_pickup_code":
                RequestProduct pickUpCodeRequest = (RequestProduct) action.getData();
                // The Boolean commands override only onNext, so this store emits a change only
                // when a value arrives; failures and messages are left to ApiObserver.
                ApiManager.getInstance().needPickUpCode(pickUpCodeRequest).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "black_board_list":
                RequestBlackBoard blackBoardListRequest = (RequestBlackBoard) action.getData();
                ApiManager.getInstance().getBlackBoard(blackBoardListRequest).subscribe(new ApiObserver<BlackBoardBean>(homeStoreChangeEvent, false, true, 0) {
                    @Override
                    public void onNext(BlackBoardBean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        emitStoreChange();
                    }

                    @Override
                    public void onApiError(HttpResult httpResult) {
                        super.onApiError(httpResult);
                        callback.setData(httpResult);
                        callback.setResultStatus(Action.STATUS_EXCEPTION);
                        emitStoreChange();
                    }

                    @Override
                    public void onMessage(String msg) {
                        super.onMessage(msg);
                        emitStoreChange();
                    }
                });
                break;
            case "add_black_board":
                RequestDynamic requestDynamic = (RequestDynamic) action.getData();
                ApiManager.getInstance().publishDynamic(requestDynamic).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "black_comment_list":
                RequestBlackBoard blackCommentListRequest = (RequestBlackBoard) action.getData();
                // Emits on a value, a failure or a message, as the blackboard list does, but API
                // errors are left entirely to ApiObserver here.
                ApiManager.getInstance().getBlackBoardComments(blackCommentListRequest).subscribe(new ApiObserver<BlackBoardCommentBean>(homeStoreChangeEvent, false, true, 0) {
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

                    @Override
                    public void onNext(BlackBoardCommentBean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }
                });
                break;
            case "add_black_comment":
                RequestBlackBoard addBlackCommentRequest = (RequestBlackBoard) action.getData();
                ApiManager.getInstance().addBlackboardComment(addBlackCommentRequest).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "delete_black_comment":
                RequestBlackBoard deleteBlackCommentRequest = (RequestBlackBoard) action.getData();
                ApiManager.getInstance().deleteBlackboardComment(deleteBlackCommentRequest).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "receive_product":
                RequestProduct receiveProductRequest = (RequestProduct) action.getData();
                ApiManager.getInstance().receiveProduct(receiveProductRequest).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "off_shelf_product":
                RequestProduct offShelfRequest = (RequestProduct) action.getData();
                ApiManager.getInstance().offShelfProduct(offShelfRequest).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "product_comment_list":
                RequestProduct productCommentListRequest = (RequestProduct) action.getData();
                ApiManager.getInstance().getProductComments(productCommentListRequest).subscribe(new ApiObserver<ProductCommentBean>(homeStoreChangeEvent, false, true, 0) {

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        emitStoreChange();
                    }

                    @Override
                    public void onApiError(HttpResult httpResult) {
                        // As with the blackboard list, an API error reaches subscribers as the
                        // HttpResult with status STATUS_EXCEPTION.
                        super.onApiError(httpResult);
                        callback.setData(httpResult);
                        callback.setResultStatus(Action.STATUS_EXCEPTION);
                        emitStoreChange();
                    }

                    @Override
                    public void onMessage(String msg) {
                        super.onMessage(msg);
                        emitStoreChange();
                    }


                    @Override
                    public void onNext(ProductCommentBean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }
                });
                break;
            case "delete_product_comment":
                RequestProduct deleteProductCommentRequest = (RequestProduct) action.getData();
                ApiManager.getInstance().deleteProductComment(deleteProductCommentRequest).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "add_product_comment":
                RequestProduct addProductCommentRequest = (RequestProduct) action.getData();
                ApiManager.getInstance().addProductComment(addProductCommentRequest).subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent,true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }

                });
                break;
            case "label_list":
                RequestProduct labelListRequest = (RequestProduct) action.getData();
                // Emits on a delivered list, a failure or a message, like the paged lists.
                ApiManager.getInstance().getProductLabels(labelListRequest).subscribe(new ApiObserver<List<Label>>(homeStoreChangeEvent, true, true, 0) {
                    @Override
                    public void onNext(List<Label> value) {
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
            case "home_sale_num":
                RequestProduct saleNumRequest = (RequestProduct) action.getData();
                // Pairs the product list with the home sale figures so both land in one
                // MyHomeSaleData. As with product detail, an error in either call goes to
                // onSaleNumError, and the result arrives on the main thread.
                Observable.zip(ApiManager.getInstance().getProductBeanResult(saleNumRequest), ApiManager.getInstance().getHomeSaleData(saleNumRequest)
                        , (productBeanResult, homeSaleDataResult) -> {
                            MyHomeSaleData myHomeSaleData = new MyHomeSaleData();
                            if (productBeanResult != null) {
                                if (productBeanResult.getCode() == 10003) {
                                    // code 10003: log out instead of building the result
                                    CommonUtils.logout(action.context);
                                    return null;
                                }
                                myHomeSaleData.setProductBean(productBeanResult.getData());
                            }
                            if (homeSaleDataResult != null) {
                                myHomeSaleData.setHomeSaleData(homeSaleDataResult.getData());
                            }
                            return myHomeSaleData;
                        })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(myHomeSaleData -> {
                    // Unlike onProductDetailLoaded, onSaleNumLoaded has no null check, so it sets
                    // whatever it receives as the action's data and emits.
                    onSaleNumLoaded(action, myHomeSaleData);
                }, throwable -> {
                    onSaleNumError(action, throwable);
                });
                break;
            case "is_convenient":
                // This is the one case that reads no request from the action; it still sends the
                // shared event carrying the action set above.
                ApiManager.getInstance().isConvenient().subscribe(new ApiObserver<Boolean>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        emitStoreChange();
                    }
                });
                break;
            case "print_token":
                RequestPrint requestPrint = (RequestPrint) action.getData();
                // The token arrives as a String, and only onNext emits from this store.
                ApiManager.getInstance().getPrintToken(requestPrint).subscribe(new ApiObserver<String>(homeStoreChangeEvent, true, true, 2) {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        emitStoreChange();
                    }
                });
                break;
        }
    }

    /**
     * The throwable is not examined, so any failure from either zipped call is reported the same
     * way, as STATUS_FAILED on the action. The action is put back on the shared event because
     * another onAction may have replaced it while the calls were running.
     */
    private void onProductDetailError(Action action, Throwable throwable) throws Exception {
        action.setResultStatus(Action.STATUS_FAILED);
        homeStoreChangeEvent.setAction(action);
        emitStoreChange();
    }

    /**
     * Emits only for a non-null bean. The bean replaces the request object as the action's data,
     * so subscribers read the result from the action that asked for it.
     */
    private void onProductDetailLoaded(Action action, ProductDetailBean productDetailBean) throws Exception {
        if (productDetailBean != null) {
            action.setData(productDetailBean);
            homeStoreChangeEvent.setAction(action);
            emitStoreChange();
        }
    }

    /**
     * Reports failure the same way as onProductDetailError, here for the sale numbers pair.
     */
    private void onSaleNumError(Action action, Throwable throwable) throws Exception {
        action.setResultStatus(Action.STATUS_FAILED);
        homeStoreChangeEvent.setAction(action);
        emitStoreChange();
    }

    /**
     * Replaces the request with the combined sale data and restores this action on the shared
     * event before posting.
     */
    private void onSaleNumLoaded(Action action, MyHomeSaleData myHomeSaleData) throws Exception {
        action.setData(myHomeSaleData);
        homeStoreChangeEvent.setAction(action);
        emitStoreChange();
    }

    /**
     * EventBus matches subscribers by event class, so subscribers can take this type to receive
     * this store's changes apart from other stores'.
     */
    public class HomeChangeEvent extends ChangeEvent {

    }
}
