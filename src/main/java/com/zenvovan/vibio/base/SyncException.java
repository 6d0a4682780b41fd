/*
 * Checked exception that carries an optional message and cause through the four standard Exception
 * constructors, adding no other behavior.
 */
package com.zenvovan.vibio.base;

public class SyncException extends Exception {
    public SyncException() {
        super();
    }

    public SyncException(String message) {
        super(message);
    }

    public SyncException(String message, Throwable cause) {
        super(message, cause);
    }

    public SyncException(Throwable cause) {
        super(cause);
    }
}
