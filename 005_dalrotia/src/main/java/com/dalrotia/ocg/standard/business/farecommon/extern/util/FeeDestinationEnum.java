package com.dalrotia.ocg.standard.business.farecommon.extern.util;

/**
 * Usage: part of the RM fees valuation mechanism.
 * 
 * Type of the fee destination.
 * 
 */
public enum FeeDestinationEnum {
	/**
	 * add the fee amount to the tax amount of the booking fare, and associate line of the price.
	 */
	TAX,
	/**
	 * add the fee amount to the remarks (and associate line of the price).
	 */
	REMARK
}
