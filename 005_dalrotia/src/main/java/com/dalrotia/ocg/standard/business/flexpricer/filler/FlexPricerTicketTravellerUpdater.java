package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.FlexPricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * Fills the travellers of one ticket from the response, for the recommendation, ticket and PTC
 * index given at construction. It reuses the ticket passed in, or builds a new one.
 */
public class FlexPricerTicketTravellerUpdater implements FlexPricerFiller<Ticket>
{

	/**
	 * Index of the recommendation
	 */
	protected int m_recoIndex = 0;
	
	/**
	 * Index of the Fare Package / ticket
	 */
	protected int m_ticketIndex = 0;
	
	/**
	 * index of the PricingTicketingCommoingRecord
	 */
	protected int m_ptcIndex = 0;
	
	/**
	 * A null value counts as false when it is copied onto each traveller info.
	 */
	protected Boolean m_IsRevalidation = null; 
	
	/**
	 * The Ticket updated
	 */
	protected Ticket m_ticket = null;
	
	/**
	 * <code>true</code> if the ticket has been just created
	 */
	protected boolean m_newTicket = true;
	
	/**
	 * Indicator of infant
	 */
	protected static final String INFANT_INDICATOR = "1";
	
	/**
	 * Default constructor
	 * @param bIsRevalidation
	 * @param recoIndex
	 * @param ticketIndex
	 * @param ptcIndex
	 */
	public FlexPricerTicketTravellerUpdater(Boolean bIsRevalidation, int recoIndex, int ticketIndex, int ptcIndex)
	{
		m_recoIndex = recoIndex;
		m_ticketIndex = ticketIndex;
		m_ptcIndex = ptcIndex;
		this.m_IsRevalidation = bIsRevalidation;
	}
	
	/**
	 * Update the ticket with information in the response.
	 * It reads the count of travellers in order to create a list of travelers.
	 * If we don't have a parameter ticket, so we suppose that we need to create one.
	 * 
	 * @param flexPricerContext
	 * @param flexPricerResponse
	 * @param ticket
	 * @param flexPricerCache
	 * @param flexPricerRequest
	 * @throws FareBaseException
	 */
	@Override
	public void updateFromResponse(FlexPricerContext flexPricerContext,
			FareDrivenResponse flexPricerResponse,
			Ticket ticket, 
			FlexPricerCache flexPricerCache,
			FlexPricerRequest flexPricerRequest) throws FareBaseException
	{
		//Try to use the parameter
		if(ticket != null)
		{
			m_ticket = ticket;
			// Nothing sets this flag back to true. Once a ticket has been passed in, later calls
			// on this instance never create travellers; they only look them up.
			m_newTicket = false;
		}
		int nbTravellers = flexPricerResponse.getNumberOfTicketTravelers(m_recoIndex, m_ticketIndex, m_ptcIndex);
		// With no ticket passed in and zero travellers, no ticket is created and m_ticket keeps
		// its previous value.
		if(m_newTicket && nbTravellers > 0)
		{
			m_ticket = new Ticket();
		}
		for(int travellerIndex = 0; travellerIndex < nbTravellers; travellerIndex++)
		{
			updateTraveller(flexPricerResponse, travellerIndex);
		}

	}
	
	/**
	 * Read information for one traveler and update the ticket information
	 * If the ticket is a new one, it creates Infant and NonInfant
	 * otherwise find the existing traveler info with its internal identifier
	 * Set up the traveller of the ticket with the read identifiers.
	 * 
	 * @param flexPricerResponse
	 * @param travellerIndex
	 */
	protected void updateTraveller(FareDrivenResponse flexPricerResponse, int travellerIndex)
	{
		//Get Internal Id
		int internalId = getInternalId(flexPricerResponse, travellerIndex);
		//Get Reference number
		int refNumber = getReferenceNumber(flexPricerResponse, travellerIndex);
		//Get Traveler info
		TravellerInfo travellerInfo = null;
		// A new ticket gets one traveller per response entry, in response order. An existing
		// ticket is matched by internal id or reference number, and unmatched entries are skipped.
		if(m_newTicket)
		{
			if(isInfant(flexPricerResponse, travellerIndex))
			{
				travellerInfo = m_ticket.addTraveler(new Infant());
			}
			else
			{
				travellerInfo = m_ticket.addTraveler(new NonInfant());
			}
		}
        else
        {
        	travellerInfo = findTraveller(internalId, refNumber);
        }
		if(travellerInfo != null)
		{
			setUpTraveller(travellerInfo.getTraveller(), internalId, refNumber);
			travellerInfo.setRepriceIsRevalidation(Boolean.TRUE.equals(m_IsRevalidation));
		}
	}
	
	protected boolean isInfant(FareDrivenResponse flexPricerResponse, int travellerIndex)
	{
		// Only the indicator "1" marks an infant. Any other value, or null, gives a non-infant.
		return INFANT_INDICATOR.equalsIgnoreCase(flexPricerResponse.getTicketInfantIndicator(m_recoIndex, m_ticketIndex, m_ptcIndex, travellerIndex));
	}
	/**
	 * Get the internal Id
	 * @param flexPricerResponse
	 * @param travellerIndex
	 * @return The value removing 1 from the reference number.(Position index)
	 */
	protected int getInternalId(FareDrivenResponse flexPricerResponse, int travellerIndex)
	{
		// The pax reference is 1-based, so "2" gives internal id 1. Non-numeric text throws
		// NumberFormatException.
		return Integer.parseInt(flexPricerResponse.getTicketPaxReference(m_recoIndex, m_ticketIndex, m_ptcIndex, travellerIndex)) - 1;
	}
	
	/**
	 * No reference number is read from the response.
	 * @param flexPricerResponse
	 * @param travellerIndex
	 * @return -1
	 */
	protected int getReferenceNumber(FareDrivenResponse flexPricerResponse, int travellerIndex)
	{
		// -1 means no reference number. findTraveller ignores negative values, so matching falls
		// back to the internal id alone.
		return -1;
	}
	
	/**
	 * Set the internal id and reference number on the traveller
	 * @param traveller
	 * @param internalId
	 * @param refNumber
	 * @return The traveler
	 */
	protected Traveller setUpTraveller(Traveller traveller, int internalId, int refNumber)
	{
		if(traveller != null)
		{
			traveller.setInternalId(internalId);
			traveller.setReferenceNumber(refNumber);
			// The tattoo reference gets the same value as the reference number.
			traveller.setPassengerTatooReferenceNumber(refNumber);
		}
		return traveller;
	}
	
	/**
	 * Find an existing traveler info with its id or refNumber
	 * @param internalId
	 * @param refNumber
	 * @return the Traveler info or NULL
	 */
	protected TravellerInfo findTraveller(int internalId, int refNumber)
	{
		if(m_ticket != null)
		{
			Ticket.TravellerInfoIterator travellerInfos = m_ticket.travellerInfoIterator();
			while(travellerInfos.hasNext())
			{
				TravellerInfo traveller = travellerInfos.next();
				// Negative ids mean "not set" and never match. The reference number is tested
				// before the internal id, and the first traveller that matches either one wins.
				if(refNumber >= 0 && refNumber == traveller.getTraveller().getReferenceNumber())
				{
					return traveller;
				}
				if(internalId >= 0 && internalId == traveller.getTraveller().getInternalId())
				{
					return traveller;
				}
			}
		}
		return null;
	}

}
