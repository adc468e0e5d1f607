/*
 * Checked exception, so callers must catch or declare it. It carries only a message.
 */
package com.talvetor.server.exception;

/**
 * A call the backend rejected; the message is the backend's.
 */
public class OperationFailedException extends Exception {
    public OperationFailedException(String message) {
        super(message);
    }
}
