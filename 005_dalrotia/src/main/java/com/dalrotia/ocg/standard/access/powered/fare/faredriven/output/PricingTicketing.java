package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * <p>
 * Holds the price types of the pricing and/or ticketing conditions.
 * </p>
 */
public class PricingTicketing extends ResponseElement {

	private static final long serialVersionUID = -5297154652060253134L;
	private String[] priceType;

	public PricingTicketing() {}
	
	public PricingTicketing(DataMap dataMap) {
		
	}

	/**
	 *  @return boolean answering the question "is revalidation ?"
	 */
	public boolean isPriceTicketingRevalidation() {
		boolean isPriceTicketingRevalidation = false;
		if (priceType != null) {
			for (String prcType : priceType) {
				// Revalidation means at least one price type is exactly "R"; case matters.
				if ("R".equals(prcType)) {
					isPriceTicketingRevalidation = true;
					break;
				}
			}
		}
		return isPriceTicketingRevalidation;
	}

	/**
	 * @return how many prices type were found
	 */
	public int getNumberOfPriceType() {
		// Null only before any setPriceType call, since the setter never stores null.
		return priceType != null ? priceType.length : 0;
	}

	/** Price Ticketing Name Array */
	public void setPriceType(String[] priceType) {
		// Null becomes an empty array; a copy is kept so later changes to the caller's array do
		// not reach here.
		this.priceType = priceType == null ? new String[] {} : priceType.clone();
	}

	/** Price Ticketing Name Accessor */
	public String getPriceType(int indexOfPriceInfo) {
		return priceType != null ? priceType[indexOfPriceInfo] : null;
	}

}
