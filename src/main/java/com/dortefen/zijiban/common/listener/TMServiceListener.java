/*
 * Callback with a typed result, a bare failure, or an error message.
 */
package com.dortefen.zijiban.common.listener;

public interface TMServiceListener<T> {
    void serviceSuccess(T result);
    void serviceFailed();
    void serviceError(String message);

}
