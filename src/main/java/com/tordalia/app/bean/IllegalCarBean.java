/*
 * Serializable record of one traffic violation, with plate, violation type, responsible person and
 * a detail link, all as text.
 */
package com.tordalia.app.bean;

import java.io.Serializable;

public class IllegalCarBean implements Serializable {

	private static final long serialVersionUID = -4564111277533508746L;

	public String carCode; // 车牌号
	public String illegalType; // 违章类型
	public String responbilityPeople; // 责任人
	public String uri;// 详情查看的链接
}
