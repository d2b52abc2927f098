// Stand-in for the AMap search SDK: a driving route result (only a callback parameter type; never produced).
package com.amap.api.services.route;

public class DriveRouteResult {
}
