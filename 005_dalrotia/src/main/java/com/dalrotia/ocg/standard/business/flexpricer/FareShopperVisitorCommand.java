package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;

/**
 * Type of command which may be executed in the shopperVisit. The methods correspond to the various
 * elements in the shopper information: shopper, then panels, then recos, then pnr, then tickets.
 */
public interface FareShopperVisitorCommand
{
    /**
     * Call the command to handle the beginning of a visit. Normally only called once at the
     * beginning.
     * 
     * @param p_shopper shopper visited. Never null.
     */
    void beforeVisit(FareShopper p_shopper) throws FareFunctionalException, FareSystemException;

    /**
     * Call the command to handle the end of a visit. Normally only called once at the
     * end, if the beforeVisit was successful.
     * 
     * @param p_shopper shopper visited. Never null.
     */
    void afterVisit(FareShopper p_shopper) throws FareFunctionalException;

    /**
     * Call the command on a given panel.
     * 
     * @param p_panel panel visited. Never null.
     * @return true if execution of the command should continue on nested elements - panels
     */
    boolean visitPanel(Panel p_panel) throws FareFunctionalException;

    /**
     * Call the command on a given day proposal. Mostly for inbound legs.
     * 
     * @param p_dp day proposal visited. Never null.
     * @param p_panel the containing panel, never null.
     * @return true if execution of the command should continue on nested elements - reco.
     */
    boolean visitDayProposal(DayProposal p_dp, Panel p_panel) throws FareFunctionalException;

    /**
     * Call the command on a given recommendation.
     * In a calendar result, the reco may have a read-only link to the day.
     * In an upsell result, the reco has a link to the containing panel.
     * 
     * @param p_reco recommendation visited. Never null.
     * @param p_dp day proposal visited if any. May be null.
     * @param p_panel the containing panel, never null.
     * @return true if execution of the command should continue on nested elements - pnr.
     */
    boolean visitRecommendation(Recommendation p_reco, DayProposal p_dp, Panel p_panel)
        throws FareFunctionalException;

    /**
     * Call the command on a given PNR.
     * 
     * @param p_pnr PNR visited. Never null.
     * @param p_reco recommendation bound to this PNR. Never null.
     * @param p_dp day proposal possibly bound to this PNR, or bound to recommendation. May be null.
     * @param p_panel the containing panel, never null.
     * @return true if execution of the command should continue on nested elements - ticket.
     */
    boolean visitPnr(PnrTickets p_pnr, Recommendation p_reco, DayProposal p_dp, Panel p_panel)
        throws FareFunctionalException;

    /**
     * Call the command on a given ticket of a PNR.
     * 
     * @param p_tk ticket visited. Never null.
     * @param p_pnr PNR of ticket. Never null.
     * @param p_reco recommendation bound to this PNR. Never null.
     * @param p_dp day proposal possibly bound to this PNR, or bound to recommendation. May be null.
     * @param p_panel the containing panel, never null.
     */
    void visitTicket(Ticket p_tk, PnrTickets p_pnr, Recommendation p_reco, DayProposal p_dp,
        Panel p_panel) throws FareFunctionalException;
}
