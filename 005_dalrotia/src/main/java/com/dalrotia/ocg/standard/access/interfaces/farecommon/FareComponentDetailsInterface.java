package com.dalrotia.ocg.standard.access.interfaces.farecommon;

import java.util.List;

/**
 * A fare component of a ticket, with its fare family and coupons.
 */
public interface FareComponentDetailsInterface {

	/**
	 * @return the fare component id
	 */
	Integer getId();

	/**
	 * @return the origin city code
	 */
	String getOrigin();

	/**
	 * @return the destination city code
	 */
	String getDestination();

	/**
	 * @return the fare basis
	 */
	String getFareBasis();

	/**
	 * @return the fare qualifier
	 */
	String getFareQualifier();

	/**
	 * @return the fare family name
	 */
	String getFareFamilyName();

	/**
	 * @return the airline owning the fare family
	 */
	String getAirlineName();

	/**
	 * @return the coupons of the fare component, or null
	 */
	List<CouponDetailsInterface> getCouponDetails();
}
