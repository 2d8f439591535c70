/*
 * Base behaviour shared by the fare class filters. Subclasses implement the filter, cleanup and
 * fare basis parsing contract, while this class maps a panel's bound to an error code for an empty
 * panel and offers helpers for reading a recommendation's fare basis, counting days between dates
 * and taking the current GMT time. The protected fields are state shared with subclasses;
 * getFareBasis overwrites several of them on each call.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.business.flexpricer.filter.RecommendationFilter;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Defines the common behaviour used by filters. Extends this class to define a new filter.
 */
abstract class AbstractRecommendationFilter implements RecommendationFilter {

    /**
     * Panel type value that marks a fare family panel; subclasses compare it with Panel.getType()
     * to decide whether they apply.
     */
    protected static final int TYPE_FAMILY_PANEL = 1;

    /**
     * Null until a subclass sets it; the advance purchase filter stores its outbound date here.
     */
    protected GregorianCalendar outBoundCal = null;

    protected GregorianCalendar inBoundCal = null;

    /**
     * These three fields are overwritten by each getFareBasis call, so they only describe the last
     * recommendation read.
     */
    protected PnrTickets theFirstPnrTicket = null;

    protected Ticket theFirstTicket = null;

    protected TicketSegmentData ticketSegmentData = null;

    protected String fareBasis = null;

    protected abstract int parseFareBasis(String fareBasis);

    public abstract boolean filterRecommendationOut(Panel panel, Recommendation recommendation);

    public abstract Integer cleanUpPanel(FlexPricerContext ctx, Panel panel);

    /**
     * {@inheritDoc}
     */
    public Integer getErrorWhenEmptyPanel(FlexPricerContext ctx, Panel panel) {

        Log.info(this, "getErrorWhenEmptyPanel(FlexPricerContext ctx)");

        // Bound 0 yields the outbound error, 1 the inbound error, -1 the general no-recommendation
        // error, and any other bound yields null.
        int boundId = panel.getBoundId();
        // By default : no code error
        Integer errorId = null;
        boolean bNoReco = false;
        boolean bNoRecoOutbound = false;
        boolean bNoRecoInbound = false;

        switch (boundId) {
        case 0: // outbound
            bNoRecoOutbound = true;
            break;
        case 1: // inbound
            bNoRecoInbound = true;
            break;
        case -1: // no bound
            bNoReco = true;
            break;
        default:
            // Case for other panel defined later, leave it without errorCode
        }

        if ((bNoRecoOutbound && bNoRecoInbound) || bNoReco) {
            errorId = FlexPricerMessages.NO_RECO_FOUND_API;
        } else {
            if (bNoRecoOutbound) {
                errorId = FlexPricerMessages.NO_RECO_FOUND_OUTBOUND_API;
            }
            if (bNoRecoInbound) {
                errorId = FlexPricerMessages.NO_RECO_FOUND_INBOUND_API;
            }
        }

        return errorId;
    }

    /**
     * {@inheritDoc}
     */
    public Integer getErrorConfiguration() {
        return null;
    }

    /**
     * Reads the fare basis from the last segment data of the first ticket of the first PnrTickets;
     * with zero segment data it still asks for index 0.
     */
    protected String getFareBasis(Recommendation recommendation) {
        int nbSegmentData = 0;
        int lastTicketSegmentData = 0;

        this.theFirstPnrTicket = recommendation.getPnrTicketsAt(0);
        this.theFirstTicket = this.theFirstPnrTicket.getTicketAt(0);
        nbSegmentData = theFirstTicket.getNumberOfTicketSegmentData();

        // Get the last segment for retrieving the fare basis
        lastTicketSegmentData = nbSegmentData != 0 ? nbSegmentData - 1 : 0;

        this.ticketSegmentData = theFirstTicket.getTicketSegmentDataAt(lastTicketSegmentData);
        return this.ticketSegmentData.getFareBasis();
    }

    /**
     * Counts days from the first argument to the second by day of year, adding 365 only when the
     * second has a later year; e.g. Dec 30 (day 364) to Jan 2 (day 2) gives 2 - 364 + 365 = 3.
     */
    protected int getNbDaysBetweenTwoDates(GregorianCalendar outBoundCal, GregorianCalendar inBoundCal) {

        boolean sameYear = true;
        int daysDifference = 0;

        if (inBoundCal.get(Calendar.YEAR) > outBoundCal.get(Calendar.YEAR)) {
            sameYear = false;
        }

        if (sameYear) {
            daysDifference = inBoundCal.get(Calendar.DAY_OF_YEAR) - outBoundCal.get(Calendar.DAY_OF_YEAR);
        } else {
            daysDifference = inBoundCal.get(Calendar.DAY_OF_YEAR) - outBoundCal.get(Calendar.DAY_OF_YEAR) + 365;
        }

        return daysDifference;

    }

    /**
     * Shifts local time back by the zone and daylight offsets, so at UTC+1 with one hour of summer
     * time the result is two hours earlier, then zeroes seconds and milliseconds.
     */
    protected Date getNowGMT() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.MILLISECOND, -(cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

}
