/*
 * Runnable that calls refresh() on the PullListVeiwContainer passed to its constructor, so that
 * refresh can be scheduled for later.
 */
package com.tordalia.app.view;

class ContainerRefreshTask implements Runnable {

	final PullListVeiwContainer container;

	ContainerRefreshTask(PullListVeiwContainer container) {
		this.container = container;
	}

	public void run() {
		
		container.refresh();
	}
}
