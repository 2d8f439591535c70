package com.dalrotia.ocg.standard.business.familypricer.factory;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.familypricer.FamilyPricerAirPricing;
import com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface;
import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedBundleLongSellConcurrentRequestImpl;
import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedCreateFareDiscountRequestImpl;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TravellerGroupCreateNameRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.request.CancelItineraryRequestImpl;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.entityhelper.TravellerGroupEntityHelper;
import com.dalrotia.ocg.standard.business.farecommon.factory.RequestFactoryException;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.List;

/**
 * Builds the requests of the family pricer flow for one trip list. The name, pricing and cancel
 * requests are built once and then reused. The bundle long sell request is cached too, but always
 * handed out as a copy.
 */
public class RequestFactoryImpl implements RequestFactoryInterface {
    /** traveller group business entity */
    private TravellerGroup m_travellers;

    /** business trip list entity */
    private TripList m_tripList;

    /** current fare context */
    private FareContext m_fareContext;

    /** dataMapBuilderContext with list of builders to use */
    private DataMapBuilderContext m_dataMapBuilderContext;

    /** point of sale and point of ticketing */
    private String m_pos;
    private String m_pot;

    /** create passenger name element */
    private CreateNameElementRequestInterface m_nameRequest;

    /** to reference the create fare discount request */
    private FareDiscountRequest m_fareDiscountRequest;

    /** to reference the bundle LongSell request */
    private BundleLongSellRequest m_bundleLongSellRequest;

    /** to reference the pricing request. */
    private PriceItineraryRequestInterface m_pricingItineraryRequest;

    /** to reference the cancel request */
    private CancelItineraryRequestInterface m_cancelItineraryRequest;

    /** list of itinerary */
    private DataList m_listItinerary;

    /** FareCommands used to compute AirPrice request */
    private FareCommandsCommon m_fareCommands;

    /** Fare command */
    private Integer m_fareCommand;

    private String m_requestedBeginCityCode;

    /**
     * Constructor for RequestFactoryImpl.
     */
    public RequestFactoryImpl(FareContext fareContext, DataMapBuilderContext dataMapBuilderContext, TravellerGroup travellers) {
        super();
        Log.info(this,"RequestFactoryImpl(fareContext, dataMapBuilderContext, travellers)");
        
        m_dataMapBuilderContext = dataMapBuilderContext;
        m_fareContext = fareContext;
        m_travellers = travellers;
    }

    /**
     * Constructor for RequestFactoryImpl.
     */
    public RequestFactoryImpl(FareContext fareContext, DataMapBuilderContext dataMapBuilderContext, TripList tripList, TravellerGroup travellers, DataList listItinerary, Integer fareCommandIndex, String requestedBeginCityCode, String pos, String pot) throws RequestFactoryException {
        super();
        Log.info(this,"RequestFactoryImpl(fareContext, dataMapBuilderContext, tripList, travellers, listItinerary, fareCommandIndex, pos, pot)");
        
        m_fareContext = fareContext;
        m_dataMapBuilderContext = dataMapBuilderContext;
        m_travellers = travellers;
        m_tripList = tripList;
        m_listItinerary = listItinerary;
        m_fareCommand = fareCommandIndex;
        m_requestedBeginCityCode = requestedBeginCityCode;
        m_pos = pos;
        m_pot = pot;
        // Runs after all fields are assigned, because building the pricing request reads the trip
        // list, fare command, pos and pot. A pricing failure therefore surfaces as a
        // RequestFactoryException from this constructor.
        newCreateFareDiscountRequest();
        newPricingItineraryRequest();
    }

    private Itinerary getCurrentTripListItinerary() {
        // Always the first trip of the trip list.
        return m_tripList.getTripAt(0).getItinerary();
    }

    /**
     * Compares the element with the list of flightNumber
     * to find the correct Element.
     * 
     * @param element
     * @param listFlightNumber
     * @return true if the element has as many segments as flight numbers and its
     * segments match the flight numbers. false else.
     */
    private boolean isCorrectElement(Element element, List listFlightNumber) {
        // The counts must match exactly. Every segment is compared with the listed
        // number minus its first two characters, ignoring case. For example, an entry "XX1234" is
        // compared as "1234". Entries shorter than two characters throw StringIndexOutOfBoundsException.
        int nbSegments = element.getNumberOfSegments();
        if (nbSegments == listFlightNumber.size()) {
            for (int segmentIndex = 0; segmentIndex < nbSegments; segmentIndex++) {
                Segment segment = element.getSegment(segmentIndex);
                if (!segment.getFlightNumber().equalsIgnoreCase(
                        ((String) listFlightNumber.get(segmentIndex))
                                .substring(2))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Get the first element of the trips that matches the list of flight numbers
     * 
     * @param listFlightNumber
     * @return element, or null if none matches
     */
    private Element getElement(List listFlightNumber) {
        // Only element 0 of each trip is examined. The first trip that matches wins.
        for (int tripIndex = 0;tripIndex < m_tripList.getNumberOfTrips();tripIndex++) {
            Element element = ((m_tripList.getTripAt(tripIndex))
            .getItinerary()).getElement(0);
            if (isCorrectElement(element,listFlightNumber)) {
                return element;
            }
        }
        return null;
    }
    
   /**
    * This method returns an instance of a <code>CreateNameElementRequestInterface</code>
    * filled with information about the travellers.
    * 
    * @return an instance of a <code>CreateNameRequest</code>
    */
    @Override
    public CreateNameElementRequestInterface newCreateNameElementRequest() throws RequestFactoryException {
        Log.info(this,"newCreateNameElementRequest()");
        // Built once and cached, so later calls return the same request unless
        // setCreateNameElementRequest replaces it. Infants are not counted.
        if (m_nameRequest == null) {
            CreateNameRequest nameRequest = new CreateNameRequest(m_travellers
                    .getNumberOfNonInfants());

            TravellerGroupCreateNameRequestFiller filler = TravellerGroupCreateNameRequestFiller
                    .getInstanceOf();

            try {
                filler.fillRequest(m_fareContext, nameRequest, m_travellers);
            } catch(FareBaseException fe) {
                throw new RequestFactoryException(
                        "Exception in newCreateNameElementRequest calling fillRequest()", fe);
            }
            m_nameRequest = nameRequest;
        }
        return m_nameRequest;
    }

    /**
     * Create fare discount request
     * @return FareDiscountRequest
     * 
     * @throws RequestFactoryException
     */
    @Override
    public FareDiscountRequest newCreateFareDiscountRequest() throws RequestFactoryException {
        Log.info(this,"newCreateFareDiscountRequest()");
        // A new request is returned on every call and is not stored. getCreateFareDiscountRequest
        // returns only what setCreateFareDiscountRequest stored.
        return new EnhancedCreateFareDiscountRequestImpl();
    }
        
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface#newBundleLongSellRequest(java.util.List)
     */
    @Override
    public BundleLongSellRequest newBundleLongSellRequest(List listFlightNumber){
        Log.info(this,"newBundleLongSellRequest(List listFlightNumber)");
        
        // Getting correct element regarding input flightNumbers List
        Element element = getElement(listFlightNumber);
        
        int numberOfSeats = m_travellers.getNumberOfNonInfants();
        
        // Unlike the no-argument variant, this one always rebuilds and overwrites the cached
        // request. newCancelItineraryRequest and getBundleLongSellRequest then use the new one.
        m_bundleLongSellRequest =
            EnhanceBundleLongSellRequestFactory.newInstance(m_fareContext, element,
            m_requestedBeginCityCode, numberOfSeats);

        return getBundleLongSellRequest();
    }
    
   /**
    * This method returns an instance of a bundle long sell request.
    * 
    * @return an instance of bundle long sell request.
    */
    public BundleLongSellRequest newBundleLongSellRequest()
            throws RequestFactoryException {
        
        Log.info(this,"newBundleLongSellRequest()");

        // Built from the first element of the first trip, and only if no request is cached yet,
        // including one cached by the list variant.
        if (m_bundleLongSellRequest == null) {
            Itinerary itinerary = getCurrentTripListItinerary();
           
            Element element = itinerary.getElement(0);
            
            int numberOfSeats = m_travellers.getNumberOfNonInfants();
            
            m_bundleLongSellRequest =
                EnhanceBundleLongSellRequestFactory.newInstance(m_fareContext, element,
                   m_requestedBeginCityCode, numberOfSeats);
        }
        
        return getBundleLongSellRequest();
    }

    /** Get the data map to generate pricing request */
    private DataMap computeAirPricingInput() {
        Log.info(this,"computeAirPricingInput()");
        
        DataMap pricingInputDataMap = new DataMap();
        // FARE_COMMAND_ID is always 0. FARE_COMMAND carries the index given to the constructor.
        pricingInputDataMap.put("FARE_COMMAND_ID", Integer.valueOf(0));
        pricingInputDataMap.put("FARE_COMMAND",m_fareCommand);
           // Point of sale and point of ticketing are added only when set, so these keys are
           // absent rather than null.
           if (m_pos != null) {
            pricingInputDataMap.put("POINT_OF_SALE", m_pos);
        }
        if (m_pot != null) {
            pricingInputDataMap.put("POINT_OF_TICKETING", m_pot);
        }

        String departureCity = null;
        Itinerary itinerary = getCurrentTripListItinerary();
        // Taken from the first segment of the first element of the first trip.
        departureCity = itinerary.getElement(0).getSegment(0)
        .getDeparturePoint();
        pricingInputDataMap.put("DEPARTURE_CITY", departureCity);
        DataMap travellerGroupDM = TravellerGroupEntityHelper
        .toPricingInputDictionary(m_travellers, m_dataMapBuilderContext);
        // Added last, so any traveller key with the same name overrides the values put above.
        pricingInputDataMap.putAll(travellerGroupDM);
        return pricingInputDataMap;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface#newPricingItineraryRequest()
     */ 
    @Override
    public PriceItineraryRequestInterface newPricingItineraryRequest()
            throws RequestFactoryException {
        Log.info(this,"newPricingItineraryRequest()");
        
        if (m_pricingItineraryRequest == null) {
            
            // m_fareCommands is replaced only when the request is first built.
            m_fareCommands = new FareCommandsAndOptions();
        
            DataMap pricingInputDataMap = computeAirPricingInput();
  
            FamilyPricerAirPricing airPricing = new FamilyPricerAirPricing(m_listItinerary, m_fareCommands, m_tripList);
     
            try {
                airPricing.determineItineraryPricingRequester(pricingInputDataMap, m_travellers,
                    getCurrentTripListItinerary(), m_fareContext);
            } catch(FareBaseException e) {
                throw new RequestFactoryException(
                        "Exception in newPricingItineraryRequest calling determineItineraryPricingRequester()", e);
            }
    
            // Assigned only after success. After an exception the field stays null, so the next
            // call tries again.
            m_pricingItineraryRequest = airPricing.getItineraryPricingRequester();
        }

        return m_pricingItineraryRequest;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface#newCancelItineraryRequest()
     */ 
    @Override
    public CancelItineraryRequestInterface newCancelItineraryRequest() throws RequestFactoryException {
        Log.info(this,"newCancelItineraryRequest()");
        
        // This may build and cache both the name request and the bundle long sell request. Start
        // is passengers + 1 and end is passengers + segments; for example, 2 passengers and 3
        // segments give 3 to 5. The range is computed once, so later changes to those requests do
        // not update it.
        if (m_cancelItineraryRequest == null){
            // Get the correct start index
            CreateNameElementRequestInterface createNameRequest = newCreateNameElementRequest();
            int numberOfPassenger = createNameRequest.getNumberOfPassengers();
            
            // Get the number of Segments
            BundleLongSellRequest bundleRequest = newBundleLongSellRequest();
            int numberOfSegments = bundleRequest.getNbSegmentsOfElement();
            
            int startIndex = numberOfPassenger+1;
            int endIndex = numberOfPassenger+numberOfSegments;
            m_cancelItineraryRequest =
                new CancelItineraryRequestImpl(startIndex, endIndex);
        }
        return m_cancelItineraryRequest;
    }
    
    /**
     * Set the create name element request
     * @param request
     */
    public void setCreateNameElementRequest(CreateNameElementRequestInterface request) {
        Log.info(this,"setCreateNameElementRequest()");
        // A cancel request already built keeps the range computed from the previous name request.
        m_nameRequest = request;
    }

   /**
    * Set the create fare discount request
    * @param fareDiscountRequest
    */
    public void setCreateFareDiscountRequest(FareDiscountRequest fareDiscountRequest) {
        Log.info(this,"setCreateFareDiscountRequest()");
        m_fareDiscountRequest = fareDiscountRequest;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.familypricer.pricer.RequestFactoryInterface#getBundleLongSellRequest()
     */
    @Override
    public BundleLongSellRequest getBundleLongSellRequest() {
        // The cast relies on m_bundleLongSellRequest having been set by
        // EnhanceBundleLongSellRequestFactory, which returns only this type.
        EnhancedBundleLongSellConcurrentRequestImpl request = (EnhancedBundleLongSellConcurrentRequestImpl) m_bundleLongSellRequest;

        // We have to return copies of request objects as
        // the request can be modified!
        return request.cloneRequest();
    }
    
    /**
     * @see RequestFactoryInterface#getPricingItineraryRequest
     * @return PriceItineraryRequestInterface
     */
    @Override
    public PriceItineraryRequestInterface getPricingItineraryRequest(){
        return m_pricingItineraryRequest;
    }

    /**
     * @see RequestFactoryInterface#getCreateNameElementRequest
     * @return CreateNameElementRequestInterface
     */
    @Override
    public CreateNameElementRequestInterface getCreateNameElementRequest() {
        return m_nameRequest;
    }

   /**
    * @see RequestFactoryInterface#getCreateFareDiscountRequest
    * @return FareDiscountRequest
    */
    @Override
    public FareDiscountRequest getCreateFareDiscountRequest() {
        return m_fareDiscountRequest;
    }
}
