/*
 * Sets up a ticket-changer repricing test against the API verb handler. Each test loads a fare
 * request and a configuration request from XML package files and stores their FARE_REQUEST and
 * GLOBAL_PREFERENCES maps in fields. initMocks then builds, in a fixed order, a mock site context,
 * flow signature, settings, fare context, trip list and reprice request. getStrategy asks the
 * pricing strategy factory for a strategy and checks which kind comes back. The test then runs
 * that strategy with the fare factory, trip list, filler and request built here.
 */
package com.dalrotia.ocg.standard.business.farecommon.factory;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.powered.fare.informativepricing.util.APIv2TestCase_OCG_PDT;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.TicketChangerStandAloneInformativePricingStrategy;
import com.dalrotia.ocg.standard.business.fare.factory.FareCommandFactoryImpl;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.factory.FaringDataMapBuilderFactory;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.MockFareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.filler.TripListInformativeRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.CommonPnrInfoInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.ItineraryInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.init.LocationInitImpl;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.api.VerbHandlerFactory;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestClientTicketChanger extends APIv2TestCase_OCG_PDT{

    /**
     * Returned by getOfficeId for the base test case.
     */
    protected String          m_officeID                      = "HELAY08AA";
    
    private MockSiteContext m_mockSiteContext = null;
    private MockFareContext m_mockFareContext = null;
    private PricingStrategyFactory m_strategy ;
    private TripList  m_tripList = null;
    private FlowSignature m_flowSignature = null;
    private MockFareCommandsAndOptions m_mockFareCommandsAndOptions = null;
    private Settings m_settings ;
    private CurrencyFormat m_currencyFormat; 
    private DataMapBuilderFactoryInterface m_dataMapBuilderFactory; 
    private DataMapBuilderContext m_dataMapBuilderContext; 
    private TripListInformativeRepriceRequestFiller m_filler;//FIXME: should be an interface
    private FareFactory m_fareFactory;
    private RepriceRequest m_request;
    /**
     * Set by each test from the configuration XML before initMocks; it feeds the decode cache and
     * the air pricing input.
     */
    private DataMap m_globalPreferences;
    /**
     * Set by each test before initMocks; initDefaultTripList, initFareRequest and the FareFactory
     * constructor all read it, so it must not be null when initMocks runs.
     */
    private DataMap m_fareRequestDM;
    
    public TestClientTicketChanger(String testname) throws Exception {
        super(testname);
    }
    @Override
    protected String getOfficeId() {
        return m_officeID;
    }
    @Override
    protected void setUp() throws Exception {
        DataMap configurationDataMap = createConfigurationDataMap();
        m_verbHandler = VerbHandlerFactory.getHandler(configurationDataMap, "APIv2VerbHandler");
    }
    
	/**
	 * The order matters because each step reads fields set by earlier ones. Settings need the flow
	 * signature and site context, and the fare context takes the settings. The trip list must
	 * exist before initFareRequest attaches it to the request. The filler needs the builder
	 * context, which in turn needs settings, currency format, builder factory and flow signature.
	 */
	private void initMocks() throws Exception{
		initSiteContext();
		initFlowSignature();
		initSettings();
		initFareContext();
		m_strategy = new PricingStrategyFactory();
		m_mockFareCommandsAndOptions = new MockFareCommandsAndOptions();
		initDefaultTripList();
		initFareRequest();
		m_currencyFormat = new CurrencyFormat("0.00");
		m_dataMapBuilderFactory = FaringDataMapBuilderFactory.getInstanceOf();
		m_dataMapBuilderContext = new DataMapBuilderContext(m_settings, m_currencyFormat, 
				m_dataMapBuilderFactory, m_flowSignature);
		m_filler = new TripListInformativeRepriceRequestFiller(m_dataMapBuilderContext);
		m_fareFactory = new FareFactory(m_fareRequestDM,m_mockFareContext);
	}
    private void initSiteContext() {
        
        // Two pax type rows are registered as the SITE_SITE_PAX_TYPE stored-procedure result. Each
        // row holds a type code followed by three flag values.
        m_mockSiteContext = new MockSiteContext("5BAR5BAR", "GB");
        
        DataList dlGlobalListPaxType = new DataList();
        DataList dlPaxAdult = new DataList();
        dlPaxAdult.add("ADT");
        dlPaxAdult.add("Y");
        dlPaxAdult.add("N");
        dlPaxAdult.add("N");
        
        DataList dlPaxChild = new DataList();
        dlPaxChild.add("CHD");
        dlPaxChild.add("Y");
        dlPaxChild.add("N");
        dlPaxChild.add("N");
        
        dlGlobalListPaxType.add(dlPaxAdult);
        dlGlobalListPaxType.add(dlPaxChild);
        
        m_mockSiteContext.putStoreProc("SITE_SITE_PAX_TYPE", dlGlobalListPaxType);

        // Site parameter SITE_SS_OPTION is set to HK for code that reads it from the site context.
        m_mockSiteContext.putParameter("SITE_SS_OPTION", "HK");
        
    }
    private void initFareContext() {
		m_mockFareContext = new MockFareContext();
		m_mockFareContext.setFareCommandFactory(new FareCommandFactoryImpl());
		m_mockFareContext.setVerbHandler(m_verbHandler);
		m_mockFareContext.setSiteContext(m_mockSiteContext);
		m_mockFareContext.setSettings(m_settings);
		
		DecodeCache decodeCache = new DecodeCache();
		// The cache is filled before it is attached to the fare context. It stays empty when the
		// preferences hold no location list.
		initDecodeCache(decodeCache);
		m_mockFareContext.setDecodeCache(decodeCache);

    }
    /**
     * Walks GLOBAL_PREFERENCES, then DECODE_CACHE, then LIST_LOCATION. Each list entry is a
     * DataMap that LocationInitImpl turns into a Location, which is registered in the cache. If
     * any level is absent, nothing is registered.
     */
    private void initDecodeCache(DecodeCache decodeCache) {
		if (m_globalPreferences != null){
			if(m_globalPreferences.isThere("DECODE_CACHE")){
				DataMap dmDecodeCache = m_globalPreferences.getDataMap("DECODE_CACHE"); 
				if(dmDecodeCache.isThere("LIST_LOCATION")){
					DataList dlLocations = dmDecodeCache.getAsDataList("LIST_LOCATION");
					
					for(int i =0; i < dlLocations.getElementCount(); i++){
						DataMap dmLocation = dlLocations.getDataMapAt(i);	
						Location location = new Location();
						LocationInitImpl locationInitImpl = new LocationInitImpl(dmLocation);
						locationInitImpl.init(location);
						decodeCache.register(location);
					
					}			
				}			
			}
		}

    }
	private void initFlowSignature(){
		// Marks the flow as a faring transaction on a booking with the ticket-changer feature.
		// getStrategy passes this signature to the strategy factory.
		m_flowSignature = new FlowSignature();
		m_flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_BOOKING);
		m_flowSignature.setTransaction(FlowSignature.TRANSACTION_FARING);
		m_flowSignature.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
	}
	
	private void initSettings(){
		 m_settings = new Settings();
		 // Must run after initSiteContext and initFlowSignature, since both objects are passed in
		 // here.
		 m_settings.standardInit(-1, m_flowSignature, m_mockSiteContext);
	}
	
	private void initDefaultTripList() throws Exception{
        m_tripList = new TripList();
        // The traveller group comes from the fare request. The PNR step below passes that group
        // in, so the group has to be set first.
        m_tripList.setTravellerGroup(FareFactory.createTravellerGroup(m_fareRequestDM,m_mockFareContext));
        
        // PNR info is built only when the request carries LIST_DOCUMENT; otherwise the trip list
        // gets no PnrInfo.
        if (m_fareRequestDM.isThere("LIST_DOCUMENT")){    
            CommonPnrInfoInitImpl pnrInfoInitImpl = new CommonPnrInfoInitImpl(m_fareRequestDM.getAsDataList("LIST_DOCUMENT"), m_tripList.getTravellerGroup());
            PnrInfo pnrInfo = new PnrInfo();
            pnrInfoInitImpl.init(m_mockFareContext, pnrInfo);
            m_tripList.setPnrInfo(pnrInfo);
        }
        
        m_tripList.setFareCommandsImplementation(m_mockFareCommandsAndOptions);
        
        Itinerary requestedItinerary = new Itinerary();
        m_tripList.setRequestedItinerary(requestedItinerary);
        // The requested itinerary is filled from the request's LIST_ITINERARY entry.
        ItineraryInitImpl itineraryInit = new ItineraryInitImpl(m_fareRequestDM, "LIST_ITINERARY");
        itineraryInit.init(m_mockFareContext, requestedItinerary);
        
        m_tripList.setProcessInputDataMap(m_fareRequestDM);

	}


	/**
	 * Reads m_tripList, so it has to run after initDefaultTripList.
	 */
	private void initFareRequest(){
		m_request = new RepriceRequest(m_mockFareCommandsAndOptions, null,false);

		// Stays null unless the preferences contain AIR_PRICING_INPUT. When the key is present but
		// getDataMap yields null, an empty map is used instead. LIST_DOCUMENT is then copied from
		// the fare request into it.
		DataMap airPricingInput = null;
		if(m_globalPreferences != null){
			if(m_globalPreferences.isThere("AIR_PRICING_INPUT")){
				airPricingInput = m_globalPreferences.getDataMap("AIR_PRICING_INPUT");
				if(airPricingInput == null){
					airPricingInput = new DataMap();
				}
				airPricingInput.put("LIST_DOCUMENT", m_fareRequestDM.getAsDataList("LIST_DOCUMENT"));
			}
		}
		m_request.setAirPricingInputDataMap(airPricingInput);
		m_request.setTripList(m_tripList);
	}
	private void initRepriceWithLowestFare(){
	}
	private void initRepriceWithBookingClass(){
	}
	/**
	 * Asks the factory for a strategy for the ticket-changer flow and asserts it is the
	 * stand-alone informative one. This makes the test fail early if strategy selection changes.
	 */
	private PricingStrategyInterface getStrategy() throws Exception{
		PricingStrategyInterface pricingStrategy = m_strategy.getPricingStrategy(m_mockFareContext, m_tripList, m_flowSignature, m_mockFareCommandsAndOptions, false, null, false);
		assertTrue(pricingStrategy instanceof TicketChangerStandAloneInformativePricingStrategy);
		return pricingStrategy;
	}
	
    public void testTicketChangerStandAloneWithLowestFare() throws Exception{
    	DataMap dmRequest = this.readDataMapFromXmlPackageFile("FareRequestDM_RepriceWithBookingClass.xml").getDataMap("REQUEST");
    	DataMap dmConfigRequest = this.readDataMapFromXmlPackageFile("FareConfigDM_RepriceWithBookingClass.xml").getDataMap("REQUEST");

		// Both maps are assigned before initMocks because several init steps read them.
		m_globalPreferences = dmConfigRequest.getDataMap("GLOBAL_PREFERENCES"); 
		m_fareRequestDM = dmRequest.getDataMap("FARE_REQUEST");

    	initRepriceWithLowestFare();
		initMocks();
		
		// Runs the strategy with the fare factory, trip list, filler and request built in
		// initMocks. The result is cast to a repricing itinerary response and only checked for
		// being non-null.
		RepricingItineraryTripResponse response = 
			(RepricingItineraryTripResponse) getStrategy().execute(m_mockFareContext, m_fareFactory, m_tripList, m_filler, m_request, null, -1);

		assertNotNull(response);//TODO asserts
    }
    
    public void testTicketChangerStandAloneWithBookingClass() throws Exception{
		fail("Not implemented yet.");
    	DataMap dmRequest = this.readDataMapFromXmlPackageFile(".xml").getDataMap("REQUEST");
    	DataMap dmConfigRequest = this.readDataMapFromXmlPackageFile(".xml").getDataMap("REQUEST");
		m_globalPreferences = dmConfigRequest.getDataMap("GLOBAL_PREFERENCES"); 
		m_fareRequestDM = dmRequest.getDataMap("FARE_REQUEST");

		initMocks();
    	initRepriceWithBookingClass();
		getStrategy();
		//TODO remaining invocation	
    }
}
