package com.tordalia.app.bean;

/**
 * Row type constants for list items, numbered 0 to 3 without gaps.
 */
public class Model {

	/**
	 * 列表 标题
	 */
	public static final int List_Title = 0;
	/**
	 * 列表 车辆
	 */
	public static final int List_Vehicle = 1;
	/**
	 * 列表 部门
	 */
	public static final int List_Dept = 2;
	/**
	 * 列表 其他
	 */
	public static final int List_Other = 3;

}
