/*
 * Checked exception that carries only a message, adding nothing to Exception.
 */
package com.zallelin.jclife.NetWork;

public class NetWorkException extends Exception {
    public NetWorkException(String message) {
        super(message);
    }
}
