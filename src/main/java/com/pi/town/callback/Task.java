/*
 * Declares a single no-argument, no-result unit of work to execute.
 */
package com.pi.town.callback;

public interface Task {
    void execute();
}
