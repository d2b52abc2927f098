/*
 * Bus line details with start and end times, price, the stops for each direction and a list of Pos
 * entries for the line.
 */
package com.it0791.dudubus.pojo;

import java.util.ArrayList;

public class LineStation extends BaseModel {

    /**
     * Inner, non-static class used for both the upStations and the downStations lists.
     */
    public class UpStations extends BaseModel {

        public String sCode;
        public String sName;
        public String seq;

        // Extra
        public boolean isArriveStation = false; // 是否为终点站
        public boolean isForWay = false;// 是否为途经站 从上车站到下车站
    }

    public class Pos extends BaseModel {

        public String lineCode;
        public String seq;
        public String sCode;
        public String d;
        public String a;
        public String car;
    }

    public String cityCode;
    public String lineCode;
    public String lineName;
    public String startTime;
    public String endTime;
    public String price;

    /**
     * Lists start empty rather than null, so code can iterate them before anything is added.
     */
    public ArrayList<UpStations> upStations = new ArrayList<>();
    public ArrayList<UpStations> downStations = new ArrayList<>();
    public ArrayList<Pos> pos = new ArrayList<>();
}
