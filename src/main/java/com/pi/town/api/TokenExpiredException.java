/*
 * Unchecked exception that ApiManager raises in place of a response whose code is 401.
 */
package com.pi.town.api;

public class TokenExpiredException extends RuntimeException {
    public TokenExpiredException() {
    }

    public TokenExpiredException(String msg) {
        super(msg);
    }
}
