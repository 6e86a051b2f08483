package com.tordalia.app.adapter;

import android.widget.TextView;

class ComprehensiveStatusViewHolder {
	TextView deptName, onlineStatus, lineStatus, mile, efenceCountTotal, fuel, poweroffCount, accumulativeDriveTime, repairMaintCountTotal,
			idlespeedCount, alarmCountTotal, speedingCount;
	final ComprehensiveStatusAdapter adapter;

	ComprehensiveStatusViewHolder(ComprehensiveStatusAdapter adapter) {
		this.adapter = adapter;
	}
}
