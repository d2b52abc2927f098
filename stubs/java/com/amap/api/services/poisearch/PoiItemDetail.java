// Stand-in for the AMap search SDK: the detail of a POI (only a callback parameter type; never produced).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
