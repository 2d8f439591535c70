package com.dalrotia.ocg.standard.access.interfaces.farecommon.passenger;

/**
 * A passenger of a pricing proposal.
 */
public interface PassengerInterface {

	/**
	 * @return the passenger reference
	 */
	String getReference();

	/**
	 * @return the passenger type code
	 */
	String getPTC();
}
