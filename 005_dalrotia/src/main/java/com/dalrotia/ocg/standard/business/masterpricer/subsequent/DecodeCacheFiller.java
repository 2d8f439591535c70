/*
 * Walks a provider availability output and registers each distinct supplier, equipment, location,
 * cabin, traveller type and rate type it meets with the given DecodeCache. fillCache visits each
 * panel, feeding its itinerary elements first and then its priced tickets. All feed methods share
 * one identity-based set, so each object reaches the cache at most once for the life of this
 * instance, even across several fillCache calls.
 */
package com.dalrotia.ocg.standard.business.masterpricer.subsequent;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilityElementInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.journey.availability.FareDrivenAvailabilityProposal;
import com.dalrotia.ocg.objectmodel.common.journey.availability.ProposedElementGroup;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.ticket.PNRTicketGroup;
import com.dalrotia.ocg.objectmodel.common.ticket.Ticket;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketFareSegmentInfo;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketSegmentInfo;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PricingSolution;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.fare.IdentityHashSet;

import java.util.Iterator;
import java.util.Set;

public class DecodeCacheFiller
{
    private static final Logger s_logger = LoggerFactory.getLogger(DecodeCacheFiller.class);

    /**
     * Identity-based set of every panel, ticket group, element and descriptor already handled; two
     * equal but distinct objects are both registered, and since the set is never cleared, a reused
     * filler skips anything seen in earlier calls.
     */
    private Set                 m_marker;
    private DecodeCache         m_decodeCache;
    /**
     * Fixed to 0 in the constructor, so every register call that takes a product type receives 0.
     */
    private final int           m_productType;

    
	public DecodeCacheFiller(DecodeCache decodeCache)
    {
        super();
        m_decodeCache = decodeCache;
        m_marker = new IdentityHashSet();
        m_productType = 0;
    }

    /**
     * A panel already in the marker set is skipped whole; for a new panel, elements are fed before
     * tickets, so shared descriptors get registered from the itinerary side first.
     */
    public void fillCache(ProviderAvailabilityOutput availabilityOutput)
    {
        Panel aPanel;
		for (Iterator panelIter = availabilityOutput.getPanelsIterator(); panelIter.hasNext();)
        {
            aPanel = (Panel)panelIter.next();
            if (m_marker.add(aPanel))
            {
                feedItineraryInfo(aPanel);
                feedTicketInfo(aPanel);
            }    
        }
    }
    
	/**
	 * Descends tabs, then proposals, then pricing solutions, then pricing breakdowns, then
	 * tickets, then fare segments; traveller types and rate type are fed per ticket and the cabin
	 * per fare segment.
	 */
	void feedTicketInfo(Panel aPanel)
	{
	    DayProposal aTab;
		for (Iterator tabIter = aPanel.getTabsIterator(); tabIter.hasNext();)
		{
		    aTab = (DayProposal)tabIter.next();
		    FareDrivenAvailabilityProposal aFareDrivenAvailProposal;
			for (Iterator recoGroupIter = aTab.getProposalsIterator(); recoGroupIter.hasNext();)
			{
				aFareDrivenAvailProposal = (FareDrivenAvailabilityProposal)recoGroupIter.next();
				PricingSolution pricingSolution;
				for (Iterator pricingSolutionIter = aFareDrivenAvailProposal.getPricingsIterator(); pricingSolutionIter.hasNext();)
				{
					pricingSolution = (PricingSolution)pricingSolutionIter.next();
					PNRTicketGroup aPNRTicketGroup;
					for (Iterator pnrIter = pricingSolution.getPricingBreakdownsIterator(); pnrIter.hasNext();)
					{
						aPNRTicketGroup = (PNRTicketGroup)pnrIter.next();
						// Deduplication happens at the ticket-group level, so a group reached from
						// several pricing solutions is walked only once.
						if (m_marker.add(aPNRTicketGroup))
						{
							Ticket aTicket;
							TicketSegmentInfo aTicketSegmentInfo;
							TicketFareSegmentInfo aFareSegment;
                            AirProductClass aCabin;
							for (Iterator ticketIter = aPNRTicketGroup.getTravellerPricingsIterator(); ticketIter.hasNext();)
							{
								aTicket = (Ticket)ticketIter.next();
				                feedTravellerType(aTicket.getPricedTravellerType());
				                feedTravellerType(aTicket.getRequestedTravellerType());
				                feedRateType(aTicket.getRateType());
								for (Iterator aTicketSegmentIter = aTicket.getFareSegmentInfosIterator(); aTicketSegmentIter.hasNext();)
								{
								    aFareSegment = ((TicketFareSegmentInfo)aTicketSegmentIter.next());
	    							aTicketSegmentInfo = aFareSegment.getSegmentInfo();
					                // The targeted product class must be an AirProductClass,
					                // otherwise this cast throws ClassCastException and stops the
					                // whole fill.
					                aCabin = (AirProductClass) aTicketSegmentInfo.getTargetedProductClass();
					                feedProductClass(aCabin.getCabin());
								}
							}
						}
					}
						
				}
			}
						
		}
	}

	
    /**
     * Bounds are read by index up to getElementsSize; every proposed element of every bound is
     * handed to feedElementInfo, which does its own deduplication.
     */
    void feedItineraryInfo(Panel aPanel)
	{
	    int numberOfBounds = aPanel.getElementsSize();
	    AvailabilityElementInfo anElement;
		for (int boundIndex = 0; boundIndex < numberOfBounds; boundIndex++)
	    {
			ProposedElementGroup elementGroup = aPanel.getElementAt(boundIndex);
			for (Iterator elementIter = elementGroup.getProposedElementsIterator(); elementIter.hasNext();)
			{
				anElement = (AvailabilityElementInfo)elementIter.next();
				feedElementInfo(anElement);
			}
	    }
	}

    /**
     * Registers the majority supplier, then for each segment its departure and arrival locations,
     * each technical stop's location and equipment, the segment equipment, and the marketing and
     * operating suppliers; an element seen before registers nothing and only logs a warning.
     */
    void feedElementInfo(AvailabilityElementInfo anElement)
	{
        if (m_marker.add(anElement))
		{        
            CodeDescriptor majoritySupplier = anElement.getMajoritySupplier();
            feedSupplier(majoritySupplier);
            TransportationSegment aSegment;
			for (Iterator segmentIter = anElement.getSegmentsIterator(); segmentIter.hasNext();)
            {
				aSegment = (TransportationSegment)((AvailabilitySegmentInfo)segmentIter.next()).getSegment();
                feedLocation(aSegment.getFrom().getLocation());
                feedLocation(aSegment.getTo().getLocation());
				TechnicalStop aTechnicalStop;
				for (int stopIndex = 0; stopIndex < aSegment.getStopsSize(); stopIndex++)
                {
					aTechnicalStop = aSegment.getStopAt(stopIndex);
					feedLocation(aTechnicalStop.getLocation());
                    feedEquipment(aTechnicalStop.getEquipment());
				}
				feedEquipment(aSegment.getEquipment());
				feedSupplier(aSegment.getMarketingSupplier());
				feedSupplier(aSegment.getOperatingSupplier());
			}
		}
        else
        {
            s_logger.warn("Element given (id #" + anElement.getInternalId() + ") is being unnecessarily fed (was already considered).");
        }
	}
    
	/**
	 * Each feed helper skips null, and the marker add returns false for an object already handled,
	 * so a given descriptor is registered at most once per filler.
	 */
	private void feedSupplier(CodeDescriptor supplier)
    {
        if (supplier != null && m_marker.add(supplier))
        {
            m_decodeCache.registerSupplier(supplier, m_productType);
        }
    }

    private void feedEquipment(CodeDescriptor equipment)
    {
        if (equipment != null && m_marker.add(equipment))
        {
            m_decodeCache.registerEquipment(equipment, m_productType);
        }
    }

    private void feedLocation(Location location)
    {
        if (location != null && m_marker.add(location))
        {
            m_decodeCache.registerLocation(location, m_productType);
        }
    }

    private void feedProductClass(CodeDescriptor aProductClass)
    {
        if (aProductClass != null && m_marker.add(aProductClass))
        {
            m_decodeCache.registerProductClassDescription(aProductClass, m_productType);
        }
    }

    /**
     * Unlike the other helpers, traveller types are registered without the product type.
     */
    private void feedTravellerType(CodeDescriptor travellerType)
    {
        if (travellerType != null && m_marker.add(travellerType))
        {
            m_decodeCache.registerTravellerType(travellerType);
        }
    }

    private void feedRateType(CodeDescriptor rateType)
    {
        if (rateType != null && m_marker.add(rateType))
        {
            m_decodeCache.registerRateType(rateType, m_productType);
        }
    }

}
