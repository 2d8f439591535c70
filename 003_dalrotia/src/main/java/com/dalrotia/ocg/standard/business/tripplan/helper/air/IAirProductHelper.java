package com.dalrotia.ocg.standard.business.tripplan.helper.air;

import com.dalrotia.ocg.standard.business.tripplan.helper.pnr.IPNRFareElementHelper;
import com.dalrotia.ocg.util.dictionary.DataList;

/**
 * Entry point to the air product. Elements, fare elements, trip prices and pricing solutions each
 * come back as arrays.
 */
public interface IAirProductHelper {

	/**
	 * Retrieve the list of element, the element is not empty and can contains one or many segment Air Element can be
	 * create by :- PNR management :- Search activity
	 * 
	 * @return
	 */
	public IAirElementHelper[] getListAirElementHelper();

	/**
	 * This method return an array of the initial itinerary. If there are modifications/exchange, or if the
	 * itinerary is already a retrieved one, the initial pnr header will be given. Otherwise, this method will give
	 * getListAirElementHelper().
	 * 
	 * @return the list of air element present in air products
	 */
	public IAirElementHelper[] getListInitialAirElementHelper();

	public IPNRFareElementHelper[] getListIPNRFareElementHelper();

	/**
	 * Retrieve the amount and breakdown of price calculate for the different passenger
	 * 
	 * @return
	 */
	public IAirTripPriceHelper[] getListAirTripPriceHelper();

	/**
	 * Default list of pricing solutions.
	 * 
	 * @return Future Air Pricing Solution
	 */
	public IAirProductSingleFareHelper[] getListPricingSolutionHelper();
	
	/**
	 * List of pricing solutions with the products that are not deleted.
	 * 
	 * @return Future Air Pricing Solution
	 */
	public IAirProductSingleFareHelper[] getListPricingSolutionNotDeletedHelper();

	public String getApprovalProcessFromRules();

	/**
	 * Retrieve a named Air pricing solution
	 * 
	 * @return the pricing solution or null
	 */
	public IAirProductSingleFareHelper getPricingSolutionHelper(String solutionName);

	/**
	 * Same return type as getListIPNRFareElementHelper, but a separate method that each
	 * implementation defines on its own.
	 */
	public IPNRFareElementHelper[] getListPNRHelper();

	public IFlowSignatureHelper getFlowSignatureHelper();

	public ICommercialFareFamilyHelper[] getCommercialFareFamilyList();

	public Integer getFareMilesCost(boolean b);

	/**
	 * Redemption data comes back in two forms, an Object array and a DataList.
	 */
	public Object[] getListRedemptionHelper();

	public DataList getListRedemptionHelperAsDataList();

}
