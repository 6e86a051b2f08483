package com.tordalia.oxygen.net;

/**
 * Common response fields. NetWorkHelpHandler sends result 0 to uiSuccess and any other value to
 * uiError.
 */
public class BaseBean {
	
	public int ver;
	public int result;//结果
	public String cmd;//协议命令
	public String note;//结果信息
	
}
