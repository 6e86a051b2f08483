package com.tordalia.app.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.apai.chewutong.R;
import com.tordalia.app.application.MyApplication;
import com.tordalia.app.base.BaseActivity;

/**
 * 关于：应用名称、版本和编译时间
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarTitleRes(R.string.set_about);
		setContentView(R.layout.activity_about);
		TextView versionText = (TextView) findViewById(R.id.about_version);
		TextView buildTimeText = (TextView) findViewById(R.id.about_build_time);
		versionText.setText(getString(R.string.about_version, MyApplication.appVersion));
		buildTimeText.setText(getString(R.string.about_build_time, MyApplication.getPreferences().buildTime));
	}
}
