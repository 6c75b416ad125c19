/*
 * Pairs a string type tag with an optional typed payload; the one-argument constructor leaves data
 * null until setData is called, and toString prints both fields.
 */
package com.ji.sell.dispatcher;

/**
 * Store event
 */
public class Event<T> {
    private String type;

    private T data;

    public Event(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Event{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }

    public Event(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
