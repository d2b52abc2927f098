// Stand-in for the AMap search SDK: the walk part of a bus route step.
package com.amap.api.services.route;

import java.util.List;

public class RouteBusWalkItem extends WalkPath {

	RouteBusWalkItem(float distance, List<WalkStep> steps) {
		super(distance, steps);
	}
}
