/*
 * Shows a fixed eight-row user profile. Row 0 holds the avatar, row 3 holds the kg/lb and cm/ft
 * radio groups, and the other rows pair a title with the name, gender, height, weight, birthday or
 * BMI. getItemViewType decides each row's kind, getLayoutId and onCreateViewHolder build the
 * matching holder, and bindData sends each holder to its bind method. The unit choices are kept in
 * shared preferences under two keys. Changing a radio group writes its key and redraws every row,
 * so the height and weight rows reformat. setTitles must be called before binding, because rows
 * read their left title from that array by position.
 */
package com.zallelin.jclife.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zallelin.jclife.R;
import com.zallelin.jclife.model.UserInfo;
import com.zallelin.jclife.utils.ImageUtils;
import com.zallelin.jclife.utils.SharedPreferenceUtils;
import com.zallelin.jclife.view.HeadCircleView;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class UserInfoAdapter extends RecyclerViewBaseAdapter<UserInfo> {
	private final static String TAG = "UserInfoAdapter";
	/**
	 * Row kinds: getItemViewType maps position 0 to VIEWTYPE_OTHER, position 3 to VIEWTYPE_unit,
	 * and every other position to VIEWTYPE_NORMAL.
	 */
	final int VIEWTYPE_NORMAL = 0;
	final int VIEWTYPE_OTHER = 1;
	final int VIEWTYPE_unit = 2;

	UserInfo userInfo;
	String[] titles;
	/**
	 * Indexed by the stored weight unit (0 or 1) to suffix the weight row's number.
	 */
	String[] weightLabel ;
	String[] heightLabel ;
	
	/**
	 * The context is used only here, to load the two label arrays from resources.
	 */
	public UserInfoAdapter(UserInfo data,Context mContext){
		super(data);
		this.userInfo =data ;
		weightLabel = mContext.getResources().getStringArray(R.array.weight_labels);
		heightLabel = mContext.getResources().getStringArray(R.array.height_labels);
	}
	

	/**
	 * Replaces the profile and redraws every row, since each row reads this one object.
	 */
	public void setUserInfo(UserInfo data) {
		this.userInfo =data ;
		notifyDataSetChanged();
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		BaseViewHolder viewHolder = null;
		View view = null;
		// getItemViewType only returns the three constants, so one case always matches.
		switch (viewType) {
		case VIEWTYPE_NORMAL:
			view = LayoutInflater.from(parent.getContext()).inflate(
					getLayoutId(viewType), parent, false);
			viewHolder = new NormalViewHolder(view);
			break;
		case VIEWTYPE_OTHER:
			view = LayoutInflater.from(parent.getContext()).inflate(
					getLayoutId(viewType), parent, false);
			viewHolder = new IconViewHolder(view);
			break;
		case VIEWTYPE_unit:
			view = LayoutInflater.from(parent.getContext()).inflate(
					getLayoutId(viewType), parent, false);
			viewHolder = new UnitViewHolder(view);
			break;
		}
		return viewHolder;
	}

	@Override
	protected void bindData(BaseViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
		case VIEWTYPE_NORMAL:
			bindNormal(holder, position);
			break;
		case VIEWTYPE_OTHER:
			bindIcon(holder, position);
			break;
		case VIEWTYPE_unit:
			// There is a single unit row, so its binding needs no position.
			bindUnit(holder);
			break;
		}
	}

	

	/**
	 * The title is set before the null check, so it appears even without a user. The avatar comes
	 * first from a bitmap stored for the user id; only if none is found is the icon path loaded
	 * with Glide, circle-cropped, with user_icon shown on error. If both are absent, the image
	 * view is left unchanged.
	 */
	private void bindIcon(BaseViewHolder holder, int position) {
		IconViewHolder iconHolder = (IconViewHolder) holder;
		iconHolder.btSettingRight.setText(titles[position]);
		Context mContext  = iconHolder.itemView.getContext();
		if(userInfo==null){
			return ;
		}
		Uri uri = ImageUtils.getIconUri(mContext, userInfo.getUserId());
		Bitmap bitmap = ImageUtils.findHeadBitmap(mContext, uri);
		if(bitmap==null){
			if (!TextUtils.isEmpty(userInfo.getIconPath())) {
				Glide.with(mContext).load(userInfo.getIconPath())
				.diskCacheStrategy(DiskCacheStrategy.DATA)
				.apply(RequestOptions.bitmapTransform(new CircleCrop()))
				.error(R.drawable.user_icon)
				.into(iconHolder.iv_icon);
			}
		}else{
			HeadCircleView headCircleView = new HeadCircleView(bitmap);
			iconHolder.iv_icon.setImageDrawable(headCircleView);
		}
	}

	private void bindNormal(BaseViewHolder holder, int position) {
		NormalViewHolder normalHolder = (NormalViewHolder) holder;
		setUserInfo(position, normalHolder);
	}
	/**
	 * Reads both unit preferences. 0 means kg or cm, and any other value means lb or ft.
	 */
	private void bindUnit(BaseViewHolder holder){
		UnitViewHolder unitHolder = (UnitViewHolder) holder;
		int weight = SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_UNIT_WEIGHT", 0);
		int height = SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_UNIT_HEIGHT", 0);
		unitHolder.RadioGroupWeight.check(weight==0?R.id.RadioButton_kg:R.id.RadioButton_lb);
		unitHolder.RadioGroupHeight.check(height==0?R.id.RadioButton_cm:R.id.RadioButton_ft);
		unitHolder.RadioGroupHeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
				// An id that matches neither case keeps the default 0, which is cm.
				int height=0;
				switch (checkedId) {
				case R.id.RadioButton_cm:
					height = 0;
					break;
				case R.id.RadioButton_ft:
					height = 1;
					break;
				}
				SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_UNIT_HEIGHT", height);
				// Redraws so the height row at position 4 is reformatted in the new unit.
				notifyDataSetChanged();
				
				
			}
		});
		unitHolder.RadioGroupWeight.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
    		@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId) {
    			int weight = 0;
				switch (checkedId) {
				case R.id.RadioButton_kg:
					weight = 0;
					break;
				case R.id.RadioButton_lb:
					weight = 1;
					break;
				}
				SharedPreferenceUtils.setSpInteger("zallelin_jclife_app_0KEY_UNIT_WEIGHT", weight);
				// Redraws so the weight row at position 5 picks up the new unit and label.
				notifyDataSetChanged();
				
			}
		});
	}
	
	@Override
	public int getItemCount() {
		// The count is fixed at eight, so titles needs at least eight entries. Every row except 3
		// reads titles[position].
		return 8;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 0;
		switch (position) {
		case 0:
			type = VIEWTYPE_OTHER;
			break;
		case 3:
			type = VIEWTYPE_unit;
			break;
		}
		return type;
	}

	@Override
	protected int getLayoutId(int viewType) {
		int resource = R.layout.item_userinfo;
		switch (viewType) {
		case VIEWTYPE_NORMAL:
			resource = R.layout.item_userinfo;
		      break;
		case VIEWTYPE_OTHER:
			resource = R.layout.item_userinfo_icon;
		break;
		case VIEWTYPE_unit:
			resource = R.layout.item_userinfo_unit;
			break;
		}
		return resource;
	}

	public class NormalViewHolder extends BaseViewHolder {

		@BindView(R.id.bt_setting_position)
		Button btSettingPosition;
		@BindView(R.id.bt_setting_right)
		Button btSettingRight;
		@BindView(R.id.view_space)
		View viewSpace;

		public NormalViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	public class IconViewHolder extends BaseViewHolder {

		@BindView(R.id.bt_icon_right)
		Button btSettingRight;
		@BindView(R.id.iv_user)
		ImageView iv_icon;
		
		public IconViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
	public class UnitViewHolder extends BaseViewHolder {
		@BindView(R.id.RadioGroup_weight)
		RadioGroup RadioGroupWeight;
		@BindView(R.id.RadioGroup_height)
		RadioGroup RadioGroupHeight;
		

		public UnitViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}

	public void setTitles(String[] titles) {
		this.titles = titles;
	}
    
	/**
	 * Builds the right-hand text for one normal row from userInfo and the unit preferences, then
	 * fills both buttons. With no user info, nothing is written to the holder.
	 */
	private void setUserInfo(int position, NormalViewHolder holder) {
		if(userInfo==null){
			return ;
		}
		String content = "";
		Context context = holder.itemView.getContext();
		String leftTitle = titles[position];
		// Grouping is off so numbers print without separators. Only the BMI row uses this
		// formatter, and it raises the fraction digits to 1.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(0);
		nf.setGroupingUsed(false);
		switch (position) {
		case 1:// name
			content = userInfo.getName();
			break;
		case 2:// gender
			int gender = userInfo.getGender();
			// A gender of 0 shows male, and any other value shows female.
			content = gender == 0 ? context
					.getString(R.string.male) : context.getString(R.string.female);
			break;
		case 4:// height
			int currentHeightIndex = SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_UNIT_HEIGHT", 0);
			int  height= userInfo.getHeight();
			if(currentHeightIndex==1){
				// The stored height is in cm. For example, 175 cm gives 1.75 / 0.3048 = 5.741 ft,
				// which is 5 feet, and 0.741 × 12 = 8.9, which rounds half-up to 9 inches.
				float f= (float) (height/100f/0.3048f);
				int feet=(int) f;
				float f2= (f-feet)*12f;
				BigDecimal bigDecimal = new BigDecimal(f2);
				BigDecimal setScale = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
				int inches = setScale.intValue();
				content = feet+context.getResources().getString(R.string.feet)+","+inches+context.getResources().getString(R.string.inches);
			}else{
				content = userInfo.getHeight()+context.getResources().getString(R.string.cm);
			}
			break;
		case 5:// weight
			int currentWeightIndex=SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_UNIT_WEIGHT", 0);
			int weight = userInfo.getWeight();
			if(currentWeightIndex==1){
				// The stored weight is in kg. For example, 70 / 0.454 = 154.19, which rounds to
				// 154 lb.
				float w = (float) (weight/0.454f);
				Log.i(TAG, "setUserInfo:w "+w);
				// A nonzero stored pound weight replaces the converted value. The conversion is
				// used only when that key holds 0.
				weight=SharedPreferenceUtils.getInteger("zallelin_jclife_app_0KEY_En_WEIGHT", 0);
				if(weight==0){
					BigDecimal bigDecimal = new BigDecimal(w);
					BigDecimal setScale = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);	
					weight = setScale.intValue();
				}
			}
			// In kg mode the raw stored weight is shown. The label array is indexed by the unit
			// preference, which the shown listeners only set to 0 or 1.
			content = weight +weightLabel[currentWeightIndex];
			break;
		case 6:// birthday
			String birthday=userInfo.getBirthday();
			content = birthday;
			break;
		case 7:// bmi
			// BMI always uses kg and metres, whatever unit is chosen. For example, 70 kg at 175 cm
			// gives 70 / 3.0625 = 22.857, shown as 22.9.
			float heights = userInfo.getHeight() / 100.0F;
			float weights =userInfo.getWeight() ;
			double bmi = weights / Math.pow(heights, 2);
			nf.setMaximumFractionDigits(1);
			content = nf.format(bmi);
			break;
		}
		
		// The spacer under each row is hidden on the last row, position 7.
		holder.viewSpace.setVisibility(position == 7 ? View.GONE : View.VISIBLE);
		holder.btSettingPosition.setText(leftTitle);
		holder.btSettingRight.setText(content);
		holder.btSettingRight.setVisibility(View.VISIBLE);

	}
}
