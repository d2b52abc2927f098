/*
 * One row of a transit route breakdown, as built by AMapUtil.convertToTransitDetailListItem from
 * an AMap BusPath.
 */
package com.it0791.dudubus.pojo;

import java.util.ArrayList;
import java.util.List;

public class TransitDetailItem {

    /**
     * The type field takes one of these values; the entrance, ride and exit kinds each come in a
     * bus and a metro variant.
     */
    public static final int TYPE_WALK = 0;
    public static final int TYPE_BUS_ENTRANCE = 1;
    public static final int TYPE_BUS = 2;
    public static final int TYPE_BUS_EXIT = 3;
    public static final int TYPE_METRO_ENTRANCE = 4;
    public static final int TYPE_METRO = 5;
    public static final int TYPE_METRO_EXIT = 6;

    public String name;
    public String subName;
    public boolean isEntrance;
    public boolean isExit;
    public int type;
    /**
     * Holds walking instructions or passed station names; starts empty, not null.
     */
    public List<String> subSteps = new ArrayList<>();
}
