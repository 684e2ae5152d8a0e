/*
 * Feeds an ExpandableListView with FAQ entries from two parallel arrays: group i shows titles[i]
 * and its single child shows answers[i], so answers must be at least as long as titles. Rows are
 * bare TextViews, reused when the recycled view is one, and are padded and sized by textView.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zallelin.jclife.R;
import com.zallelin.jclife.utils.ScreenUtils;

// FAQ list: each question is a group whose one child is its answer; the open question (checkItem)
// is drawn in the accent colour.
public class HelpAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final String[] titles;
    private final String[] answers;
    /**
     * -1 matches no group, so until setCheckItem is called no title is highlighted.
     */
    private int checkItem = -1;

    public HelpAdapter(Context context, String[] titles, String[] answers) {
        this.context = context;
        this.titles = titles;
        this.answers = answers;
    }

    /**
     * Redraws all rows so the previously highlighted title loses its colour and the new one gains
     * it.
     */
    public void setCheckItem(int checkItem) {
        this.checkItem = checkItem;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return titles.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return answers[groupPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are the positions themselves, which stay stable because the arrays are never replaced
     * after construction.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, 48, 16);
        view.setText(titles[groupPosition]);
        view.setTextColor(groupPosition == checkItem ? context.getResources().getColor(R.color.progress_color)
                : context.getResources().getColor(R.color.style_text_color));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, 16, 14);
        view.setText(answers[groupPosition]);
        view.setTextColor(context.getResources().getColor(R.color.history_data_hint));
        return view;
    }

    /**
     * Titles get a 48dp left inset at 16sp and answers a 16dp inset at 14sp; the other three sides
     * are 12dp.
     */
    private TextView textView(View convertView, int leftDp, int sizeSp) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = ScreenUtils.dip2px(context, 12);
        view.setPadding(ScreenUtils.dip2px(context, leftDp), pad, pad, pad);
        view.setTextSize(sizeSp);
        return view;
    }

    /**
     * Answer rows are reported as not selectable, so they take no clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
