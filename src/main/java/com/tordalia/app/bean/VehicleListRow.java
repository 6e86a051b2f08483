/*
 * A plain row model for vehicle lists that is filled through one of five constructors; each
 * constructor sets only its own subset of fields, and the rest keep their defaults (null, zero or
 * false, except enable).
 */
package com.tordalia.app.bean;

public class VehicleListRow {
	public String corpName;
	public String objId;
	public String title;
	public String taskAmount;
	public String busStatus;// 工作状态
	public String color;
	public String state;// 状态
	public String icon_url;
	/**
	 * Set by every constructor except the last, which leaves it at 0.
	 */
	public int showtype;
	public String deptName;
	public String deptId;
	/**
	 * 标识是否是车辆详情
	 */
	public boolean isDetail;

	public int isOwner;

	public boolean isPos;

	public String mobileNo;
	public String curUser;
	public String lpno;// 车牌号码
	// 定位
	public boolean isTrack;
	public int objType;
	/**
	 * Starts true for every row, because the field initializer runs before each constructor body
	 * and no constructor changes it.
	 */
	public boolean enable = true;

	/**
	 * Stores busStatus and state in separate fields and leaves corpName, color, deptId and
	 * deptName null.
	 */
	public VehicleListRow(String objId, String lpno, String title, String taskAmount, String busStatus,
			String icon_url, int showtype, String state, int isOwner, boolean isPos, boolean isTrack, String mobileNo,
			String curUser) {
		this.objId = objId;
		this.title = title;
		this.taskAmount = taskAmount;
		this.busStatus = busStatus;
		this.icon_url = icon_url;
		this.showtype = showtype;
		this.state = state;
		this.isOwner = isOwner;
		this.isPos = isPos;
		this.lpno = lpno;
		this.isTrack = isTrack;
		this.mobileNo = mobileNo;
		this.curUser = curUser;
	}

	/**
	 * Leaves every field except title and showtype at its default, so objId and lpno are null.
	 */
	public VehicleListRow(String title, int showtype) {
		this.title = title;
		this.showtype = showtype;
	}

	/**
	 * Carries only department data; title stays null.
	 */
	public VehicleListRow(String deptId, String deptName, int showtype) {
		this.deptId = deptId;
		this.deptName = deptName;
		this.showtype = showtype;
	}

	/**
	 * Maps the arguments onto differently named fields: userId goes to objId, userName to curUser
	 * and busStatus to state, while isPos sets isOnline and leaves isPos false. For example, a
	 * caller passing busStatus "1" reads it back from state, not from busStatus.
	 */
	public VehicleListRow(String title, String lpno, String idName, String userId, String userName, String color,
			String busStatus, String icon_url, int showtype,int objType, int isOwner, boolean isPos,String deptName) {
		this.title = title;
		this.lpno = lpno;
		this.idName = idName;
		this.objId = userId;
		this.curUser = userName;
		this.color = color;
		this.state = busStatus;
		this.icon_url = icon_url;
		this.showtype = showtype;
		this.objType = objType;
		this.isOwner = isOwner;
		this.isOnline = isPos;
		this.deptName = deptName;
	}

	public boolean isOnline;

	public String idName;

	/**
	 * As in the constructor above, userId is stored in objId and busStatus in state; showtype,
	 * isOwner and objType stay 0.
	 */
	public VehicleListRow(String title, String lpno, String idName, String userId, String busStatus, String icon_url,
			String bindTime, String unbindTime, String distance) {
		this.title = title;
		this.lpno = lpno;
		this.idName = idName;
		this.objId = userId;
		this.state = busStatus;
		this.icon_url = icon_url;
		this.bindTime = bindTime;
		this.unbindTime = unbindTime;
		this.distance = distance;
	}

	public String bindTime;
	public String unbindTime;
	public String distance;

}
