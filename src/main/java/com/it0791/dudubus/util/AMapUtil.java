/*
 * Helpers for AMap bus route results: finding the first or last step that rides a line, naming a
 * step, and flattening a BusPath into TransitDetailItem rows for display.
 * convertToTransitDetailListItem goes through the steps in order, adding a walk row and then a
 * boarding and an alighting row for each ridden line, and takes the boarding row's subtitle from
 * getBusStepLineName.
 */
package com.it0791.dudubus.util;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkStep;
import com.it0791.dudubus.pojo.TransitDetailItem;

import java.util.ArrayList;
import java.util.List;

public final class AMapUtil {

    private AMapUtil(){}

    /**
     * Returns the first step that has a bus line, or null when none does; steps without a line are
     * skipped.
     */
    public static BusStep getFirstBusStep (List<BusStep> steps) {
        for (BusStep step : steps) {
            if (step.getBusLine() != null) {
                return step;
            }
        }

        return null;
    }

    /**
     * Scans from the end, so for steps [walk, line A, walk, line B] it returns the line B step;
     * null when no step has a line.
     */
    public static BusStep getLastBusStep (List<BusStep> steps) {
        for (int i = steps.size() - 1; i >= 0; i--) {
            final BusStep step = steps.get(i);
            if (step.getBusLine() != null) {
                return step;
            }
        }

        return null;
    }

    /**
     * Prefers the line name, then the entrance name, then the exit name; returns an empty string
     * when the step has none of them.
     */
    public static String getBusStepLineName(final BusStep step) {
        String name = "";
        if (step.getBusLine() != null) {
            String lineName = step.getBusLine().getBusLineName();
            // Keeps the text before the first '(', so "1路(A--B)" becomes "1路"; a name without
            // '(' is kept whole.
            name = lineName.indexOf("(") < 0 ? lineName : lineName.substring(0, lineName.indexOf("("));
        } else if (step.getEntrance() != null) {
            name = step.getEntrance().getName();
        } else if (step.getExit() != null) {
            name = step.getExit().getName();
        }

        return name;
    }

    public static List<TransitDetailItem> convertToTransitDetailListItem(final BusPath path) {
        List<TransitDetailItem> result = new ArrayList<>();
        if (path == null) return result;
        if (AMapUtil.isEmptyList(path.getSteps())) return result;

        TransitDetailItem item = null;
        // A single step can yield both a walk row and line rows; the walk row is added first so
        // the rows follow travel order.
        for (BusStep step : path.getSteps()) {
            final RouteBusWalkItem walkItem = step.getWalk();
            if (walkItem != null) {
                item = new TransitDetailItem();
                item.type = TransitDetailItem.TYPE_WALK;
                // The distance is cast to int, so 350.7 metres is shown as 350.
                item.name = String.format("步行%d米", (int)walkItem.getDistance());
                if (!AMapUtil.isEmptyList(walkItem.getSteps())) {
                    for (WalkStep walkStep : walkItem.getSteps()) {
                        item.subSteps.add(walkStep.getInstruction());
                    }
                }
                result.add(item);
            }

            final RouteBusLineItem busLineItem = step.getBusLine();
            if (busLineItem != null) {
                // A line counts as metro when its type text contains 地铁; every other type is
                // treated as a bus.
                boolean isMetro = busLineItem.getBusLineType().contains("地铁");
                BusStationItem entrance = busLineItem.getDepartureBusStation();
                // 上车站
                if (entrance != null) {
                    item = new TransitDetailItem();
                    item.type = isMetro ? TransitDetailItem.TYPE_METRO_ENTRANCE : TransitDetailItem.TYPE_BUS_ENTRANCE;
                    item.name = String.format("%s 上车", entrance.getBusStationName());
                    item.subName = AMapUtil.getBusStepLineName(step);
                    item.isEntrance = true;

                    result.add(item);
                }

                // 途径站
                List<BusStationItem> busStations = busLineItem.getPassStations();
                // Pass station names go into the item that is current at this point: the boarding
                // row when a departure station exists, otherwise the row created before it.
                if (!AMapUtil.isEmptyList(busStations)) {
                    for (BusStationItem busStation : busStations) {
                        item.subSteps.add(busStation.getBusStationName());
                    }
                }

                // 下车站
                BusStationItem exit = busLineItem.getArrivalBusStation();
                if (exit != null) {
                    item = new TransitDetailItem();
                    item.type = isMetro ? TransitDetailItem.TYPE_METRO_EXIT : TransitDetailItem.TYPE_BUS_EXIT;
                    item.name = String.format("%s 下车", exit.getBusStationName());
                    // Exit rows carry no subName and no subSteps.
                    item.isExit = true;

                    result.add(item);
                }
            }
        }

        return result;
    }

    /**
     * Treats null and an empty list alike.
     */
    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }
}
