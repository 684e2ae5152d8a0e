/*
 * Shows a fixed list of six record rows built from one Grade, each with an icon, a label, the
 * first entry's formatted active time, and a nested list of every entry for that row. updateData
 * swaps in a new Grade and redraws. getItemCount reports six rows only once a Grade is present.
 * onBindViewHolder chooses the Grade list by position, feeds it to a fresh RecorderAdapter as Run3
 * items, and attaches a click listener. That listener flips one of the shared check flags, rotates
 * the arrow through StartAnimation, and shows or hides the nested list.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zallelin.jclife.R;
import com.zallelin.jclife.model.Cyc50;
import com.zallelin.jclife.model.Grade;
import com.zallelin.jclife.model.Run10;
import com.zallelin.jclife.model.Run22;
import com.zallelin.jclife.model.Run3;
import com.zallelin.jclife.model.Run42;
import com.zallelin.jclife.model.Run5;
import com.zallelin.jclife.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter  {

	/**
	 * Used for resources and for building the nested RecorderAdapter and LinearLayoutManager in
	 * each bind.
	 */
	Context context;
	/**
	 * Source of all six rows. While it is null, getItemCount is 0 and onBindViewHolder returns at
	 * once, so nothing is drawn before the first updateData.
	 */
	Grade mDataList;
	/**
	 * Expanded state per row, held by the adapter rather than the holder: row 0 uses check3, 1
	 * check5, 2 check10, 3 check15, 4 check22, 5 check50. Every flag starts false, so the first
	 * tap on a row expands it.
	 */
	boolean check3 = false;
	boolean check5 = false;
	boolean check10 = false;
	boolean check15 = false;
	boolean check22 = false;
	boolean check50 = false;

	/**
	 * Replaces the whole Grade and redraws every row; on the first non-null Grade this takes the
	 * item count from 0 to 6.
	 */
	public void updateData(Grade data) {
		mDataList = data;
		notifyDataSetChanged();
	}

	public RecordAdapter(Context context) {
		this.context = context;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View   view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_record, viewGroup, false);
		return new RankViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Guards the case where a bind arrives before any Grade has been set.
		if (mDataList == null){
			return;
		}
		// The cast holds because onCreateViewHolder only ever returns RankViewHolder.
		final RankViewHolder  viewholder = (RankViewHolder) holder;
		// Position picks the data and resources: 0 getRun3, 1 getRun5, 2 getRun10, 3 getRun22, 4
		// getRun42, 5 getCyc50. With getItemCount at 6, no other position reaches this switch.
		switch (position) {
			case 0:
				viewholder.recordimgvalue.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.record_3k));

				viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer3));

				// A row shows its time, its arrow and its nested list only when its list is
				// non-null and has at least one entry; otherwise the else branch hides the time
				// and the arrow.
				if (mDataList.getRun3()!=null&& mDataList.getRun3().size()>0&&!mDataList.getRun3().equals("[]")) {
					viewholder.record_time.setVisibility(View.VISIBLE);
					viewholder.imgup.setVisibility(View.VISIBLE);
					// The header time comes from element 0, so the list's order decides which
					// entry the row headline shows.
					viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun3().get(0).getActiveTime()));
					// A new nested adapter and layout manager are made on every bind, so a
					// recycled holder never keeps another row's nested entries.
					RecorderAdapter  recorderAdapter = new RecorderAdapter(context);
					viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
					viewholder.rc_eecyclerView.setAdapter(recorderAdapter);
					// Run3 items go in directly; the other rows first copy their entries into Run3
					// because RecorderAdapter only accepts List<Run3>.
					recorderAdapter.updateData(mDataList.getRun3());
					// imgup was made VISIBLE a few lines above, so this test passes and every row
					// with data gets a listener.
					if (viewholder.imgup.getVisibility() == View.VISIBLE) {
						viewholder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// First tap sets the flag, rotates the arrow 0→180 and shows the
								// nested list; the next tap clears it, rotates 180→0 and hides the
								// list, so taps alternate.
								if (!check3) {
									check3 = true;
									StartAnimation(viewholder.imgup, 0);
									viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
								} else {
									check3 = false;
									StartAnimation(viewholder.imgup, 1);
									viewholder.rc_eecyclerView.setVisibility(View.GONE);
								}
							}
						});
					}
				}else {
					viewholder.record_time.setVisibility(View.GONE);
					viewholder.imgup.setVisibility(View.GONE);
				}
				break;
			case 1:
				viewholder.recordimgvalue.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.record_5k));
				viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer5));
				// Same flow as position 0, but the Run5 entries are copied into Run3 before being
				// handed to the nested adapter.
				if (mDataList.getRun5()!=null&& mDataList.getRun5().size()>0&&!mDataList.getRun5().equals("[]")) {
					viewholder.record_time.setVisibility(View.VISIBLE);
					viewholder.imgup.setVisibility(View.VISIBLE);
					viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun5().get(0).getActiveTime()));
					RecorderAdapter  recorderAdapter = new RecorderAdapter(context);
					viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
					viewholder.rc_eecyclerView.setAdapter(recorderAdapter);
					// Each Run5 becomes a new Run3 carrying only active time, day and distance, in
					// the same order. For example, a two-entry list yields two Run3 items, and
					// nested row 0 matches the header time.
					List<Run3> run3=new ArrayList<>();
					for (int i=0;i<mDataList.getRun5().size();i++){
						Run3 run=new Run3();
						run.setActiveTime(mDataList.getRun5().get(i).getActiveTime());
						run.setDay(mDataList.getRun5().get(i).getDay());
						run.setDistance(mDataList.getRun5().get(i).getDistance());
						run3.add(run);
					}
					recorderAdapter.updateData(run3);
					if (viewholder.imgup.getVisibility() == View.VISIBLE) {
						viewholder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// Toggles check5 for this row only; the other rows keep their own
								// state.
								if (!check5) {
									check5 = true;
									StartAnimation(viewholder.imgup, 0);
									viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
								} else {
									check5 = false;
									StartAnimation(viewholder.imgup, 1);
									viewholder.rc_eecyclerView.setVisibility(View.GONE);
								}
							}
						});
					}
				}else {
					viewholder.record_time.setVisibility(View.GONE);
					viewholder.imgup.setVisibility(View.GONE);
				}
				break;
			case 2:
				viewholder.recordimgvalue.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.record_10k));

				viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer10));
				// Position 2 follows the same flow with getRun10 and toggles check10.
				if (mDataList.getRun10()!=null&& mDataList.getRun10().size()>0&&!mDataList.getRun10().equals("[]")) {
					viewholder.record_time.setVisibility(View.VISIBLE);
					viewholder.imgup.setVisibility(View.VISIBLE);
					viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun10().get(0).getActiveTime()));
					RecorderAdapter  recorderAdapter = new RecorderAdapter(context);
					viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
					viewholder.rc_eecyclerView.setAdapter(recorderAdapter);
					List<Run3> run3=new ArrayList<>();
					for (int i=0;i<mDataList.getRun10().size();i++){
						Run3 run=new Run3();
						run.setActiveTime(mDataList.getRun10().get(i).getActiveTime());
						run.setDay(mDataList.getRun10().get(i).getDay());
						run.setDistance(mDataList.getRun10().get(i).getDistance());
						run3.add(run);
					}
					recorderAdapter.updateData(run3);
					if (viewholder.imgup.getVisibility() == View.VISIBLE) {
						viewholder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								if (!check10) {
									check10 = true;
									StartAnimation(viewholder.imgup, 0);
									viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
								} else {
									check10 = false;
									StartAnimation(viewholder.imgup, 1);
									viewholder.rc_eecyclerView.setVisibility(View.GONE);
								}
							}
						});
					}
				}else {
					viewholder.record_time.setVisibility(View.GONE);
					viewholder.imgup.setVisibility(View.GONE);
				}
				break;
			case 3:
				viewholder.recordimgvalue.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.record_half));
				viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer22));
				// Position 3 reads getRun22, and its listener toggles check15.
				if (mDataList.getRun22()!=null&& mDataList.getRun22().size()>0&&!mDataList.getRun22().equals("[]")) {
					viewholder.record_time.setVisibility(View.VISIBLE);
					viewholder.imgup.setVisibility(View.VISIBLE);
					viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun22().get(0).getActiveTime()));
					RecorderAdapter  recorderAdapter = new RecorderAdapter(context);
					viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
					viewholder.rc_eecyclerView.setAdapter(recorderAdapter);
					List<Run3> run3=new ArrayList<>();
					for (int i=0;i<mDataList.getRun22().size();i++){
						Run3 run=new Run3();
						run.setActiveTime(mDataList.getRun22().get(i).getActiveTime());
						run.setDay(mDataList.getRun22().get(i).getDay());
						run.setDistance(mDataList.getRun22().get(i).getDistance());
						run3.add(run);
					}
					recorderAdapter.updateData(run3);
					if (viewholder.imgup.getVisibility() == View.VISIBLE) {
						viewholder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// check15 holds the expanded state of row 3.
								if (!check15) {
									check15 = true;
									StartAnimation(viewholder.imgup, 0);
									viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
								} else {
									check15 = false;
									StartAnimation(viewholder.imgup, 1);
									viewholder.rc_eecyclerView.setVisibility(View.GONE);
								}
							}
						});
					}
				}else {
					viewholder.record_time.setVisibility(View.GONE);
					viewholder.imgup.setVisibility(View.GONE);
				}
				break;
			case 4:
				viewholder.recordimgvalue.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.record_full));
				viewholder.recordvalue.setText(context.getResources().getString(R.string.kilometer42));

				// Position 4 reads getRun42, and its listener toggles check22.
				if (mDataList.getRun42()!=null&& mDataList.getRun42().size()>0&&!mDataList.getRun42().equals("[]")) {
					viewholder.record_time.setVisibility(View.VISIBLE);
					viewholder.imgup.setVisibility(View.VISIBLE);
					viewholder.record_time.setText(DateUtil.getSecond(mDataList.getRun42().get(0).getActiveTime()));
					RecorderAdapter  recorderAdapter = new RecorderAdapter(context);
					viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
					viewholder.rc_eecyclerView.setAdapter(recorderAdapter);
					List<Run3> run3=new ArrayList<>();
					for (int i=0;i<mDataList.getRun42().size();i++){
						Run3 run=new Run3();
						run.setActiveTime(mDataList.getRun42().get(i).getActiveTime());
						run.setDay(mDataList.getRun42().get(i).getDay());
						run.setDistance(mDataList.getRun42().get(i).getDistance());
						run3.add(run);
					}
					recorderAdapter.updateData(run3);
					// As in the other cases, the click listener is attached whenever the arrow is
					// shown.
					if (viewholder.imgup.getVisibility() == View.VISIBLE) {
						viewholder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// check22 holds the expanded state of row 4.
								if (!check22) {
									check22 = true;
									StartAnimation(viewholder.imgup, 0);
									viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
								} else {
									check22 = false;
									StartAnimation(viewholder.imgup, 1);
									viewholder.rc_eecyclerView.setVisibility(View.GONE);
								}
							}
						});
					}
				}else {
					viewholder.record_time.setVisibility(View.GONE);
					viewholder.imgup.setVisibility(View.GONE);
				}
				break;
			case 5:
				viewholder.recordimgvalue.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.record_50k));
				viewholder.recordvalue.setText(context.getResources().getString(R.string.cycling50));
				// Position 5 reads getCyc50 with the same Run3 copy, and its listener toggles
				// check50.
				if (mDataList.getCyc50()!=null&& mDataList.getCyc50().size()>0&&!mDataList.getCyc50().equals("[]")) {
					viewholder.record_time.setVisibility(View.VISIBLE);
					viewholder.imgup.setVisibility(View.VISIBLE);
					viewholder.record_time.setText(DateUtil.getSecond(mDataList.getCyc50().get(0).getActiveTime()));
					RecorderAdapter  recorderAdapter = new RecorderAdapter(context);
					viewholder.rc_eecyclerView.setLayoutManager(new LinearLayoutManager(context));
					viewholder.rc_eecyclerView.setAdapter(recorderAdapter);
					List<Run3> run3=new ArrayList<>();
					for (int i=0;i<mDataList.getCyc50().size();i++){
						Run3 run=new Run3();
						run.setActiveTime(mDataList.getCyc50().get(i).getActiveTime());
						run.setDay(mDataList.getCyc50().get(i).getDay());
						run.setDistance(mDataList.getCyc50().get(i).getDistance());
						run3.add(run);
					}
					recorderAdapter.updateData(run3);
					if (viewholder.imgup.getVisibility() == View.VISIBLE) {
						viewholder.itemView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								// check50 holds the expanded state of row 5.
								if (!check50) {
									check50 = true;
									StartAnimation(viewholder.imgup, 0);
									viewholder.rc_eecyclerView.setVisibility(View.VISIBLE);
								} else {
									check50 = false;
									StartAnimation(viewholder.imgup, 1);
									viewholder.rc_eecyclerView.setVisibility(View.GONE);
								}
							}
						});
					}
				}else {
					viewholder.record_time.setVisibility(View.GONE);
					viewholder.imgup.setVisibility(View.GONE);
				}
				break;
		}
	}
	/**
	 * i == 0 turns the arrow from 0 to 180 degrees, and any other value turns it back from 180 to
	 * 0. Both pivot on the image centre (0.5 of its own size) and last 500 ms. Because the end
	 * angle is kept, the arrow's direction reflects the row's last toggle.
	 */
	private void StartAnimation(ImageView view, int i) {
		if (i == 0) {
			RotateAnimation translateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			translateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
			translateAnimation.setDuration(500);
			translateAnimation.setInterpolator(new AccelerateInterpolator());//设置动画的变化速率
			view.startAnimation(translateAnimation);//开始动画
		} else {
			RotateAnimation translateAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			translateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
			translateAnimation.setDuration(500);
			translateAnimation.setInterpolator(new AccelerateInterpolator());//设置动画的变化速率
			view.startAnimation(translateAnimation);//开始动画
		}

	}


	@Override
	public int getItemCount() {
		// Six is the fixed number of rows and matches switch cases 0 through 5.
		return mDataList == null ? 0 : 6;
	}

	/**
	 * The fields are package-private so that RecordAdapter$RankViewHolder_ViewBinding, invoked
	 * through ButterKnife.bind, can assign them.
	 */
	class RankViewHolder extends BaseViewHolder {
		@BindView(R.id.recordimgvalue)
		ImageView recordimgvalue;
		@BindView(R.id.imgup)
		ImageView imgup;
		@BindView(R.id.recordvalue)
		TextView recordvalue;
		@BindView(R.id.record_time)
		TextView record_time;
		@BindView(R.id.rc_eecyclerView)
		RecyclerView rc_eecyclerView;

		RankViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

}
