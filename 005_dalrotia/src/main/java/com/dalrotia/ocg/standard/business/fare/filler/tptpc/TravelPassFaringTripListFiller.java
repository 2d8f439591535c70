/*
 * Builds the priced trip from a travel pass faring response, and it fills in no request data. It
 * reuses the list's first trip, or creates one, and fills its amount with the fare, the per-code
 * taxes and any service fee. It then attaches the requested itinerary and one PNR ticket group
 * holding a single ticket for every traveller in the group. The ticket gets one segment entry per
 * itinerary segment. Currency descriptors come from the context's decode cache, and missing names
 * are filled from the database.
 */
package com.dalrotia.ocg.standard.business.fare.filler.tptpc;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TPTPCServiceFee;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TPTPCTaxDetailResponseElement;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFare;
import com.dalrotia.ocg.standard.access.interfaces.travelpass.TravelPassFaringResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.TypedRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TravelPassFaringTripListFiller implements TypedRequestFiller<TripList> {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void fillRequest(FareContext fareContext, Request request, TripList entity) throws FareBaseException {
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void updateFromResponse(FareContext fareContext, Response response, TripList tripList) throws FareBaseException {
		TravelPassFaringResponse tptpcFaringResponse = (TravelPassFaringResponse)response;

		Trip trip = null;
		
		// Only the first trip is ever filled, so any further trips already in the list are left as
		// they are.
		if( tripList.getNumberOfTrips() > 0 ) {
			trip = tripList.getFirstTrip();
		} else {
    		trip = new Trip();
    		tripList.addTrip(trip);
		}
		
		if( tptpcFaringResponse.hasFareInResponse() ) {
    		// Only the fare at indexes 0, 0 is used.
    		TravelPassFare fare = tptpcFaringResponse.getFare(0, 0);
    		
    		Amount amount = new Amount();
    		trip.setAmount(amount);		
    		amount.setAmount(fare.getTotalFareAmount().floatValue());
    		// When an equivalent fare currency is present, the amount without tax is the
    		// equivalent fare amount; otherwise it is the base fare amount.
    		if( fare.getEquivalentFareCurrency() != null ) {
    		    amount.setAmountWithoutTax(fare.getEquivalentFareAmount().floatValue());
    		} else {
    		    amount.setAmountWithoutTax(fare.getBaseFareAmount().floatValue());
    		}

    		// The linked map keeps taxes in response order, keyed by code. A repeated code
    		// replaces the earlier entry in the map, but both values still go into the total. For
    		// example, codes AA 10.5 and AA 4.5 leave one map entry of 4.5 and a tax total of
    		// 15.0.
    		Map<String, Tax> taxes = new LinkedHashMap<String, Tax>();
    		int numTaxes = fare.getNumberOfTaxDetails();
    		float totalTaxes = 0.0f;
    		for(int i = 0; i < numTaxes; i++) {
    		    TPTPCTaxDetailResponseElement taxDetail = fare.getTaxDetail(i);
    			Tax tax = new Tax();
    			tax.setCode(taxDetail.getTaxDetailCode());
    			tax.setValue(taxDetail.getTaxDetailAmount());
    			String taxCurrency = taxDetail.getTaxCurrency();
    			tax.setCurrency( makeCurrency(fareContext, taxCurrency));
    			taxes.put(tax.getCode(), tax);
    			totalTaxes += tax.getValue();
    		}
    		amount.setTax(totalTaxes);
    		amount.setTaxDetail(taxes);
    		String currency = fare.getTotalFareCurrency();
    		amount.setCurrency( currency );
    		amount.setCurrencyAttribute(makeCurrency(fareContext, currency));
		}

		if( tptpcFaringResponse.hasServiceFeeInResponse() ) {
		    TPTPCServiceFee serviceFeeRes = tptpcFaringResponse.getServiceFee();
            
		    // The fee is attached to the trip amount before its value is set, so the amount holds
		    // this same fee object.
		    Fee serviceFee = new Fee(15);
		    // attach fee to fare amount
		    trip.getAmount().addFee(serviceFee);

		    // The fee value is the total fare amount when the response has one, and the base fare
		    // amount otherwise.
		    Double feeAmount = (serviceFeeRes.getTotalFareAmount() != null ? serviceFeeRes.getTotalFareAmount() : serviceFeeRes.getBaseFareAmount());
		    
            serviceFee.addValue(feeAmount.floatValue(), 0, serviceFeeRes.getTotalFareCurrency());

            // Only the sum of the service fee tax amounts is kept, not the individual tax details.
            float totalServiceFeeTaxes = 0.0f;
            int numServiceFeeTaxes = serviceFeeRes.getNumberOfTaxDetails();
            for(int i = 0; i < numServiceFeeTaxes; i++) {
                TPTPCTaxDetailResponseElement taxDetail = serviceFeeRes.getTaxDetail(i);
                totalServiceFeeTaxes += taxDetail.getTaxDetailAmount().floatValue();
            }
            serviceFee.setTotalTaxes(totalServiceFeeTaxes);
            serviceFee.setCalculation(1);
            
            // The amount's service fee figure is read back from the fee's first value, which is
            // the one added above.
            trip.getAmount().setServiceFee(serviceFee.getFirstValue().getFloatValue());
		}
		
		Itinerary itinerary = tripList.getRequestedItinerary();	

		trip.setItinerary(itinerary);

		PnrTickets pnrTickets = new PnrTickets(null);
		trip.addPnrTickets(pnrTickets);
		
		pnrTickets.setTravellerGroup(tripList.getTravellerGroup());
		// The PNR ticket group shares the trip's amount object, while the ticket below gets its
		// own clone.
		pnrTickets.setAmount(trip.getAmount());
		
		Ticket ticket = new Ticket();
		pnrTickets.addTicket(ticket);
				
		ticket.setTravellerGroup(tripList.getTravellerGroup());
		ticket.setTravellerType("ADT");
		ticket.setAmount((Amount)trip.getAmount().clone());
		
		Collection<Traveller> travellers = tripList.getTravellerGroup().getTravellers();
		for(Traveller traveller : travellers) {
			ticket.addTraveler(traveller);				
		}
		
		Element.SegmentIterator segmentIteraror;
		Element currentElement;
		Segment segment;
		TicketSegmentData ticketSegmentData;
		// The itinerary must be non-null here, because it is iterated directly.
		Iterator<Element> elementIteraror = itinerary.elementIterator();

		// Ticket segment data storage is prepared before any entries are added in the loop.
		ticket.createTicketSegmentDatas();

		while( elementIteraror.hasNext() ) {
			currentElement = elementIteraror.next();
			segmentIteraror = currentElement.segmentIterator();

            ticketSegmentData = null;				
			while(segmentIteraror.hasNext()) {
				segment = segmentIteraror.next();
				// Each segment gets one entry, flattened across all elements in itinerary order.
				// The cabin comes from the segment's first input cabin, and the RBD from that
				// cabin's first class of service, when each exists.
				ticketSegmentData = new TicketSegmentData(segment);
				
				if (segment.getNumberOfInputCabin() > 0) {
					Cabin cabin = segment.getInputCabinAt(0);
					ticketSegmentData.setCabin(cabin);
					if (cabin.getNumberOfClassOfService() > 0) {
						ticketSegmentData.setRbd(cabin.getClassOfServiceAt(0).getRbdCode());
					}
				}
				ticket.addTicketSegmentData(ticketSegmentData);
			}
		}
	}


	/**
	 * Gets the currency descriptor from the decode cache. If it has no name yet, the name is
	 * loaded through FareDatabaseHandler and the descriptor is registered back into the cache, so
	 * later calls for the same code skip the database.
	 */
	private CodeDescriptor makeCurrency(FareContext fareContext, String taxCurrency) {
		// Decode currency
		CodeDescriptor currencyDescriptor = fareContext.getDecodeCache().getCurrency(taxCurrency);
		if (currencyDescriptor.getName() == null) {
			String currencyName = FareDatabaseHandler.getCurrencyName(fareContext.getSiteContext(), taxCurrency);
			currencyDescriptor.setName(currencyName);
			fareContext.getDecodeCache().registerCurrency(currencyDescriptor);
		}
		return currencyDescriptor;
	}
}
