/*
 * Shows a centred, screen-wide dialog that lists heart data in a vertical RecyclerView under a
 * date caption. It closes from its exit button or an outside tap. The four-argument constructor
 * stores the list and the date before init, because init calls setData, which uses both.
 */
package com.zallelin.jclife.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.HeartHistoryDetailAdapter;
import com.zallelin.jclife.model.HeartData;
import com.zallelin.jclife.utils.ScreenUtils;

import java.util.List;

public class HeatDetailDialog extends ZallelinDialog {


    @BindView(R.id.tv_title_hr)
    TextView tvTitleHr;
    @BindView(R.id.RecyclerView_Detail)
    RecyclerView RecyclerViewDetail;
    HeartHistoryDetailAdapter heartDetailAdapter;
    @BindView(R.id.bt_exit)
    Button btExit;
    @BindView(R.id.tv_date_hr)
    TextView tvDateHr;
    private List<HeartData> heartData;
    String date;
    public HeatDetailDialog(Context context) {
        super(context);
    }

    public HeatDetailDialog(Context context, List<HeartData> heartData, String date,int themeResId) {
        super(context, themeResId);
        this.heartData=heartData;
        this.date=date;
        // init writes the data into views, so the views must already be bound when the base
        // constructor returns. The one-argument constructor never fills the list.
        init(context,themeResId);
    }

    private void init(Context context, int themeResId) {
        initStyle(themeResId);
        initWidth(ScreenUtils.getScreenWidth(context));
        initGravity(Gravity.CENTER);
        setData(heartData);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Each call builds a new adapter and layout manager, replacing the previous ones. The caption
     * always comes from the date field, not from the list passed in.
     */
    public void setData(List<HeartData> list){
        heartDetailAdapter=new HeartHistoryDetailAdapter(list);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        RecyclerViewDetail.setLayoutManager(layoutManager);
        RecyclerViewDetail.setAdapter(heartDetailAdapter);
        tvDateHr.setText(date);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.dialog_hr_detail);
    }


    @OnClick(R.id.bt_exit)
    public void onViewClicked() {
        dismiss();
    }
}
