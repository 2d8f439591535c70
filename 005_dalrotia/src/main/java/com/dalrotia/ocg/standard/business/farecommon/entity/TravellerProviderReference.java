/*
 * Pairs a ProviderContext with a traveller type string. The fields are package-visible and the
 * getters and setters add no checks, so either value may be null.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;

public class TravellerProviderReference extends Entity
{

    ProviderContext travellerContext;

    String travellerType;


    public ProviderContext getTravellerContext()
    {
        return travellerContext;
    }


    public void setTravellerContext(ProviderContext travellerContext)
    {
        this.travellerContext = travellerContext;
    }


    public String getTravellerType()
    {
        return travellerType;
    }


    public void setTravellerType(String travellerType)
    {
        this.travellerType = travellerType;
    }

}
