/*
 * Finds a flight element in a cached fare shopper by bound and flight id, scanning panels in order
 * and stopping at the first type-1 panel that yields a flight group for the bound.
 */
package com.dalrotia.ocg.standard.business.flexpricer.recommendationextractor;

import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.FlightGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;

public class FlightDetailsExtractor
{
    public Element extractFlight(FareShopper cacheEntity, Integer boundId, Integer flightId)
    {
        Element response = null;
        boolean found = false;
        for ( int indexPanel = 0 ; indexPanel < cacheEntity.getNumberOfPanels() && !found ; indexPanel++ )
        {
            Panel panel = cacheEntity.getPanelAt(indexPanel);
            int flightGroupIndex = -1;
            FlightGroup flightGroup = null;
            // find the index of the flightgroup where the boundId is equivalent to the
            // boundId passed in the argument
            if ( panel.getType() == 1 )
            {
                // A panel bound id of -1 means the bound id itself is the group index; e.g. bound
                // 1 with 3 groups picks group 1, while bound 3 picks none.
                if ( panel.getBoundId() == -1 )
                {
                    if ( boundId.intValue() < panel.getNumberOfFlightGroups() )
                    {
                        flightGroupIndex = boundId.intValue();
                    }
                }
                else if ( panel.getBoundId() == boundId.intValue() )
                {
                    // A panel tied to one bound takes that bound's flights from its first group.
                    flightGroupIndex = 0;
                }
            }
            if ( flightGroupIndex != -1 )
            {
                // Get the respective flightGroup at the given flightGroupIndex.
                flightGroup = panel.getFlightGroupAt(flightGroupIndex);
                response = flightGroup.getFlightByID(flightId);
                // The search stops here even when getFlightByID returns null, so later panels are
                // not tried.
                found = true;
            }
        }
        // Null when no type-1 panel matches the bound.
        return response;
    }
}
