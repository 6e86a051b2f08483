/*
 * Base response that adds a result note and page counts to BaseBean.
 */
package com.tordalia.app.bean;

import com.tordalia.oxygen.net.BaseBean;

public class OFBaseBean extends BaseBean {
	public String resultNote;// 结果说明
	public int pages;// 总页数
	public int pageNo;// 当前页
}
