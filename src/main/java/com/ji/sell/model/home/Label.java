/*
 * Id and display name of one product label, read through its two getters.
 */
package com.ji.sell.model.home;

/**
 * A product label (category).
 */
public class Label {

    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
