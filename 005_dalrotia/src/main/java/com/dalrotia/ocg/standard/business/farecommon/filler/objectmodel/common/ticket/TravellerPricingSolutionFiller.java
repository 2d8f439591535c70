/*
 * Fills the traveller-level part of a pricing solution on top of what PricingProposalFiller
 * builds. For an interface ticket, it takes the per-passenger price and adds travellers found by
 * the context's TravellerRetriever using reference and PTC. For an entity ticket, it prices from
 * the whole ticket and builds repricing info for each TravellerInfo against the matching one on
 * the old ticket. It converts travellers with TravellerFiller and falls back to the traveller
 * group when the ticket has no traveller info. Both overloads return the object
 * PricingProposalFiller produced.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.ticket;

import com.dalrotia.ocg.objectmodel.common.price.PriceDetail;
import com.dalrotia.ocg.objectmodel.common.ticket.TravellerPricingSolution;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ticket.TicketInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.FillContext;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.price.PriceDetailFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.pricing.PricingProposalFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.pricing.RepricingInfoFiller;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.traveller.TravellerFiller;

import java.util.Iterator;

public class TravellerPricingSolutionFiller {

	public static TravellerPricingSolution fill(TravellerPricingSolution solution, TicketInterface sourceTicket, Class classToInstantiate,FillContext ctx){
		
		solution = (TravellerPricingSolution) PricingProposalFiller.fill(solution, sourceTicket, classToInstantiate, ctx);
		
		if (sourceTicket.getPricePerPassenger() != null) {
			// A null price from PriceDetailFiller leaves the per-traveller price unset.
			PriceDetail price = PriceDetailFiller.fill(null, sourceTicket.getPricePerPassenger(), ctx);
			if (price != null)
				solution.setPriceDetailPerTraveller(price);
		}
		
		if (sourceTicket.getNumberOfPassengers() > 0) {
			for (int i=0; i<sourceTicket.getNumberOfPassengers(); i++) {
				// The retriever is queried with the passenger's reference and PTC. A passenger it
				// cannot resolve returns null and is left out of the solution.
				if( ctx.getTravellerRetriever().getTraveller(sourceTicket.getPassenger(i).getReference(), sourceTicket.getPassenger(i).getPTC())!= null){					
					solution.addTraveller(ctx.getTravellerRetriever().getTraveller(sourceTicket.getPassenger(i).getReference(), sourceTicket.getPassenger(i).getPTC()));
				}
				
			}
		}

		return solution;
	}

	public static TravellerPricingSolution fill(TravellerPricingSolution solution, Ticket sourceTicket,Ticket sourceOldTicket, Class classToInstantiate,FillContext ctx){
		solution = (TravellerPricingSolution) PricingProposalFiller.fill(solution, sourceTicket, classToInstantiate, ctx);
		
		// When sourceTicket is null, only the pricing proposal part is filled.
		if(sourceTicket != null){
			PriceDetail price = PriceDetailFiller.fill(null, sourceTicket, ctx);
			if (price != null)
				solution.setPriceDetailPerTraveller(price);
			
			if(sourceTicket.hasTravellerInfo()){
				Ticket.TravellerInfoIterator travelelerInfos = sourceTicket.travellerInfoIterator();
				while(travelelerInfos.hasNext()){
					TravellerInfo tinfo = travelelerInfos.next();
					Traveller traveller = tinfo.getTraveller(); 
					// The old ticket's matching traveller info is found with findTravellerInfo and
					// passed in; when there is no old ticket, null is passed instead.
					solution.setRepricingInfoPerTraveller(RepricingInfoFiller.fill(null, tinfo, sourceOldTicket!=null?sourceOldTicket.findTravellerInfo(traveller):null, classToInstantiate, ctx));
					//links with the traveller
					com.dalrotia.ocg.objectmodel.common.traveller.Traveller omTraveller = TravellerFiller.fill(null, traveller,sourceTicket.getTravellerType(),ctx);
					// TravellerFiller may return null for a traveller; such travellers are not
					// added.
					if(omTraveller != null){
						solution.addTraveller(omTraveller);
					}
				}
			}else if(sourceTicket.getTravellerGroup() != null && !sourceTicket.getTravellerGroup().isEmpty()){
				//no traveller info: fill the traveller group: 
				Iterator<Traveller> travellers = sourceTicket.getTravellerGroup().travellerIterator();
				// This path runs only when there is no traveller info and the group is non-empty.
				// No repricing info is set here, only travellers.
				while (travellers.hasNext()) {
					Traveller nextTraveller = travellers.next();
					com.dalrotia.ocg.objectmodel.common.traveller.Traveller omTraveller = TravellerFiller.fill(null, nextTraveller,sourceTicket.getTravellerType(),ctx);
					if(omTraveller != null){
						solution.addTraveller(omTraveller);
					}
				}
			}
		}
		
		return solution;
	}

}
