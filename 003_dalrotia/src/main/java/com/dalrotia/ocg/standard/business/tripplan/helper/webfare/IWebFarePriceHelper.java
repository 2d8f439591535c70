package com.dalrotia.ocg.standard.business.tripplan.helper.webfare;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ICurrencyHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITaxHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITripPlanPriceHelper;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 *	Trip's price helper interface.
 */
public interface IWebFarePriceHelper extends ITripPlanPriceHelper {

	/**
	 * Set the total amount that was received when returning from the pricing
	 * page
	 * 
	 * @param totalAmountFromPricing
	 */
	public void setTotalAmountFromPricing(Float totalAmountFromPricing);

	/**
	 * Get the total amount that was received when returning from the pricing
	 * page
	 */
	public Float getTotalAmountFromPricing();

	/**
	 * Returns true if, upon loading the pricing page, the webfare sent a price
	 * for this web fare.
	 */
	public boolean isPriceReturnedAtPricing();

	/**
	 * Amounts can be set one by one. updateModificationPrices rebuilds the total from base fare,
	 * tax and any card fee, so a total set here can be replaced by it. For example, base 100 plus
	 * tax 20 plus fee 5 gives 125.
	 */
	public void setTotalAmount(Float totalAmount);

	public void setAmount(Float amount);

	public void setAmountWithoutTax(Float amountWithoutTax);

	public void setCurrencyHelper(ICurrencyHelper currencyHelper);

	public void setTax(Float tax);

	public DataMap getDataMap();

	/**
	 * This form takes no code, unlike setTotalFeeAmount on IWebFarePNRPriceHelper.
	 */
	public void setTotalFeeAmount(Float totalFeeAmount);

	public Float getTotalFeeAmount();

	/**
	 * Adds a traveller type to the fare
	 * 
	 * @param travellerTypeHelper
	 */
	public void addTravellerTypeHelper(
			IWebFareTravellerTypeHelper travellerTypeHelper);

	/**
	 * Gets or make a traveller type matching the given parameters
	 * 
	 * @param code
	 */
	public IWebFareTravellerTypeHelper getOrMakeTravellerTypeHelper(String code);

	/**
	 * Replaces the whole array. addTravellerTypeHelper adds one entry and
	 * removeTravellerTypeHelperList clears them all.
	 */
	public void setTravellerTypeHelperList(
			IWebFareTravellerTypeHelper[] travellerTypeHelperList);

	public IWebFareTravellerTypeHelper[] getTravellerTypeHelperList();

	public void removeTravellerTypeHelperList();

	/**
	 * Set to total amount, the base fare + tax amount + possible credit card
	 * fee
	 */
	public void updateModificationPrices();

	public void setListTaxHelper(ITaxHelper[] listTaxHelper);

}
