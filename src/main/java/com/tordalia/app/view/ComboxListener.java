/*
 * Callbacks for a Combox row being picked or deleted, each given the row index and its text.
 */
package com.tordalia.app.view;

public interface ComboxListener {

	public abstract void onItemSelected(int index, String text);

	public abstract void onItemDeleted(int index, String text);
}
