package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;

import java.util.Calendar;

/**
 * Commands interface which represents a service that manipulate redemption miles information
 */
public interface MilesRetrieverService
{
	/**
	 * Retrieves the minimum number of miles required to redeem the given segments
	 * 
	 * @param externalIds a list of segment ids to filter the result. Only the miles associated to the segment ids will be returned.
	 * @param bounds
	 * @param travellerTypesCount
	 * @param frequentFlyerID
	 * @param awardType: e.g. classic, totalmiles, miles+payments.
	 * @param includePromotions: true if the request needs to calculate the miles with promotions, otherwise false.
	 * @return ExternalSystemTotalMilesInfo
	 * @throws CommandException
	 */
	ExternalSystemTotalMilesInfo executeGetMinimumMiles(String[] externalIds, ExternalSystemBound[] bounds,
			ExternalSystemTravellerTypeCount[] travellerTypesCount,
			String frequentFlyerID, String awardType, boolean includePromotions, String[] promoCodes) throws CommandException;

	/**
	 * Retrieves the minimum number of miles required to redeem the given segments for a trip (transfer trip or all segments depending on the externalIds).
	 * 
	 * @param boundsWithSegments
	 * @param travellerTypesCount
	 * @param frequentFlyerID
	 * @param awardType: e.g. classic, totalmiles, miles+payments.
	 * @param externalIds a list of segment ids to filter the result. Only the miles associated to the segment ids will be returned.
	 * @param promotions
	 * @param includeTaxes
	 * @param currency
	 * @return ExternalSystemTotalMilesInfo
	 * @throws CommandException
	 */
	ExternalSystemTotalMilesInfo executeGetTripMiles(ExternalSystemBoundWithSegments[] boundsWithSegments,
			ExternalSystemTravellerTypeCount[] travellerTypesCount,
			String frequentFlyerID, String awardType, Calendar travelDate, String[] externalIds, String[] promotions, boolean includeTaxes, String currency) throws CommandException;
}
