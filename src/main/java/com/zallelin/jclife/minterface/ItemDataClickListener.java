/*
 * Callback told when an ItemData row's children should be shown or hidden.
 */
package com.zallelin.jclife.minterface;

import com.zallelin.jclife.model.ItemData;

public interface ItemDataClickListener {
    void onExpandChildren(ItemData itemData);

    void onHideChildren(ItemData itemData);
}
