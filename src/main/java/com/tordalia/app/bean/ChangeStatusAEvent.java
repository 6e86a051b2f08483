/*
 * Immutable holder for one status int, set once in the constructor.
 */
package com.tordalia.app.bean;

public class ChangeStatusAEvent {
	private int status;// 1 上车, 0 下车

	public ChangeStatusAEvent(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
