/*
 * Turns community actions into backend calls and reports each outcome by posting one shared change
 * event. onAction records the action on the event and picks the ApiManager call by the action's
 * type string. It then subscribes an observer whose callbacks call emitStoreChange after
 * ApiObserver's own handling. The two list requests use inline observers that also post on
 * failures and messages. The four add and delete requests share BooleanObserver.
 */
package com.ji.sell.stores

import com.ji.sell.action.Action
import com.ji.sell.api.ApiManager
import com.ji.sell.api.ApiObserver
import com.ji.sell.model.HttpResult
import com.ji.sell.model.community.ShopNoticeBean
import com.ji.sell.model.community.ShopNoticeCommentBean
import com.ji.sell.model.request.RequestShopNotice

/**
 * Singleton store for shop-notice (社圈) actions. Every result is reported by posting the one
 * shared CommunityChangeEvent on the default EventBus.
 */
class CommunityStore private constructor() : Store() {

    /**
     * One instance for the store's whole lifetime. It is handed to every observer and returned by
     * changeEvent, so each post carries this same object with its fields updated.
     */
    private val communityChangeEvent = CommunityChangeEvent()

    override fun changeEvent(): ChangeEvent {
        return communityChangeEvent
    }

    override fun onAction(action: Action<*>) {
        // Set before the request starts, so subscribers reading the event can tell which action a
        // post belongs to. Each call overwrites it, so it always holds the latest action.
        communityChangeEvent.action = action

        // Matches on the type string. A type not listed here starts no request and posts nothing,
        // although the action is still stored on the event. Every listed type expects action.data
        // to be a RequestShopNotice; the cast throws ClassCastException for any other type.
        when (action.type) {
            "shop_notice_list" -> ApiManager.getInstance().getShopNotice(action.data as RequestShopNotice)
                    .subscribe(object : ApiObserver<ShopNoticeBean>(communityChangeEvent, false, true, 0) {
                        override fun onNext(value: ShopNoticeBean) {
                            super.onNext(value)
                            emitStoreChange()
                        }

                        override fun onFailure(msg: String) {
                            super.onFailure(msg)
                            emitStoreChange()
                        }

                        // Beyond the base handling, this puts the whole HttpResult into
                        // callback.data and marks the status STATUS_EXCEPTION. Subscribers can
                        // then read the code and the message, for example 10003 for an expired
                        // login.
                        override fun onApiError(httpResult: HttpResult<*>) {
                            super.onApiError(httpResult)
                            callback.data = httpResult
                            callback.resultStatus = Action.STATUS_EXCEPTION
                            emitStoreChange()
                        }

                        override fun onMessage(msg: String) {
                            super.onMessage(msg)
                            emitStoreChange()
                        }
                    })
            "shop_notice_comment_list" -> ApiManager.getInstance().getNoticeComments(action.data as RequestShopNotice)
                    .subscribe(object : ApiObserver<ShopNoticeCommentBean>(communityChangeEvent, false, true, 0) {
                        // Unlike the notice list, this observer has no onApiError override, so an
                        // API error on the comment list is handled only by ApiObserver itself.
                        override fun onNext(value: ShopNoticeCommentBean) {
                            super.onNext(value)
                            emitStoreChange()
                        }

                        override fun onFailure(msg: String) {
                            super.onFailure(msg)
                            emitStoreChange()
                        }

                        override fun onMessage(msg: String) {
                            super.onMessage(msg)
                            emitStoreChange()
                        }
                    })
            "add_shop_notice_comment" -> ApiManager.getInstance().addShopComment(action.data as RequestShopNotice)
                    .subscribe(BooleanObserver())
            "add_shop_notice" -> ApiManager.getInstance().addShopNotice(action.data as RequestShopNotice)
                    .subscribe(BooleanObserver())
            "delete_shop_notice" -> ApiManager.getInstance().deleteShopNotice(action.data as RequestShopNotice)
                    .subscribe(BooleanObserver())
            "delete_shop_notice_comment" -> ApiManager.getInstance().deleteShopNoticeComment(action.data as RequestShopNotice)
                    .subscribe(BooleanObserver())
        }
    }

    /**
     * For the add and delete requests: shows the loading dialog and posts only on success.
     */
    private inner class BooleanObserver : ApiObserver<Boolean>(communityChangeEvent, true, true, 2) {
        /**
         * Receives the server's Boolean and posts after the base handling whatever the value is,
         * true or false.
         */
        override fun onNext(value: Boolean) {
            super.onNext(value)
            emitStoreChange()
        }
    }

    /**
     * A subtype of its own, so EventBus subscribers can take this store's posts by their parameter
     * type.
     */
    inner class CommunityChangeEvent : ChangeEvent()

    companion object {
        /**
         * Created on first access. Kotlin's lazy is synchronized by default, so concurrent first
         * calls still build only one store.
         */
        val instance: CommunityStore by lazy { CommunityStore() }
    }
}
