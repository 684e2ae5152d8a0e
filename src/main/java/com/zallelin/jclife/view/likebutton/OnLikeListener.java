/*
 * Callback contract for reacting when a like control toggles state.
 */
package com.zallelin.jclife.view.likebutton;

public interface OnLikeListener {
    void liked();

    void unLiked();
}
