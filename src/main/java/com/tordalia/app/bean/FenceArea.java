/*
 * Serializable fence shape passed around as one object. The class comment gives the meaning of
 * areaType, startPoint and endPoint. Each field is set on its own, so keeping the fields
 * consistent with areaType rests with the caller.
 */
package com.tordalia.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电子围栏区域: areaType 1 矩形, 2 圆形, 3 多边形; startPoint 左下(圆心), endPoint 右上
 */
public class FenceArea implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after the class changes. A new value breaks
	 * reading older ones.
	 */
	private static final long serialVersionUID = -6139468573011627325L;

	private FencePoint startPoint;
	private FencePoint endPoint;
	private List<FencePoint> points;
	private int areaType;
	private float zoomLevel;
	/**
	 * radius is a String with a getter but no setter, so no method in this class assigns it.
	 */
	private String radius;

	public FencePoint getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(FencePoint startPoint) {
		this.startPoint = startPoint;
	}

	public FencePoint getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(FencePoint endPoint) {
		this.endPoint = endPoint;
	}

	public List<FencePoint> getPoints() {
		return points;
	}

	public void setPoints(List<FencePoint> points) {
		this.points = points;
	}

	public int getAreaType() {
		return areaType;
	}

	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}

	public float getZoomLevel() {
		return zoomLevel;
	}

	public void setZoomLevel(float zoomLevel) {
		this.zoomLevel = zoomLevel;
	}

	public String getRadius() {
		return radius;
	}

	/**
	 * Static and Serializable because FenceArea's fields hold it. Unset coordinates read as 0.0.
	 */
	public static class FencePoint implements Serializable {
		private static final long serialVersionUID = 4786020357512317401L;
		private double lat;
		private double lng;

		public double getLat() {
			return lat;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public double getLng() {
			return lng;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}
	}
}
