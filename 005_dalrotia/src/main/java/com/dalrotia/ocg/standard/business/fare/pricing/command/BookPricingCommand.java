/*
 * Builds a create-TST-from-pricing request, either from one pricing proposal or from
 * proposal-to-traveller associations. On execute it hands that request to a standard or an upsell
 * command implementation, chosen by a flag fixed at construction. The association constructor
 * reduces each proposal and each traveller to its backend id, so the request carries references
 * rather than the objects themselves. The verb handler type and parameters tell the caller which
 * handler to pass to execute.
 */
package com.dalrotia.ocg.standard.business.fare.pricing.command;

import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingCommand;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingRequest;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing.CreateTstFromPricingCommandImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.createtstfrompricing.CreateTstFromUpsellPricingCommandImpl;
import com.dalrotia.ocg.standard.business.fare.request.access.impl.CreateTstFromPricingRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookPricingCommand extends Command
{
    private ICreateTstFromPricingRequest m_request;
    
    /**
     * Selects the upsell implementation in execute; only the three-argument constructor can set it
     * to true.
     */
    private boolean isUpsellPricing = false;

    public BookPricingCommand(final PricingProposal proposal, final CommandContext ctx)
    {
        super(ctx);

        m_request = new CreateTstFromPricingRequestImpl(proposal);
        isUpsellPricing = false;
    }

    /**
     * Builds the request from pairs of pricing proposal and travellers, referencing each by its backend id.
     */
    public BookPricingCommand(final List farePaxAssociation, final CommandContext ctx)
    {
        super(ctx);

        // Each element of farePaxAssociation must be a Pair whose first item is a PricingProposal
        // and whose second is a List of Traveller; any other content fails the casts below with
        // ClassCastException.
        List list = new ArrayList(farePaxAssociation.size());
        Iterator it = farePaxAssociation.iterator();
        
        while (it.hasNext())
        {
            Pair p = (Pair) it.next();
            PricingProposal propal = (PricingProposal) p.getOne();
            List travellers = (List) p.getSecond();
            
            List travellerRefs = new ArrayList(travellers.size());
            Iterator itTrav = travellers.iterator();
            while (itTrav.hasNext())
            {
                Traveller traveller = (Traveller)itTrav.next();
                // Each traveller becomes a pair of its backend id and its type code. Example: a
                // proposal with backend id 3 and travellers with ids 1 and 2 yields the entry (3,
                // [(1, code1), (2, code2)]).
                Pair pTrav = new Pair(Integer.valueOf(traveller.getProviderContext().getBackendId()), traveller.getType().getCode());
                travellerRefs.add(pTrav);
            }
            
            Pair assoc = new Pair(Integer.valueOf(propal.getProviderContext().getBackendId()), travellerRefs);
            list.add(assoc);
        }
        
        m_request = new CreateTstFromPricingRequestImpl(list);
        isUpsellPricing = false;
    }
    
    public BookPricingCommand(boolean isUpsell, final List farePaxAssociation, final CommandContext ctx)
    {
        // The delegated constructor resets the flag to false, so this assignment must come after
        // it.
        this(farePaxAssociation, ctx);
        isUpsellPricing = isUpsell;
    }
    
    /**
     * Execute the command
     * @param vh The verb handler to use in order to execute the command
     *
     * @return The response of the command
     *
     * @throws CommandException when a command exception occurs
     */
    public Response execute(VerbHandler vh) throws CommandException
    {
        final Response response;
        Object o = null;
        
        // Both implementations are used through ICreateTstFromPricingCommand, so the request and
        // the handler are passed the same way in either case.
        if (!isUpsellPricing) {
        	o = new CreateTstFromPricingCommandImpl();
        } else {
        	o = new CreateTstFromUpsellPricingCommandImpl();
        }
        
        final ICreateTstFromPricingCommand command = (ICreateTstFromPricingCommand)o;
        
        response = command.execute(m_request, vh);

        return response;
    }

    public String getVerbHandlerType()
    {
        return "AmadeusVerbHandler";
    }

    public String[] getVerbHandlerParameters()
    {
        return AmadeusVerbHandler.getSiteParameters();
    }
}
