/*
 * Lists the members who joined one activity, in a five-column grid. onCreate reads the Createddata
 * extra and, if it is present, starts the member query before the grid and its adapter are set up.
 * That order works because the result is observed on the main thread and cannot arrive until
 * onCreate has returned. A non-empty result sets the title count, hands the list to DetailsAdapter
 * and replays the grid's entrance animation.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.NetWork.NetWorkUtil;
import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.DetailsAdapter;
import com.zallelin.jclife.model.Createddata;
import com.zallelin.jclife.model.JoinUserResult;
import com.zallelin.jclife.utils.StatusBarUtil;
import com.zallelin.jclife.utils.Utils;
import com.zallelin.jclife.view.GridRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class DetailscountActivity extends BaseActivity {

    @BindView(R.id.title)
    Button title;
    @BindView(R.id.count_RecyclerView)
    GridRecyclerView count_RecyclerView;


    DetailsAdapter detailsAdapter;
    /**
     * Only its activity id is used, as the actId request field.
     */
    Createddata createddata;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detailscount);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        ButterKnife.bind(this);

        // Without the extra no query is made and the grid stays empty.
        if (getIntent().getSerializableExtra("Createddata") != null) {

            createddata = (Createddata) getIntent().getSerializableExtra("Createddata");
            Querydata();
        }

        // Five cells per row.
        count_RecyclerView.setLayoutManager(new GridLayoutManager(this, 5));

        detailsAdapter = new DetailsAdapter(this);

        count_RecyclerView.setAdapter(detailsAdapter);

    }




    private void Querydata() {

        // Sends the current user id and the activity id as text.
        Map map = new HashMap<String, String>();

        map.put("uid", NetWorkUtil.getUserId());
        map.put("actId", createddata.getActId() + "");

        NetWorkUtil.getInstance().getZallelinApi().queryJoinUser(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JoinUserResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JoinUserResult joinUserResult) {

                // A null result, a null list or an empty list all leave the title and grid
                // untouched.
                if (joinUserResult != null) {

                    if (joinUserResult.getData() != null) {

                        if (joinUserResult.getData().size() > 0) {

                            // The title shows the count in parentheses; e.g. a list of 12 members
                            // gives the active_members text followed by (12).
                            title.setText(getResources().getString(R.string.active_members)+ "(" + joinUserResult.getData().size() + ")");

                            detailsAdapter.SetData(joinUserResult.getData());
                            // The layout animation is set before notifying and then scheduled, so
                            // the cells animate in from the bottom on the next layout pass.
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(count_RecyclerView.getContext(), R.anim.grid_layout_animation_from_bottom);
                            count_RecyclerView.setLayoutAnimation(controller);
                            // The adapter was set in onCreate, which finishes before this callback
                            // can run on the main thread.
                            Objects.requireNonNull(count_RecyclerView.getAdapter()).notifyDataSetChanged();

                            count_RecyclerView.scheduleLayoutAnimation();


                        }


                    }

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


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Ignores a tap that isFastClick reports as too soon after the last one.
        if (Utils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
