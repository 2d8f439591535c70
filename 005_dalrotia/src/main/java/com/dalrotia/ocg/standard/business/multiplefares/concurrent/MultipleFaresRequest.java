/*
 * Builds, at construction, every request that one multiple-fares pricing call needs. These are one
 * sell request per itinerary element, a name request for the travellers, an optional discount
 * request, and one pricing requester per trip of the trip list. The constructor first stores its
 * inputs in fields, because the new...Request methods read them from there rather than from
 * parameters. It then runs those methods in a fixed order and logs any failure before throwing it
 * on. The getters hand the built requests to the caller.
 */
package com.dalrotia.ocg.standard.business.multiplefares.concurrent;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupCreateNameRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupSubscriberRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TripListPriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.TripListSaturneFareDiscountRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsByInput;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.CreateSaturneFareDiscountRequest;
import com.dalrotia.ocg.standard.business.fare.request.CreateSubscriberRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PricingCommandOutput;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.factory.RequestFactoryException;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.multiplefares.FaringRequestData;
import com.dalrotia.ocg.standard.business.multiplefares.MultipleFaresAirPricing;
import com.dalrotia.ocg.standard.business.multiplefares.factory.RequestFactoryImpl;
import com.dalrotia.ocg.standard.business.multiplefares.request.EnhancedBundleLongSellRequest;
import com.dalrotia.ocg.standard.business.multiplefares.request.MultipleFaresPriceRequest;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MultipleFaresRequest implements Serializable {

	private static final long	serialVersionUID	= 6150030638453872721L;
	protected RequestFactoryImpl m_requestFactory;
	protected TravellerGroup m_travellerGroup;
	protected TripList m_tripList;
	protected Request m_nameRequest;
	/**
	 * Stays null unless the trip list returns a Saturne company, so callers of
	 * getSaturneFareDiscountRequest must handle null.
	 */
	protected CreateSaturneFareDiscountRequest m_saturneFareDiscountRequest = null;
	/**
	 * Holds one requester per trip in the trip list's iteration order, so entry i belongs to the
	 * i-th trip.
	 */
	protected List<ItineraryPricingRequester> m_listPriceItineraryRequest;
	protected FareContext m_fareContext;
	protected SiteContext m_siteContext;
	/**
	 * Built once: while it is non-null, newBundleLongSellRequests leaves it unchanged.
	 */
	protected List<EnhancedBundleLongSellRequest> m_listBundleLongSellRequests;
	protected FaringRequestData m_faringRequestData = null;
	private DataMapBuilderContext m_DataMapBuilderContext;
	
	
	
	public MultipleFaresRequest(FareContext fareContext,
								DataMapBuilderContext dataMapBuilderContext,
								SiteContext siteContext,
								TravellerGroup travellers, 
								RequestFactoryImpl requestFactory, 
								Itinerary itinerary, 
								TripList tripList, 
								DataList listItinerary, 
								boolean isSubscriber, 
								FaringRequestData faringRequestData) throws FareBaseException, RequestFactoryException {

		super();
		// These assignments must precede the try block, since the builders read the fields:
		// newNameRequest reads m_travellerGroup, and newListPricingItineraryRequest reads
		// m_faringRequestData and m_DataMapBuilderContext.
		m_travellerGroup = travellers;
		m_requestFactory = requestFactory;
		m_fareContext = fareContext;
		m_DataMapBuilderContext = dataMapBuilderContext;
		m_siteContext = siteContext;

		m_tripList = tripList;

		m_faringRequestData = faringRequestData;

		// Any failure below, including a null faringRequestData, is logged and thrown on, so no
		// request is built with the fields of the steps not reached left null.
		try  {

			// The RBD and cabin lists from faringRequestData are indexed by element and need at
			// least one entry per itinerary element.
			newBundleLongSellRequests(itinerary, faringRequestData.getRbd(), faringRequestData.getCabin());
			newNameRequest(isSubscriber);
	
			if (tripList.getSaturneCompany()!=null) {
				newSaturneFareDiscountRequest();
			}
	
			newListPricingItineraryRequest(listItinerary);

		} catch (Exception e) {
			Log.error(this, e);
			throw e;
		}
		
		
	}

	
	
	
	/**
	 * Picks the subscriber or the plain name request and fills it from m_travellerGroup with the
	 * matching singleton filler, wrapping a fill failure in RequestFactoryException. m_nameRequest
	 * is replaced only after the fill succeeds, so a failure leaves its previous value.
	 */
	public void newNameRequest(boolean isSubscriber)
		throws RequestFactoryException {

		Log.info(this, "newNameRequest()");

		Request nameRequest= null;
		RequestFiller namefiller;

		if (isSubscriber) {

			nameRequest = new CreateSubscriberRequest();
			TravellerGroupSubscriberRequestFiller filler = TravellerGroupSubscriberRequestFiller.getInstanceOf();
			namefiller = filler;


			try {
				namefiller.fillRequest(m_fareContext, nameRequest, m_travellerGroup);
			} catch (FareBaseException fe) {
				throw new RequestFactoryException(
					"Exception in newNameRequest calling fillRequest()",
					fe);
			}

		} else {

			// Sized by the non-infant count; for example, two adults and one infant give 2.
			nameRequest = new CreateNameRequest(m_travellerGroup.getNumberOfNonInfants());

			TravellerGroupCreateNameRequestFiller filler = TravellerGroupCreateNameRequestFiller.getInstanceOf();
			namefiller = filler;

			try {
				namefiller.fillRequest(m_fareContext, nameRequest, m_travellerGroup);
			} catch (FareBaseException fe) {
				throw new RequestFactoryException("Exception in newNameRequest calling fillRequest()", fe);
			}

		}
		m_nameRequest=nameRequest;

	}


	/**
	 * Replaces any earlier discount request and fills it from the whole trip list; a fill failure
	 * propagates as FareBaseException without wrapping.
	 */
	public void newSaturneFareDiscountRequest() throws FareBaseException {

		Log.info(this, "newSaturneFareDiscountRequest()");

		m_saturneFareDiscountRequest = new CreateSaturneFareDiscountRequest();
		TripListSaturneFareDiscountRequestFiller filler = TripListSaturneFareDiscountRequestFiller.getInstanceOf();

		filler.fillRequest(m_fareContext, m_saturneFareDiscountRequest, m_tripList);

	}


	/**
	 * Rebuilds m_listPriceItineraryRequest from scratch, so an empty trip list leaves it empty. It
	 * also appends a PricingCommandOutput to each trip's own output list, so a second call adds a
	 * second entry per trip.
	 */
	public void newListPricingItineraryRequest(DataList listItinerary) throws FareBaseException, RequestFactoryException {

		Log.info(this, "newListPricingItineraryRequest()");
		int tripCount = 0;
		TripListPriceRequestFiller priceFiller;

		m_listPriceItineraryRequest = new ArrayList<ItineraryPricingRequester>();

		// One price request is shared by all trips: each pass refills it for the current trip and
		// reads its data map before the next pass refills it.
		MultipleFaresPriceRequest multipleFaresPriceRequest = new MultipleFaresPriceRequest(m_tripList.getFareCommandsImplementation(), m_tripList, false);
		
		if (m_faringRequestData.needUpdateFaringCommand()) {
			
			multipleFaresPriceRequest.setNeedUpdateFaringCommand(true);
		}
		
		for (Iterator<Trip> tripIterator = m_tripList.tripIterator(); tripIterator.hasNext();) {

			Trip trip = tripIterator.next();

			priceFiller = new TripListPriceRequestFiller(m_DataMapBuilderContext);
			// tripCount is the trip's position; with trips A and B, A is filled with index 0 and B
			// with index 1.
			priceFiller.setRequestedPricingIndex(tripCount);
			
			// The rule index is set only when the trip has air info; otherwise the filler keeps
			// whatever value it already holds.
			if (trip.getAirInfo() != null) {
				priceFiller.setRequestedRuleIndex(trip.getAirInfo().getRuleIndex());
			}
			
			priceFiller.setTripToPrice(trip);
			
			priceFiller.fillRequest(m_fareContext, multipleFaresPriceRequest, m_tripList);

			FareCommandsCommon fareCommands = new FareCommandsAndOptionsByInput();
			
			DataMap pricingInputDataMap = multipleFaresPriceRequest.getAirPricingInputDataMap();

			// A fresh pricing object per trip keeps each trip's requester separate from the
			// others.
			MultipleFaresAirPricing airPricing = new MultipleFaresAirPricing(listItinerary, fareCommands, m_tripList, false);

			try {
						
				TripList bookTripList = m_tripList.getBookedTripList();
				// PNR info comes from the booked trip list when there is one, and is passed as
				// null otherwise.
				PnrInfo pnrInfo = bookTripList != null ? bookTripList.getPnrInfo() : null;
				
				airPricing.determineItineraryPricingRequester(pricingInputDataMap, trip.getTravellerGroup(), trip.getItinerary(), pnrInfo, m_fareContext, m_tripList.getFareOptions());
				
				// Records the fare options chosen for this trip, with status text SUCCESS and null
				// as the second argument.
				PricingCommandOutput commandOutput = new PricingCommandOutput(airPricing.getFareCommandsImplementation().getFareOptions(), null, "SUCCESS");			
				
				trip.getListPricingCommandOutputs().add(commandOutput);

			} catch (FareBaseException e) {
				// The caller sees RequestFactoryException; this trip gets no output entry, and
				// later trips are not priced.
				throw new RequestFactoryException(
					"Exception in newPricingItineraryRequest calling determineItineraryPricingRequester()",
					e);
			}

			m_listPriceItineraryRequest.add(airPricing.getItineraryPricingRequester());

			tripCount++;

		}

	}


	/**
	 * Builds one sell request per itinerary element, each for the non-infant seat count and
	 * carrying that element's entry from each list. For example, three elements and two adults
	 * give three requests of two seats each, and element 1 takes listRBDByElement.get(1) and
	 * listCabinByElement.get(1). A list shorter than the itinerary makes List.get throw
	 * IndexOutOfBoundsException, and each entry is cast to List.
	 */
	protected void newBundleLongSellRequests(Itinerary itinerary, List listRBDByElement, List listCabinByElement) throws RequestFactoryException {

		Log.info(this, "newBundleLongSellRequests()");

		if (m_listBundleLongSellRequests == null) {

			m_listBundleLongSellRequests = new LinkedList<EnhancedBundleLongSellRequest>();

			int numberOfSeats = m_travellerGroup.getNumberOfNonInfants();
			for (int elementIndex = 0; elementIndex < itinerary.size(); elementIndex++) {
				Element element = itinerary.getElement(elementIndex);
				EnhancedBundleLongSellRequest sellRequest = new EnhancedBundleLongSellRequest(element, numberOfSeats);
				sellRequest.setRbd((List)listRBDByElement.get(elementIndex));
				sellRequest.setCabin((List)listCabinByElement.get(elementIndex));
				m_listBundleLongSellRequests.add(sellRequest);
			}

		}

	}


	/**
	 * @return the m_requestFactory
	 */
	public RequestFactoryImpl getRequestFactory() {
		return m_requestFactory;
	}


	/**
	 * @return the tripList
	 */
	public TripList getTripList() {
		return m_tripList;
	}


	/**
	 * @return the listBundleLongSellRequests
	 */
	public List getListBundleLongSellRequests() {
		// Returns the field itself, raw-typed, holding EnhancedBundleLongSellRequest objects in
		// itinerary order.
		return m_listBundleLongSellRequests;

	}


	/**
	 * @return the nameRequest
	 */
	public Request getNameRequest() {
		return m_nameRequest;
	}


	/**
	 * @return the saturneFareDiscountRequest
	 */
	public CreateSaturneFareDiscountRequest getSaturneFareDiscountRequest() {
		return m_saturneFareDiscountRequest;
	}


	/**
	 * @return the m_listPriceItineraryRequest
	 */
	public List<ItineraryPricingRequester> getListPriceItineraryRequest() {
		return m_listPriceItineraryRequest;
	}


	/**
	 * @return the m_fareContext
	 */
	public FareContext getFareContext() {
		return m_fareContext;
	}


	/**
	 * @return the m_siteContext
	 */
	public SiteContext getSiteContext() {
		return m_siteContext;
	}


}
