/*
 * Lets the user drag rows of a SportmodeSetAdapter up or down. Each drag step moves one entry in
 * the list from getAllData and tells the adapter, so the rows animate. Swiping is disabled because
 * its flags are 0.
 */
package com.zallelin.jclife.view;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zallelin.jclife.adapter.SportmodeSetAdapter;

// Drag up and down to reorder the chosen sport modes; the adapter's list takes the new order.
public class MyItemSetTouchHelper extends ItemTouchHelper.Callback {
    private final SportmodeSetAdapter adapter;

    public MyItemSetTouchHelper(SportmodeSetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
        // Removing then adding puts the item at the target index: moving 1 to 3 in [a,b,c,d] gives
        // [a,c,d,b].
        adapter.getAllData().add(toPosition, adapter.getAllData().remove(fromPosition));
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
