package com.dalrotia.ocg.standard.access.interfaces.fare.miles;

import com.dalrotia.ocg.standard.access.CommandException;

/**
 * Commands interface which represents a service that manipulate redemption miles information per cabin and/or fare family.
 * This interface has to be used only by openconnectors that implements OC_MILES. Otherwise, MilesRetrieverService has to be used.
 */
public interface OCMilesRetrieverService extends MilesRetrieverService
{
    /**
     * Retrieves the minimum number of miles required to redeem the given segments per cabin
     * 
     * @param externalIds 
     * @param bounds
     * TODO describe external Ids segments, cabins must be the same, by fare family, else use another method who is cabin in/dependent
     * @param travellerTypesCount
     * @param frequentFlyerID
     * @param cabins
     * @return An ExternalSystemTotalMilesInfo.
     * If an openconnectors cannot satisfy the request, an <code>_OperationTimeoutException</code> or 
     * a <code>_MiddlewareException</code> has to be thrown. 
     * @throws CommandException
     */
    ExternalSystemTotalMilesInfo executeGetMinimumMilesByCabin(String externalIds[], ExternalSystemBound[] bounds,
        ExternalSystemTravellerTypeCount[] travellerTypesCount, String frequentFlyerID, String[] cabins)
        throws CommandException;
    
    /**
     * Retrieves the minimum number of miles required to redeem the given segments per fare family
     * TODO describe external Ids segments, cabins must be the same, fare families must be the same
     * 
     * @param bounds
     * @param travellerTypesCount
     * @param frequentFlyerID
     * @param fareFamilies
     * @param externalIds
     * @return An ExternalSystemTotalMilesInfo.
     * If an openconnectors cannot satisfy the request, an <code>_OperationTimeoutException</code> or 
     * a <code>_MiddlewareException</code> has to be thrown. 
     * @throws CommandException
     */
    ExternalSystemTotalMilesInfo executeGetMinimumMilesByFareFamily(String[] externalIds, ExternalSystemBound[] bounds, ExternalSystemTravellerTypeCount[] travellerTypesCount,
    	String frequentFlyerID, String[] fareFamilies) throws CommandException;
}
