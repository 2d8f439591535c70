/*
 * Static readers for FareDrivenAvailabilityProposal. getAirline takes the airline code from the
 * first fare segment of the first ticket of the first pricing. getElements returns the first
 * proposed element of each group in the combining solution, one per bound in bound order. Both
 * read the first entry at each level, so that entry must exist.
 */
package com.dalrotia.ocg.standard.business.mgdspricer.shopper;

import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.journey.Element;
import com.dalrotia.ocg.objectmodel.common.journey.availability.CombiningAvailabilitySolution;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;

import java.util.LinkedList;
import java.util.List;

public final class FareDrivenAvailabilityProposalHelper
{

    /**
     * Private, so the class only serves its static methods.
     */
    private FareDrivenAvailabilityProposalHelper()
    {
        //To prevent instanciation
    }

    public static String getAirline(FareDrivenAvailabilityProposal fdap)
    {
    	PricingSolution pricingSolution = (PricingSolution)fdap.getPricingAt(0);
    	Ticket ticket = (Ticket)pricingSolution.getPricingBreakdownAt(0).getTravellerPricingAt(0);
    	AirFareSegmentPricingInfo segmentFare = (AirFareSegmentPricingInfo)ticket.getFareSegmentInfoAt(0).getPricingInfo();

        return segmentFare.getAirline().getCode();
    }

    public static List getElements(FareDrivenAvailabilityProposal fdap)
    {
        List result = new LinkedList();
        
        CombiningAvailabilitySolution solution = 
            (CombiningAvailabilitySolution)fdap.getSolution();
        
        // Only the first proposed element of each group is taken; other alternatives in a group
        // are ignored.
        for (int i=0; i<solution.getElementsSize(); i++)
        {
            Element firstElement = 
                solution.getElementAt(i).getProposedElementAt(0).getElement();
            
            result.add(firstElement);
        }
        
        return result;
    }
}
