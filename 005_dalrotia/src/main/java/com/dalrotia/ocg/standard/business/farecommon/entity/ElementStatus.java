package com.dalrotia.ocg.standard.business.farecommon.entity;

import java.util.List;

/**
 * Element Status of the Fare List Response
 * 
 * 
 */
public class ElementStatus {
	/**
	 * flight time status
	 */
	private int m_flightTime;
	/**
	 * is bookable status
	 */
	private Boolean m_isBookable;
	/**
	 * is out of policy status
	 */
	private Boolean m_isOutOfPolicy;
	/**
	 * flight characteristic status
	 */
	private String m_flightCharacteristic;
	/**
	 * is flight issued status
	 */
	private Boolean m_flightIssued;
	private String m_ticketChangerModifyStatus;
	/**
	 * element signature
	 */
	private String m_segmentSignature;
	/**
	 * modification status
	 */
	private String m_modificationStatus;
	/**
	 * a list of availability contexts for this element
	 */
	private List m_availContexts;

	/**
	 * @param flightTime
	 * @param isBookable
	 * @param isOutOfPolicy
	 * @param flightCharacteristic
	 * @param flightIssued
	 * @param ticketChangerModifyStatus
	 * @param segmentSignature
	 * @param modificationStatus
	 * @param availContexts
	 */
	public ElementStatus(final int flightTime, final Boolean isBookable,
	        final Boolean isOutOfPolicy, final String flightCharacteristic,
	        final Boolean flightIssued, final String ticketChangerModifyStatus,
	        final String segmentSignature, final String modificationStatus, final List availContexts) {
		// The three flags are Boolean wrappers, so null is a third state meaning no value was
		// supplied; callers that unbox one into a boolean condition get a NullPointerException on
		// null.
		super();
		this.m_flightTime = flightTime;
		this.m_isBookable = isBookable;
		this.m_isOutOfPolicy = isOutOfPolicy;
		this.m_flightCharacteristic = flightCharacteristic;
		this.m_flightIssued = flightIssued;
		this.m_ticketChangerModifyStatus = ticketChangerModifyStatus;
		this.m_segmentSignature = segmentSignature;
		this.m_modificationStatus = modificationStatus;
		// The list reference is stored as given, not copied, so later changes by the caller show
		// through getAvailContexts.
		this.m_availContexts = availContexts;
	}

	/**
	 * @return flight characteristic status
	 */
	public String getFlightCharacteristic() {
		return m_flightCharacteristic;
	}

	/**
	 * set flight characteristic status
	 * 
	 * @param flightCharacteristic
	 */
	public void setFlightCharacteristic(final String flightCharacteristic) {
		this.m_flightCharacteristic = flightCharacteristic;
	}

	/**
	 * @return the availContexts
	 */
	public List getAvailContexts() {
		// Returns the stored list itself, so changes made through it alter this status.
		return m_availContexts;
	}

	/**
	 * @param availContexts
	 *            the availContexts to set
	 */
	public void setAvailContexts(final List availContexts) {
		this.m_availContexts = availContexts;
	}

	/**
	 * @return isBookable status
	 */
	public Boolean isBookable() {
		// May return null; see the constructor note on the Boolean flags.
		return m_isBookable;
	}

	/**
	 * Set the isBookable status
	 * 
	 * @param isBookable
	 */
	public void setBookable(final Boolean isBookable) {
		this.m_isBookable = isBookable;
	}

	/**
	 * @return isFlightIssued status
	 */
	public Boolean isFlightIssued() {
		return m_flightIssued;
	}

	/**
	 * Set the isFlightIssued status
	 * 
	 * @param m_flightIssued
	 */
	public void setFlightIssued(final Boolean m_flightIssued) {
		// The parameter has the same name as the field, so the this qualifier is what makes this
		// assign the field rather than the parameter.
		this.m_flightIssued = m_flightIssued;
	}

	/**
	 * @return isOutOfPolicy status
	 */
	public Boolean isOutOfPolicy() {
		return m_isOutOfPolicy;
	}

	/**
	 * Set the isOutOfPolicy status
	 * 
	 * @param isOutOfPolicy
	 */
	public void setOutOfPolicy(final Boolean isOutOfPolicy) {
		this.m_isOutOfPolicy = isOutOfPolicy;
	}

	/**
	 * @return flight time
	 */
	public int getFlightTime() {
		// A primitive, so unlike the flags it can never be absent; it holds whatever the
		// constructor or setter last received.
		return m_flightTime;
	}

	/**
	 * set flight time
	 * 
	 * @param flightTime
	 */
	public void setFlightTime(final int flightTime) {
		this.m_flightTime = flightTime;
	}

	/**
	 * @return the modificationStatus
	 */
	public String getModificationStatus() {
		return m_modificationStatus;
	}

	/**
	 * @param modificationStatus
	 *            the modificationStatus to set
	 */
	public void setModificationStatus(final String modificationStatus) {
		this.m_modificationStatus = modificationStatus;
	}

	/**
	 * @return the segmentSignature
	 */
	public String getSegmentSignature() {
		return m_segmentSignature;
	}

	/**
	 * @param segmentSignature
	 *            the segmentSignature to set
	 */
	public void setSegmentSignature(final String segmentSignature) {
		this.m_segmentSignature = segmentSignature;
	}

	/**
	 * @return the ticketChangerModifyStatus
	 */
	public String getTicketChangerModifyStatus() {
		return m_ticketChangerModifyStatus;
	}

	/**
	 * @param ticketChangerModifyStatus
	 *            the ticketChangerModifyStatus to set
	 */
	public void setTicketChangerModifyStatus(
	        final String ticketChangerModifyStatus) {
		this.m_ticketChangerModifyStatus = ticketChangerModifyStatus;
	}
}
