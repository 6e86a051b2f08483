package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;

/**
 * 选择电子围栏的触发方式（0/1/2），选中后返回
 */
public class AddEfenceTouchTypeActivity extends BaseActivity {
	int touchType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_efence_touch_type);
		setActionBarTitleRes(R.string.fence_touch_type_title);
		touchType = getIntent().getIntExtra("touchType", 0);
		RadioButton[] buttons = { (RadioButton) findViewById(R.id.touch_type_zero), (RadioButton) findViewById(R.id.touch_type_one),
				(RadioButton) findViewById(R.id.touch_type_two) };
		buttons[touchType].setChecked(true);
		buttons[0].setOnCheckedChangeListener(new AddEfenceTouchTypeZeroListener(this));
		buttons[1].setOnCheckedChangeListener(new AddEfenceTouchTypeOneListener(this));
		buttons[2].setOnCheckedChangeListener(new AddEfenceTouchTypeTwoListener(this));
	}

	void setTouchType(int touchType) {
		Intent intent = new Intent();
		intent.putExtra("touchType", touchType);
		setResult(RESULT_OK, intent);
		finish();
	}
}
