/*
 * Groups a repricing's miles-and-cash amounts by ticket counter: issue, reissue, ticket difference
 * and both additional collection amounts come as MilesAndCashTripResponse, while residual value
 * uses RefundMilesAndCashTripResponse.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface RepricingMilesAndCashTripResponse
{
	public MilesAndCashTripResponse getIssueAmounts(int ticketCounter);
	public MilesAndCashTripResponse getReIssueAmounts(int ticketCounter);
	public MilesAndCashTripResponse getTicketDifferenceAmounts(int ticketCounter);
	public MilesAndCashTripResponse getTSTAdditionalCollectionAmounts(int ticketCounter);
	public MilesAndCashTripResponse getTotalAdditionalCollectionAmounts(int ticketCounter);
	public RefundMilesAndCashTripResponse getResidualValueAmounts(int ticketCounter);
}
