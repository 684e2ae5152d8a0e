/*
 * Callback that receives a picked value, either as a list position or as text.
 */
package com.zallelin.jclife.minterface;

public interface DialogDataListener {
    void dataListener(int position);

    void dataListener(String data);
}
