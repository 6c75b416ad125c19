package com.gavin.common.util;

/**
 * Turns a device serial into a digest, so the raw id is never sent.
 */
public class SerialEncoder {

    /**
     * The MD5 of HashUtils; full as there.
     */
    public String encode(String serial, boolean full) {
        return new HashUtils().hash(serial, full);
    }
}
