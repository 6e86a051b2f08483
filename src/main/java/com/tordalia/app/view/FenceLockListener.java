/*
 * Callback that FenceView invokes with its FenceArea once a lock has stored the fence's corner
 * points.
 */
package com.tordalia.app.view;

import com.tordalia.app.bean.FenceArea;

public interface FenceLockListener {

	public void onFenceLocked(FenceArea fenceArea);
}
