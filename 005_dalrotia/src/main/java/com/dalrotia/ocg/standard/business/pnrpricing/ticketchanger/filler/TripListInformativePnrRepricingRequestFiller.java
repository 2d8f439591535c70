/*
 * Trip list filler for informative ticket changer repricing. fillRequest builds the air pricing
 * data map through the parent delegate, replaces its document list, copies the first-issue fare
 * options, and stores the map and the trip list on the RepriceRequest. updateFromResponse runs the
 * parent update and then attaches a booked trip list. In ticket changer flows that list is filled
 * from the response; in other flows it holds a single trip carrying only the booked amount. The
 * requested travellers, when given, limit the documents sent for pricing.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.BookedAmountInformativeRepricingRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.BookedTripListInformativeRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TripListPnrPricingRequestFiller;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Iterator;
import java.util.List;

/**
 * Main Trip List Filler for Informative Ticket Changer use case 
 * 
 */
public class TripListInformativePnrRepricingRequestFiller extends TripListPnrPricingRequestFiller
{
    /**
     * Null when the no-argument constructor is used, in which case document building falls back to
     * the parent. The field holds the caller's list reference.
     */
    private List<Traveller> m_requestedTravellers;
    
    public TripListInformativePnrRepricingRequestFiller()
    {
        super();
    }
    
    public TripListInformativePnrRepricingRequestFiller(List<Traveller> requestedTravellers)
    {
        super();
        m_requestedTravellers = requestedTravellers;
    }
    
    @Override
    protected RequestFiller getTripFiller()
    {
        // Each trip is filled by the informative trip repricing singleton.
        return TripInformativePnrRepricingRequestFiller.getInstanceOf();
    }
    
    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
        Log.info(this, "fillRequest(FareContext fareContext, Request request, Entity entity)");
        TripList tripList = (TripList)entity;
        // The request must be a RepriceRequest, or this cast throws ClassCastException.
        RepriceRequest repriceRequest = (RepriceRequest)request;
        DataMap airPricingInputDataMap = fillRequestDelegate(fareContext, entity);
        
        // rebuild the LIST_DOCUMENT entry
        DataList listDocument = computeListDocumentForAirPricing(tripList);
        // Overwrites any LIST_DOCUMENT entry the delegate already put in the map.
        airPricingInputDataMap.put("LIST_DOCUMENT", listDocument);
        
        // Carbon Copy of fare Options :    
        addFareOptionsFromFirstIssue(airPricingInputDataMap, tripList.getFareOptions());
        
        // The map and the trip list are stored only after all entries are in place.
        repriceRequest.setAirPricingInputDataMap(airPricingInputDataMap);
        repriceRequest.setTripList(tripList);
    }
    
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException
    {
        Log.info(this, "updateFromResponse()");
        // The parent update runs first, so the trip list is filled before the booked data is
        // attached.
        super.updateFromResponse(fareContext, response, entity);
    
        TripList tripList = (TripList)entity;
                
        // Booked Itinerary Amount
        Amount bookedTripAmount = new Amount();
        // The booked amount is computed in every flow but is used only in the non-ticket-changer
        // branch.
        BookedAmountInformativeRepricingRequestFiller bookedAmountFiller = new BookedAmountInformativeRepricingRequestFiller();
        bookedAmountFiller.updateFromResponse(fareContext, response, bookedTripAmount);
        
        // Booked Itinerary
        TripList bookedTripList = new TripList();
                
        // The booked trip list always holds exactly one trip.
        Trip trip = new Trip();
        bookedTripList.addTrip(trip);
       
        FlowSignature fs = fareContext.getFlowSignature();
        // Any one of the four ticket changer flow signatures selects the booked itinerary path.
        if (DispatcherTool.ticketChangerFlowCheck(fs) ||
            DispatcherTool.flexPricerTicketChangerFlowCheck(fs) ||
            DispatcherTool.ticketChangerUpgradeFlowCheck(fs) ||
            DispatcherTool.ticketChangerUpgradeRevenueFlowCheck(fs))
        {
            // booked itinerary case
            bookedTripList.setTravellerGroup(tripList.getTravellerGroup());
            // The list and its trip share the same traveller group object as the priced trip list.
            trip.setTravellerGroup(tripList.getTravellerGroup());
            BookedTripListInformativeRepriceRequestFiller bookedTripListFiller = new BookedTripListInformativeRepriceRequestFiller();
            bookedTripListFiller.updateFromResponse(fareContext, response, bookedTripList);
        }
        else
        {
            // In other flows the booked trip carries only the amount.
            trip.setAmount(bookedTripAmount);
        }
        // The booked trip list is attached in both branches.
        tripList.setBookedTripList(bookedTripList);
    }
    
    /**
     * 
     * {@inheritDoc}
     */
    @Override
    protected DataList computeListDocumentForAirPricing(TripList tripList)
    {
        // A null traveller list means the parent's behaviour. A non-null empty list keeps no
        // documents at all.
        if (m_requestedTravellers != null)
        {
            DataList dlListDocument = new DataList();
            PnrInfo pnrInfo = tripList.getPnrInfo();
            // Without a PnrInfo or without documents, an empty list is returned.
            if (pnrInfo != null && pnrInfo.hasDocument())
            {
                Iterator<Document> documentIterator = pnrInfo.documentIterator();
                while (documentIterator.hasNext())
                {
                    Document document = documentIterator.next();
                    String passengerTattoo = document.getDocumentPassengerTatoo();
                    // A document is kept only when its passenger tattoo belongs to a requested
                    // traveller.
                    if (containsPassengerWithTattoo(passengerTattoo))
                    {
                        DataMap documentDataMap = new DataMap();
                        // Each kept document becomes a map with NUMBER, PAX_INDICATOR and
                        // ASSOCIATED_PASSENGERS entries.
                        documentDataMap.put("NUMBER", document.getDocumentNumber());
                        documentDataMap.put("PAX_INDICATOR", document.getDocumentType());
                        documentDataMap.put("ASSOCIATED_PASSENGERS", document.getDocumentPassengerTatoo());
                        dlListDocument.add(documentDataMap);
                    }
                }
            }
            return dlListDocument;
        }
        else
        {
            return super.computeListDocumentForAirPricing(tripList);
        }
    }
    
    /**
     * Linear scan that stops at the first match. It expects the traveller list to be non-null,
     * which computeListDocumentForAirPricing checks before calling it.
     */
    boolean containsPassengerWithTattoo(String passengerId)
    {
        Iterator<Traveller> it = m_requestedTravellers.iterator();
        boolean exists = false;
        Traveller traveller;
        while (it.hasNext() && !exists)
        {
            traveller = it.next();
            // The tattoo string is parsed as an integer, so "2" matches the traveller with
            // reference 2. A null or non-numeric tattoo throws NumberFormatException.
            if (Integer.valueOf(passengerId).intValue() == traveller.getPassengerTatooReferenceNumber())
            {
                exists = true;
            }
        }
        return exists;
    }
}
