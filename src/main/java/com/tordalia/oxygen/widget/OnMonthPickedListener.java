/*
 * Receives the picked value as text in the picker type's pattern.
 */
package com.tordalia.oxygen.widget;

public interface OnMonthPickedListener {
	void onMonthPicked(String value);
}
