/*
 * Shows a user's exercise summary and grade list loaded from the server, for either the signed-in
 * user or another user passed by intent. onCreate sets up the list and reads uid, uname and the
 * optional my extra. It labels the title and first tab to match, then requests grades for uid. The
 * response fills the summary views and passes the grade entries to RecordAdapter. Tapping the
 * record tab opens GrowthRecordActivity with the same user extras.
 */
package com.zallelin.jclife.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.RecordAdapter;
import com.zallelin.jclife.daoManager.UserInfoDaoManager;
import com.zallelin.jclife.model.RootRecord;
import com.zallelin.jclife.utils.DateUtil;
import com.zallelin.jclife.utils.ResolveData;
import com.zallelin.jclife.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class GrowthMianRecordActivity extends BaseActivity {

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.my_chengji)
    RadioButton my_chengji;
    @BindView(R.id.record)
    RadioButton record;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.step_dayvalue)
    TextView step_dayvalue;
    @BindView(R.id.lichen_value)
    TextView lichen_value;
    @BindView(R.id.time_value)
    TextView time_value;
    @BindView(R.id.half_value)
    TextView half_value;
    @BindView(R.id.full_value)
    TextView full_value;
    @BindView(R.id.record_RecyclerView)
    RecyclerView record_RecyclerView;
    RecordAdapter recordAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * True when the intent carried a my extra with any non-null value; forwarded when opening
     * GrowthRecordActivity.
     */
    boolean ismyself = false;

    /**
     * uid keys the grade query and is forwarded; uname becomes the title only when viewing another
     * user.
     */
    String uid;
    String uname;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growthrecord);
        ButterKnife.bind(this);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recordAdapter = new RecordAdapter(this);
        record_RecyclerView.setHasFixedSize(false);
        record_RecyclerView.setLayoutManager(linearLayoutManager);
        record_RecyclerView.setAdapter(recordAdapter);

        if (getIntent() != null) {
            uid = getIntent().getStringExtra("uid");
            uname = getIntent().getStringExtra("uname");
            // For the own profile, the title comes from the locally stored user matching the
            // signed-in id, not from uname.
            if (getIntent().getStringExtra("my") != null) {
                ismyself = true;
                title.setText(UserInfoDaoManager.getUserByUid(NetWorkUtil.getUserId()).getName());
                my_chengji.setText(getResources().getString(R.string.grades));
            } else {
                my_chengji.setText(getResources().getString(R.string.performance));
                title.setText(uname);
            }
            // Outside Chinese locales the tab text is shrunk to 12, in scaled pixels as
            // setTextSize(float) uses.
            if (!Utils.isZh(this)){
                my_chengji.setTextSize(12);
            }
            // The request is made only inside this branch.
            fingyGrade();
        }
    }

    private void fingyGrade() {
        Map<String, Object> map = new HashMap<>();
        // The body has a single uid entry, which is null if the intent had no uid extra.
        map.put("uid", uid);
        // The request runs on the io scheduler and results arrive on the main thread, so onNext
        // can set views directly.
        NetWorkUtil.getInstance().getZallelinApi().queryGrade(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootRecord>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootRecord rootRecord) {
                        // A response without data leaves every view as the layout set it.
                        if (rootRecord.getData()!=null) {
                            // Chinese text puts the start date before a fixed phrase; other
                            // languages put the string resource before the date.
                            if (Utils.isZh(GrowthMianRecordActivity.this)){
                                start_time.setText( rootRecord.getData().getStart()+ " 开始运动");
                            }else {
                                start_time.setText(getResources().getString(R.string.startsrun)+  rootRecord.getData().getStart());
                            }
                            step_dayvalue.setText(rootRecord.getData().getDays() +getResources().getString(R.string.day));
                            // Mileage goes through ResolveData.getNumberFormat(2) before the unit
                            // is appended.
                            NumberFormat numberFormat= ResolveData.getNumberFormat(2);
                            lichen_value.setText(numberFormat.format(rootRecord.getData().getMileage()) +" "+ getResources().getString(R.string.Kilometre));
                            // Duration is cast to int before DateUtil.getRankTimeer formats it.
                            time_value.setText(DateUtil.getRankTimeer((int) rootRecord.getData().getDuration(), GrowthMianRecordActivity.this));
                            half_value.setText(rootRecord.getData().getHalfMarathon()+getResources().getString(R.string.Times));
                            full_value.setText(rootRecord.getData().getMarathon()+getResources().getString(R.string.Times));
                            recordAdapter.updateData(rootRecord.getData().getGrade());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Bound to three view ids; the switch handles the back view, which closes the screen, and the
     * record tab, and any other id does nothing.
     */
    @OnClick({2131297118, 2131297384, 2131297523})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.record:
                Intent intent=new Intent(this,GrowthRecordActivity.class);
                // my is added only for the own profile, so the next screen receives the same
                // choice this one made.
                if (ismyself){
                    intent.putExtra("my","my");
                }
                intent.putExtra("uid",uid);
                intent.putExtra("uname",uname);
                startActivity(intent);
                break;
        }
    }
}
