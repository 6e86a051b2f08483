/*
 * Shows a bar list of one month's statistics for a single type, titled from the "tempTitle" extra,
 * on a plain BaseActivity with no sliding menu. The type code chooses the request: 1001, 1002 and
 * 1003 call comprehensiveStic for mileage, drive time and fuel; any other type calls
 * nmlsTransSummaryDetail. uiSuccess tells the responses apart by thread name and converts either
 * one into BarSingleChartItems. It sorts them and passes the largest count to the adapter as the
 * bar scale. The month buttons and the date picker get listeners that receive this activity and a
 * shared Calendar.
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
import com.tordalia.app.adapter.BarChartAdapter;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.ComprehensiveSticBean;
import com.tordalia.app.bean.ComprehensiveSticBean.ComprehensiveStic;
import com.tordalia.app.bean.ComprehensiveSticBean.VehicleDetailStic;
import com.tordalia.app.bean.NmlsTransSummaryDetailBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.DateUtils;
import com.tordalia.oxygen.net.NetMessageInfo;
import com.tordalia.oxygen.widget.MonthPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

public class BarSingleChartActivity extends BaseActivity {

    /**
     * This field is static and separate from BarChartActivity's field of the same name; every
     * instance of this class shares it.
     */
    public static String statisticsType;
    /**
     * The title is read from the intent in onCreate and re-applied on every onResume.
     */
    private String deptId = "", vehicleId = "", tempTitle = "";
    String currentMonth; // yyyy-mm
    SimpleDateFormat dateFormat;
    private Button leftMonthButton, rightMonthButton;
    private TextView unitText;
    private LinearLayout monthLayout;
    TextView dateText;
    MonthPicker monthDialog;

    public ListView listView;

    public BarChartAdapter adapter;

    /**
     * Labels the side buttons with the months one before and one after current, formatted into
     * R.string.month.
     */
    final void showMonthLabels(String current) {
        leftMonthButton.setText(String.format(getResources().getString(R.string.month), DateUtils.addMonths(current, -1)));
        rightMonthButton.setText(String.format(getResources().getString(R.string.month), DateUtils.addMonths(current, 1)));
    }

    public void loadSummary() {
        // The same month is sent as start and end, so one month is summarised. Unlike the
        // comprehensive request, no progress message is shown for this one.
        postRequest("nmlsTransSummaryDetail", PackagePostData.nmlsTransSummaryDetail(MyApplication.getUserPrefs().corpId, deptId, vehicleId, "", statisticsType, currentMonth, currentMonth),
                NmlsTransSummaryDetailBean.class);
    }

    public void loadComprehensiveStats() {
        showProgressMessage("comprehensiveStic");
        String tempDeptId = "";
        // A department equal to the corporation id is sent as empty, so a corporation-level view
        // makes a request without a department. deptId must be non-null here, because equals is
        // called on it.
        if (!deptId.equals(MyApplication.getUserPrefs().corpId)) {
            tempDeptId = deptId;
        }
        postRequest("comprehensiveStic", PackagePostData.comprehensiveStic(MyApplication.getUserPrefs().corpId, tempDeptId, vehicleId, currentMonth),
                ComprehensiveSticBean.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barchart_fragment);
        Intent intent = this.getIntent();
        statisticsType = intent.getStringExtra("typeId");
        deptId = intent.getStringExtra("deptId");
        vehicleId = intent.getStringExtra("vehicleId");
        tempTitle = intent.getStringExtra("tempTitle");
        currentMonth = intent.getStringExtra("currentMonth");

        Calendar calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM");
        leftMonthButton = (Button) findViewById(R.id.tv_time_left);
        leftMonthButton.setOnClickListener(new BarSingleChartPrevMonthClickListener(this, calendar));
        rightMonthButton = (Button) findViewById(R.id.tv_time_right);
        rightMonthButton.setOnClickListener(new BarSingleChartNextMonthClickListener(this, calendar));

        monthDialog = new MonthPicker(this, 1);

        dateText = (TextView) findViewById(R.id.date);
        unitText = (TextView) findViewById(R.id.text_y);

        // The type code picks the axis unit. Any other value, including null, falls back to
        // counts.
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
        monthLayout.setOnClickListener(new BarSingleChartDateClickListener(this));

        dateText.setText(currentMonth);
        showMonthLabels(currentMonth);


        listView = (ListView) findViewById(R.id.listView);
        adapter = new BarChartAdapter(this);
        listView.setAdapter(adapter);

        // Calling equals on statisticsType requires the "typeId" extra to be present; the three
        // comprehensive types use the other request.
        if (statisticsType.equals("1001") || statisticsType.equals("1002") || statisticsType.equals("1003")) {
            loadComprehensiveStats();
        } else {
            loadSummary();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(tempTitle);
    }


    @Override
    public void uiSuccess(NetMessageInfo msg) {
        ArrayList<BarSingleChartItem> list = new ArrayList<BarSingleChartItem>();
        // The thread names match the first argument given to postRequest in the two load methods.
        if (msg.threadName.equals("nmlsTransSummaryDetail")) {
            NmlsTransSummaryDetailBean bean = (NmlsTransSummaryDetailBean) msg.responsebean;
            ArrayList<NmlsTransSummaryDetailBean.DeptDetail> deptList = bean.detail.deptList;
            ArrayList<NmlsTransSummaryDetailBean.VehicleDetail> vehicleList = bean.detail.vehicleList;
            for (NmlsTransSummaryDetailBean.DeptDetail deptBean : deptList) {
                BarSingleChartItem item = new BarSingleChartItem();
                item.name = deptBean.deptId;
                item.label = deptBean.deptName;
                // A row with both values empty is skipped. Type "5" charts the time as a truncated
                // float; other types chart the number as an int, and a decimal string makes
                // Integer.parseInt throw.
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
            for (NmlsTransSummaryDetailBean.VehicleDetail vehicleBean : vehicleList) {
                BarSingleChartItem item = new BarSingleChartItem();
                item.name = vehicleBean.vehicleId;
                // Here vehicles are labelled by vehicleName; the comprehensive branch uses the
                // plate number instead.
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
        } else if (msg.threadName.equals("comprehensiveStic")) {
            ComprehensiveSticBean bean = (ComprehensiveSticBean) msg.responsebean;
            ArrayList<ComprehensiveStic> deptList = bean.detail.deptDetail;
            ArrayList<VehicleDetailStic> vehicleList = bean.detail.vehicleDetail;
            for (ComprehensiveStic deptBean : deptList) {
                BarSingleChartItem item = new BarSingleChartItem();
                item.name = deptBean.deptId;
                item.label = deptBean.deptName;
                // A row is skipped only when mile, fuel and drive time are all empty. The type
                // then picks one field, parsed as a float and truncated, so a mile of "123.7"
                // becomes 123. A chosen field that is empty gives 0.
                if (TextUtils.isEmpty(deptBean.mile) && TextUtils.isEmpty(deptBean.fuel) && TextUtils.isEmpty(deptBean.accumulativeDriveTime)) {
                    continue;
                } else {
                	if ("1001".equals(statisticsType)) {
                		item.count = TextUtils.isEmpty(deptBean.mile) ? 0 : (int) Float.parseFloat(deptBean.mile.trim());
                	} else if ("1002".equals(statisticsType)) {
                		item.count = TextUtils.isEmpty(deptBean.accumulativeDriveTime) ? 0 : (int) Float.parseFloat(deptBean.accumulativeDriveTime);
                	} else if ("1003".equals(statisticsType)) {
                		item.count = TextUtils.isEmpty(deptBean.fuel) ? 0 : (int) Float.parseFloat(deptBean.fuel);
                	}
                }
                list.add(item);
            }
            for (VehicleDetailStic vehicleBean : vehicleList) {
                BarSingleChartItem item = new BarSingleChartItem();
                item.name = vehicleBean.vehicleId;
                // In this response, vehicles are labelled by plate number.
                item.label = vehicleBean.vehiclePlateNo;
                if (TextUtils.isEmpty(vehicleBean.mile) && TextUtils.isEmpty(vehicleBean.fuel) && TextUtils.isEmpty(vehicleBean.accumulativeDriveTime)) {
                    continue;

                } else {
                	if ("1001".equals(statisticsType)) {
                		item.count = TextUtils.isEmpty(vehicleBean.mile) ? 0 : (int) Float.parseFloat(vehicleBean.mile.trim());
                	} else if ("1002".equals(statisticsType)) {
                		item.count = TextUtils.isEmpty(vehicleBean.accumulativeDriveTime) ? 0 : (int) Float.parseFloat(vehicleBean.accumulativeDriveTime);
                	} else if ("1003".equals(statisticsType)) {
                		item.count = TextUtils.isEmpty(vehicleBean.fuel) ? 0 : (int) Float.parseFloat(vehicleBean.fuel);
                	}
                }
                list.add(item);
            }
        }

        if (list != null) {
            // The sorted items replace the previous contents of the adapter.
            Collections.sort(list, new BarSingleChartItemComparator());
            adapter.getItems().clear();
            // total ends as the largest count and stays 0 when there are no items: counts 40, 95
            // and 10 give 95. The adapter scales each bar against it.
            int total = 0;
            for (BarSingleChartItem item : list) {
                if (list != null && list.size() != 0 && item != null) {
                	if (item.count > total) {
                		total = item.count;
                	}
                }
                
                if (item != null) {
                   adapter.getItems().add(item);
                }                
            }
            adapter.setTotal(total);
            adapter.notifyDataSetChanged();
        } else {
            adapter.getItems().clear();
            adapter.notifyDataSetChanged();
        }

    }

}
