// Stand-in for the AMap search SDK: a walking route result (only a callback parameter type; never produced).
package com.amap.api.services.route;

public class WalkRouteResult {
}
