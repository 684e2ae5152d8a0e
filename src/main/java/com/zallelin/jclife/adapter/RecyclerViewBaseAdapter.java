/*
 * Base adapter for lists. Subclasses give a layout id for each view type and fill each row in
 * bindData. This class inflates the rows, wraps them in BaseViewHolder, counts rows from mDataList
 * and sends row taps to a single listener.
 */
package com.zallelin.jclife.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

// Base of the list adapters: one row per entry of mDataList, inflated from getLayoutId and filled
// by bindData. A tap on a row reports its position to the OnItemClickListener.
public abstract class RecyclerViewBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mDataList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public RecyclerViewBaseAdapter() {
        // Starts with an empty ArrayList, so getItemCount is 0 until data is added.
        this(new ArrayList<>());
    }

    public RecyclerViewBaseAdapter(List<T> dataList) {
        mDataList = dataList;
    }

    // For adapters whose rows do not come from a list (they count their own rows).
    public RecyclerViewBaseAdapter(Object notAList) {
        this();
    }

    protected abstract void bindData(BaseViewHolder holder, int position);

    protected abstract int getLayoutId(int viewType);

    protected View getInflaterView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so that the row's layout params get applied.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(getInflaterView(parent, viewType));
    }

    // Adapters that keep bound views as their own fields (EnableAdapter) get them bound to the row
    // being filled.
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This runs on every bind, so the adapter's bound fields always point at the row bound
        // last; it comes before bindData so those fields refer to this row while bindData runs.
        ButterKnife.bind(this, holder.itemView);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, so it stays
            // correct after items move; it is RecyclerView.NO_POSITION (-1) if the row has been
            // removed.
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getAdapterPosition());
        });
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
