/*
 * Declares a single no-argument, no-result action to run.
 */
package com.pi.town.callback;

public interface Action {
    void run();
}
