/*
 * Response to app initialization: prompt texts for email, SMS and browser, server configuration
 * strings in SysConfig, and update data in UpdateInfo.
 */
package com.tordalia.app.bean;

public class InitBean extends OFBaseBean {
	public Detail detail;

	public class Detail {
		public String emailMsg;
		public String smsMsg;
		public String browserPrompt;
		public SysConfig sysConfig;
		public UpdateInfo update;
	}

	/**
	 * Every value, including URLs, paths and amounts, is a String. Field names keep their mixed
	 * capitalization, such as Domain beside saasApiVersion.
	 */
	public class SysConfig {
		public String Domain;
		public String ApiURL;
		public String PoiIconPath;
		public String VecIconDomain;
		public String VecIconPath;
		public String InsuranceLogoPath;
		public String AppLogoPath;
		public String saasApiVersion;
		public String buildTime;
		public String showStore;
		public String examAmount;
		public String backHomeExam;
		public String examTime;
		public String moreExamDetail;
		public String rescuePhone;
		public String bdMoreExamDetail;
		public String pinganNavi;
		public String picShowInterval;
		public String purchaseUrl;
	}

	public class UpdateInfo {
		public int isForce;
		public String filePath;
	}
}
