package com.tordalia.app.util;

/**
 * @Title: LabelSource.java 
 * @Package com.tordalia.app.util 
 * @Description: 标签数据源。简化显示标签的ui代码。
 */
public interface LabelSource {
	
	/**
	 * Each implementer supplies the title and subtitle text for one label.
	 */
	public abstract String getTitle();
	public abstract String getSubtitle();
}
