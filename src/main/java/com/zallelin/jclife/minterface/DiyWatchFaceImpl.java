/*
 * Hands callers a DiyWatchFaceData without naming the concrete watch-face class.
 */
package com.zallelin.jclife.minterface;

public interface DiyWatchFaceImpl {
     DiyWatchFaceData getDiyWatchFaceData();
}
