/*
 * Callback asked to scroll something to the given position.
 */
package com.zallelin.jclife.minterface;

public interface OnScrollToListener {
    void scrollTo(int position);
}
