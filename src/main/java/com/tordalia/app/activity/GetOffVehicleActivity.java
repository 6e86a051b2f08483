/*
 * Shows the vehicle the driver is bound to, as stored in the user preferences, and sends an unbind
 * request. The unbind button's listener is given this activity, which offers unbindVehicle for the
 * request. When the "unbindDriverVehicle" reply succeeds, the progress display is hidden, a
 * ChangeStatusAEvent with 0 is posted on the default EventBus, the stored bindObjId is blanked,
 * and the screen closes.
 */
package com.tordalia.app.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.ChangeStatusAEvent;
import com.tordalia.app.bean.MatchVehicleBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.UserPrefs;
import com.tordalia.oxygen.net.NetMessageInfo;

import java.text.SimpleDateFormat;

public class GetOffVehicleActivity extends BaseActivity {
	
	String unbindTime;
	private TextView plateNumText;
	private TextView driverNameText;
	private TextView bindTimeText;
	private Button unbindButton;
	/**
	 * Minute precision; hour 14 and minute 5 give "14:05" in the time part.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	/**
	 * The progress message uses the same thread name that uiSuccess matches the reply on.
	 */
	final void unbindVehicle(String objId,String lpno,String driverId,String unbindTime,String note){
		showProgressMessage("unbindDriverVehicle");
		postRequest("unbindDriverVehicle", PackagePostData.unbindDriverVehicle(objId, lpno, driverId, unbindTime, note), MatchVehicleBean.class);
	}


	public void initViews() {
		plateNumText = (TextView) findViewById(R.id.bindLpno);
		driverNameText = (TextView) findViewById(R.id.bindIdName);
		bindTimeText = (TextView) findViewById(R.id.bindTime);
		unbindButton = (Button) findViewById(R.id.getoff_unbind);
		unbindButton.setOnClickListener(new GetOffVehicleUnbindClickListener(this));
	}
	
	/**
	 * Fills all three fields from the prefs held by MyApplication, read once when the screen is
	 * created.
	 */
	public void showBindInfo(){
		plateNumText.setText(MyApplication.getUserPrefs().bindLpno);
		driverNameText.setText(MyApplication.getUserPrefs().bindIdName);
		bindTimeText.setText(MyApplication.getUserPrefs().bindTime);
	}

	public void initExtra(){
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_getoff);
		setActionBarTitle("下车");
		initViews();
		showBindInfo();
		initExtra();
	}

	@Override
	public void uiSuccess(NetMessageInfo netMessageInfo) {
		if ("unbindDriverVehicle".equals(netMessageInfo.threadName)) {
			dismissHud();
			de.greenrobot.event.EventBus.getDefault().post(new ChangeStatusAEvent(0));
			SharedPreferences defaultPrefs = UserPrefs.getDefaultPrefs(this);
			SharedPreferences.Editor editor = defaultPrefs.edit();
			editor.putString("bindObjId", "");
			// commit writes synchronously, so the cleared binding is stored before finish.
			editor.commit();
			finish();
		}
	}
}
