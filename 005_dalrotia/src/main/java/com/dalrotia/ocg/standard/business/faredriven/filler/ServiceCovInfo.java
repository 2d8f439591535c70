package com.dalrotia.ocg.standard.business.faredriven.filler;

/**
 * This class is used to set the information inserted in the response for
 * <ASR>,<SVCGRP> on the request side, based on the information present in
 * <AVL07>,<SVPGRP>
 *  
 */
class ServiceCovInfo {

	/**
	 * Reference list of the applicable travellers for this PaidServiceBundle or
	 * BaggageAllowance
	 */
	Integer[] m_listTravellerRef;

	/**
	 * Reference to the paid service concerned on the API response side. This
	 * list of services was previously built from <AVL07>,<SVPDTL> on
	 * response side.
	 */
	int m_serviceRef;

	/**
	 * Service qualifier indicating the service grouping. This is simple
	 * statement, as the aim of is to get contents of <AVL07>,<SVPGPN> into
	 * market. This information will allow to compute the correct bundles
	 * 
	 * Expected values : ADG07INC, ADG07BAG etc
	 */
	String m_serviceQualifier;

	/**
	 * List of flight information on which this coverage applies.
	 */
	CoveragePerFlightInfo[] m_coveragePerFlightInfo;

	/**
	 * Constructor for this object
	 */
	public ServiceCovInfo() {

	}

	/**
	 * Gets the list of Reference to the traveller (or Associations of one
	 * traveller) concerned by the ServiceCoverage
	 * 
	 * @return Integer[] traveller reference
	 */
	public Integer[] getTravellerRef() {
		// The internal array is returned as is, so changes made through it by the caller reach
		// this object.
		return m_listTravellerRef;
	}

	/**
	 * Set the list of Reference to the traveller (or Associations of one
	 * traveller) concerned by the ServiceCoverage
	 * 
	 * @param travellerRef
	 *            - the list of traveller reference
	 */
	public void setTravellerRef(Integer[] travellerRef) {
		// A null argument becomes an empty array, so loops over the references run zero times. The
		// array is copied, so later changes to the caller's array do not reach this object. Until
		// this setter is called, the field is null.
		this.m_listTravellerRef = (travellerRef == null) ? new Integer[0]
				: travellerRef.clone();
	}

	/**
	 * Returns the ID of the Service concerned by this ServiceCoverage
	 * 
	 * @return serviceref
	 */
	public int getServiceRef() {
		return m_serviceRef;
	}

	/**
	 * Set the ID of the Service concerned by this ServiceCoverage
	 * 
	 * @param serviceID
	 *            - ID of the service concerned
	 */
	public void setServiceRef(int serviceID) {
		// No check is made here. The builder uses this value as the key into the baggage services
		// map.
		this.m_serviceRef = serviceID;
	}

	/**
	 * Gets detailed information on the Segments/Flight pairs concerned by the
	 * ServiceCoverage, with detailed information for each traveller.
	 * 
	 * @return CoveragePerFlight[]
	 */
	public CoveragePerFlightInfo[] getCoveragePerFlightInfo() {
		// The internal array is returned as is, and changes to it or to its elements are seen by
		// this object.
		return m_coveragePerFlightInfo;
	}

	/**
	 * Set detailed information on the Segments/Flight pairs concerned by the
	 * ServiceCoverage, with detailed information for each traveller.
	 * 
	 * @param servicePerFlight
	 *            - the list of Coverage per flight
	 */
	public void setCoveragePerFlightInfo(
			CoveragePerFlightInfo[] servicePerFlight) {
		// Null becomes an empty array. Only the array is copied: the CoveragePerFlightInfo
		// elements stay shared with the caller.
		this.m_coveragePerFlightInfo = (servicePerFlight == null) ? new CoveragePerFlightInfo[0]
				: servicePerFlight.clone();
	}

	/**
	 * Gets the Service qualifier indicating the service grouping. This is
	 * simple statement, as the aim of is to get contents of <AVL07>,<SVPGPN>
	 * into market. This information will allow to compute the correct bundles
	 * 
	 * Possible values : ADG07INC, ADG07BAG etc
	 * 
	 * @return String the Service Qualifier
	 */
	public String getServiceQualifier() {
		return m_serviceQualifier;
	}

	/**
	 * Set The Service qualifier indicating the service grouping. This is simple
	 * statement, as the aim of is to get contents of <AVL07>,<SVPGPN> into
	 * market. This information will allow to compute the correct bundles
	 * 
	 * Possible values : ADG07INC, ADG07BAG etc
	 * 
	 * @param serviceQualifier
	 *            - the Service Qualifier value
	 */
	public void setServiceQualifier(String serviceQualifier) {
		// The builder calls equals on this value, so it must be set before the object is used.
		this.m_serviceQualifier = serviceQualifier;
	}
}
