package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;

/**
 * Commands interface which represents a service that manipulate a multiple redemption miles information per panel.
 * <code>MilesRetrieverServicePerPanel</code> has to be used when a result resulting of the request must be cacheable per panel.
 * Else <code>MilesRetrieverService</code> must be used if there is no reason to retrieve miles per panel.
 */
public interface MilesRetrieverServicePerPanel extends MilesRetrieverService
{
    /**
     * Retrieves the minimum number of miles required to redeem the given segments for every panel
     * 
     * @param externalIdPerPanel a list of segment ids to filter the result. 
     * Only the miles associated to the segment ids will be returned for any panel.
     * @param bounds
     * @param travellerTypesCount
     * @param frequentFlyerID
     * @param awardType: e.g. classic, totalmiles, miles+payments.
     * @param includeTaxes: true if the request needs to calculate the miles including taxes, otherwise false.
     * @param promoCodes: list of promotion codes (sppo or ocpo).
     * @return An array of ExternalSystemTotalMilesInfo. The returned value can be cached depending on the input argument.
     * only the itinerary miles which corresponds to the panel input is taken into account. 
     * @throws CommandException
     */
	ExternalSystemTotalMilesInfo[] executeGetMinimumMilesPerPanel(String[] externalIdPerPanel,
            ExternalSystemBound[] bounds, ExternalSystemTravellerTypeCount[] travellerTypesCount,
            String frequentFlyerID, String awardType, boolean includeTaxes, String[] promoCodes) throws CommandException;    
}
