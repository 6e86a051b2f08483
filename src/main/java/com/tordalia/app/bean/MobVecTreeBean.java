/*
 * Holds a vehicle tree response. Detail carries department nodes as OrginBean, a page size in
 * onePageNum and TreeVehicleBean rows. Each vehicle row points to its department through deptId
 * and holds position, speed, online, driver, offline and service data.
 */
package com.tordalia.app.bean;

import java.util.ArrayList;

public class MobVecTreeBean extends OFBaseBean{
	public class Detail{
		public ArrayList<OrginBean> orgList;
		
		/**
		 * A plain int, so it stays 0 when the response does not set it.
		 */
		public int onePageNum;
		public ArrayList<TreeVehicleBean> vehicleList;
		
	}
	
	public class OrginBean{
		public String deptName;
		public String deptId;
		public String displayOrder;
	}
	
	public class TreeVehicleBean{
		public String idName;
		public String lpno;
		public String color;
		public int objType;
		public String deptId;
		
		public String corpName;
		public String corpId;
	 
		public String objId;
		/**
		 * Position is kept as float latitude and longitude, and speed is kept twice: as text in
		 * speed and as the int posSpd.
		 */
		public float latitude;
		public float longitude;
		public String speed;
		public int posSpd;
		public String posTime;
		
		public int isOwner;
		public int onlineStatus;
		public int isBind;
		public int direction;
 
	 
		public String posDir;
		public int posMethod;
		public String posStat;
		public String srvStat;
		public int distance;

		public String hasDriver;
		public String driverName;
		public String driverTelephone;
		public String curUser;
		public String curUserPhone;
		public String picture;
	 
		public String productName;
		/**
		 * Offline state also comes twice: offlineDuration as an int and offlineTime as text.
		 */
		public int offlineDuration;
		public String offlineTime;
		
		public int hasAlarmMsg;
		
		public int isvisibleStatus;
		public int hasExtStatus;
		public int ispublic;
	 
		/**
		 * serviceType is a number code, and serviceTypeDesc holds its text.
		 */
		public int serviceType;
		public String serviceTypeDesc;
		
	}
	
	public Detail detail;
	
	
	
}
