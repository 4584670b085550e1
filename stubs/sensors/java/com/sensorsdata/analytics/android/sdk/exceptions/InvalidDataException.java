// Stand-in for Sensors Analytics' InvalidDataException. Unchecked: the older callers catch it around track/login
// while the current ones call the same methods without a catch, and both compile against it.
package com.sensorsdata.analytics.android.sdk.exceptions;

public class InvalidDataException extends RuntimeException {
    public InvalidDataException(String message) {
        super(message);
    }
}
