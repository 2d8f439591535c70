/*
 * Builds the itinerary of a PNR pricing request by turning each entry of the input's
 * LIST_ITINERARY into an Element and adding it to the given Itinerary in list order. For each
 * entry, the nested ELEMENT map feeds ElementInitImpl, which gets the fare context's GMT date
 * service. The same map then supplies an optional fare family, the segment list and a trip type.
 * Departure and Arrival are each initialised from one segment map through their own init
 * implementations and the fare context. The trip type comes from the first element that carries
 * one.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.init.ArrivalInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.DepartureInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.ElementInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.standard.business.farecommon.init.ItineraryInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ItineraryPnrPricingInitImpl extends ItineraryInitImpl
{
	/**
	 * Kept alongside the map handed to the superclass because init reads LIST_ITINERARY directly
	 * from it.
	 */
	private DataMap m_input;
	

	public ItineraryPnrPricingInitImpl(DataMap pnrPricingInput)
	{
		super(pnrPricingInput, "LIST_ITINERARY");
		this.m_input = pnrPricingInput;
	}

	@Override
	public void init(FareContext fareContext, Itinerary itinerary) throws FareBaseException
	{		
		boolean bTripTypeFound = false;
		
		DataList listItinerary = this.m_input.getAsDataList("LIST_ITINERARY");

		// A request without LIST_ITINERARY leaves the itinerary untouched, with no elements and no
		// trip type.
		if (listItinerary != null)
		{
			for (int elementIndex = 0; elementIndex < listItinerary.size(); ++elementIndex)
			{
				DataMap elementDataMap = listItinerary.getDataMapAt(elementIndex);
				Element element = new Element();

				DataMap dmElement = elementDataMap.getDataMap("ELEMENT");
				InitInterface<Element> elementInitImpl = new ElementInitImpl(dmElement);
				((ElementInitImpl) elementInitImpl).setGmtService(fareContext.gmtDateService());
				element.init(elementInitImpl, fareContext);
				
				DataMap fareFamilyDataMap = dmElement.getDataMap("FARE_FAMILY");
				if(fareFamilyDataMap != null) {
					FareFamilyCS fareFamily = new FareFamilyCS();
					// The descriptor is looked up in the decode cache by CODE and then decoded
					// with the request's NAME.
					CodeDescriptor fareFamilyCD = fareContext.getDecodeCache().getFareFamily(fareFamilyDataMap.getString("CODE"));
					fareFamilyCD.decode(fareFamilyDataMap.getString("NAME"));
					fareFamily.setCodeDescriptor(fareFamilyCD);
					Integer hierarchy = fareFamilyDataMap.getInteger("HIERARCHY");
					// Only a positive HIERARCHY is applied; a null, zero or negative value leaves
					// the fare family's hierarchical order as it was.
					if(hierarchy!=null && hierarchy > 0)
						fareFamily.setHierarchicalOrder(hierarchy);
					element.setFareFamilyCS(fareFamily);
					
				}
				
				// departure comes from the first segment, arrival from the last one
				DataList dmListSegment = dmElement.getAsDataList("LIST_SEGMENT");
				
				DataMap departureSegmentDataMap = dmListSegment.getDataMapAt(0);
				// The last index is the count minus one: with three segments the arrival comes
				// from index 2, and a single-segment element takes departure and arrival from the
				// same map at index 0.
				DataMap arrivalSegmentDataMap = dmListSegment.getDataMapAt(dmListSegment.getElementCount() - 1);
				
				InitInterface<Departure> departureInitImpl = new DepartureInitImpl(departureSegmentDataMap);
				InitInterface<Arrival> arrivalInitImpl = new ArrivalInitImpl(arrivalSegmentDataMap);
				
				Departure departure = new Departure();
				departure.init(departureInitImpl, fareContext);				
				element.setDeparture(departure);
				
				Arrival arrival = new Arrival();
				arrival.init(arrivalInitImpl, fareContext);
				element.setArrival(arrival);
				
				// bTripTypeFound makes the first element with TRIP_TYPE win: if elements 1 and 2
				// both carry it, only element 1's value is set.
				if(!bTripTypeFound && dmElement.isThere("TRIP_TYPE")) {
					itinerary.setTripType(dmElement.getString("TRIP_TYPE"));
					bTripTypeFound = true;
				}
				

				itinerary.addElement(element);
			}			
		}

	}

}
