package com.dalrotia.ocg.standard.business.air.segment;

/**
 * <p>
 * Encapsulation of the flight preference.
 */
class FlightPreference {

	/**
	 * RBD of the flight
	 */
	private String m_rbd;
	
	/**
	 * Flight number of the flight
	 */
	private String m_flightNumber;
	
	/**
	 * Company of the flight
	 */
	private String m_company;
	
	/**
	 * Constructs a {@link FlightPreference}
	 * 
	 * @param p_rbd : the RBD value
	 * @param p_flightNumber
	 * @param p_company
	 */
	public FlightPreference (String p_rbd, String p_flightNumber, String p_company) {
		
		// The values are stored as given, without checks; a null argument comes back as null from
		// its getter. The class is package-private, so only the segment package can use it.
		this.m_rbd = p_rbd;
		this.m_flightNumber = p_flightNumber;
		this.m_company = p_company;
		
	}
	
	/**
	 * @return RBD of the flight
	 */
	public String getRbd () {
		
		return m_rbd;
		
	}
	
	/**
	 * @return the flight number of the flight
	 */
	public String getFlightNumber () {
		
		return m_flightNumber;
		
	}
	
	/**
	 * @return the company of the flight
	 */
	public String getCompany () {
		
		return m_company;
		
	}
	
}
