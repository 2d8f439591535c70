/*
 * Holds a calendar availability request. It reads its distribution, not-available-date and
 * award-class switches from the option objects kept by the parent class, and asks the factory for
 * a calendar command. It marks itself as a light calendar request and not an easy round trip.
 */
package com.dalrotia.ocg.standard.business.flexpricer.api;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravelSponsorInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.util.api.VerbHandler;

public class LightCalendarRequest extends AbstractFlexPricerAvailabilityRequest
{
    /**
     * Builds a request with all inherited state at its defaults; only subclasses and code in the
     * same package can call it.
     */
    protected LightCalendarRequest()
    {      
    }

    public LightCalendarRequest(TravellerGroup controller, Search search, RequestOptions options, RequestSpecificOptions specificOptions, TravelSponsorInfo frequentTravellerInfo)
    {
        super(controller, search, options,specificOptions, frequentTravellerInfo);
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareRequest#isCFFDistribution()
     */
    @Override
    public boolean isCFFDistribution() {
        // Gives the value last passed to RequestSpecificOptions.setCFFDistribution, or false if it
        // was never set.
        return m_specificOptions.getCFFDistribution();
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.entity.AbstractFareRequest#isFFDistribution()
     */
    @Override
    public boolean isFFDistribution() {
        // Gives the value last passed to RequestSpecificOptions.setFFDistribution, or false if it
        // was never set.
        return m_specificOptions.getFFDistribution();
    }

    public boolean getCalendarDisplayNADates()
    {
        return m_options.getCalendarDisplayNADates();
    }

    public FareDrivenCommand getCommand(CommandFactory commandFactory, VerbHandler verbHandler)
    {
        // The extended-calendar and CCP flags are read when this is called, so any change made to
        // the request before this call decides which calendar command is built; verbHandler is not
        // used.
        return commandFactory.getFlexPricerCalendarCommand(this, getPricingType(),isExtendedCalendar(),isCcpInOwd()); 
    }

    final public String getRequestedSegmentDate(int segmentIndex)
    {
        // Final, so subclasses cannot change how segment dates are found; they always come from
        // the calendar date lookup.
        return getRequestedSegmentDateCalendar(segmentIndex);
    }

    /*TODO: see if we can refactor this so that all Requests dealing with day interval
     * inherit this class (and not only Catalog and Static Requests)
     */
    public boolean hasRequestedSegmentDayIntervalInfo(int index) {
        // True when both the interval type and the interval are present, or when a
        // time-at-destination interval is present on its own. For example, a type with a null
        // interval and no time at destination gives false.
        return (getRequestedSegmentDayIntervalType(index) != null
                && getRequestedSegmentDayInterval(index) != null ) || 
                getRequestedSegmentDayIntervalTimeAtDestination(index) != null;
    }
    
    public boolean hasTimeAtDestinationInformation(int index) {
        /*LightCalendar flow does not handle time@destination*/
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest#isLightCalendarRequest()
     */
    @Override
    public boolean isLightCalendarRequest() {
        // The parent class offers this check, and this subclass answers true.
        return true;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerAvailabilityRequest#isEasyRoundTrip()
     */
    @Override
    public boolean isEasyRoundTrip() {
        // This request always answers false here.
        return false;
    }
    
    @Override
    public boolean useAwardClassesForSoldOutOnCalendar() {
        return m_options.useAwardClassesForSoldOutOnCalendar();
    }
}
