/*
 * Shows a checkable list of exercise modes and persists the checked ones as a comma-separated
 * index string in shared preferences. init() reads the stored string, parses it into integer
 * indices and hands them, with the clock_mode labels, to CheckInAdapter. The back icon's handler
 * reads the adapter's checked indices back, writes them under the same key, sets RESULT_OK and
 * finishes.
 */
package com.zallelin.jclife.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallelin.jclife.R;
import com.zallelin.jclife.adapter.CheckInAdapter;
import com.zallelin.jclife.utils.ScreenUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseModeActivity extends BaseActivity {


    @BindView(R.id.bt_goal_back)
    Button btGoalBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.RecyclerView_exercise_mode)
    RecyclerView RecyclerViewExerciseMode;
    @BindArray(R.array.clock_mode)
    String[] arraySetting;
    @BindArray(R.array.clock_mode_1810)
    String[] arrayMode1810;

    /**
     * Created in init() and read in onViewClicked(), so the click handler relies on onCreate
     * having run init() first.
     */
    private CheckInAdapter settingAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_mode);
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        btGoalBack.setText(R.string.Check_in);
        ScreenUtils.setTitleTypeface(btGoalBack);
        ivShare.setVisibility(View.GONE);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Checked exercise modes are stored as a comma-separated list of indices
        String exMode = SharedPreferenceUtils.getString("zallelin_jclife_app_0KEY_Exercise_Mode", "0,1,2,3");
       // With the default "0,1,2,3" the list becomes [0, 1, 2, 3]; any non-numeric piece,
       // including an empty one between two commas, makes Integer.valueOf throw
       // NumberFormatException.
       List<Integer> checkList = new ArrayList<>();
        // An empty stored string skips parsing and leaves the list empty, so no mode starts
        // checked.
        if (!TextUtils.isEmpty(exMode)) {
            String[] split = exMode.split(",");
            for (String i : split) {
                checkList.add(Integer.valueOf(i));
            }
        }
        settingAdapter = new CheckInAdapter(Arrays.asList(arraySetting),checkList,0);
        RecyclerViewExerciseMode.setAdapter(settingAdapter);

        RecyclerViewExerciseMode.setLayoutManager(layoutManager);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The result is set before finish() so the calling activity receives RESULT_OK.
        setResult(RESULT_OK);
        List<Integer> checkedList = settingAdapter.getCheckedList();
        StringBuffer check = new StringBuffer();
        // Joins with commas and no trailing separator, for example [0, 2, 3] becomes "0,2,3", the
        // same format init() parses; an empty list is saved as an empty string.
        for (int i = 0; i < checkedList.size(); i++) {
            check.append(checkedList.get(i)).append(i == checkedList.size() - 1 ? "" : ",");
        }
        SharedPreferenceUtils.setSpString("zallelin_jclife_app_0KEY_Exercise_Mode",check.toString());

        finish();
    }
}
