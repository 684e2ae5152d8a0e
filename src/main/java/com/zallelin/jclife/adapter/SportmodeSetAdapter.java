/*
 * Lists HealthTab entries in a RecyclerView, labelling each row by the entry's type and giving it
 * an icon that reports taps. fileList holds the rows: Updata replaces it with a caller's list, Add
 * appends at the end, and Remove deletes by index. All three call notifyDataSetChanged to rebind
 * every visible row. onCreateViewHolder inflates item_sport0_edit, EcgViewHolder binds its label
 * and icon, and onBindViewHolder fills them per position. A tap only forwards the row's position
 * and entry to OnItemClickListener.onItemClickRemove; the adapter changes nothing itself.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.HealthTab;

import java.util.ArrayList;
import java.util.List;

public class SportmodeSetAdapter extends RecyclerView.Adapter<SportmodeSetAdapter.EcgViewHolder> {

    /**
     * Each instance of this adapter keeps its own listener, released together with the adapter.
     */
    private OnItemClickListener onItemClickListener;
    LayoutInflater layoutInflater;
    /**
     * Rows to display. The list begins as an empty ArrayList; after Updata it is the very list the
     * caller passed, so the caller and getAllData see and change the same data.
     */
    List<HealthTab> fileList;
    /**
     * Context that onCreateViewHolder inflates rows from.
     */
    Context mycont;

    /**
     * Stores the list reference without copying it. After a null argument getItemCount returns 0,
     * while Add and Remove would throw NullPointerException.
     */
    public void Updata(List<HealthTab> filesData) {
        this.fileList = filesData;
        notifyDataSetChanged();
    }

    /**
     * The loop looks for any element whose type equals sportData's type, stopping at the first. If
     * one is found, the element at index potion is removed, whatever i matched. Example: types [2,
     * 4] with Remove(0, entry of type 2) match at i = 0 and remove index 0. With no match the list
     * stays the same and rows are still rebound. A potion out of range throws
     * IndexOutOfBoundsException after a match.
     */
    public void Remove(int potion, HealthTab sportData) {
        for (int i = 0; i < fileList.size(); i++) {

            if (sportData.getType() == fileList.get(i).getType()) {
                fileList.remove(potion);
                break;
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Appending keeps existing rows at their positions; the new entry becomes the last row.
     */
    public void Add(HealthTab sportData) {
        fileList.add(sportData);
        notifyDataSetChanged();
    }

    /**
     * Hands out the backing list itself. Changes to it show after the next notify call.
     */
    public List<HealthTab> getAllData() {
        return fileList;
    }

    /**
     * Handlers read this field when tapped, not when bound, so it can be set at any time. Null
     * makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 加载布局文件 创建ViewHolder
     *
     * @param parent   RecyclerView
     * @param viewType 类型
     */
    @Override
    public EcgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches it. viewType is unused, so every row uses item_sport0_edit.
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_sport0_edit, parent, false);
        return new EcgViewHolder(view);
    }


    /**
     * 对view中的控件赋值
     */
    @Override
    public void onBindViewHolder(@NonNull EcgViewHolder holder, int position) {
        // The entry and context are taken from the current list and the row view on each bind.
        final HealthTab sportDataAll = fileList.get(position);
        final Context context = holder.itemView.getContext();
        // Type n maps to string sport_index_(n+1) for n in 0..53; for example, type 0 shows
        // sport_index_1 and type 53 shows sport_index_54. The type is cast to int first. Values
        // outside that range reach default and set no text, so a reused row still shows its old
        // label.
        switch ((int) sportDataAll.getType()) {
            case 0:
                holder.edit_type.setText(context.getString(R.string.sport_index_1));
                break;
            case 1:
                holder.edit_type.setText(context.getString(R.string.sport_index_2));
                break;
            case 2:
                holder.edit_type.setText(context.getString(R.string.sport_index_3));
                break;
            case 3:
                holder.edit_type.setText(context.getString(R.string.sport_index_4));
                break;
            case 4:
                holder.edit_type.setText(context.getString(R.string.sport_index_5));
                break;
            case 5:
                holder.edit_type.setText(context.getString(R.string.sport_index_6));
                break;
            case 6:
                holder.edit_type.setText(context.getString(R.string.sport_index_7));
                break;
            case 7:
                holder.edit_type.setText(context.getString(R.string.sport_index_8));
                break;
            case 8:
                holder.edit_type.setText(context.getString(R.string.sport_index_9));
                break;
            case 9:
                holder.edit_type.setText(context.getString(R.string.sport_index_10));
                break;
            case 10:
                holder.edit_type.setText(context.getString(R.string.sport_index_11));
                break;
            case 11:
                holder.edit_type.setText(context.getString(R.string.sport_index_12));
                break;
            case 12:
                holder.edit_type.setText(context.getString(R.string.sport_index_13));
                break;
            case 13:
                holder.edit_type.setText(context.getString(R.string.sport_index_14));
                break;
            case 14:
                holder.edit_type.setText(context.getString(R.string.sport_index_15));
                break;
            case 15:
                holder.edit_type.setText(context.getString(R.string.sport_index_16));
                break;
            case 16:
                holder.edit_type.setText(context.getString(R.string.sport_index_17));
                break;
            case 17:
                holder.edit_type.setText(context.getString(R.string.sport_index_18));
                break;
            case 18:
                holder.edit_type.setText(context.getString(R.string.sport_index_19));
                break;
            case 19:
                holder.edit_type.setText(context.getString(R.string.sport_index_20));
                break;
            case 20:
                holder.edit_type.setText(context.getString(R.string.sport_index_21));
                break;
            case 21:
                holder.edit_type.setText(context.getString(R.string.sport_index_22));
                break;
            case 22:
                holder.edit_type.setText(context.getString(R.string.sport_index_23));
                break;
            case 23:
                holder.edit_type.setText(context.getString(R.string.sport_index_24));
                break;
            case 24:
                holder.edit_type.setText(context.getString(R.string.sport_index_25));
                break;
            case 25:
                holder.edit_type.setText(context.getString(R.string.sport_index_26));
                break;
            case 26:
                holder.edit_type.setText(context.getString(R.string.sport_index_27));
                break;
            case 27:
                holder.edit_type.setText(context.getString(R.string.sport_index_28));
                break;
            case 28:
                holder.edit_type.setText(context.getString(R.string.sport_index_29));
                break;
            case 29:
                holder.edit_type.setText(context.getString(R.string.sport_index_30));
                break;
            case 30:
                holder.edit_type.setText(context.getString(R.string.sport_index_31));
                break;
            case 31:
                holder.edit_type.setText(context.getString(R.string.sport_index_32));
                break;
            case 32:
                holder.edit_type.setText(context.getString(R.string.sport_index_33));
                break;
            case 33:
                holder.edit_type.setText(context.getString(R.string.sport_index_34));
                break;
            case 34:
                holder.edit_type.setText(context.getString(R.string.sport_index_35));
                break;
            case 35:
                holder.edit_type.setText(context.getString(R.string.sport_index_36));
                break;
            case 36:
                holder.edit_type.setText(context.getString(R.string.sport_index_37));
                break;
            case 37:
                holder.edit_type.setText(context.getString(R.string.sport_index_38));
                break;
            case 38:
                holder.edit_type.setText(context.getString(R.string.sport_index_39));
                break;
            case 39:
                holder.edit_type.setText(context.getString(R.string.sport_index_40));
                break;
            case 40:
                holder.edit_type.setText(context.getString(R.string.sport_index_41));
                break;
            case 41:
                holder.edit_type.setText(context.getString(R.string.sport_index_42));
                break;
            case 42:
                holder.edit_type.setText(context.getString(R.string.sport_index_43));
                break;
            case 43:
                holder.edit_type.setText(context.getString(R.string.sport_index_44));
                break;
            case 44:
                holder.edit_type.setText(context.getString(R.string.sport_index_45));
                break;
            case 45:
                holder.edit_type.setText(context.getString(R.string.sport_index_46));
                break;
            case 46:
                holder.edit_type.setText(context.getString(R.string.sport_index_47));
                break;
            case 47:
                holder.edit_type.setText(context.getString(R.string.sport_index_48));
                break;
            case 48:
                holder.edit_type.setText(context.getString(R.string.sport_index_49));
                break;
            case 49:
                holder.edit_type.setText(context.getString(R.string.sport_index_50));
                break;
            case 50:
                holder.edit_type.setText(context.getString(R.string.sport_index_51));
                break;
            case 51:
                holder.edit_type.setText(context.getString(R.string.sport_index_52));
                break;
            case 52:
                holder.edit_type.setText(context.getString(R.string.sport_index_53));
                break;
            case 53:
                holder.edit_type.setText(context.getString(R.string.sport_index_54));
                break;

            default:
                break;
        }
        //        移除
        holder.health_isshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position and entry were fixed at bind time. Because every list change
                // rebinds all rows, each handler is replaced with current values.
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClickRemove(position, sportDataAll);
                }
            }
        });

    }

    /**
     * 返回页面显示条目的个数
     */
    @Override
    public int getItemCount() {
        // Null counts as zero rows, so layout can run before data is set.
        return fileList == null ? 0 : fileList.size();
    }

    //    这个方法  position就是那个点所在的位置
    @Override
    public long getItemId(int position) {
        // An id equals the row's position and changes when Add or Remove moves entries.
        return position;
    }

    /**
     * The implementer receives the tapped row's bound position and entry and decides what removal
     * means.
     */
    public interface OnItemClickListener {
        void onItemClickRemove(int position, HealthTab sportData);

    }

    /**
     * 声明ViewHolder 加载条目对应布局 与每个条目中的控件捆绑
     */
    public static class EcgViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled by ButterKnife.bind in the constructor. Both ids must be present in
         * item_sport0_edit, or binding throws.
         */
        @BindView(R.id.edit_type)
        TextView edit_type;
        @BindView(R.id.health_isshow)
        ImageView health_isshow;

        public EcgViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The empty initial list lets getItemCount return 0 and Add append before any Updata.
     */
    public SportmodeSetAdapter(Context context) {
        //初始化布局填充器
        this.layoutInflater = LayoutInflater.from(context);
        this.mycont = context;
//  初始化数据集合
        fileList = new ArrayList<>();
    }
}
