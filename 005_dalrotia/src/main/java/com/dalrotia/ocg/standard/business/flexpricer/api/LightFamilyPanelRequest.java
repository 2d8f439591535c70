/*
 * Holds a family-panel availability request that can also serve as an easy-round-trip element. The
 * second constructor also takes a bound id. The request asks the factory for a family-panel
 * command and takes its sold-out display and award-class switches from the shared options. It
 * never has day-interval or trip-duration data, so those accessors return false or null.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.EasyRoundTripRequestElement;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.api.VerbHandler;

public class LightFamilyPanelRequest extends AbstractFlexPricerAvailabilityRequest implements EasyRoundTripRequestElement
{

    public LightFamilyPanelRequest(TravellerGroup controller, Search search, RequestOptions options, RequestSpecificOptions specificOptions,
            TravelSponsorInfo travelSponsorInfo)
    {
        super(controller, search, options, specificOptions, travelSponsorInfo);
    }

    /**
     * @param controller
     * @param search
     * @param options
     * @param specificOptions
     * @param travelSponsorInfo
     * @param boundId bound id.
     */
    public LightFamilyPanelRequest(TravellerGroup controller, Search search, RequestOptions options, RequestSpecificOptions specificOptions,
            TravelSponsorInfo travelSponsorInfo, int boundId)
    {
        // Gives boundId to the parent constructor so the request is tied to that bound; the first
        // constructor does not pass one.
        super(controller, search, options, specificOptions, travelSponsorInfo, boundId);
    }

    public FareDrivenCommand getCommand(CommandFactory commandFactory, VerbHandler verbHandler)
    {
        // Uses the family-panel command, not the find-more-flights variant used by
        // FindMoreFlightsUpsellRequest; verbHandler is not used.
        return commandFactory.getFlexPricerFamilyPanelCommand(this, getPricingType());
    }

    /**
     * @return the allowDisplaySoldoutFlightsOnUpsell
     */
    public boolean isAllowDisplaySoldoutFlightsOnUpsell() {
        // Reads the value live from the shared options on each call, so this request keeps no
        // copy.
        return m_options.isAllowDisplaySoldoutFlightsOnUpsell();
    }

    /*
     * TODO: see if we can refactor this so that all Requests dealing with day interval inherit this class (and not only Catalog and Static Requests)
     */
    public boolean hasRequestedSegmentDayIntervalInfo(int index)
    {
        // False for every index, which matches the null returns of the interval and duration
        // accessors below.
        return false;
    }

    public String getRequestedSegmentTripDuration(int index)
    {
        return null;
    }

    public String getRequestedSegmentDayIntervalType(int index)
    {
        return null;
    }
    public String getRequestedSegmentDayInterval(int index)
    {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareRequest#getRequestedSegmentTripDurationRangeValue(int)
     */
    @Override
    public Integer getRequestedSegmentTripDurationRangeValue(int segmentIndex) {
        return null;
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest#isLightFamilyPanelRequest()
     */
    @Override
    public boolean isLightFamilyPanelRequest() {
        // Answers true, so this request is treated as a light family panel.
        return true;
    }
    
    
    @Override
    public boolean useAwardClassesForSoldOutOnUpsell() {
        // Comes from the shared request options, just as the calendar request's sold-out switch
        // does.
        return m_options.useAwardClassesForSoldOutOnUpsell();
    }
}
