package com.dalrotia.jcp.objectmodel.common.request;

import com.dalrotia.jcp.objectmodel.common.SegmentInformation;

/**
 * Request information associated with a list of segment informations.
 */
public class RequestObjectInformationSegmentAssociated extends
		RequestObjectInformation {

	/**
	 * Despite its name, the field holds SegmentInformation objects, not plain ids.
	 */
	private static final long serialVersionUID = -4686320377330366498L;

	/** The list of segment ids to be treated. */
    private SegmentInformation[] m_listSegmentIds;

	/**
	 * @return the list of segment informations
	 */
	public SegmentInformation[] getListSegmentIds() {
		// Returns the stored array without copying it, or null if it was never set.
		return this.m_listSegmentIds;
	}

	/**
	 * @param listSegmentIds
	 *            the segment informations to set
	 */
	public void setListSegmentIds(final SegmentInformation[] listSegmentIds) {
		this.m_listSegmentIds = listSegmentIds;
	}

}
