/*
 * Immutable pair of a parsed availability DataMap and a token for fetching more flights; the API
 * v2 receiver below always passes a null token, and a null map marks a failed send.
 */
package com.dalrotia.ocg.standard.business.air.availability.process.parallel.receiver;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class GDSAvailabilityReturn
{
    String moreFlightsToken;
    DataMap availabilityResult;
    
    public GDSAvailabilityReturn( DataMap availabilityResult, String moreFlightsToken )
    {
        this.availabilityResult = availabilityResult;
        this.moreFlightsToken =  moreFlightsToken;
    }
    
    public DataMap getAvailabilityResult()
    {
        return availabilityResult;
    }

    public String getMoreFlightsToken()
    {
        return moreFlightsToken;
    }
}
