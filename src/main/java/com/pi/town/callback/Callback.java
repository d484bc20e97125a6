/*
 * Declares a single no-argument, no-result hook to call back.
 */
package com.pi.town.callback;

public interface Callback {
    void callback();
}
