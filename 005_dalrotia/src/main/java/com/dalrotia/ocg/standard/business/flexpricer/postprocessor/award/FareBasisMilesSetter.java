/*
 * Sets fare-basis miles on a fare shopper when the site's redemption mode parameter is "FB". A
 * FareShopperVisitor walks the shopper with a command that inherits its miles logic from
 * FareBasisMilesSetCommand. The command only adapts the visitor's callbacks to the inherited
 * overloads: recommendations, PNRs and tickets are passed on, and tickets also receive the search
 * info of their panel.
 */
package com.dalrotia.ocg.standard.business.flexpricer.postprocessor.award;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.miles.FareBasisMilesSetCommand;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperPostProcessor;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitor;
import com.dalrotia.ocg.standard.business.flexpricer.FareShopperVisitorCommand;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

public class FareBasisMilesSetter implements FareShopperPostProcessor {

    @Override
    public void postProcessFareShopper(FareShopper fareShopper, FlexPricerContext flexPricerContext)
        throws FareBaseException {
        FareShopperVisitor visitor = new FareShopperVisitor(fareShopper);
        visitor.setCommand(new FareBasisCommand(flexPricerContext));
        visitor.visit();
    }

    @Override
    public void postProcessOnError(FareShopper entity, FlexPricerContext flexPricerContext)
        throws FareBaseException {
    }

    @Override
    public boolean filter(FareShopper fareShopper, FlexPricerContext flexPricerContext) {
        // A missing parameter disables the processor, since the literal is compared with equals.
        return "FB".equals(FareDatabaseHandler.getStringParameter(
                flexPricerContext.getSiteContext(), "SITE_FP_REDEM_MODE"));
    }

    /**
     * Empty: trip lists are not processed here.
     */
    public void process(FlexPricerContext context, TripList tripList) throws FareBaseException {
    }

    /**
     * Adapter between the visitor callbacks and FareBasisMilesSetCommand. The context goes to the
     * superclass constructor.
     */
    private class FareBasisCommand extends FareBasisMilesSetCommand implements
            FareShopperVisitorCommand {

        /**
         * @param ctx context
         */
        FareBasisCommand(FlexPricerContext ctx) {
            super(ctx);
        }

        @Override
        public boolean visitRecommendation(Recommendation rec, DayProposal dayProposal, Panel panel)
            throws FareFunctionalException {
            // Drops the day proposal and panel and calls the inherited one-argument overload.
            return visitRecommendation(rec);
        }

        @Override
        public boolean visitPnr(PnrTickets pnr, Recommendation rec, DayProposal dayProposal,
                Panel panel) throws FareFunctionalException {
            return visitPnr(pnr, rec);
        }

        @Override
        public void visitTicket(Ticket ticket, PnrTickets pnr, Recommendation rec,
                DayProposal dayProposal, Panel panel) throws FareFunctionalException {
            // Ticket miles need the search info, which this command takes from the enclosing
            // panel.
            Search search = panel.getSearchInfo();
            visitTicket(ticket, pnr, rec, search);
        }

        @Override
        public boolean visitPanel(Panel panel) throws FareFunctionalException {
            // Returns true for every panel; what the flag means is decided by FareShopperVisitor.
            return true;
        }

        @Override
        public boolean visitDayProposal(DayProposal dayProposal, Panel panel)
            throws FareFunctionalException {
            return true;
        }

        @Override
        public void beforeVisit(FareShopper fs) throws FareFunctionalException {
        }

        @Override
        public void afterVisit(FareShopper fs) throws FareFunctionalException {
        }
    } // class FareBasisCommand
}
