/*
 * Implements the Pricing operations for involuntary repricing, of which only globalPricing does
 * any work. globalPricing builds an automatic ticket update request from the trip list's PNR info
 * and requested itinerary. It runs that request through a new InvoluntaryRepricingBusinessProcess
 * with the context given at construction. The response is then written back into the same trip
 * list by an AutomaticTicketUpdateFiller. Every other Pricing method has an empty body and leaves
 * the trip list unchanged.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.pricingprocess.InvoluntaryRepricingBusinessProcess;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.AutomaticTicketUpdateBusinessRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.ticketchanger.AutomaticTicketUpdateBusinessResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.process.BusinessProcess;
import com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler.AutomaticTicketUpdateFiller;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class InvoluntaryPnrReprice implements Pricing
{
    /** current structured logger implementation. */
    private static final Logger s_logger = LoggerFactory.getLogger(InvoluntaryPnrReprice.class);

    /**
     * Within this class it is assigned only in the constructor and read only by globalPricing.
     */
    protected FareContext m_fareContext;

    public InvoluntaryPnrReprice(FareContext fareContext)
    {
        m_fareContext = fareContext;
    }

    public void globalPricing(DataMap input, TripList tripList) throws FareBaseException
    {
        // The input DataMap is not read; the request comes only from the trip list, with a fixed
        // false as its third argument.
        AutomaticTicketUpdateBusinessRequest automaticTicketUpdateBusinessRequest =
                new AutomaticTicketUpdateBusinessRequestImpl(tripList.getPnrInfo(),
                        tripList.getRequestedItinerary(), false);

        // A fresh process object is built on each call rather than kept in a field.
        BusinessProcess businessProcess = new InvoluntaryRepricingBusinessProcess();

        // The cast assumes the process returns an AutomaticTicketUpdateBusinessResponse; any other
        // type throws ClassCastException here.
        AutomaticTicketUpdateBusinessResponse automaticTicketUpdateResponse =
                (AutomaticTicketUpdateBusinessResponse) businessProcess.processRequest(
                        automaticTicketUpdateBusinessRequest, m_fareContext);

        AutomaticTicketUpdateFiller filler = new AutomaticTicketUpdateFiller();
        // The trip list is updated in place, which is the method's only output since it returns
        // nothing.
        filler.updateFromResponse(tripList, automaticTicketUpdateResponse);

    }

    /**
     * Empty: this method and each pricing variant below return at once, without touching the trip
     * list.
     */
    public void completePricing(DataMap input, TripList tripList) throws FareBaseException
    {
    }

    public void partialPricing(DataMap input, TripList tripList, int requestedSegmentIndex,
            List listRequestedSegment) throws FareBaseException
    {
    }

    public void partialPricing(DataMap input, TripList tripList, List listAirSegmentDisplayNumber)
            throws FareBaseException
    {
    }

    public void splitPricingPerSegment(DataMap request, TripList tripList,
            List listListAirSegmentDisplayNumber, List listValidatingCarriers)
            throws FareBaseException
    {
    }

    public void splitPricingPerPassenger(DataMap request, TripList tripList)
            throws FareBaseException
    {
    }

    public void multiplePricing(DataMap request, TripList tripList) throws FareBaseException
    {
    }

}
