/*
 * Shows a vehicle's trip segments for one day in a list, with fuel, mileage and average fuel
 * totals above it, and lets the user step day by day, pick a date or narrow the time range.
 * onAttach keeps the host activity, and onCreateView reads the vehicle id from it and binds the
 * views. onActivityCreated then builds the pickers and adapter, loads today's full day and
 * attaches the click listeners. The day buttons move three date strings (previous, current, next)
 * together so that the neighbour labels stay in step with the shown date. Every reload goes
 * through loadTrace, and uiSuccess or uiError refill the list and footer.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.activity.LocationCarInfoSildeActivity;
import com.tordalia.app.adapter.TrackSegmentAdapter;
import com.tordalia.app.base.BaseFragment;
import com.tordalia.app.bean.TrackSegmentListWithTimeBean;
import com.tordalia.app.bean.TrackSegmentListWithTimeBean.SegBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.DateUtils;
import com.tordalia.app.view.MyFootView;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MonthPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 *  监控位置  车位置  行驶轨迹  史数据
 */
public class RealRecordTraceDataFragment extends BaseFragment implements View.OnClickListener{
  /**
   * Set in onAttach; the cast throws ClassCastException if the host activity is of another type.
   */
  private LocationCarInfoSildeActivity slideActivity;
  private ListView listView;
  private ImageView historyImage;
  
  TrackSegmentAdapter adapter;
  ArrayList<SegBean> segments;
  private MonthPicker endTimeDialog;
  private MonthPicker startTimeDialog; 
  private MonthPicker dateDialog;
  private SimpleDateFormat dateFormat;
  private Calendar calendar;
  TextView prevDayView,nextDayView,dateView,startTimeView,endTimeView;
  private TextView resetView;
  private TextView oilCountView,runKiloView,averageOilView;
  private LinearLayout monthLayout;
  private MyFootView footView;
  String vehicleId;
  /**
   * Dates in yyyy-MM-dd form; the previous-day and next-day buttons shift all three together.
   */
  String currentDate,prevDayDate,nextDayDate;
  
  @Override
public void onClick(View v) {
	// A fresh formatter per click, used only to compare the shown day with today at day precision.
	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd"); 
	switch (v.getId()) {
	case R.id.nextMonth:
		try {
			String today =  DateUtils.formatNow("yyyy-MM-dd");
			long cur = simpleDateFormat.parse(currentDate).getTime();
			long now = simpleDateFormat.parse(today).getTime();
			// Stepping forward past today is refused: a toast is shown and break leaves the
			// switch, so the time labels are not reset.
			if (cur >= now) {
				Toast.makeText(getActivity(), R.string.date_out, Toast.LENGTH_LONG).show();
				break;
			} else {
				// All three dates are shifted the way initData derives nextDayDate from
				// currentDate, so the neighbour labels stay in step.
				prevDayDate = DateUtils.addDays(prevDayDate, false);
				currentDate = DateUtils.addDays(currentDate,false);
				nextDayDate = DateUtils.addDays(nextDayDate, false);
				prevDayView.setText(String.format(getResources().getString(R.string.count_day),
		        		DateUtils.getDayOfMonth(prevDayDate)));
		        dateView.setText(currentDate);
		        nextDayView.setText(String.format(getResources().getString(R.string.count_day),
		        		DateUtils.getDayOfMonth(nextDayDate)));
		        loadTrace(currentDate + " 00:00:00", currentDate
		                + " 23:59:59");
			}
		} catch (ParseException e) {
			// On a parse failure no date moves and nothing reloads, but the time labels below are
			// still reset.
			e.printStackTrace();
		}
		endTimeView.setText("23:59");
        startTimeView .setText("00:00");
		break;
	case R.id.preMonth:
		// Backward steps have no lower limit, and each one reloads the whole new day.
		prevDayDate = DateUtils.addDays(prevDayDate, true);
		currentDate = DateUtils.addDays(currentDate, true);
		nextDayDate = DateUtils.addDays(nextDayDate, true);
		prevDayView.setText(String.format(getResources().getString(R.string.count_day),
        		DateUtils.getDayOfMonth(prevDayDate)));
        dateView.setText(currentDate);
        nextDayView.setText(String.format(getResources().getString(R.string.count_day),
        		DateUtils.getDayOfMonth(nextDayDate)));
        loadTrace(currentDate + " 00:00:00", currentDate
                + " 23:59:59");
		endTimeView.setText("23:59");
        startTimeView .setText("00:00");
		break;
	// The history image and the date area both open the date picker.
	case R.id.history_trace_data_image:
	case R.id.curMonth:
		dateDialog.show(new RangeDatePickListener(this));
		break;
	case R.id.txt_timeend:
		endTimeDialog.show(new EndTimePickListener(this));
		break;
	case R.id.txt_timestart:
		startTimeDialog.show(new StartTimePickListener(this));
		break;
	// Reset reloads the full day currently shown in dateView and restores the default 00:00 to
	// 23:59 labels.
	case R.id.btn_reset:
		endTimeView.setText("23:59");
        startTimeView .setText("00:00");
		String date = dateView.getText().toString();
		loadTrace(date+" 00:00:00", date+" 23:59:59");
		break;

	default:
		break;
	}
}
  
  /**
   * Sends the segment request for the vehicle between begin and end (yyyy-MM-dd HH:mm:ss) while
   * the footer shows loading, and puts "--" into the three summary labels until uiSuccess replaces
   * them.
   */
  public void loadTrace(String begin, String end) {
      String body = PackagePostData.trackSegmentListWithTimeFromNet(
              vehicleId, "", begin, end);
      footView.showLoading();
      postRequest("trackSegmentListWithTime", body,
    		  TrackSegmentListWithTimeBean.class);
      oilCountView.setText(String.format(getResources().getString(R.string.current_oil_add), "--"));
      runKiloView.setText(String.format(getResources().getString(R.string.current_kilo_add), "--"));
      averageOilView.setText(String.format(getResources().getString(R.string.current_average_oil_add), "--"));
  }
  
  @Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_record_trace_data, null);
    // vehicleId comes from the activity kept in onAttach, which runs before onCreateView.
    vehicleId = slideActivity.getObjId();
    initViews(view);
    return view;
  }
  private void initViews(View view){
	  listView = (ListView) view.findViewById(R.id.real_trace_data_listview);
	  historyImage = (ImageView) view.findViewById(R.id.history_trace_data_image);
	  endTimeView =  (TextView)view.findViewById(R.id.txt_timeend);
	  startTimeView = (TextView)view.findViewById(R.id.txt_timestart);
	  resetView =  (TextView)view.findViewById(R.id.btn_reset);
	  prevDayView =  (TextView)view.findViewById(R.id.preMonth);
	  nextDayView =  (TextView)view.findViewById(R.id.nextMonth);
	  dateView =  (TextView)view.findViewById(R.id.date);
	  monthLayout = (LinearLayout)view.findViewById(R.id.curMonth);
	  oilCountView = (TextView)view.findViewById(R.id.trace_oil_count_text);
	  runKiloView = (TextView)view.findViewById(R.id.trace_run_kilo_text);
	  averageOilView = (TextView)view.findViewById(R.id.trace_avager_oil_text);
	  footView = new MyFootView(getActivity());
		// The footer is added here, before initData sets the adapter, which is the order older
		// ListView versions need; it is not selectable, so taps on it are not item clicks.
		listView.addFooterView(footView, null, false);
  }
  
  private void initData(){
	  endTimeDialog = new MonthPicker(getActivity(), 2);
	  startTimeDialog = new MonthPicker(getActivity(),2);
	  dateDialog = new MonthPicker(getActivity(),0);
	  adapter = new TrackSegmentAdapter(getActivity());
	  listView.setAdapter(adapter);
	  // Starts from an empty list so the adapter has segments before the first response.
	  segments = new ArrayList<SegBean>();
      adapter.setSegments(segments);
      oilCountView.setText(String.format(getResources().getString(R.string.current_oil_add), "--"));
      runKiloView.setText(String.format(getResources().getString(R.string.current_kilo_add), "--"));
      averageOilView.setText(String.format(getResources().getString(R.string.current_average_oil_add), "--"));
      calendar = Calendar.getInstance();
      dateFormat = new SimpleDateFormat("yyyy-MM-dd");
      // Today is the starting day, and the first load covers it from 00:00:00 to 23:59:59.
      currentDate = DateUtils.formatNow("yyyy-MM-dd");
      dateView.setText(currentDate);
      prevDayDate = DateUtils.addDays(currentDate, true);
      prevDayView.setText(String.format(getResources().getString(R.string.count_day),
      		DateUtils.getDayOfMonth(prevDayDate)));
      nextDayDate = DateUtils.addDays(currentDate, false);
      nextDayView.setText(String.format(getResources().getString(R.string.count_day),
      		DateUtils.getDayOfMonth(nextDayDate)));
      loadTrace(currentDate + " 00:00:00", currentDate
              + " 23:59:59");
  }
  
  private void bindListeners(){
	  historyImage.setOnClickListener(this);
	  endTimeView.setText("23:59");
      startTimeView .setText("00:00");
	  endTimeView .setOnClickListener(this);
	  startTimeView .setOnClickListener(this);
	  resetView .setOnClickListener(this);
	  prevDayView.setOnClickListener(this);
 	  nextDayView.setOnClickListener(this);
 	  monthLayout.setOnClickListener(this);
	  listView.setOnItemClickListener(new SegmentItemClickListener(this));
  }
  
  @Override
public void uiSuccess(NetMessageInfo netMessageInfo) {
      TrackSegmentListWithTimeBean response = (TrackSegmentListWithTimeBean) netMessageInfo.responsebean;
      // Each summary label is updated only when its field is present; a missing one keeps the "--"
      // set by loadTrace.
      if (response != null && response.detail != null) {
          if(response.detail.totalFuelAge != null)
              oilCountView.setText(String.format(getResources().getString(R.string.current_oil_add), response.detail.totalFuelAge));
          if(response.detail.totalMileAge != null)
              runKiloView.setText(String.format(getResources().getString(R.string.current_kilo_add), response.detail.totalMileAge));
          if(response.detail.averageFuel != null)
              averageOilView.setText(String.format(getResources().getString(R.string.current_average_oil_add), response.detail.averageFuel));
          if(response.detail.segList != null){
              // A null segList keeps the previous segments in the adapter; an empty one shows the
              // no-message text in the footer, and any other list clears the footer text.
              segments = (ArrayList)response.detail.segList;
              adapter.setSegments(segments);
          }
          if(response.detail.segList != null && response.detail.segList.size() == 0){
        	  footView.showMessage(getResources().getString(R.string.no_message));
          }else{
        	  footView.showMessage("");
          }
      }
  }
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initData needs the views bound in onCreateView, and bindListeners then enables the
		// clicks that open the pickers initData created.
		initData();
		bindListeners();
	}
	
	@Override
	public void uiError(NetMessageInfo netMessageInfo) {
    	TrackSegmentListWithTimeBean response = (TrackSegmentListWithTimeBean) netMessageInfo.responsebean;
    	// The error's resultNote goes to the footer; with no detail or no segList the list is
    	// cleared, otherwise the returned segments are shown.
    	footView.showMessage(response.resultNote);
        segments = response.detail == null ? null : (ArrayList)response.detail.segList;
        if(segments == null){
        	adapter.clear();
        }else{
        	adapter.setSegments(segments);	
        }
	}
	
	@Override
	public void uiFailure(NetMessageInfo netMessageInfo) {
		super.uiFailure(netMessageInfo);
	}
	
	@Override
	public void uiFinish(NetMessageInfo netMessageInfo) {
		super.uiFinish(netMessageInfo);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		slideActivity = (LocationCarInfoSildeActivity)activity;
	}
}
