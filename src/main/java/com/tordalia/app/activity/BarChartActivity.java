/*
 * Shows a bar list of one month's statistics for departments and vehicles inside a screen with a
 * right-hand sliding menu. onCreate reads the type, department, vehicle and month from the intent.
 * It picks the unit label by type and wires the previous-month, next-month and date listeners,
 * which receive this activity and a shared Calendar. It then requests nmlsTransSummaryDetail for
 * that single month. uiSuccess turns the department and vehicle rows into BarChartItems, sorts
 * them, and gives the adapter the largest count to scale the bars. onResume retitles the screen
 * from the selected department.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tordalia.app.adapter.BarChartAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseSlideMenuActivity;
import com.tordalia.app.bean.NmlsTransSummaryDetailBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MonthPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class BarChartActivity extends BaseSlideMenuActivity {

    /**
     * This field is static, so every instance of this activity shares one value, and the latest
     * onCreate overwrites it.
     */
    public static String statisticsType;
    String deptId = "", vehicleId = "", currentDeptName = "";
    /**
     * Taken as-is from the "currentMonth" extra, it is used as both the start and the end of the
     * requested range.
     */
    String currentMonth; // yyyy-mm
    SimpleDateFormat dateFormat;
    private Button leftMonthButton, rightMonthButton;
    private TextView unitText;
    private LinearLayout monthLayout;
    TextView dateText;
    MonthPicker monthDialog;

    public ListView listView;

    public BarChartAdapter adapter;

    public BarChartActivity() {
        super(R.string.statistics_title);
    }
    
    private void initViews() {
        setLocationType(0);
        setLocationEnabled(true);
        setDeptSelectListener(new BarChartDeptSelectListener(this));
    }
    /**
     * Labels the side buttons with the months one before and one after current, using
     * DateUtils.addMonths formatted into R.string.month.
     */
    void showMonthLabels(String current) {
        leftMonthButton.setText(String.format(getResources().getString(R.string.month), DateUtils.addMonths(current, -1)));
        rightMonthButton.setText(String.format(getResources().getString(R.string.month), DateUtils.addMonths(current, 1)));

    }
    public void loadSummary() {
        // Passing currentMonth twice limits the summary to one month, and the fourth argument is
        // always empty.
        postRequest("nmlsTransSummaryDetail", PackagePostData.nmlsTransSummaryDetail(MyApplication.getUserPrefs().corpId, deptId, vehicleId, "", statisticsType, currentMonth, currentMonth),
                NmlsTransSummaryDetailBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barchart_fragment);
        // The menu opens from the right edge, with no fade while sliding.
        slidingMenu.setMode(SlidingMenu.RIGHT); 
        slidingMenu.setFadeEnabled(false);
        Intent intent = this.getIntent();

        statisticsType = intent.getStringExtra("typeId");
        deptId = intent.getStringExtra("deptId");
        vehicleId = intent.getStringExtra("vehicleId");
        currentMonth = intent.getStringExtra("currentMonth");


        Calendar calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM");
        leftMonthButton = (Button) findViewById(R.id.tv_time_left);
        leftMonthButton.setOnClickListener(new BarChartPrevMonthClickListener(this, calendar));
        rightMonthButton = (Button) findViewById(R.id.tv_time_right);
        rightMonthButton.setOnClickListener(new BarChartNextMonthClickListener(this, calendar));

        monthDialog = new MonthPicker(this, 1);

        dateText = (TextView) findViewById(R.id.date);
        unitText = (TextView) findViewById(R.id.text_y);

        // The type code picks the axis unit. Any other value, including a missing extra, falls
        // back to counts, because "1001".equals(null) is false.
        if ("1001".equals(statisticsType)) {
            unitText.setText("统计公里");
        } else if ("1002".equals(statisticsType)) {
            unitText.setText("统计小时");
        } else if ("1003".equals(statisticsType)) {
            unitText.setText("统计升");
        } else if ("5".equals(statisticsType)) {
            unitText.setText("统计分钟");
        } else {
            unitText.setText("统计次数");
        }


        monthLayout = (LinearLayout) findViewById(R.id.curMonth);
        monthLayout.setOnClickListener(new BarChartDateClickListener(this));

        dateText.setText(currentMonth);
        showMonthLabels(currentMonth);


        listView = (ListView) findViewById(R.id.listView);
        adapter = new BarChartAdapter(this);
        listView.setAdapter(adapter);

        // This runs after the layout and adapter exist; it sets location type 0 and installs the
        // department listener before the first load.
        initViews();
        loadSummary();

    }

    @Override
    public void onResume() {
        super.onResume();
        currentDeptName = MyApplication.selectedDeptName;
        // The title uses the user's department name, or the corporation name when that is empty. A
        // non-empty selected department name set elsewhere in MyApplication takes priority.
        String title = TextUtils.isEmpty(MyApplication.getUserPrefs().deptName) ? MyApplication.getUserPrefs().corpName : MyApplication.getUserPrefs().deptName;
        if (!TextUtils.isEmpty(currentDeptName)) {
            title = currentDeptName;
        }
        setActionBarTitle(title);
    }
    

    @Override
    public void uiSuccess(NetMessageInfo msg) {
        NmlsTransSummaryDetailBean bean = (NmlsTransSummaryDetailBean) msg.responsebean;
        ArrayList<NmlsTransSummaryDetailBean.DeptDetail> deptList = bean.detail.deptList;
        ArrayList<NmlsTransSummaryDetailBean.VehicleDetail> vehicleList = bean.detail.vehicleList;
        ArrayList<BarChartItem> list = new ArrayList<BarChartItem>();
        // A row with both the number and the time empty is skipped. Type "5" charts the time,
        // parsed as a float and truncated, so "12.9" becomes 12. Other types chart the number
        // through Integer.parseInt, which throws on a decimal such as "3.5". A type-5 row with
        // only a number is still added, with a count of 0.
        for (NmlsTransSummaryDetailBean.DeptDetail deptBean : deptList) {
            BarChartItem item = new BarChartItem();
            item.name = deptBean.deptId;
            item.label = deptBean.deptName;
            if (TextUtils.isEmpty(deptBean.nmlsTransNum) && TextUtils.isEmpty(deptBean.nmlsTransTime)) {
                continue;
            } else {
            	if ("5".equals(statisticsType)) {
            		item.count = TextUtils.isEmpty(deptBean.nmlsTransTime) ? 0 : (int) Float.parseFloat(deptBean.nmlsTransTime);
            	} else {
            		item.count = TextUtils.isEmpty(deptBean.nmlsTransNum) ? 0 : Integer.parseInt(deptBean.nmlsTransNum);
            	}
            }
            list.add(item);
        }
        // Vehicles follow the same rules as departments, labelled by vehicleName, and are appended
        // after them before sorting.
        for (NmlsTransSummaryDetailBean.VehicleDetail vehicleBean : vehicleList) {
            BarChartItem item = new BarChartItem();
            item.name = vehicleBean.vehicleId;
            item.label = vehicleBean.vehicleName;
            if (TextUtils.isEmpty(vehicleBean.nmlsTransNum) && TextUtils.isEmpty(vehicleBean.nmlsTransTime)) {
                continue;
            } else {
            	if ("5".equals(statisticsType)) {
            		item.count = TextUtils.isEmpty(vehicleBean.nmlsTransTime) ? 0 : (int) Float.parseFloat(vehicleBean.nmlsTransTime);
            	} else {
            		item.count = TextUtils.isEmpty(vehicleBean.nmlsTransNum) ? 0 : Integer.parseInt(vehicleBean.nmlsTransNum);
            	}
            }
            list.add(item);
        }
        if (list != null) {
        	Collections.sort(list, new BarChartItemComparator());
            // Clearing drops the previous month's items before the new ones are added.
            adapter.getItems().clear();

            // total ends as the largest count and stays 0 for an empty list: counts 7, 3 and 12
            // give 12. The adapter scales each bar against it.
            int total = 0;
            for (BarChartItem item : list) {
                if (item.count > total) total = item.count;
                adapter.getItems().add(item);
            }
            adapter.setTotal(total);
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }
    }

}
