/*
 * Wraps an Integer segment number; the no-argument constructor leaves it null until setSegmentId
 * is called.
 */
package com.dalrotia.jcp.business.farefamilydescription;

public class SegmentId {

	private Integer segmentId;

	public SegmentId() {
		super();
	}

	public SegmentId(Integer id) {
		this.segmentId = id;
	}

	public Integer getSegmentId() {
		return segmentId;
	}

	public void setSegmentId(Integer segmentId) {
		this.segmentId = segmentId;
	}
}
