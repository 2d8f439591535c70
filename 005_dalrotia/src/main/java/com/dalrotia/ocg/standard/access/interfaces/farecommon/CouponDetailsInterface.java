package com.dalrotia.ocg.standard.access.interfaces.farecommon;

/**
 * A coupon reference of a fare component.
 */
public interface CouponDetailsInterface {

	/**
	 * @return the reference type
	 */
	String getRefDetailsType();

	/**
	 * @return the reference value
	 */
	Integer getRefDetailsValue();
}
