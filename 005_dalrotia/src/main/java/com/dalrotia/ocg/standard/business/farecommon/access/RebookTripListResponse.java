/*
 * Extends the general trip list contract with the per-traveller figures a rebooking needs:
 * refunded and collected fare and tax totals with their tax lines, fees, balances, the old
 * ticket's amounts, the issue and reissue currencies, and the reissue totals. Most methods take a
 * recommendation index and a traveller index, and the tax-line methods add a tax index whose range
 * is given by the matching getNumberOf method.
 */
package com.dalrotia.ocg.standard.business.farecommon.access;

import com.dalrotia.ocg.standard.access.interfaces.fare.RepricingMilesAndCashTripResponse;

/**
 * <p> Title: RebookTripListResponse</p>
 * <p> Description: This interface provides the method to get the data for 1A rebooking fare response.</p>
*/

public interface RebookTripListResponse extends TripListResponse {

	/**
	 * The refunded and collected totals are boxed as Double while several other amounts here are
	 * primitive double, so implementations can return null for these totals.
	 */
	public Double getPassengerTotalRefundedFareAmount(int recommendationIndex, int travellerIndex);

	public Double getPassengerTotalRefundedTaxAmount(int recommendationIndex, int travellerIndex);

	/**
	 * Gives the number of tax lines that taxIndex walks in the refunded tax amount, code and
	 * status methods that follow.
	 */
	public int getNumberOfPassengerRefundedTaxes(int recommendationIndex, int travellerIndex);

	public double getPassengerRefundedTaxAmount(int recommendationIndex, int travellerIndex, int taxIndex);

	public String getPassengerRefundedTaxCode(int recommendationIndex, int travellerIndex, int taxIndex);

	public String getPassengerRefundedTaxStatus(int recommendationIndex, int travellerIndex, int taxIndex);

	/**
	 * Takes no recommendation index, unlike the refunded and collected tax status methods.
	 */
	public String getPassengerTaxReissueStatus(int travellerIndex, int taxIndex);

	public double getPassengerTotalAdditionalCollectedFareAmount(int recommendationIndex, int travellerIndex);

	/**
	 * The collected methods mirror the refunded ones above: two totals, a tax-line count, and then
	 * the amount, code and status for each tax line.
	 */
	public Double getPassengerTotalCollectedFareAmount(int recommendationIndex, int travellerIndex);

	public Double getPassengerTotalCollectedTaxAmount(int recommendationIndex, int travellerIndex);

	public int getNumberOfPassengerCollectedTaxes(int recommendationIndex, int travellerIndex);

	public double getPassengerCollectedTaxAmount(int recommendationIndex, int travellerIndex, int taxIndex);

	public String getPassengerCollectedTaxCode(int recommendationIndex, int travellerIndex, int taxIndex);

	public String getPassengerCollectedTaxStatus(int recommendationIndex, int travellerIndex, int taxIndex);

	public double getPassengerRebookFeeAmount(int recommendationIndex,int travellerIndex);

	public double getPassengerNoShowFeeAmount(int recommendationIndex,int travellerIndex);

	public String getPassengerRebookFeeTaxCode(int travellerIndex);

	public String getPassengerNoShowTaxCode(int travellerIndex);

	public double getPassengerTotalFareBalanceAmount(int recommendationIndex, int travellerIndex);

	public Double getPassengerTotalTaxBalanceAmount(int recommendationIndex, int travellerIndex);

	public boolean isRevalidation(int recommendationIndex, int travellerIndex);

	public String getIssueCurrencyCode(int travellerIndex);

	public String getReissueCurrencyCode(int travellerIndex);

	public double getPassengerOldTotalFareAmount(int travellerIndex);

	/**
	 * The old base fare amount and its currency form a pair that is looked up with the same
	 * travellerIndex.
	 */
	public double getPassengerOldBaseFareAmount(int travellerIndex);
	public String getPassengerOldBaseFareCurrency(int travellerIndex);

	public double getPassengerOldTaxAmount(int travellerIndex);

    public int getSegmentReferenceTattoo(int recommendationIndex, int segmentIndex);


	public double getPassengerNonRefundableTax(int recommendationIndex, int travellerIndex);

	public double getPassengerNonRefundableAmount(int recommendationIndex, int travellerIndex);

	public Float getPassengerNonReusableValue(int travellerIndex);

	/**
	 * The reissue grand total is a primitive float, and its currency is fetched separately by the
	 * next method.
	 */
	public float getPassengerGrandTotalReissueAmount(int travellerIndex);

	public String getPassengerGrandTotalReissueCurrency(int travellerIndex);
	/**
	 * The return type is an object, so an implementation can answer null when it has no
	 * miles-and-cash view for the index.
	 */
	public RepricingMilesAndCashTripResponse getMilesAndCashTripResponse( int index );
	public double getPassengerReusableAmount(int travellerIndex, int recommendationIndex);
	public double getPassengerRefundableAmount(int travellerIndex, int recommendationIndex);
}
