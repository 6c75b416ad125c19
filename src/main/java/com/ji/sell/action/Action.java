/*
 * Carries one request through dispatch. It holds a type string naming the operation, a payload of
 * type T, the originating Context, and a requestCode the caller uses to match the reply. It also
 * holds a resultStatus that starts as success and can be overwritten once the outcome is known.
 */
package com.ji.sell.action;

import android.content.Context;

/**
 * 事件
 */

public class Action<T> {

    private String type;//类型

    public static final int STATUS_SUCCESS = 100;//成功
    public static final int STATUS_FAILED = -100;//失败
    public static final int STATUS_ERROR = -200;
    public static final int STATUS_EXCEPTION = -300;//抛出异常
    /**
     * Public as well as settable. It starts at 100, so an action whose status is never changed
     * reads as successful.
     */
    public int resultStatus = STATUS_SUCCESS;

    private T data;//传递的数据

    public Context context;//context
    private int requestCode = 0;

    public Action(String type,T data,Context context,int requestCode){
        this.type = type;
        this.data = data;

        this.context = context;
        this.requestCode = requestCode;
    }

    public Context getContext() {
        return context;
    }

    public T getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultStatus() {
        return resultStatus;
    }

    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The requestCode is printed under the label hashCode.
        return "Action{" +
                "type='" + type + "'" +
                ", data=" + data +
                ", context=" + context +
                ", resultStatus=" + resultStatus +
                ", hashCode=" + requestCode +
                "}";
    }
}
