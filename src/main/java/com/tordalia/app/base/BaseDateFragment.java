package com.tordalia.app.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.bean.ChangeDataAEvent;
import com.tordalia.app.util.DateUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import de.greenrobot.event.EventBus;

/**
 * 按月统计的Fragment基类：月份切换栏（上月、下月、点击选月），部门和车辆取自统计界面选中的节点
 */
public class BaseDateFragment extends BaseFragment {
	/** 部门id */
	public String deptId = "";
	/** 车辆id */
	public String vehicleId = "";
	/** 月份 yyyy-MM */
	public String selectedDate;
	public DecimalFormat feeFormat = new DecimalFormat("0.00");
	private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
	private Button leftMonthButton, rightMonthButton;
	private TextView dateText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	// 统计界面选中的部门和车辆
	private void readSelection() {
		deptId = MyApplication.selectedDeptId == null ? "" : MyApplication.selectedDeptId;
		vehicleId = MyApplication.selectedVehicleId == null ? "" : MyApplication.selectedVehicleId;
	}

	public void setupViews() {
		readSelection();
		if (selectedDate == null) {
			selectedDate = DateUtils.formatNow("yyyy-MM");
		}
		View view = getView();
		leftMonthButton = (Button) view.findViewById(R.id.tv_time_left);
		rightMonthButton = (Button) view.findViewById(R.id.tv_time_right);
		dateText = (TextView) view.findViewById(R.id.date);
		leftMonthButton.setOnClickListener(new DateMonthClickListener(this, -1));
		rightMonthButton.setOnClickListener(new DateMonthClickListener(this, 1));
		view.findViewById(R.id.curMonth).setOnClickListener(new DateMonthPickListener(this));
		setSelectedDate(selectedDate);
	}

	public void setSelectedDate(String date) {
		selectedDate = date;
		if (dateText != null) {
			dateText.setText(date);
			leftMonthButton.setText(String.format(getString(R.string.month), addMonths(-1).substring(5)));
			rightMonthButton.setText(String.format(getString(R.string.month), addMonths(1).substring(5)));
		}
	}

	String addMonths(int offset) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(monthFormat.parse(selectedDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		calendar.add(Calendar.MONTH, offset);
		return monthFormat.format(calendar.getTime());
	}

	/** 选中新的月份，不能晚于当前月份 */
	void changeMonth(String month) {
		if (DateUtils.isAfterByType(month, DateUtils.formatNow("yyyy-MM"), 1)) {
			Toast.makeText(getActivity(), R.string.beyond_month, Toast.LENGTH_SHORT).show();
			return;
		}
		setSelectedDate(month);
		onDateChanged();
	}

	/** 统计界面选了别的部门或车辆 */
	public void onEventMainThread(ChangeDataAEvent event) {
		readSelection();
		onDateChanged();
	}

	/** 月份或部门改变后重新加载 */
	public void onDateChanged() {
	}
}
