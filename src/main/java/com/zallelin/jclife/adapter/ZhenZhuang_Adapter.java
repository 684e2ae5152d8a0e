/*
 * Lists menstrual symptoms as toggle rows backed by the int array from a WomenHealth object.
 * Nothing shows until Updata supplies one, and the row count is that array's length. Each row
 * shows the name at the same index of the symptom string array. Fixed positions also show a
 * section header. The icon reflects whether the array value is zero. Tapping a row writes the
 * flipped value into the array from getMenstrual_symptoms, rebinds that row, and passes the array
 * to the listener.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.haibin.calendarview.WomenHealth;
import com.zallelin.jclife.R;

public class ZhenZhuang_Adapter extends RecyclerView.Adapter<ZhenZhuang_Adapter.EcgViewHolder> {
    /**
     * Used only to inflate row layouts.
     */
    Context mycont;
    WomenHealth womenHealth;


    public interface OnItemClickListener {
        void onItemClick(int[] data);
    }

    private OnItemClickListener onItemClickListener = null;

    public ZhenZhuang_Adapter(Context mycont) {
        this.mycont = mycont;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Replaces the backing data and rebinds all rows; passing null empties the list because
     * getItemCount then returns 0.
     */
    public void Updata(WomenHealth womenHealth) {
        this.womenHealth = womenHealth;
        notifyDataSetChanged();
    }

    @Override
    public EcgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_women_zhenzhuang, parent, false);
        EcgViewHolder vh = new EcgViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final EcgViewHolder holder, final int position) {
        // No data means no rows are counted, so this only guards a bind arriving before or after
        // data is cleared.
        if (womenHealth == null) {
            return;
        }
        // Positions 0, 12, 18, 22, 24 and 28 start six sections and show titles 0 to 5. Every
        // other row hides its title with GONE so it takes no space.
        if (position == 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(holder.menstrual_symptoms_title[0]);
        } else if (12 == position) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(holder.menstrual_symptoms_title[1]);
        } else if (18 == position) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(holder.menstrual_symptoms_title[2]);
        } else if (22 == position) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(holder.menstrual_symptoms_title[3]);
        } else if (24 == position) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(holder.menstrual_symptoms_title[4]);
        } else if (28 == position) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(holder.menstrual_symptoms_title[5]);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        // Each of these positions is the row just before a header, so it shows other_view in place
        // of the divider line.
        if (11 == position || 17 == position || 21 == position || 23 == position || 27 == position) {
            holder.other_view.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.other_view.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        }
        // The names array is indexed by position, so it needs at least as many entries as the data
        // array.
        holder.name.setText(holder.menstrual_symptoms[position]);
        // 0 shows the unselected icon, and any other value shows the selected one.
        holder.devices_type_right.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), womenHealth.getMenstrual_symptoms()[position] == 0 ? R.drawable.zhenzhuang_unselect : R.drawable.zhenzhuang_select));
        holder.check_rt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value of 0 becomes 1, and any other value becomes 0.
                if (womenHealth.getMenstrual_symptoms()[position] == 0) {
                    womenHealth.getMenstrual_symptoms()[position]=1;
                } else {
                    womenHealth.getMenstrual_symptoms()[position]=0;
                }
                // Passing a payload rebinds only this row, which reads the new value and updates
                // its icon.
                notifyItemChanged(position,0);
                if (null != onItemClickListener) {
                    // The listener receives the whole array, not just the tapped index.
                    onItemClickListener.onItemClick(womenHealth.getMenstrual_symptoms());
                }
            }
        });
    }

    /**
     * 获取ItemCount
     */
    @Override
    public int getItemCount() {
        // With no data the list is empty.
        return null == womenHealth ? 0 : womenHealth.getMenstrual_symptoms().length;
    }

    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.devices_type_right)
        ImageView devices_type_right;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.other_view)
        View other_view;
        @BindView(R.id.check_rt)
        RelativeLayout check_rt;
        @BindArray(R.array.menstrual_symptoms_title)
        String[]menstrual_symptoms_title;
        @BindArray(R.array.menstrual_symptoms)
        String[]menstrual_symptoms;

        public EcgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
