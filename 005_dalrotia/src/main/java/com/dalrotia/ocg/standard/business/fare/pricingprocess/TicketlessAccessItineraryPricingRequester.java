package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;

/**
 * Ticketless Access Itinerary Pricing Requester.
 * 
 * 
 */
public class TicketlessAccessItineraryPricingRequester extends ItineraryPricingRequester
{

    private static final long serialVersionUID = 8295705831637235583L;

    /**
     * Overload so that we check if TLA pricing with options is allowed.
     */
    @Override
    protected void determineCrypticFareCommandWithOptions()
    {

        // shall we create an option or other... we use the pricing command
        // solver
        boolean isPricingOptionAllowed = false;

        // Without a pricing command solver, options count as not allowed.
        if (m_pricingCommandSolver != null)
        {

            isPricingOptionAllowed = m_pricingCommandSolver.isTlaPricingWithOption();
        }

        if (isPricingOptionAllowed)
        {
            // When TLA pricing with options is allowed, the generic path with options is used.
            super.determineCrypticFareCommandWithOptions();
        }
        else
        {
            // Otherwise the command is taken exactly as the pricing command solver built it, with
            // no options added.
            m_crypticFareCommandWithOptions.setCrypticFareCommand(m_pricingCommandSolver
                    .getCrypticFareCommandWithOptions());
        }
    }

    /**
     * Overload of execute that removes the tax detail and the fare calculation from the response.
     */
    @Override
    public Response execute(FareContext fareContext) throws CommandException
    {

        // The cast relies on the parent returning a PriceItineraryTripResponse. Tax detail and
        // fare calculation are then flagged as unavailable for TLA.
        PriceItineraryTripResponse response = (PriceItineraryTripResponse) super.execute(fareContext);
        // Remove Tax Detail.
        response.setTaxDetailAvailable(false);
        // Remove Fare calculation.
        response.setFareCalculationAvailable(false);

        return response;
    }

    /**
     * Overload so that we have a command built for TLA.
     * 
     * @param fareContext
     * @return the price itinerary command
     */
    @Override
    protected PriceItineraryCommand createPriceItineraryCommand(FareContext fareContext)
    {
        // The factory's TLA-specific command replaces the generic one.
        return fareContext.getFareCommandFactory().newPriceItineraryCommandForTLA();
    }

}
