package com.tordalia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.FenceArea;
import com.tordalia.app.fragment.ElectricFenceAddMapFragment;

/**
 * 在地图上绘制电子围栏区域，确定后返回FenceArea
 */
public class AddEfenceAreaActivity extends BaseActivity {
	private ElectricFenceAddMapFragment fragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fence_area);
		setActionBarTitleRes(R.string.fence_area_title);
		fragment = ElectricFenceAddMapFragment.newInstance((FenceArea) getIntent().getSerializableExtra("area"), getIntent().getStringExtra("list_type"));
		getSupportFragmentManager().beginTransaction().replace(R.id.fence_view_container, fragment).commit();
		View bar = findViewById(R.id.fence_area_bar);
		bar.setVisibility(View.VISIBLE);
		bar.setOnClickListener(new AddEfenceAreaEmptyClickListener(this));
		findViewById(R.id.fence_area_close).setOnClickListener(new AddEfenceAreaCloseClickListener(this));
		findViewById(R.id.fence_area_confirm).setOnClickListener(new AddEfenceAreaConfirmClickListener(this));
	}

	void confirmArea() {
		if (!fragment.isEditable()) {
			Toast.makeText(this, R.string.fence_not_locked, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("area", fragment.getFenceArea());
		setResult(RESULT_OK, intent);
		finish();
	}
}
