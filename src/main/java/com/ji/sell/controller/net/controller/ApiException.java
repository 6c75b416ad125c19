/*
 * Unchecked exception that carries only a message, passed to RuntimeException.
 */
package com.ji.sell.controller.net.controller;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
