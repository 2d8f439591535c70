package com.dalrotia.jcp.services.interfaces.policy;

/**
 * The flights of a PNR: its elements (bounds) and their segments.
 */
public interface FlightDetails {

	/**
	 * @return the list element details
	 */
	public ElementInfo[] getListElementDetails();

	/**
	 * @return the element details
	 */
	public ElementInfo getElementDetails(int i);

	/**
	 * @return the element details from id
	 */
	public ElementInfo getElementDetailsFromId(Integer id);

	/**
	 * @return the element list size
	 */
	public int getElementListSize();

	/**
	 * @return the list element id
	 */
	public Integer[] getListElementId();

	/**
	 * @return the list segment id
	 */
	public Integer[] getListSegmentId();

	/**
	 * @return the segment detail
	 */
	public SegmentInfo getSegmentDetail(int segmentId);

	/**
	 * @return the list segment details
	 */
	public SegmentInfo[] getListSegmentDetails();

	/**
	 * @return true if there is no element
	 */
	public boolean isEmpty();
}
