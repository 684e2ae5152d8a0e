/*
 * Always shows three emergency-contact rows. Each row is filled from an SosContact bean when data
 * exists for that position, and from placeholder strings otherwise. A stored phone is split on "-"
 * into a country code and a number. A row click sends the bean, or null for an empty slot, to the
 * listener registered through setOnContactClickListener.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.SosContact;

import java.util.List;

public class ContactAdapter extends RecyclerViewBaseAdapter<SosContact.DataBean> {

    /**
     * Must be set before any row is clicked, because onClick calls it with no null check.
     */
    onItemClickListener listener;

    public ContactAdapter(List<SosContact.DataBean> mDataList) {
        super(mDataList);
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, final int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;
        Context mContext = contactViewHolder.itemView.getContext();
        // These placeholder strings stay in place for slots past the end of the data.
        String name =mContext.getResources().getString(R.string.remakename);
        String code = mContext.getString(R.string.Area_code);
        String number = mContext.getResources().getString(R.string.phone_number);
       // getItemCount is fixed at 3, so the data may hold fewer entries than there are rows, and
       // this guard skips them.
       if (mDataList.size() > position) {
            SosContact.DataBean bean = mDataList.get(position);
            name = (String) bean.getRemake();
            String phone = bean.getPhone();
            // The phone must contain "-". For example, "86-12345" gives code "86" and number
            // "12345". Only the first two parts are shown, and with no "-" index 1 is out of
            // range.
            code = phone.split("-")[0];
          number = phone.split("-")[1];
        }
        contactViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is checked again at click time, and a slot with no data passes
                // null.
                listener.onItemClick(position>=mDataList.size()?null:mDataList.get(position));
            }
        });
        contactViewHolder.tvName.setText(name);
        contactViewHolder.tvConturyCode.setText(code);
        contactViewHolder.tvNumber.setText(number);

    }



    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_contact;
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the layout parameters resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new ContactViewHolder(itemView);
    }

    // Always three contact slots; slots without data show placeholder text
    @Override
    public int getItemCount() {
        // The row count ignores mDataList.size(), so bindData must handle positions with no data.
        return 3;
    }

    public void setOnContactClickListener(onItemClickListener listener){
        this.listener = listener;
    }

    public interface onItemClickListener{
        void onItemClick(SosContact.DataBean contact);
    }

    public class ContactViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_conturyCode)
        TextView tvConturyCode;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ContactViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
