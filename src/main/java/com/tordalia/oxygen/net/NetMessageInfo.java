/*
 * Carries one request's name, the caller's object and the outcome from the worker thread to the
 * handler.
 */
package com.tordalia.oxygen.net;

public class NetMessageInfo {
	public String threadName;
	public BaseBean responsebean;// 返回的CMD等数据
	public String results;
	public Object object;//传递的关联
	public Class<?> beanType;// bean类型
	public ResultJson rjson;
	public int errorsId;
}
