package com.dalrotia.ocg.standard.access.implementation.ticketchanger;

/**
 * Plain holder with no validation. Both fields are null until set, and without equals or hashCode,
 * instances compare by identity.
 */
public class Passenger {
	private String passengerProviderID;
	private String passengerType;
	/**
	 * @return the passengerProviderID
	 */
	public String getPassengerProviderID() {
		return passengerProviderID;
	}
	/**
	 * @param passengerProviderID the passengerProviderID to set
	 */
	public void setPassengerProviderID(String passengerProviderID) {
		this.passengerProviderID = passengerProviderID;
	}
	/**
	 * @return the passengerType
	 */
	public String getPassengerType() {
		return passengerType;
	}
	/**
	 * @param passengerType the passengerType to set
	 */
	public void setPassengerType(String passengerType) {
		this.passengerType = passengerType;
	}
}
