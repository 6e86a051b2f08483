/*
 * A response whose detail is a FenceArea rather than a nested Detail class.
 */
package com.tordalia.app.bean;

public class ViewAreaBean extends OFBaseBean {
	public FenceArea detail;
}
