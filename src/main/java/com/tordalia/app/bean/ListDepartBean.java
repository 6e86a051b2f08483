/*
 * Holds one corporation's department list: Detail gives the corporation's id, name and type, plus
 * one DepartList row per department.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class ListDepartBean  extends OFBaseBean{

	public Detail detail;
	public static class Detail{
		public ArrayList<DepartList> departList;
		public String corpType;
		public String corpId;
		public String corpName;
		
	}
	public static class DepartList{
		public String deptId;
		public String deptName;
		/**
		 * Each row names its parent department by id and name. Flags such as leaf and isauthstore
		 * come as text, not booleans.
		 */
		public String parentId;
		public String parentName;
		public String displayOrder;
		public String leaf;
		public String mailBox;
		public String contactPerson;
		public String contactPersonPhone;
		public String isauthstore;
		public String vehicleNum;
		public String deptNote;
	}
}
