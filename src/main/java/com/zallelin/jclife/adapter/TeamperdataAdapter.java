/*
 * Builds a comparison table for up to three teams from a list of Teamperformance records.
 * SettingData stores the list and redraws, after which getItemCount yields eight rows: row 0 uses
 * the item_teamdata layout to show team names, and rows 1 to 7 use item_teamdataer, each showing
 * one metric label plus one value per team. Columns t2, t3 and t4 take entries 0, 1 and 2 of the
 * list, and columns without a team are hidden. FastestPace and AvgPace turn integer pace strings
 * into display text.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Teamperformance;
import com.zallelin.jclife.utils.DateUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 团队页面数据适配器
 */
public class TeamperdataAdapter extends RecyclerView.Adapter {
    /**
     * Supplied by the constructor and used both to inflate every row and to read the label and
     * unit strings.
     */
    private Context context;
    private List<Teamperformance> mData;


    public TeamperdataAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps a reference to the caller's list; entries beyond the third are never read.
     */
    public void SettingData(List<Teamperformance> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so only row 0 gets the name layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teamdata, parent, false);
            return new ExerciseRecor1(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_teamdataer, parent, false);
            return new ExerciseRecor2(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getItemCount already returns 0 for a null or empty list, so the get(0) calls below are
        // only reached with at least one entry.
        if (mData == null) {
            return;
        }
        if (holder instanceof ExerciseRecor1) {
            ExerciseRecor1 exerciseRecor1 = (ExerciseRecor1) holder;
            // The three name columns share one fixed colour, set again on each bind.
            exerciseRecor1.t2.setTextColor(Color.parseColor("#003D5C"));
            exerciseRecor1.t3.setTextColor(Color.parseColor("#003D5C"));
            exerciseRecor1.t4.setTextColor(Color.parseColor("#003D5C"));
            // The name row has no label, so the title view is blanked.
            exerciseRecor1.ti.setText("");
            // Fills as many name columns as there are teams, up to three; with 2 teams, t2 and t3
            // get names and t4 is left untouched here.
            if (mData.size() >= 3) {
                exerciseRecor1.t2.setText(firstLine(mData.get(0).getTeamName()));
                exerciseRecor1.t3.setText(firstLine(mData.get(1).getTeamName()));
                exerciseRecor1.t4.setText(firstLine(mData.get(2).getTeamName()));
            } else if (mData.size() >= 2) {
                exerciseRecor1.t2.setText(firstLine(mData.get(0).getTeamName()));
                exerciseRecor1.t3.setText(firstLine(mData.get(1).getTeamName()));
            } else {
                exerciseRecor1.t2.setText(firstLine(mData.get(0).getTeamName()));
            }
            // Hides the columns that have no team: 2 entries hide t4, 1 entry hides t3 and t4, and
            // 3 or more hide nothing.
            if (mData.size() == 2) {
                exerciseRecor1.t4.setVisibility(View.GONE);
            } else if (mData.size() == 1) {
                exerciseRecor1.t3.setVisibility(View.GONE);
                exerciseRecor1.t4.setVisibility(View.GONE);
            }
        } else {
            ExerciseRecor2 exerciseRecor2 = (ExerciseRecor2) holder;
            if (mData.size() == 2) {
                exerciseRecor2.t4.setVisibility(View.GONE);
            } else if (mData.size() == 1) {
                exerciseRecor2.t3.setVisibility(View.GONE);
                exerciseRecor2.t4.setVisibility(View.GONE);
            }
            // Each position from 1 to 7 selects one metric, and column i shows that metric for
            // list entry i; the size checks keep shorter lists from being read past their end. Row
            // type 1 always gets an ExerciseRecor2, so the cast above matches.
            switch (position) {
                case 1:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.targetnumber));
                    exerciseRecor2.t2.setText(mData.get(0).getStandard() + context.getResources().getString(R.string.Times));
                    if (mData.size() >= 2) {
                        exerciseRecor2.t3.setText(mData.get(1).getStandard() + context.getResources().getString(R.string.Times));
                    }
                    if (mData.size() >= 3) {
                        exerciseRecor2.t4.setText(mData.get(2).getStandard() + context.getResources().getString(R.string.Times));
                    }

                    break;
                case 2:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.averageduration));
                    // The average duration string is parsed with Long.valueOf, so a non-numeric
                    // value throws NumberFormatException; DateUtil.getSecond does the formatting.
                    exerciseRecor2.t2.setText(DateUtil.getSecond(Long.valueOf(mData.get(0).getAvgDuration())));
                    if (mData.size() >= 2) {
                        exerciseRecor2.t3.setText(DateUtil.getSecond(Long.valueOf(mData.get(1).getAvgDuration())));
                    }
                    if (mData.size() >= 3) {
                        exerciseRecor2.t4.setText(DateUtil.getSecond(Long.valueOf(mData.get(2).getAvgDuration())));
                    }

                    break;
                case 3:
                    DecimalFormat df = new DecimalFormat("0.00");
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.meandistance));
                    // A value containing a decimal point is rounded to two places through
                    // BigDecimal and DecimalFormat, so 3.456 shows as 3.46 followed by the
                    // Kilometre string, while a whole value such as 5 is appended unchanged.
                    exerciseRecor2.t2.setText(mData.get(0).getAvgDistance().contains(".") ? df.format(new BigDecimal(mData.get(0).getAvgDistance())) + context.getResources().getString(R.string.Kilometre) : mData.get(0).getAvgDistance() + context.getResources().getString(R.string.Kilometre));
                    if (mData.size() >= 2) {
                        exerciseRecor2.t3.setText(mData.get(1).getAvgDistance().contains(".") ? df.format(new BigDecimal(mData.get(1).getAvgDistance())) + context.getResources().getString(R.string.Kilometre) : mData.get(1).getAvgDistance() + context.getResources().getString(R.string.Kilometre));
                    }
                    if (mData.size() >= 3) {
                        exerciseRecor2.t4.setText(mData.get(2).getAvgDistance().contains(".") ? df.format(new BigDecimal(mData.get(2).getAvgDistance())) + context.getResources().getString(R.string.Kilometre) : mData.get(2).getAvgDistance() + context.getResources().getString(R.string.Kilometre));
                    }

                    break;
                case 4:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.avgStride));
                    // Stride and step values are appended to their unit string as received, with
                    // no parsing.
                    exerciseRecor2.t2.setText(mData.get(0).getAvgStride() + context.getResources().getString(R.string.Stride_label));
                    if (mData.size() >= 2) {
                        exerciseRecor2.t3.setText(mData.get(1).getAvgStride() + context.getResources().getString(R.string.Stride_label));
                    }
                    if (mData.size() >= 3) {
                        exerciseRecor2.t4.setText(mData.get(2).getAvgStride() + context.getResources().getString(R.string.Stride_label));
                    }

                    break;
                case 5:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.avgsep));
                    exerciseRecor2.t2.setText(mData.get(0).getAvgStep() + context.getResources().getString(R.string.Steps_unit));
                    if (mData.size() >= 2) {
                        exerciseRecor2.t3.setText(mData.get(1).getAvgStep() + context.getResources().getString(R.string.Steps_unit));
                    }
                    if (mData.size() >= 3) {
                        exerciseRecor2.t4.setText(mData.get(2).getAvgStep() + context.getResources().getString(R.string.Steps_unit));
                    }

                    break;
                case 6:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.fastestPace));
                    exerciseRecor2.t2.setText(FastestPace(mData.get(0).getFastestPace()));
                    if (mData.size() >= 2) {
                        exerciseRecor2.t3.setText(FastestPace(mData.get(1).getFastestPace()));
                    }
                    if (mData.size() >= 3) {
                        exerciseRecor2.t4.setText(FastestPace(mData.get(2).getFastestPace()));
                    }

                    break;
                case 7:
                    exerciseRecor2.ti.setText(context.getResources().getString(R.string.avgPace));
                    exerciseRecor2.t2.setText(AvgPace(mData.get(0).getAvgPace()));
                    if (mData.size() >= 2) {
                        exerciseRecor2.t3.setText(AvgPace(mData.get(1).getAvgPace()));
                    }
                    if (mData.size() >= 3) {
                        exerciseRecor2.t4.setText(AvgPace(mData.get(2).getAvgPace()));
                    }

                    break;
            }
        }
        Log.e("asdasdada", "" + position);
    }

    // team names may carry a literal "\n" sequence; only the part before it is shown
    private String firstLine(String name) {
        int index = name.indexOf("\\n");
        return index < 0 ? name : name.substring(0, index);
    }

    /**
     * Integer division by 60 gives the part before ’ and the remainder gives the part before ”,
     * with no zero padding, so "125" gives 2’5”. A null or non-numeric string throws
     * NumberFormatException.
     */
    private String FastestPace(String data) {
        return Integer.valueOf(data) / 60 + "’" + Integer.valueOf(data) % 60 + "”";
    }

    /**
     * Splits the value by 256, putting the remainder before ’ and the quotient before ”, so "300"
     * gives 44’1”. Non-numeric input throws NumberFormatException.
     */
    private String AvgPace(String data) {
        return Integer.valueOf(data) % 256 + "’" + Integer.valueOf(data) / 256 + "”";
    }

    @Override
    public int getItemCount() {
        if (mData == null || mData.isEmpty()) {
            return 0;
        }
        // A non-empty list always yields eight rows. Row 0 lists team names, and rows 1 to 7 match
        // cases 1 to 7 in onBindViewHolder.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // 不同的Item的布局标志位
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holder for the name row; ButterKnife.bind in the constructor fills its four text views
     * before onBindViewHolder touches them.
     */
    public class ExerciseRecor1 extends BaseViewHolder {
        @BindView(R.id.title_name)
        TextView ti;
        @BindView(R.id.others)
        TextView t2;
        @BindView(R.id.otherer)
        TextView t3;
        @BindView(R.id.othersan)
        TextView t4;

        public ExerciseRecor1(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the metric rows, using the same text view ids as the name row plus the
     * item_lineer view, all bound in the constructor.
     */
    public class ExerciseRecor2 extends BaseViewHolder {
        @BindView(R.id.title_name)
        TextView ti;
        @BindView(R.id.others)
        TextView t2;
        @BindView(R.id.otherer)
        TextView t3;
        @BindView(R.id.othersan)
        TextView t4;
        @BindView(R.id.item_lineer)
        View view;

        public ExerciseRecor2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
