/*
 * Callback interface that reports an integer display index when it changes.
 */
package com.tordalia.app.view;

public interface IndexChangeListener {
	public void onIndexChanged(int displayIndex);
}
