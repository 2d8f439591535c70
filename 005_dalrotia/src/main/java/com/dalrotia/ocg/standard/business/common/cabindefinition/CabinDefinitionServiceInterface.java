package com.dalrotia.ocg.standard.business.common.cabindefinition;

import java.util.Date;
import java.util.Set;

/**
* This interface defines a cabin definition service which computes 
* resolved cabins from a list of classes of service.
* 
* @category services
* 
*/
public interface CabinDefinitionServiceInterface
{    
    /**
     * Calls Airline Cabin Definition computing service.
     *
     */
    public void resolveCabinDefinition(CabinDefinition cabinDefintion, 
            String originCity, String destinationCity,
            Date departureDate,
            Integer flightNumber, 
            String rphAirline,
            String fareType);
    
    /**
     * The Set is raw; callers and implementations must agree on what its elements are.
     */
    public void initializePreloadedAirlinesData(Set airlinesSet, boolean allowEnhance);
    
    public void updatePreloadedAirlinesData(Set airlinesSet, boolean allowEnhance);

    /**
     * Returns a raw Set whose element type is fixed by the implementation.
     */
    public Set getPreloadedAirlinesList();

}
