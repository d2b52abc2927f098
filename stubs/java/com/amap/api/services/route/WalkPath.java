// Stand-in for the AMap search SDK: a walk with its distance in metres and its instructions.
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {

	private float distance;
	private List<WalkStep> steps;

	WalkPath(float distance, List<WalkStep> steps) {
		this.distance = distance;
		this.steps = steps;
	}

	public float getDistance() {
		return distance;
	}

	public List<WalkStep> getSteps() {
		return steps;
	}
}
