/*
 * Draws a vehicle's recorded track for a time range on the map, with start and end markers and any
 * alarm markers. newInstance packs the range, object id and alarm type into arguments, onAttach
 * copies them into the public fields, and onMapLoaded sends the track request once the map is
 * ready. uiSuccess turns the returned points into one overlay line, marks its first and last
 * points and zooms to the line's bounds, while uiError does nothing.
 */
package com.tordalia.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.apai.chewutong.R;
import com.tordalia.app.bean.SegTrackDataBean;
import com.tordalia.app.map.AMapFragment;
import com.tordalia.app.map.TrackMarker;
import com.tordalia.app.map.TrackOverlay;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 实时监控轨迹
 */
public class RealRecordTraceMapFragment extends AMapFragment{
	private ImageView fenceImage;
	TrackOverlay trackLine;
	private String beginTimeValue;
	private String endTimeValue;
	/**
	 *实时监控传入的数据 
	 */
	public String objId = "";
	/**
	 * Filled from the arguments in onAttach; these stay empty strings when the fragment has no
	 * arguments.
	 */
	public String beginTime = "";
	public String endTime = "";
	public String alarmType = "";
	public String filterA = "";
    public String filterB = "";
    public String filterC = "";
    public String filterD = "";
    public String filterE = "";
    /**
     * The four values go into the arguments under the same keys that onAttach reads back.
     */
    public static RealRecordTraceMapFragment newInstance(String start, String end, String objId ,String type){
    	RealRecordTraceMapFragment fragment = new RealRecordTraceMapFragment();
    	Bundle args = new Bundle();
    	args.putString("beginTime", start);
    	args.putString("endTime", end);
    	args.putString("objId", objId);
    	args.putString("alarmType", type);
    	fragment.setArguments(args);
    	return fragment;
    }

	
	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_real_time_tracing, null);
		initViews(view);
		return view;
	}
	
	private void initViews(View view){
	    fenceImage = (ImageView) view.findViewById(R.id.trace_electric_fence_image);
	    fenceImage.setOnClickListener(new FenceListClickListener(this));
	}

	public void requestTrack(String objId, String beginTime,String endTime, String alarmType,String filterA,String filterB,String filterC,String resultPage,String pageNo) {
	    // The request name segTrackData is what uiSuccess checks to recognise this response.
	    showProgressHud("segTrackData");
	    postRequest("segTrackData",
	            PackagePostData.segTrackDataFromNet(objId, beginTime, endTime, alarmType,filterA,filterB,filterC,resultPage,pageNo), SegTrackDataBean.class);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	
	@Override
	public void onMapLoaded() {
		super.onMapLoaded();
		setFlagViewFactory(new RealRecordFlagViewFactory(this));
		// The filters are sent with their current values, and resultPage and pageNo are both "0".
		requestTrack(objId, beginTime, endTime , alarmType, filterA, filterB, filterC, "0", "0");
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Bundle args = getArguments();
		if(args != null){
			beginTime = args.getString("beginTime");
			endTime = args.getString("endTime");
			objId = args.getString("objId");
			alarmType = args.getString("alarmType");
		}
	}
	
	 @Override
	    public void uiSuccess(NetMessageInfo netMessageInfo) {
	           // Only responses named segTrackData are drawn, but every response still reaches
	           // super.uiSuccess at the end.
	           if(netMessageInfo.threadName.equals("segTrackData")){
	            SegTrackDataBean response = (SegTrackDataBean) netMessageInfo.responsebean;
	           trackLine = new TrackOverlay("history_loucs");
	           trackLine.setColor(getResources().getColor(R.color.car_loucs_color));
	            // Points are added in response order, and the first and last point times are kept
	            // for the marker snippets; with a single point both hold the same time.
	            for (int i = 0; i < response.detail.pointList.size(); i++) {
	                SegTrackDataBean.PointBean pointBean = response.detail.pointList.get(i);
	                if(i  == 0) 
	                	beginTimeValue = pointBean.time;
	                if(i+1 == response.detail.pointList.size()) 
	                	endTimeValue = pointBean.time;
	                trackLine.addPoint(pointBean.position());
	            }
	            addOverlay(trackLine);
	            // Alarm markers are added only when the response carries an alarm list.
	            if(null != response.detail.alarmMsgList){
		            addAlarmMarkers(response.detail.alarmMsgList,getActivity());
	            }
	            // Start and end markers are added only when the track has at least one point.
	            if(response.detail.pointList.size() > 0){
		            TrackMarker startMarker = new TrackMarker("起点", R.drawable.car_loucs_start, trackLine.getFirstPoint());
		    		// An anchor of 0.5, 1 puts the bottom centre of the icon on the track point.
		    		Marker firstMarker = getAMap().addMarker(
		    				new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.car_loucs_start))
		    						.position(startMarker.position()).title(startMarker.ID()).snippet(beginTimeValue)
		    						.perspective(true).anchor(0.5f, 1));
		    		// The map marker and the TrackMarker reference each other, so either can be
		    		// reached from the other; only the start marker opens its info window and is
		    		// registered through addTrackMarker.
		    		firstMarker.setObject(startMarker);
		    		startMarker.setMarker(firstMarker);
		    		firstMarker.showInfoWindow();
		    		addTrackMarker(startMarker);
		    		
		    		TrackMarker endMarker = new TrackMarker("终点", R.drawable.car_loucs_end, trackLine.getLastPoint());
		    		Marker lastMarker = getAMap().addMarker(
		    				new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.car_loucs_end))
		    						.position(endMarker.position()).title(endMarker.ID()).snippet(endTimeValue)
		    						.perspective(true).anchor(0.5f, 1));
		    		endMarker.setMarker(lastMarker);
		    		lastMarker.setObject(endMarker);
	            }
	            zoomToBounds(trackLine.getBounds());
	           }
	        super.uiSuccess(netMessageInfo);
	    }
	    
	    /**
	     * Error responses are dropped without any message or change to the map.
	     */
	    @Override
	    public void uiError(NetMessageInfo netMessageInfo) {
	    }
	    
	    @Override
	    public void uiFailure(NetMessageInfo netMessageInfo) {
	    	super.uiFailure(netMessageInfo);
	    }
	    
	    @Override
	    public void uiFinish(NetMessageInfo netMessageInfo) {
	    	super.uiFinish(netMessageInfo);
	    }
}
