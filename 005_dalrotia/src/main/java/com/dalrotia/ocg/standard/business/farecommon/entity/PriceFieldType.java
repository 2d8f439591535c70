package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This enum is used in conjunction with the Flex Pricer lowest price
 * to specify whether the selection of the lowest price will be done
 * based on total amount or base fare
 */
public enum PriceFieldType {
	/**
	 * Only these two selection criteria exist; the choice is between base fare and total amount.
	 */
	LOWEST_PRICE_SELECTION_BASEFARE,
	LOWEST_PRICE_SELECTION_TOTALAMOUNT
}
