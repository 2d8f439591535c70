package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareGlobalPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.location.OriginDestination;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.FareDisplayAirFareGroup;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Class responsible to verify that a CombiningAvailabilitySolution matches a given fare.
 */
public class FareAvailSolutionMatcher
{
    /**
     * Never null; checked in the constructor.
     */
    private final FareDisplayAirFareGroup m_fare;

    /**
     * Construct a matcher. All the match method will be done using the given fare.
     * @param fare The fare with which the matching needs to be done. Must not be null.
     * @throws IllegalArgumentException when fare is null.
     */
    public FareAvailSolutionMatcher(FareDisplayAirFareGroup fare)
    {
        if (fare == null)
            throw new com.dalrotia.cdp.framework.exceptions.IllegalArgumentException("Cannot accept null fare");
        m_fare = fare;
    }

    /**
     * Filter the given CombiningAvailabilitySolution. All the elements that don't match the fare used to create the matcher
     * will be filtered. If a bound has no matching element, the returned solution is empty.
     * @param cas The CombiningAvailabilitySolution to filter. Must not be null.
     */
    public CombiningAvailabilitySolution match(CombiningAvailabilitySolution cas)
    {
        // Stays empty unless every bound keeps at least one element. An input with no bounds also
        // yields an empty result.
        CombiningAvailabilitySolution result = new CombiningAvailabilitySolution();
        boolean findAnEmptyEl = false;
        List pegList = new LinkedList();
        // Stops at the first bound left with no matching element.
        for (int i=0; i<cas.getElementsSize() && !findAnEmptyEl; i++)
        {
            ProposedElementGroup resultingGroup = new ProposedElementGroup();
            ProposedElementGroup inputGroup = cas.getElementAt(i);
            for (int j=0; j<inputGroup.getProposedElementsSize(); j++)
            {
                AvailabilityElementInfo el = inputGroup.getProposedElementAt(j);
                // i is the bound index: bound 0 is checked against the fare O&D as is, and later
                // bounds are checked reversed.
                if (isFareApplicable(el, i))
                {
                    resultingGroup.addProposedElement(el);
                }
            }
            if (resultingGroup.getProposedElementsSize() == 0)
            {
                findAnEmptyEl = true;
            }
            else
            {
            	pegList.add(resultingGroup);
            }
        }
        
        // All or nothing, so a solution with some bounds missing is never returned.
        if (!findAnEmptyEl)
        {
        	for (Iterator it = pegList.iterator(); it.hasNext();)
        	{
        		result.addElement((ProposedElementGroup)it.next());
        	}
        }
        
        return result;
    }

    /**
     * Indicate if the fare can use the given element at the given index.
     * @param el The element to check.
     * @param boundIndex The index in the market. Index on the origin destination market start at 0.
     * @return true if the fare can be used for the given element.
     */
    private boolean isFareApplicable(AvailabilityElementInfo el, int boundIndex)
    {
        // PRECONDITION : mono airline of marketing carrier (if operating carrier is different it becomes OAL).
        assert isMonoAirline(el);
        
        //STORY:
        //fare.ele.seg.air.marketing-company must match fare.air.operating-company(the com airline).
        //fare.ele.seg.classcode must match fare.fareBasises[].rbdCode and its postingLevel must be > 0.
        //fare.originDestination, taking into account origin-side and destination-side start or end of element, must match the element.
        
        AirFareGlobalPricingInfo fareInfo = 
            (AirFareGlobalPricingInfo)m_fare.getPricingProposalAt(0).getPricingInfo();
        
        // Fare airline and RBD come from the fare's first pricing proposal.
        OriginDestination od = m_fare.getOriginDestination();
        
        // Fare is applicable if:
        // 1. Rbd match ok (the fare rbd is available in at least one segment, with a posting level > 0)
        // 2. Marketing airline match ok
        // 3. Origin/Dest match ok (SEE ElementHelper for details about start, end, ORG and DES)

        return  isRbdAvailableInSegments(el, fareInfo.getRbdCode()) && 
                isMarketingAirlineMatch(el, fareInfo.getAirline().getCode()) && 
                isOriginDestinationMatch(el, od, boundIndex);
    }


    /**
     * Indicate if the start and finish destinations of el match with those of originDestination, taking into account origin-side 
     * and the destination-side start or end of element. 
     * @param el The element to check
     * @param originDestination The O&D to check
     * @param boundIndex 0 checks the O&D as is, any other index checks it reversed.
     */
    private static boolean isOriginDestinationMatch(AvailabilityElementInfo el, OriginDestination originDestination, int boundIndex)
    {
        // A fare A-B matches bound 0 going A to B, and any later bound going B to A.
        return (boundIndex==0) 
               ? ElementHelper.matchOriginDestination(el.getElement(), originDestination)
               : ElementHelper.matchReverseOriginDestination(el.getElement(), originDestination);
    }

    /**
     * Indicate if the first segment of the element is marketed by the airline
     * @param el The element to check
     * @param code The code to check
     */
    private static boolean isMarketingAirlineMatch(AvailabilityElementInfo el, String code)
    {
        // Only the first segment is checked. The mono-airline precondition in isFareApplicable
        // lets it stand for the whole element.
        TransportationSegment segment = (TransportationSegment)el.getElement().getSegmentAt(0);
        return segment.getMarketingSupplier().getCode().equals(code);
    }

    private static boolean isMonoAirline(AvailabilityElementInfo el)
    {
        TransportationSegment segment = (TransportationSegment)el.getSegmentAt(0).getSegment();
        String firstAirline = segment.getMarketingSupplier().getCode();
        boolean same = true; 
        // Stops at the first differing marketing carrier. A single-segment element is always mono
        // airline.
        for (int i=1; i<el.getSegmentsSize() && same; i++)
        {
            segment = (TransportationSegment)el.getSegmentAt(i).getSegment();
            same = segment.getMarketingSupplier().getCode().equals(firstAirline);
        }
        return same;
    }

    /**
     * True as soon as any availability of any segment offers the RBD with a positive posting
     * level.
     */
    private static boolean isRbdAvailableInSegments(AvailabilityElementInfo el, String rbd)
    {
        boolean available = false;
        for (int i=0; i<el.getSegmentsSize() && !available; i++)
        {
            AvailabilitySegmentInfo seg = el.getSegmentAt(i);
            for (int j=0; j<seg.getAvailabilitiesSize() && !available; j++)
            {
                AirProductClass rpc = (AirProductClass)seg.getAvailabilityAt(j);
                available = isAvailableInCabin(rpc, rbd);
            }
        }
        return available;
    }
    
    private static boolean isAvailableInCabin(AirProductClass rpc, String rbd)
    {
        boolean found = false;
        for (int i=0; i<rpc.getClassOfServiceListSize() && !found; i++)
        {
            if (rpc.getClassOfServiceAt(i).getRbdCode().equals(rbd))
            {
                 // A class listed with a posting level of 0 or less does not count as available.
                 if (rpc.getClassOfServiceAt(i).getPostingLevel()>0)
                 {
                     found = true;
                 }
            }
        }
        return found;
    }
    
    public String toString()
    {
    	return "FareAvailSolutionMatcher : " + m_fare;
    }
}
