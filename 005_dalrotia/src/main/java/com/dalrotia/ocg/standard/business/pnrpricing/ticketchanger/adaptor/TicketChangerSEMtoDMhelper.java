/*
 * Matches booked PNR segments to pricing segment options by the backend id of their provider
 * context, and derives fare-basis overrides from the matches. initialiseFareBasisOverride walks
 * the booked segments in iterator order with a 1-based position counter and calls
 * getPricingSegmentFromPnrSegment for each one. When a global fare basis exists, that lookup
 * builds a placeholder air option for an unmatched segment so the segment still gets an override.
 * isThereFareBreakPoint turns an option's break-point preference into a Boolean. isFlownSegment
 * uses getPNRSegmentFromPricingSegment to find the booked segment behind a priced segment and
 * reads its flown flag.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.adaptor;

import com.dalrotia.ocg.objectmodel.air.pricing.PricingSegmentAirOption;
import com.dalrotia.ocg.objectmodel.common.journey.ServiceSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.booking.BookingSegmentCustomerInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareBreakPointPreferenceEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingSegmentOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookeditineraryrepricing.BookedItineraryRepricingInput;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sem2DM Object Adapter helper
 * 
 */
class TicketChangerSEMtoDMhelper
{
    
    /**
     * 
     * @param pricingOption pricingOption
     * @param pnrSegmentsIterator pnrSegmentsIterator
     * @return list of fareBasisOverrides
     */
    static List<FareBasisTattooIndexOverride> initialiseFareBasisOverride(PricingOption pricingOption,
         Iterator<BookingSegmentCustomerInfo> pnrSegmentsIterator)
    {
        List<FareBasisTattooIndexOverride> result = new ArrayList<FareBasisTattooIndexOverride>();
        String globalFareBasis = pricingOption.getGlobalFareBasis();
        // Position of the booked segment, starting at 1, advanced for every segment including
        // those that give no override; so the third booked segment always carries 3, even when the
        // second was skipped.
        int index = 1;
        // The caller's iterator is consumed here and is exhausted once this method returns.
        Iterator<BookingSegmentCustomerInfo> it = pnrSegmentsIterator;
        // looping through the booked segments and initiating fareBasisOverride
        // for the ones where a fareBasis is present in the PricingOption
        // (either as a global fareBasis or as a segment fareBasis)
        while (it.hasNext())
        {
            BookingSegmentCustomerInfo pnrSegment = it.next();
            // Passing globalFareBasis != null makes the lookup build a placeholder when nothing
            // matches, so with a global fare basis a booked segment with a backend id never yields
            // null here.
            PricingSegmentOption pricingSegmentOption = getPricingSegmentFromPnrSegment(pricingOption, pnrSegment,
                globalFareBasis != null, globalFareBasis);
            // Null arises only when there is no global fare basis and no pricing option shares the
            // segment's backend id.
            if (pricingSegmentOption == null)
            {
                // no pricing segment option matches this booked segment
                index += 1;
                // The index was already advanced, so the next booked segment keeps its true
                // position.
                continue;
            }
            // Options that are not air options produce no override but still advance the index
            // below.
            if (pricingSegmentOption instanceof PricingSegmentAirOption)
            {
                PricingSegmentAirOption pricingSegmentAirOption = (PricingSegmentAirOption) pricingSegmentOption;
                String overridingFareBasis = null;
                // fareBreakPoint stays null on the global fare basis path; only a segment-level
                // fare basis carries a break-point value.
                Boolean fareBreakPoint = null;
                
                // The global fare basis wins only when the option holds a transportation segment
                // with a non-null origin. Otherwise the option's own fare basis is read, and a
                // placeholder was given the global fare basis when it was built.
                if (globalFareBasis != null && pricingSegmentAirOption.getSegment() != null
                    && pricingSegmentAirOption.getSegment().getSegment() instanceof TransportationSegment
                    && ((TransportationSegment) pricingSegmentAirOption.getSegment().getSegment()).getFrom() != null)
                {
                    overridingFareBasis = globalFareBasis;
                }
                else if (pricingSegmentAirOption.getFareBasis() != null
                    && !pricingSegmentAirOption.getFareBasis().isEmpty())
                {
                    // use the fareBasis set on the segmentOption, if any
                    overridingFareBasis = pricingSegmentAirOption.getFareBasis();
                    fareBreakPoint = isThereFareBreakPoint(pricingSegmentAirOption);
                }
                // With neither an applicable global fare basis nor a non-empty segment fare basis,
                // no override is added for this position.
                if (overridingFareBasis != null)
                {
                    // The tattoo is the backend id of the option's provider context; a placeholder
                    // shares the booked segment's provider context, so it gets the booked
                    // segment's backend id.
                    String segmentTattoo = pricingSegmentAirOption.getSegment().getProviderContext().getBackendId();
                    FareBasisTattooIndexOverride fareBasisOverride = new FareBasisTattooIndexOverride(segmentTattoo, index, 
                        overridingFareBasis, fareBreakPoint);
                    result.add(fareBasisOverride);
                }
            }
            index += 1;
        }
        return result;
    }
    
    /**
     * @param pricingSegmentAirOption pricingSegmentAirOption
     * @return boolean
     */
    static Boolean isThereFareBreakPoint(PricingSegmentAirOption pricingSegmentAirOption)
    {
        // Starting at FALSE covers a null option and a null preference, so the result is never
        // null: FORCE_BREAK_POINT gives TRUE, and any other value gives FALSE.
        Boolean result = Boolean.FALSE;
        if (pricingSegmentAirOption != null)
        {
            FareBreakPointPreferenceEnum fareBreakPointEnum = pricingSegmentAirOption.getFareBreakPoint();
            
            if (fareBreakPointEnum != null)
            {
                if (FareBreakPointPreferenceEnum.FORCE_BREAK_POINT.equals(fareBreakPointEnum))
                {
                    result = Boolean.TRUE;
                }
                else
                {
                    result = Boolean.FALSE;
                }
            }
        }
        return result;
    }
    
    /**
     * False when no booked segment has the same backend id, when the booked segment has no
     * segment, or when its flown flag is null.
     */
    static boolean isFlownSegment(ServiceSegmentInfo serviceSegmentInfo, BookedItineraryRepricingInput globalInput)
    {
        boolean result = false;
        BookingSegmentCustomerInfo pnrSegment = getPNRSegmentFromPricingSegment(serviceSegmentInfo, globalInput);
        if (pnrSegment != null)
        {
            // The cast expects a transportation segment; any other segment type throws
            // ClassCastException.
            TransportationSegment segment = (TransportationSegment) pnrSegment.getSegment();
            if (segment != null)
            {
                if (segment.getIsFlown() != null)
                {
                    result = segment.getIsFlown().booleanValue();
                }
            }
        }
        return result;
    }
    
    /**
     * Linear search of the booked segments for the first one whose backend id equals the priced
     * segment's backend id; returns null when the backend id is null or nothing matches.
     */
    static BookingSegmentCustomerInfo getPNRSegmentFromPricingSegment(ServiceSegmentInfo serviceSegmentInfo,
        BookedItineraryRepricingInput globalInput)
    {
        BookingSegmentCustomerInfo result = null;
        // The provider context must be non-null, or this line throws NullPointerException.
        String backendId = serviceSegmentInfo.getProviderContext().getBackendId();
        if (backendId != null)
        {
            Iterator<BookingSegmentCustomerInfo> itSegmentCustomerInfo = globalInput.getBookingSegmentCustomerInfosIterator();
            while (itSegmentCustomerInfo.hasNext())
            {
                BookingSegmentCustomerInfo bookingSegment = itSegmentCustomerInfo.next();
                String pnrBackendId = bookingSegment.getProviderContext().getBackendId();
                if (backendId.equals(pnrBackendId))
                {
                    result = bookingSegment;
                    break;
                }
            }
        }
        return result;
    }
    
    /**
     * Returns the first pricing option whose segment has the booked segment's backend id, or a
     * placeholder air option when none matches and createFakeForFlown is true.
     */
    static PricingSegmentOption getPricingSegmentFromPnrSegment(PricingOption pricingOption,
        BookingSegmentCustomerInfo pnrSegment, boolean createFakeForFlown, String fareBasis)
    {
        PricingSegmentOption result = null;
        String backendId = pnrSegment.getProviderContext().getBackendId();
        if (backendId != null)
        {
            Iterator<PricingSegmentOption> itPricingSegmentOption = pricingOption.getPricingSegmentOptionsIterator();
            while (itPricingSegmentOption.hasNext())
            {
                PricingSegmentOption pricingSegmentOption = itPricingSegmentOption.next();
                // Every pricing option must have a segment with a provider context, or the search
                // throws NullPointerException.
                String pricingBackendId = pricingSegmentOption.getSegment().getProviderContext().getBackendId();
                if (backendId.equals(pricingBackendId))
                {
                    result = pricingSegmentOption;
                    break;
                }
            }
        }
        // A placeholder is also built when the booked backend id is null, because the result is
        // then still null.
        if (result == null && createFakeForFlown)
        {
            PricingSegmentAirOption fakePricingSegment = new PricingSegmentAirOption();
            fakePricingSegment.setFareBasis(fareBasis);
            ServiceSegmentInfo serviceSegment = new ServiceSegmentInfo();
            // The booked segment's provider context object is shared, not copied, so the
            // placeholder reports the same backend id.
            serviceSegment.setProviderContext(pnrSegment.getProviderContext());
            fakePricingSegment.setSegment(serviceSegment);
            result = fakePricingSegment;
        }
        return result;
    }
}
