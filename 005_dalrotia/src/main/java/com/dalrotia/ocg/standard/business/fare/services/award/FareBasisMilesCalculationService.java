/*
 * Sets miles figures from fare bases across a trip list, but only when the site's fare redemption
 * mode is "FB"; in any other mode postProcess changes nothing. A TripListVisitor walks the trip
 * list and calls the inner command at each trip, PNR and ticket. The command hands each level to
 * the matching method of FareBasisMilesSetCommand. Its before and after hooks do nothing.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.TripListVisitor;
import com.dalrotia.ocg.standard.business.fare.TripListVisitorCommand;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.miles.FareBasisMilesSetCommand;
import com.dalrotia.ocg.standard.business.farecommon.service.BusinessPostProcessingService;

public class FareBasisMilesCalculationService
    implements BusinessPostProcessingService {

    public void postProcess(FareContext context,
                            TripList tripList)
            throws FareBaseException {
    	String fareRedemptionMode = context.settings().getFareRedemtionMode(
                context.getSiteContext());
        // The constant comes first, so a null mode counts as a non-match instead of throwing.
        if ("FB".equals(fareRedemptionMode)) {
	        TripListVisitor tripListVisitor = new TripListVisitor(tripList);
	        tripListVisitor.setCommand(new MilesFromFareBasisSet(context));
	        tripListVisitor.visit();
        }
    }

    private class MilesFromFareBasisSet
        extends FareBasisMilesSetCommand
        implements TripListVisitorCommand {

        public MilesFromFareBasisSet(SiteContext siteContext) {
            super(siteContext);
        }
        public MilesFromFareBasisSet(FareContext fareContext) {
            super(fareContext);
        }

        public void beforeVisit(TripList tripList)
                                  throws FareBaseException {
        }


        public boolean visitTrip(Trip trip,
                                          TripList tripList)
                                   throws FareBaseException {
            // Trips are handled as recommendations by the parent command, and its boolean result
            // is returned to the visitor unchanged.
            return visitRecommendation(trip);
        }


        public boolean visitPnr(PnrTickets pnr,
                                         Trip trip,
                                         TripList tripList)
                                  throws FareBaseException {
            // This delegates to the parent's two-argument overload, dropping the trip list.
            return visitPnr(pnr, trip);
        }


        public void visitTicket(Ticket ticket,
                                         PnrTickets pnr,
                                         Trip trip,
                                         TripList tripList)
                                  throws FareBaseException {
            // The parent's ticket method takes the search object rather than the trip list, so the
            // list's search is passed down.
            visitTicket(ticket, pnr, trip, tripList.getSearch());
        }


        public void afterVisit(TripList tripList)
                                 throws FareBaseException {
        }
    }
}
