/*
 * Builds the tickets of a PNR for a fareless request. Each traveller of the group is attached to a
 * ticket matched by traveller type and amount, and a ticket is created when no match exists.
 * Amounts start at zero. When the site's PNR format enables rebook fees, the rebook fee service
 * adds a fee for each non-infant type and a total on the PNR tickets amount. The rebook service
 * field is set during init, and whether it is present drives both fee steps; new tickets are
 * initialised with TicketFareLessInitImpl, which builds their per-segment data.
 */
package com.dalrotia.ocg.standard.business.fare.fareless.init;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.services.RebookFeeSelectionService;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.factory.AmountComparatorFactory;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingResourceException;

public class PnrTicketsFareLessInitImpl implements InitInterface<PnrTickets>
{
    /**
     * The whole fare request, passed on to the rebook fee service and to each new ticket's
     * initializer.
     */
    protected DataMap m_input;
    
    /**
     * Stays null unless isRebookFeesAllowed returns true; both fee steps in init test it.
     */
    private RebookFeeSelectionService m_rebookSelectionService = null;
    
    /**
     * Default constructor for pnr tickets fareless
     *
     * @param fareRequest - DataMap.
     */
    public PnrTicketsFareLessInitImpl(DataMap fareRequest)
    {
        m_input = fareRequest;
        
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, java.lang.Object)
     */
    @Override
    public void init(FareContext fareContext, PnrTickets pnrTicketsEntity) throws FareBaseException
    {

        Log.info(this, "init(FareContext fareContext, Entity pnrTicketsEntity)");
 
        // Stays null when rebook fees are off, so each setCurrencyAttribute call below then
        // receives null.
        CodeDescriptor currencyCD = null;

        // init rebook fare selection service
        if (isRebookFeesAllowed(fareContext.getSiteContext()) == true)
        {
            m_rebookSelectionService = new RebookFeeSelectionService(fareContext.getSiteContext(), m_input);
            currencyCD = fareContext.getDecodeCache().getCurrency(m_rebookSelectionService.getCurrencyRebookFee());
        }

        TravellerGroup travellerGroup = pnrTicketsEntity.getTravellerGroup();
        Iterator travellerGroupIterator = travellerGroup.iterator();

        float defaultAmountValue = 0.0F;
        // Holds one Amount per traveller type, shared by every ticket of that type; for example,
        // two travellers of one type plus one "INF" traveller produce two entries.
        Map amountPerPaxType = new HashMap();
        Traveller traveller = null;
        Amount ticketAmount = null;
        Ticket ticket = null;

        // for each traveller, we will get or create one ticket.
        // reminder : multiple tickets may share the same "traveller type" AND the same amount.
        while (travellerGroupIterator.hasNext())
        {
            traveller = (Traveller) travellerGroupIterator.next();
            String travellerType = traveller.getType();
            ticketAmount = (Amount) amountPerPaxType.get(travellerType);
            if (ticketAmount == null)
            {
                ticketAmount = new Amount();
                
                ticketAmount.setAmount(defaultAmountValue);
                // Travellers of type "INF", in any letter case, get no rebook fee, so their amount
                // stays at the 0.0 default.
                if (!"INF".equalsIgnoreCase(travellerType) && m_rebookSelectionService != null)
                {
                    m_rebookSelectionService.applyRebookFee(ticketAmount);
                }

                ticketAmount.setCurrencyAttribute(currencyCD);
                amountPerPaxType.put(travellerType, ticketAmount);
            }

            // use the default equality checker
            ticket = pnrTicketsEntity.getTicket(ticketAmount, travellerType, AmountComparatorFactory.getAmountComparatorInstance(fareContext));
            if (ticket == null)
            {
                // create a ticket without any tax
                CodeDescriptor travellerTypeCD = fareContext.getDecodeCache().getTravellerType(travellerType);
                // Only new tickets get the traveller group, the "RP" fare type and the itinerary.
                // The itinerary must be set before init because TicketFareLessInitImpl builds
                // segment data from it.
                ticket = new Ticket(ticketAmount, travellerTypeCD);
                ticket.setTravellerGroup(pnrTicketsEntity.getTravellerGroup());
                CodeDescriptor fareTypeCD = fareContext.getDecodeCache().getFareType("RP");
                ticket.setFareTypeAttribute(fareTypeCD);
                ticket.setItinerary(pnrTicketsEntity.getItinerary());
                com.dalrotia.ocg.standard.business.farecommon.init.InitInterface ticketInitImpl = new TicketFareLessInitImpl(m_input);

                // initialize the sub-ticket
                ticket.init(ticketInitImpl, fareContext);

                pnrTicketsEntity.addTicket(ticket);

            }

            // Runs for found and new tickets alike, so each traveller is added to exactly one
            // ticket.
            ticket.addTraveler(traveller);
        }

        // apply rebook fee on the ticketsEntity amount if needed
        if (m_rebookSelectionService != null)
        {
            float totalEligibleRebookFee = 0.0F;
            Ticket ticketStaff = null;

            // Sums the eligible fee times the number of such tickets for each non-infant ticket;
            // for example, an eligible fee of 20.0 and a ticket reporting 3 such tickets add 60.0.
            for (PnrTickets.TicketIterator ticketIterator = pnrTicketsEntity.ticketIterator(); ticketIterator.hasNext();)
            {
                ticketStaff = ticketIterator.next();

                if (!"INF".equals(ticketStaff.getTravellerType()))
                {
                    totalEligibleRebookFee += m_rebookSelectionService.getEligibleRebookFee() * ticketStaff.getNumberOfSuchTickets();
                }
            }

            // Applied to the PNR-level amount, whose fees TripFareLessInitImpl later sums.
            m_rebookSelectionService.applyRebookFee(pnrTicketsEntity.getAmount(), totalEligibleRebookFee);
            pnrTicketsEntity.getAmount().setCurrencyAttribute(currencyCD);
        }
    }

    /**
     * Check if rebook fees are allowed.
     * 
     * @param ctx site context
     * @return true if rebook fees feature is allowed
     */
    private boolean isRebookFeesAllowed(SiteContext ctx) throws MissingResourceException
    {
        // Returns true only when the SITE_PNR_FORMAT parameter equals "LHA", and false for a null
        // context. A missing parameter is rethrown as a MissingResourceException carrying the
        // SITE_PNR_FORMAT key.
        Log.info(this, "isRebookFeesAllowed");

        boolean isRebookFeesAllowed = false;

        // Get the site PNR format
        if (ctx != null)
        {
            try
            {
                String pnrFormatType = FareDatabaseHandler.getStringParameter(ctx, "SITE_PNR_FORMAT");
                // The literal is the receiver, so a null parameter value gives false; the match is
                // case-sensitive.
                isRebookFeesAllowed = "LHA".equals(pnrFormatType);
            }
            catch (MissingResourceException e)
            {
                throw new MissingResourceException("PNR_FORMAT parameter is unavailable!", "EntityDareLessInit", "SITE_PNR_FORMAT");
            }
        }
        return isRebookFeesAllowed;
    }

}
