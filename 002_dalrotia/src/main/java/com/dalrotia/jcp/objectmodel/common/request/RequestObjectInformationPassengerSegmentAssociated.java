package com.dalrotia.jcp.objectmodel.common.request;

/**
 * Request information associated with a list of passenger ids and a list of segment ids.
 */
public class RequestObjectInformationPassengerSegmentAssociated extends
		RequestObjectInformationPassengerAssociated {

	/**
	 * This is the same value as the superclass's UID. Each class in the hierarchy is checked
	 * against its own UID during deserialization.
	 */
	private static final long serialVersionUID = -4686320377330366498L;

	/** The list of segment ids to be treated. */
	private String[] m_listSegmentIds;

	/**
	 * @return the listSegmentIds
	 */
	public String[] getListSegmentIds() {
		// Returns the stored array itself, or null if it was never set.
		return this.m_listSegmentIds;
	}

	/**
	 * @param listSegmentIds
	 *            the listSegmentIds to set
	 */
	public void setListSegmentIds(final String[] listSegmentIds) {
		this.m_listSegmentIds = listSegmentIds;
	}

}
