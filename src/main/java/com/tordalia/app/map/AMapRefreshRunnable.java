/*
 * Runnable whose run simply calls refresh on the AMapFragment it was given.
 */
package com.tordalia.app.map;

class AMapRefreshRunnable implements Runnable {

  final AMapFragment fragment;

  AMapRefreshRunnable(AMapFragment aMapFragment) {
    this.fragment = aMapFragment;
  }

  @Override
  public void run() {
    fragment.refresh();
  }
}
