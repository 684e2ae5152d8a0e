/*
 * Binds the views of ContactPersonActivity by id and routes clicks on the back, done, edit and add
 * views to onViewClicked. unbind reverses this by nulling the activity's view fields and removing
 * the four click listeners, so it may be called only once.
 */
package com.zallelin.jclife.activity.contact;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallelin.jclife.R;

public class ContactPersonActivity_ViewBinding implements Unbinder {
    private ContactPersonActivity target;

    private View titleView;
    private View moreTextView;
    private View editView;
    private View addView;

    public ContactPersonActivity_ViewBinding(ContactPersonActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    public ContactPersonActivity_ViewBinding(final ContactPersonActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming the field and method if the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.bt_goal_back, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.bt_goal_back, "field 'title'", Button.class);
        titleView = view;
        // The debouncing listener drops a second click that arrives before its reset runs, so a
        // rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_text, "field 'more_text' and method 'onViewClicked'");
        target.more_text = Utils.castView(view, R.id.more_text, "field 'more_text'", AppCompatTextView.class);
        moreTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.notdata_rt = Utils.findRequiredViewAsType(source, R.id.notdata_rt, "field 'notdata_rt'", RelativeLayout.class);
        target.contact_RecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_RecyclerView, "field 'contact_RecyclerView'", RecyclerView.class);
        target.ContactPerson_tips = Utils.findRequiredViewAsType(source, R.id.ContactPerson_tips, "field 'ContactPerson_tips'", AppCompatTextView.class);
        // The edit and add views get no field, only a listener. They are kept here so unbind can
        // remove it.
        view = Utils.findRequiredView(source, R.id.edit_rt, "method 'onViewClicked'");
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_rt, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ContactPersonActivity target = this.target;
        // A second unbind throws instead of failing later on the nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.more_text = null;
        target.iv_share = null;
        target.notdata_rt = null;
        // Nulling this field is what the activity's null checks on contact_RecyclerView detect
        // once it has been destroyed.
        target.contact_RecyclerView = null;
        target.ContactPerson_tips = null;

        titleView.setOnClickListener(null);
        titleView = null;
        moreTextView.setOnClickListener(null);
        moreTextView = null;
        editView.setOnClickListener(null);
        editView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
