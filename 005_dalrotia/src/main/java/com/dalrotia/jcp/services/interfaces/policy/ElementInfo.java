package com.dalrotia.jcp.services.interfaces.policy;

import java.util.List;

/**
 * One element (bound) of the flights of a PNR and its segments.
 */
public interface ElementInfo {

	/**
	 * @return the element id
	 */
	public Integer getElementId();

	/**
	 * @return the segment details
	 */
	public SegmentInfo getSegmentDetails(int i);

	/**
	 * @return the segment list size
	 */
	public int getSegmentListSize();

	/**
	 * @return the list segment id
	 */
	public Integer[] getListSegmentId();

	/**
	 * @return the list segment details
	 */
	public SegmentInfo[] getListSegmentDetails();

	/**
	 * @return the segment details as list
	 */
	public List<SegmentInfo> getSegmentDetailsAsList();

	/**
	 * @return true if the element is deleted
	 */
	public boolean isDeleted();
}
