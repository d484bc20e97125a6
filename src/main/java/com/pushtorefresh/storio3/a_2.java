package com.pushtorefresh.storio3;

import com.pushtorefresh.storio3.operations.PreparedOperation;

/**
 * Runs an operation and hands it on through the given callback
 */
public interface a_2 {

    /**
     * The resolver is passed to the outer call so an implementation can pass the operation on to
     * it.
     */
    interface a {

        <Result, WrappedResult, Data> Result a(PreparedOperation<Result, WrappedResult, Data> operation);
    }

    <Result, WrappedResult, Data> Result a(PreparedOperation<Result, WrappedResult, Data> operation, a resolver);
}
