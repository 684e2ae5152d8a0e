/*
 * Result with a code and a message; only the code can be read.
 */
package com.zallelin.jclife.model;

public class NetResultDataYitiji {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }
}
