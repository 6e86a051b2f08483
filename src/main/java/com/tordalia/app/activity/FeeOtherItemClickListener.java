/*
 * Opens FeeOtherDetailActivity for a tapped other-fee entry and passes the adapter's
 * OtherCarCostListBean.OtherFee item as the "bean" extra.
 */
package com.tordalia.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.OtherCarCostListBean;

class FeeOtherItemClickListener implements AdapterView.OnItemClickListener {

    final FeeOtherActivity activity;

    FeeOtherItemClickListener(final FeeOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position is reduced by one because the list counts one leading row that the adapter
        // does not hold, so position 1 maps to adapter item 0.
        intent.putExtra("bean", (OtherCarCostListBean.OtherFee) activity.adapter.getItem(position - 1));
        intent.setClass(activity, FeeOtherDetailActivity.class);
        activity.startActivity(intent);
    }

}
