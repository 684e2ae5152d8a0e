/*
 * Wraps RecyclerView.ViewHolder and keeps the row view passed at construction, which getView
 * returns.
 */
package com.zallelin.jclife.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View mView;

    public BaseViewHolder(View view) {
        super(view);
        this.mView = view;
    }

    public View getView() {
        return mView;
    }

}
