/*
 * Shows a list of contacts in a RecyclerView and lets the user edit or delete them. updata
 * supplies the list and the SOS count and leaves edit mode, and Reseet toggles edit mode.
 * onBindViewHolder reads the shared dataList for titles, phones and the emergency badge. The row's
 * delete button calls the server for the contact, and for the SOS record when there is one. It
 * then reports to the OnItemDel listener and drops the row locally without waiting for any reply.
 * The edit button opens ContactAdd_or_upActivity with the row's contact.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.activity.contact.ContactAdd_or_upActivity;
import com.zallelin.jclife.daoManager.ContactDaoManager;
import com.zallelin.jclife.model.NetResultDataYitiji;
import com.zallelin.jclife.model.SosContact;
import com.zallelin.jclife.model.contact.ContactData;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Contact_Adapter extends RecyclerView.Adapter<Contact_Adapter.PregnancyCycle_AdapterViewHolder> {
    Context mycont;
    List<ContactData> dataList=null;
    /**
     * Count handed in by updata; the adapter only forwards it to the edit screen as an extra.
     */
    int SOSsize =0;
    /**
     * When true, rows show the delete and edit icons and hide the emergency badge.
     */
    boolean edit = false;
    private OnItemDel onItemDel=null;
    public interface OnItemDel{
        void onItemClick(int poi,String phone);
    }
    public Contact_Adapter(Context context) {
        mycont=context;
    }
    public void setOnItemDelListener(OnItemDel onItemDel){
        this.onItemDel=onItemDel;
    }
    /**
     * A new list always resets edit mode, so rows come back in view mode after each refresh.
     */
    public void updata(List<ContactData> dataListt,int SOSSize) {
       edit = false;
        dataList=dataListt;
        SOSsize  = SOSSize;
        notifyDataSetChanged();
    }

    public void Reseet(boolean edit_sta) {
        edit = edit_sta;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across the removals done by the delete
        // button.
        return position;

    }

    @Override
    public PregnancyCycle_AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mycont).inflate(R.layout.item_contacts, parent, false);
        return  new PregnancyCycle_AdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PregnancyCycle_AdapterViewHolder holder,final int position) {
        final Context context=holder.getView().getContext();

        if (dataList!=null) {
            holder.line_view.setVisibility(View.VISIBLE);
            // The divider is hidden only on the last row; it is set visible first because recycled
            // holders may carry GONE from an earlier last row.
            if (position==dataList.size()-1)
                holder.line_view.setVisibility(View.GONE);
            holder.del_img.setVisibility(edit ? View.VISIBLE : View.GONE);
            holder.edeit_img.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (edit)
            holder.Emergency_contact.setVisibility(View.GONE);
        else
            holder.Emergency_contact.setVisibility(!TextUtils.isEmpty(dataList.get(position).getSosid()) ? View.VISIBLE : View.GONE);
        // Contacts with an SOS id prefer their remark as the title, falling back to the name; all
        // others use the name.
        if (!TextUtils.isEmpty(dataList.get(position).getSosid())){
            if (!TextUtils.isEmpty(dataList.get(position).getRemake())){
                holder.title.setText(dataList.get(position).getRemake());
            }else {
                holder.title.setText(dataList.get(position).getName());
            }
        }else {
            holder.title.setText(dataList.get(position).getName());
        }
        // The phone is expected as "code-number", e.g. "86-13800000000"; ss[1] needs at least one
        // hyphen or the index is out of range.
        String[] ss=dataList.get(position).getPhone().split("-");
        holder.phone.setText("+"+ Utils.truncateHeadString(ss[0],2) +" "+ss[1]);
        holder.del_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Both branches delete the contact record; only the non-normal branch also
                    // deletes the SOS record, and only when an SOS id exists.
                    if (dataList.get(position).isNormal()){
                        delContactPerson(context,dataList.get(position).getId(),dataList.get(position).getPhone());
                    }else {
                        delContactPerson(context,dataList.get(position).getId(),dataList.get(position).getPhone());
                        if (!TextUtils.isEmpty(dataList.get(position).getSosid())){
                            delSOSContactPerson(dataList.get(position).getSosid());
                        }
                    }
                synchronized (this) {
                    if (onItemDel!=null)
                        onItemDel.onItemClick(dataList.size()-1,dataList.get(position).getPhone());
                    // position is the one captured at bind time; notifyDataSetChanged rebinds
                    // every row, so each listener is rebuilt with its new position.
                    dataList.remove(position);
                    notifyDataSetChanged();
                }

            }
        });
        holder.edeit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, ContactAdd_or_upActivity.class);
                // Passes false under the add-contact key, plus the SOS count and the contact;
                // putExtra accepting ContactData means it is Serializable or Parcelable.
                intent.putExtra("zallelin_jclife_app_0addContact",false);
                intent.putExtra("zallelin_jclife_app_0SOSsize",SOSsize);
                intent.putExtra("zallelin_jclife_app_0contactData",dataList.get(position));
                context.startActivity(intent);
            }
        });
        }
    }
    /**
     * Sends the contact id and current user id; the request runs on the io scheduler and results
     * arrive on the main thread.
     */
    protected void delContactPerson(final Context context, String id,String phone) {
        Map<String, Object> params = new HashMap<>();
        params.put("id",id);
        params.put("userId",NetWorkUtil.getUserId());
        NetWorkUtil.getInstance().getZallelinApi().delContactPerson(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResultDataYitiji>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(NetResultDataYitiji netResultDataYitiji) {
                        // The local DAO copy, keyed by phone, is removed only when the server
                        // answers code 1; the row is already gone from the list either way.
                        if (netResultDataYitiji.getCode()==1)
                            ContactDaoManager.deleteInfo(phone);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are shown as a short toast only when they carry a message;
                        // nothing is restored in the list.
                        if (!TextUtils.isEmpty(e.getMessage())){
                            Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Deletes the SOS record by its id; the reply and any error are ignored.
     */
    protected void delSOSContactPerson(String id) {
        NetWorkUtil.getInstance().getZallelinApi().deleteContact(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SosContact>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SosContact sosContact) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    public static class PregnancyCycle_AdapterViewHolder extends BaseViewHolder {
        @BindView(R.id.del_img)
        AppCompatImageView del_img;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.edeit_img)
        AppCompatImageView edeit_img;
        @BindView(R.id.phone)
        TextView phone;
        @BindView(R.id.Emergency_contact)
        TextView Emergency_contact;
        @BindView(R.id.line_view)
        View line_view;


        public PregnancyCycle_AdapterViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the annotated fields through the generated _ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }

    }
}
