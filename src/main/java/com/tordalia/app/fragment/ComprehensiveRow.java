/*
 * Mutable holder for one statistics row. type decides whether id and deptName name a department or
 * a vehicle, and which of onlinePercentOfMonth and onlineStatus applies.
 */
package com.tordalia.app.fragment;

/**
 * 综合统计列表的一行：下级部门或车辆
 */
public class ComprehensiveRow {
	/** 1.组织；2.车辆； */
	public int type;
	/** 部门id或车辆id */
	public String id;
	/** 部门名或车牌号 */
	public String deptName;
	public String mile, fuel, accumulativeDriveTime, unbindDriveCount, idlespeedCount, idlespeedTime, speedingCount, efenceCountTotal,
			poweroffCount, repairMaintCountTotal, alarmCountTotal, hKMFuel;
	/** 部门的月在线率 */
	public String onlinePercentOfMonth;
	/** 车辆是否在线，"1"在线 */
	public String onlineStatus;

	final ComprehensiveSticFragment fragment;

	/**
	 * Package-private, so rows are built only inside this package.
	 */
	ComprehensiveRow(ComprehensiveSticFragment fragment) {
		this.fragment = fragment;
	}
}
