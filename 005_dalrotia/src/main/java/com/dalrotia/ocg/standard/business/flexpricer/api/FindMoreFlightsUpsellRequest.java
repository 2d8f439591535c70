/*
 * Holds a find-more-flights request for one panel and turns it into the factory's
 * find-more-flights family-panel command, priced with its own pricing type. It never has
 * day-interval or trip-duration data: the check method is false and each accessor returns null for
 * any index.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.api.VerbHandler;

public class FindMoreFlightsUpsellRequest extends AbstractFindMoreFlightsRequest {

    public FindMoreFlightsUpsellRequest(TravellerGroup controller, Search search, RequestOptions options, RequestSpecificOptions specificOptions,
            TravelSponsorInfo frequentTravellerInfo, Panel panel) {
        super(controller, search, options, specificOptions, frequentTravellerInfo, panel);
    }

    @Override
    public FareDrivenCommand getCommand(CommandFactory commandFactory, VerbHandler verbHandler) {
        // Passes itself to the factory, so the command reads the search, options and panel from
        // this request; verbHandler is not used.
        return commandFactory.getFindMoreFlightsFamilyPanelCommand(this, getPricingType());
    }

    @Override
    public String getRequestedSegmentDayInterval(int index) {
        return null;
    }

    @Override
    public String getRequestedSegmentDayIntervalType(int index) {
        return null;
    }

    @Override
    public String getRequestedSegmentTripDuration(int index) {
        return null;
    }

    @Override
    public Integer getRequestedSegmentTripDurationRangeValue(int index) {
        return null;
    }

    /**
     * Callers that check this first never need to read the null interval and duration values
     * above.
     */
    @Override
    public boolean hasRequestedSegmentDayIntervalInfo(int index) {
        return false;
    }

}
