/*
 * Wires TeamperformanceActivity's annotated fields and its back-button click to views found in the
 * layout, and undoes that wiring on unbind. The constructor looks up each required view by id and
 * casts it to the field's type. The back view is kept so its listener can be removed later.
 */
package com.zallelin.jclife.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class TeamperformanceActivity_ViewBinding implements Unbinder {
    private TeamperformanceActivity target;
    /**
     * Back-button view, held so unbind can detach its click listener.
     */
    private View view7f09035e;

    /**
     * Uses the window's decor view as the search root, so every view set by setContentView can be
     * found.
     */
    public TeamperformanceActivity_ViewBinding(TeamperformanceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TeamperformanceActivity_ViewBinding(final TeamperformanceActivity target, View source) {
        this.target = target;
        target.rvRc = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rvRc, "field 'rvRc'", RecyclerView.class);
        target.teamdataRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.teamdataRecyclerView, "field 'teamdataRecyclerView'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
        view7f09035e = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Forwards clicks to onViewClicked, which applies its own fast-click check as well.
        view7f09035e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target field is cleared before the check, so a second unbind throws instead of
        // clearing the bindings twice.
        TeamperformanceActivity target = this.target;
        this.target = null;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rvRc = null;
        target.teamdataRecyclerView = null;
        target.title = null;

        view7f09035e.setOnClickListener(null);
        view7f09035e = null;

    }
}
