// Stand-in for the AMap search SDK: one instruction of a walk.
package com.amap.api.services.route;

public class WalkStep {

	private String instruction;

	WalkStep(String instruction) {
		this.instruction = instruction;
	}

	public String getInstruction() {
		return instruction;
	}
}
