/*
 * Generic response wrapper holding a typed body plus error and error_description strings; with
 * default Gson naming the snake_case field name matches its JSON key directly.
 */
package com.ji.sell.model;

public class PrintHttpResult <T>{
    private T body;
    private String error;
    private String error_description;

    public T getBody() {
        return body;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }
}
