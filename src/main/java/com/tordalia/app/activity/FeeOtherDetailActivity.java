package com.tordalia.app.activity;

import android.os.Bundle;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.OtherCarCostListBean;
import com.tordalia.app.fragment.CarDetailOtherFeeFragment;

/**
 * 其他费用详情
 */
public class FeeOtherDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fee_other_detail);
		setActionBarTitleRes(R.string.other_fee_detail);
		OtherCarCostListBean.OtherFee fee = (OtherCarCostListBean.OtherFee) getIntent().getSerializableExtra("bean");
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fee_other_detail_container, CarDetailOtherFeeFragment.newInstance(fee)).commit();
	}
}
