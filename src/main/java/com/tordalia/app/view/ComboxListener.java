package com.tordalia.app.view;

public interface ComboxListener {

	public abstract void onItemSelected(int i, String s);

	public abstract void onItemDeleted(int i, String s);
}
