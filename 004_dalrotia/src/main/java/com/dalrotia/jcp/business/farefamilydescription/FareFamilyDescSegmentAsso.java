/*
 * Links one fare family description, by its id and name, to the segments it applies to, with
 * SegmentId wrapping each segment number. The getters and setters store and return the segment
 * list exactly as given.
 */
package com.dalrotia.jcp.business.farefamilydescription;

import java.util.List;

public class FareFamilyDescSegmentAsso {
	private String fareFamilyDescId;
	private String fareFamilyName;
	private List<SegmentId> listSegmentId;

	public String getFareFamilyDescId() {
		return fareFamilyDescId;
	}

	public void setFareFamilyDescId(String fareFamilyDescId) {
		this.fareFamilyDescId = fareFamilyDescId;
	}

	public String getFareFamilyName() {
		return fareFamilyName;
	}

	public void setFareFamilyName(String fareFamilyName) {
		this.fareFamilyName = fareFamilyName;
	}

	public List<SegmentId> getListSegmentId() {
		return listSegmentId;
	}

	public void setListSegmentId(List<SegmentId> listSegmentId) {
		this.listSegmentId = listSegmentId;
	}

}
