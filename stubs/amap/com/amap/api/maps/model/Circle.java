// Stand-in for the AMap SDK (Circle): a circle on an AMap.
package com.amap.api.maps.model;

public final class Circle {
}
