package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.pricing;

import com.dalrotia.ocg.objectmodel.common.faredetails.FareCalculation;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.TripPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.PricingProposal;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.FareCalculationInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.pricing.PricingInfoInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.air.pricing.AirFareTripPricingInfoFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.faredetails.FareCalculationFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.middleware.ProviderContextFiller;

/**
 * Builds PricingProposal objects from ticket data. The concrete class is created by reflection
 * only when there is something to store.
 */
public class PricingProposalFiller {

	/**
	 * 
	 * @param proposal
	 * @param sourceTicket
	 * @param classToInstantiate
	 * @param ctx
	 * 
	 * @return a new {@link PricingProposal} if proposal passed in is <code>null</code>, else
	 * the proposal passed in filled with additional data.
	 */
    public static PricingProposal fill(PricingProposal proposal, TicketInterface sourceTicket, Class classToInstantiate, FillContext ctx) {
        //if there is a fare calculation, put it in the pricing proposal
        FareCalculationInterface sourceFareCalc=sourceTicket.getFareCalculation();
        if (sourceFareCalc != null) {
            FareCalculation fareCalc = FareCalculationFiller.fill(null, sourceFareCalc);
            try {
            	// The proposal is instantiated at most once, at the first field that has data;
            	// later blocks reuse it.
            	if( proposal==null ) {
            		proposal = (PricingProposal) classToInstantiate.newInstance();
            	}
            }
            catch (Exception t) {
            }
            if (proposal != null) {
                proposal.setFareCalculation(fareCalc);
            }
        }
        //also in any case build a ProviderContext as soon as there is something to put inside
        if (sourceTicket.getID() != null || ctx.getSourceSystemPath() != null) {
            try {
            	if( proposal==null ) {
            		proposal = (PricingProposal) classToInstantiate.newInstance();
            	}
            }
            catch (Exception t) {
            }
            if (proposal != null) {
                proposal.setProviderContext(ProviderContextFiller.fill(null, ctx.getSourceSystemPath(), sourceTicket.getID()) );
            }
        }

        //add the pricing information to the pricing proposal
        PricingInfoInterface pricingInfo=sourceTicket.getPricingInfo();
        if( pricingInfo!=null ) {
            TripPricingInfo tripPricingInfo= AirFareTripPricingInfoFiller.fill(null, pricingInfo, ctx);
            // Pricing info is stored only when its filler produced an object.
            if( tripPricingInfo!=null ) {
            	try {
            		if( proposal==null ) {
            			proposal = (PricingProposal) classToInstantiate.newInstance();
            		}
            	}
            	catch (Exception t) {
            	}
            	if (proposal != null) {
            		proposal.setPricingInfo(tripPricingInfo);
            	}
            }
        }
        
        //add the correlation id to the pricing proposal
        String correlationId = sourceTicket.getCorrelationId();
        if (correlationId != null) {
            try {
                if (proposal == null) {
                    proposal = (PricingProposal) classToInstantiate.newInstance();
                }
            }
            catch (Exception t) {
            }
            if (proposal != null) {
                proposal.setCorrelationId(correlationId);
            }
        }
        
        return proposal;
    }
    
    /**
     * Fill a {@link PricingProposal} from a ticket entity.
     */
    public static PricingProposal fill(PricingProposal proposal, Ticket sourceTicket, Class classToInstantiate, FillContext ctx) {
        //put the fare calculation in the pricing proposal
        FareCalculation fareCalc = FareCalculationFiller.fill(null, sourceTicket);
    		
        try {
            if (proposal == null) {
                proposal = (PricingProposal) classToInstantiate.newInstance();
            }
        } catch (Exception t) {
        }
        if (proposal != null) {
            proposal.setFareCalculation(fareCalc);
            // The ticket's provider context is stored as it is, not rebuilt from the context path.
            proposal.setProviderContext(sourceTicket.getProviderContext());
        }
        
        return proposal;
    }
}
