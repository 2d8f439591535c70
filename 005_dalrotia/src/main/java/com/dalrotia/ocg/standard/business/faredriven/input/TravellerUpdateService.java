/*
 * Resets a traveller's type code and, for two particular type codes, retypes the first linked
 * traveller to a matching code. The single instance holds no state, and update changes the given
 * traveller in place.
 */
package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;

public class TravellerUpdateService
{
    private static final TravellerUpdateService s_instance = new TravellerUpdateService();

    /**
     * private constructor
     */
    private TravellerUpdateService()
    {
        // nothing to do
    }

    /**
     * Get the singleton object
     * 
     * @return <code>TravellerUpdateService</code>
     */
    public static TravellerUpdateService getInstanceOf()
    {
        return s_instance;
    }

    public Traveller update(Traveller inputTraveller, AbstractFareDrivenUpdateServiceContext updateServiceContext)
    {
        String travellerTypeCode = null;
        travellerTypeCode = inputTraveller.getType().getCode();
        // The traveller receives a fresh CodeDescriptor that carries only the current code. The
        // type and its code must be non-null, or these calls and the equalsIgnoreCase checks throw
        // NullPointerException.
        CodeDescriptor newType = new CodeDescriptor();
        newType.setCode(travellerTypeCode);
        inputTraveller.setType(newType);
        // The match ignores case, so "cmp" also triggers it. Only the first link is touched, and a
        // traveller with no links is left as it is.
        if (travellerTypeCode.equalsIgnoreCase("CMP"))
        {
            if (inputTraveller.getTravellerLinksSize() > 0)
            {
                CodeDescriptor primaryTravellerNewType = new CodeDescriptor();
                primaryTravellerNewType.setCode("CMA");
                inputTraveller.getTravellerLinkAt(0).getLinkedTraveller().setType(primaryTravellerNewType);
            }
        }
        // This is the same rule for SPS, mapping the first linked traveller to HOF. The two codes
        // differ, so at most one of the two branches runs.
        if (travellerTypeCode.equalsIgnoreCase("SPS"))
        {
            if (inputTraveller.getTravellerLinksSize() > 0)
            {
                CodeDescriptor primaryTravellerNewType = new CodeDescriptor();
                primaryTravellerNewType.setCode("HOF");
                inputTraveller.getTravellerLinkAt(0).getLinkedTraveller().setType(primaryTravellerNewType);
            }
        }

        return inputTraveller;
    }
}
