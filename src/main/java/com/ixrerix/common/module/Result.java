/*
 * Envelope that every ApiService call returns: the server's code and msg, with the typed payload
 * in data.
 */
package com.ixrerix.common.module;

public class Result<T> {
    public T data;
    public int code;
    public String msg;
}
