/*
 * Entry point to a PNR's fare data: traveller type helpers as a whole or by traveller code, ticket
 * helpers per traveller number and airline, the fare context, host commands, a split flag, a
 * purchase condition date and PNR prices.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.pnr;

import com.dalrotia.ocg.standard.business.tripplan.helper.common.ITripPlanPriceHelper;

import java.util.Date;

public interface IPNRFareElementHelper
{
	public IPNRTravellerTypeHelper[] getListTravellerTypeHelper();

	public IPNRTravellerTypeHelper getIPNRTravellerTypeHelper(String travellerCode);

	/**
	 * Infant and passenger tickets have separate lookups that take the same traveller number and
	 * airline code.
	 */
	public IPNRTicketHelper getPassengerInfantTicketHelper(int travellerNumber, String airlineCode);

	public IPNRTicketHelper getPassengerTicketHelper(int travellerNumber, String airlineCode);

	public IFareContextHelper getIFareContextHelper();

	public IFareHostCommandHelper[] getListIFareHostCommandHelper();

	public boolean isSplitTPC();

	public Date getPurchaseConditionDate();

	public ITripPlanPriceHelper[] getListPNRPriceHelper();
}
