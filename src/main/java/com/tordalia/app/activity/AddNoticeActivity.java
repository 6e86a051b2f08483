package com.tordalia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 向本部门的申请人和/或司机发布车队公告
 */
public class AddNoticeActivity extends BaseActivity implements View.OnClickListener {
	String applicantRole = "";
	String driverRole = "";
	private EditText contentEdit;
	private String deptId;
	private TextView deptText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_notice);
		setActionBarTitleRes(R.string.add_notice);
		contentEdit = (EditText) findViewById(R.id.add_notice_content);
		deptId = MyApplication.getUserPrefs().deptId;
		deptText = (TextView) findViewById(R.id.add_notice_dept);
		deptText.setText(MyApplication.getUserPrefs().deptName);
		deptText.setOnClickListener(new AddNoticeDeptClickListener(this));
		((CheckBox) findViewById(R.id.add_notice_applicant)).setOnCheckedChangeListener(new AddNoticeApplicantCheckListener(this));
		((CheckBox) findViewById(R.id.add_notice_driver)).setOnCheckedChangeListener(new AddNoticeDriverCheckListener(this));
		findViewById(R.id.add_notice_submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String content = contentEdit.getText().toString().trim();
		String roleList = applicantRole + ("".equals(applicantRole) || "".equals(driverRole) ? "" : ",") + driverRole;
		if (TextUtils.isEmpty(content)) {
			Toast.makeText(this, R.string.notice_no_content, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(roleList)) {
			Toast.makeText(this, R.string.notice_no_role, Toast.LENGTH_SHORT).show();
		} else {
			showProgressMessage("addVehicleTeamNotice");
			postRequest("addVehicleTeamNotice", PackagePostData.addVehicleTeamNotice(deptId, content, roleList),
					OFBaseBean.class);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			deptId = data.getStringExtra("deptId");
			deptText.setText(data.getStringExtra("deptName"));
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		super.uiSuccess(info);
		if ("addVehicleTeamNotice".equals(info.threadName)) {
			Toast.makeText(this, R.string.notice_success, Toast.LENGTH_SHORT).show();
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
