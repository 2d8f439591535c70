package com.dalrotia.jcp.objectmodel.common.request;

/**
 * Request information associated with a list of passenger ids.
 */
public class RequestObjectInformationPassengerAssociated extends
		RequestObjectInformation {

	/**
	 * Each class in the hierarchy is checked against its own serialVersionUID, so sharing this
	 * value with other classes has no effect on them.
	 */
	private static final long serialVersionUID = -4686320377330366498L;

	/** The list of passenger ids to be treated. */
	private String[] m_listPassengerIds;

	/**
	 * @return the listPassengerIds
	 */
	public String[] getListPassengerIds() {
		// Returns the stored array without copying it, or null if it was never set.
		return this.m_listPassengerIds;
	}

	/**
	 * @param listPassengerIds
	 *            the listPassengerIds to set
	 */
	public void setListPassengerIds(final String[] listPassengerIds) {
		this.m_listPassengerIds = listPassengerIds;
	}

}
