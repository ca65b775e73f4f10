/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.mivinex.huhutong.model.exception;

public class UndefinedStateException extends RuntimeException {

    public UndefinedStateException(String message) {
        super(message);
    }
}
