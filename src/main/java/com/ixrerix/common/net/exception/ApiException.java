package com.ixrerix.common.net.exception;

/**
 * A Result whose code is not the success code; the message is the server's msg.
 */
public class ApiException extends RuntimeException {

    private int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
