/*
 * Feeds a ListView with one of three vehicle alarm lists (rule violation, fault repair or
 * insurance audit), chosen by the type fixed in the constructor. Callers replace a list through
 * setData, which triggers a redraw. getCount, getItem and bindView each switch on the same type to
 * read the matching list. getView inflates a row once, keeps its views in a CarManageViewHolder
 * stored as the view's tag, and then calls bindView to fill the text and load a circular icon
 * through ImageLoader.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.InsuranceAuditAlarmListBean.InsurancDataBean;
import com.tordalia.app.bean.RuleViolationAlarmListBean.RuleDataBean;
import com.tordalia.app.bean.TroubleRepairAlarmListBean.TroubleDataBean;
import com.tordalia.app.fragment.CarManagerContainerFragment;
import com.tordalia.app.util.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class CarManageAlarmAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	public Context context;
	/**
	 * Set only in the constructor. For a value other than 0, 1 or 2, getCount returns 0, so
	 * bindView's fallback branch is never reached for such an adapter.
	 */
	private int type;// 0-车辆违规 1-故障维修 2-保险审核
	public ArrayList<RuleDataBean> ruleViolationList;
	public ArrayList<TroubleDataBean> troubleRepairList;
	public ArrayList<InsurancDataBean> insuranceAuditList;
	/**
	 * Shared by every row: car_logo is shown while an image loads and when the URI is empty,
	 * results are cached in memory and on disc, and CircleBitmapDisplayer draws them round.
	 */
	private DisplayImageOptions imageOptions;
	private boolean showIcon;
	private CarManagerContainerFragment fragment;

	public CarManageAlarmAdapter(Context context, CarManagerContainerFragment carManagerContainerFragment, int type, boolean showIcon) {
		this.context = context;
		this.type = type;
		this.fragment = carManagerContainerFragment;
		this.showIcon = showIcon;
		inflater = LayoutInflater.from(context);
		// All three lists start empty rather than null, so getCount and getItem work before the
		// first setData call.
		ruleViolationList = new ArrayList<RuleDataBean>();
		troubleRepairList = new ArrayList<TroubleDataBean>();
		insuranceAuditList = new ArrayList<InsurancDataBean>();
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.car_logo)
				.showImageForEmptyUri(R.drawable.car_logo)
				.cacheInMemory()
				.cacheOnDisc()
				.displayer(new CircleBitmapDisplayer())
				.build();
	}

	/**
	 * The list is picked by the argument, not by the adapter's own type, so data set for another
	 * type is stored but not displayed. The caller's list object replaces the old one. Because the
	 * cast is unchecked, a list holding the wrong bean type fails with a ClassCastException only
	 * later, when bindView reads an element.
	 */
	public void setData(int type, ArrayList<?> data) {
		if (type==0) {
			ruleViolationList=(ArrayList<RuleDataBean>) data;
		}else if (type==1) {
			troubleRepairList=(ArrayList<TroubleDataBean>) data;
		}else{
			insuranceAuditList=(ArrayList<InsurancDataBean>) data;
		}
		notifyDataSetChanged();
	}

	/**
	 * Reads the row's bean from the list for the adapter's type and fills the row through format
	 * strings. The icon URL is MyApplication.getIconBaseUrl() followed by the bean's pic. Type 2
	 * shows feeTypeName as its alarm text and reads no driver.
	 */
	public void bindView(CarManageViewHolder holder, int position) {
		String lpno;
		String alarmType;
		String driver;
		String imgUrl;
		if (type==0) {
			lpno=ruleViolationList.get(position).lpno;
			alarmType=ruleViolationList.get(position).alarmType;
			driver=ruleViolationList.get(position).driver;
			imgUrl = MyApplication.getIconBaseUrl() + ruleViolationList.get(position).pic;
			holder.illegalTypeText.setText(String.format(context.getResources().getString(R.string.illegal_use_type_add), alarmType));
			holder.responsibilityText.setText(String.format(context.getResources().getString(R.string.driver_name_add), driver));
		}else if (type==1) {
			lpno=troubleRepairList.get(position).lpno;
			alarmType=troubleRepairList.get(position).alarmType;
			driver=troubleRepairList.get(position).driver;
			imgUrl = MyApplication.getIconBaseUrl() + troubleRepairList.get(position).pic;
			holder.illegalTypeText.setText(String.format(context.getResources().getString(R.string.call_police_type_add), alarmType));
			// Only type 0 shows the responsible driver; type 1 reads the driver but hides that
			// line. Because the type never changes, a recycled row is never asked to show it
			// again.
			holder.responsibilityText.setVisibility(View.GONE);
		}else{
			lpno=insuranceAuditList.get(position).lpno;
			alarmType=insuranceAuditList.get(position).feeTypeName;
			holder.illegalTypeText.setText(String.format(context.getResources().getString(R.string.warn_type_add), alarmType));
			imgUrl = MyApplication.getIconBaseUrl() + insuranceAuditList.get(position).pic;
			holder.responsibilityText.setVisibility(View.GONE);
		}
		
		holder.carCodeText.setText(String.format(context.getResources().getString(R.string.car_code_add), lpno));

		// The car_logo placeholder stays in the ImageView until the loaded image replaces it.
		ImageLoader.getInstance().displayImage(imgUrl, holder.icon, imageOptions);
		holder.detailIcon.setVisibility(View.VISIBLE);
	}

	@Override
	public int getCount() {
		if (type==0) {
			return ruleViolationList.size();
		}else if (type==1) {
			return troubleRepairList.size();
		}else if (type==2) {
			return insuranceAuditList.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		if (type==0) {
			return ruleViolationList.get(position);
		}else if (type==1) {
			return  troubleRepairList.get(position);
		}else if (type==2) {
			return insuranceAuditList.get(position);
		}
		return  null;
	}

	/**
	 * Every row reports id 0.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		CarManageViewHolder holder;
		// A new row is inflated only when there is no recycled view, and its looked-up views are
		// stored as the tag; the line after this block reads the holder back for both new and
		// recycled rows.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_car_manage, null);
			holder = new CarManageViewHolder(this);
			holder.carCodeText = (TextView) convertView.findViewById(R.id.car_code_add);
			holder.illegalTypeText = (TextView) convertView.findViewById(R.id.illegal_type_add);
			holder.responsibilityText = (TextView) convertView.findViewById(R.id.responsbility_people_add);
			holder.icon = (ImageView) convertView.findViewById(R.id.car_manager_item_icon);
			holder.detailIcon = (ImageView) convertView.findViewById(R.id.car_manager_item_detail);
			convertView.setTag(holder);
		}
		holder = (CarManageViewHolder) convertView.getTag();
		bindView(holder, position);
		return convertView;
	}

}
