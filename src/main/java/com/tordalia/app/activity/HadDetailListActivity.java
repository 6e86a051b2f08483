/*
 * Shows the detail of one handled record. The "type" extra picks violation (0), fault (1) or
 * insurance (2), with 0 when absent. The matching bean is read from the "bean" extra and passed,
 * with detailType, to the detail fragment for that type. Only the bean field for the chosen type
 * is set; the other two stay null.
 */
package com.tordalia.app.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.apai.chewutong.R;
import com.tordalia.app.base.BaseActivity;
import com.tordalia.app.bean.InsuranceAuditAlarmListBean;
import com.tordalia.app.bean.RuleViolationAlarmListBean;
import com.tordalia.app.bean.TroubleRepairAlarmListBean;
import com.tordalia.app.fragment.CarDetailFaultFragment;
import com.tordalia.app.fragment.CarDetailIllegalFragment;
import com.tordalia.app.fragment.CarDetailInsureFragment;

public class HadDetailListActivity extends BaseActivity {
	private RuleViolationAlarmListBean.RuleDataBean ruleData;
	private TroubleRepairAlarmListBean.TroubleDataBean troubleData;
	private InsuranceAuditAlarmListBean.InsurancDataBean insuranceData;
	private int type;
	/**
	 * Read from the "detailType" extra, with 1 when absent.
	 */
	private int detailType;

	public void showDetailFragment(int type) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// A type outside 0 to 2 adds nothing, so the commit is empty and the container stays
		// blank.
		if (type == 0) {
			transaction.replace(R.id.have_deal_container, CarDetailIllegalFragment.newInstance(ruleData, detailType));
		} else if (type == 1) {
			transaction.replace(R.id.have_deal_container, CarDetailFaultFragment.newInstance(troubleData, detailType));
		} else if (type == 2) {
			transaction.replace(R.id.have_deal_container, CarDetailInsureFragment.newInstance(insuranceData, detailType));
		}
		transaction.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_have_deal_list);
		type = getIntent().getIntExtra("type", 0);
		detailType = getIntent().getIntExtra("detailType", 1);
		setActionBarTitleRes(R.string.car_manager);
		if (type == 0) {
			// The cast only holds if the sender put a bean of the class that matches "type"; any
			// other class throws ClassCastException.
			ruleData = (RuleViolationAlarmListBean.RuleDataBean) getIntent().getSerializableExtra("bean");
		} else if (type == 1) {
			troubleData = (TroubleRepairAlarmListBean.TroubleDataBean) getIntent().getSerializableExtra("bean");
		} else if (type == 2) {
			insuranceData = (InsuranceAuditAlarmListBean.InsurancDataBean) getIntent().getSerializableExtra("bean");
		}
		showDetailFragment(type);
	}
}
