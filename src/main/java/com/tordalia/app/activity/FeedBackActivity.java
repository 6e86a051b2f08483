package com.tordalia.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.OFBaseBean;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.util.CommonUtils;
import com.tordalia.oxygen.net.NetMessageInfo;

/**
 * 投诉建议：输入内容后提交
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private EditText contentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitleRes(R.string.set_complaint_proposals);
		setContentView(R.layout.activity_feedback);
		contentInput = (EditText) findViewById(R.id.feedback_content);
		Button submitButton = (Button) findViewById(R.id.feedback_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String content = contentInput.getText().toString().trim();
		if (CommonUtils.isEmptyOrDash(content)) {
			Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
		} else {
			showProgressMessage("addFeedback");
			postRequest("addFeedback", PackagePostData.addFeedback(MyApplication.getUserPrefs().userName, content), OFBaseBean.class);
		}
	}

	@Override
	public void uiSuccess(NetMessageInfo info) {
		if ("addFeedback".equals(info.threadName)) {
			Toast.makeText(this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
			finish();
		}
		super.uiSuccess(info);
	}
}
