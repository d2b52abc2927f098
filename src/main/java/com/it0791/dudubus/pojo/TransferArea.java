/*
 * Pairs start and end place names with their AMap LatLonPoint coordinates.
 */
package com.it0791.dudubus.pojo;

import com.amap.api.services.core.LatLonPoint;

public class TransferArea {

    public String startArea;
    public LatLonPoint startLatLonPoint;
    public String endArea;
    public LatLonPoint endLatLonPoint;
}
