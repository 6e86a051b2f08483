/*
 * Shows a form for requesting a vehicle and posts it as an addVehicleOrder request. The form shows
 * the signed-in user's real name and collects the reason, start and end points, a time range and
 * the passenger count. onCreate finds the views, builds one shared time picker and then wires the
 * click handlers, in that order, because the listeners need the views. A click on either time
 * field opens the same picker with a start or end listener. Submit checks the fields in turn and
 * posts. On success the screen closes and MyApplyCarActivity opens; on failure a toast is shown
 * and the base class handles the rest.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.AddVehicleOrderBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MonthPicker;

public class AddVehicleOrderActivity extends BaseActivity implements View.OnClickListener{
   
    private TextView vehicleUserText;
    private EditText applySubjectEdit;//用车事由
    private EditText startPointEdit;//起点
    TextView planStartTimeText;//时间范围 起
    private EditText endPointEdit;//终点
    TextView planEndTimeText;//时间范围 至
    private EditText passengerNumEdit;//乘车人数
    private TextView submitButton;
    
    private MonthPicker timePickerDialog;
    /**
     * These are sent as the time range. They start empty, no method here assigns them, and they
     * are package-visible, as are the two time TextViews, so the picker listeners that receive
     * this activity can reach them.
     */
    String startTimeValue="",endTimeValue="";
    protected String currentTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_vehicle_order_activity);
        initViews();
        initDialog();
        bindListeners();
    }
    private void initViews() {
        setActionBarTitleRes(R.string.apply_car);
        vehicleUserText=(TextView) findViewById(R.id.add_vehicle_order_vehicle_user);
        vehicleUserText.setText(MyApplication.getUserPrefs().realName);
        applySubjectEdit=(EditText) findViewById(R.id.add_vehicle_order_apply_subject);
        startPointEdit=(EditText) findViewById(R.id.add_vehicle_order_start_point);
        endPointEdit=(EditText) findViewById(R.id.add_vehicle_order_end_point);
        planStartTimeText=(TextView) findViewById(R.id.add_vehicle_order_plan_start_time);
        planEndTimeText=(TextView) findViewById(R.id.add_vehicle_order_plan_end_time);
        passengerNumEdit=(EditText) findViewById(R.id.add_vehicle_order_passenger_num);
        submitButton=(TextView) findViewById(R.id.add_vehicle_order_submit);
    }

    private void initDialog() {
        // A single picker instance serves both time fields; only the listener passed to show()
        // differs per click.
        timePickerDialog=new MonthPicker(this, 3);
        // The time is read once, when the dialog is built, from the current year, month, day, hour
        // and minute.
        currentTime = DateUtils.formatDateTime(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(), DateUtils.getCurrentHour(), DateUtils.getCurrentMinute());
    }
    
    private void bindListeners() {
        planStartTimeText.setOnClickListener(this);
        planEndTimeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        
    }
    /**
     * The field texts are read at call time, and the passenger count is sent as the raw string
     * typed, with no numeric check.
     */
    public void submitOrder(){
        postRequest("addVehicleOrder", PackagePostData.addVehicleOrder(applySubjectEdit.getText().toString(),startTimeValue, endTimeValue, 
                startPointEdit.getText().toString(), endPointEdit.getText().toString(), passengerNumEdit.getText().toString()),
                AddVehicleOrderBean.class);
        
        
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        case R.id.add_vehicle_order_plan_start_time:
            timePickerDialog.show(new AddVehicleOrderBeginListener(this));
            break;
        case R.id.add_vehicle_order_plan_end_time:
            timePickerDialog.show(new AddVehicleOrderEndListener(this));
            break;
        case R.id.add_vehicle_order_submit:
           // The first empty field in this order wins: only its toast shows, and the click returns
           // without posting. Only an exact empty string is rejected, so text made of spaces
           // passes.
           if (applySubjectEdit.getText().toString().equals("")) {
            Toast.makeText(this, R.string.addvehicleorderactivity_use_cause, Toast.LENGTH_SHORT).show();
            return ;
        }else if (startPointEdit.getText().toString().equals("")) {
            Toast.makeText(this, R.string.addvehicleorderactivity_begin, Toast.LENGTH_SHORT).show();
            return ;
        }else if (endPointEdit.getText().toString().equals("")) {
            Toast.makeText(this, R.string.addvehicleorderactivity_end, Toast.LENGTH_SHORT).show();
            return ;
        }else if (planStartTimeText.getText().toString().equals("")) {
            Toast.makeText(this, R.string.addvehicleorderactivity_start_time, Toast.LENGTH_SHORT).show();
            return ;
        }else if (planEndTimeText.getText().toString().equals("")) {
            Toast.makeText(this, R.string.addvehicleorderactivity_end_time, Toast.LENGTH_SHORT).show();
            return ;
        }else if (passengerNumEdit.getText().toString().equals("")) {
            Toast.makeText(this, R.string.addvehicleorderactivity_num, Toast.LENGTH_SHORT).show();
            return ;
        }
            // The progress key matches the thread name given to postRequest in submitOrder.
            showProgressMessage("addVehicleOrder");
            submitOrder();
            break;

        default:
            break;
        }
        
    }
    @Override
    public void uiFailure(NetMessageInfo info) {
        // The toast comes first, then the base class handles the failure.
        Toast.makeText(this, R.string.addvehicleorderactivity_apply_fail, Toast.LENGTH_SHORT).show();
        super.uiFailure(info);
    }
    @Override
    public void uiSuccess(NetMessageInfo info) {
        Toast.makeText(this, R.string.addvehicleorderactivity_apply_sucess, Toast.LENGTH_SHORT).show();
        // The screen is finished before the list screen starts, so Back from the list does not
        // return to this form.
        finish();
        Intent intent =new Intent();
        intent.setClass(this, MyApplyCarActivity.class);
        startActivity(intent);
        super.uiSuccess(info);
    }
}
