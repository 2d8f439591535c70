package com.dalrotia.ocg.standard.business.faredriven.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGrouping;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelectionGroupingPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.FakeDatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *
 * Provides facility methods to map Service Fee group.
 *
 */
public class MockServiceFeeGroupBuilder extends ExtendedTestCase {

	/**
	 * Availability Input, initialized in setUp
	 */
	protected AvailabilityInput mockAvailabilityInput = null;
    
	/**
	 * Static, so each setUp overwrites the one value shared by every instance of every subclass.
	 */
	protected static FareDrivenCommandContext mockCommandContext = null;

	private MasterPricerContextBuilder contextBuilder;
	
	private FakeDatabaseHandler dbHandler;
	
	
	protected MockServiceFeeGroupBuilder() {
		super();
	}
		
    /**
     * Segment index for full trip
     */
    protected static final int SEGMENT_INDEX_FULL_TRIP_INDICATOR = -1;
	
    /**
     * All fare groups to consider during the tests
     */
    protected final String FARE_GROUP_1 = "TOFESES";
    protected final String FARE_GROUP_2 = "TREESES";
    protected final String FARE_GROUP_3 = "TSRESES";
    /**
     * The order of this array fixes the pairing used in setUp: the product preference at index i
     * gets FARE_GROUPS[i] as its marker.
     */
    protected final String[] FARE_GROUPS = { FARE_GROUP_1, FARE_GROUP_2, FARE_GROUP_3 };

    
	/**
	 * Constructor that accepts a name
	 */
	protected MockServiceFeeGroupBuilder(String testname) {
		super(testname);
	}
	
	/** 
	 * Genereates a fake pricing option for the testcase
	 * @return
	 */
	protected PricingOption createMockPricingOption(String fareGroupName) {

		// The grouping preference is returned as the PricingOption; it holds one grouping whose
		// marker is the fare group name, plus one empty FareSelection.
		FareSelectionGroupingPreference result = new FareSelectionGroupingPreference() ;
		
		FareSelectionGrouping fareSelectionGrouping = new FareSelectionGrouping();
		fareSelectionGrouping.setMarkerIdentifier(fareGroupName);
		fareSelectionGrouping.addFareSelection(new FareSelection());
		
		result.addFareSelectionGrouping(fareSelectionGrouping);
						
		return result ;
	}		
	
    private int getProdPrefIdForFareGroup(String fareGroup) {
    	
    	int prodPrefId = -1;
    	
    	for (int fareGroupIdx = 0; fareGroupIdx < FARE_GROUPS.length; fareGroupIdx++) {
    		
    		if (FARE_GROUPS[fareGroupIdx].equalsIgnoreCase(fareGroup)) {
    			
    			prodPrefId = fareGroupIdx;
    			
    			break;
    		}
    	}
    	
    	return prodPrefId;
    	
    }
	    
	/* (non-Javadoc)
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {

		MockSiteContext mockSiteContext = new MockSiteContext("501H501H", "GB");
		mockSiteContext.putParameter("SITE_MP_PROC_TYPE", "PARALLEL");
		mockSiteContext.putParameter("SITE_OFFICE_ID", "TESTTEST");
		mockSiteContext.putParameter("SITE_TICKETING_TIME_LIMIT", "D1");
		mockSiteContext.putParameter(Parameters.SITE_CABIN_DEF_PROCESS, Constants.CABIN_DEF_PROCESS_TP_AIRIMP);			
		mockSiteContext.putParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS, Constants.MP_CABIN_DEF_PROCESS_AIRLINE);

		// ADT, the type of the only traveller built in createMockAvailabilityInput, appears in
		// both traveller type lists.
		String[][] regDiscArray = {
				{"ADT", "Adult", "N", "ADT"},
				{"AST", "Airline Staff Standby", "N", "ADT"},
				{"CHD", "Child", "N", "CHD"},
				{"CNN", "Accompanied Child", "N", "CHD"},
				{"INF", "Infant without a Seat", "N", "INF"},
				{"INS", "Infant with a Seat", "N", "INS"},
				{"ITS", "Inclusive Tour Infant with a Seat", "N", "INS"},
				{"YCD", "Senior Citizen", "N", "YCD"},
				{"YCB", "Senior Citizen Standby", "N", "YCD"}
		};
		mockSiteContext.putDoubleStoreProcFromArray("SL_TRAVELLER_TYPE_LIST", (regDiscArray));

		String[][] travellerTypeArray = {
				{"ADT", "Adult", "Y", "ADT","Y","N","ADT"},
				{"CHD", "Child (2-11)", "N", "CH", "Y", "Y", "CHD"},
				{"IN", "Infant (0-1)", "N", "IN", "Y", "Y", "INF"}
		};
		mockSiteContext.putDoubleStoreProcFromArray("NO_SL_TRAVELLER_TYPE_LIST", (travellerTypeArray));

		// The builder takes the site context filled above, so every parameter and list must
		// already be in place at this point.
		contextBuilder = new MasterPricerContextBuilder(mockSiteContext, new ErrorList());
		dbHandler = new FakeDatabaseHandler(null);
		DatabaseFacade.setDatabaseFacade(dbHandler);
		
		super.setUp();
		
		// One set per fare group, each holding only the full-trip marker, so every product
		// preference spans both outbound and inbound elements. Result: three preferences, each
		// with one element set of two elements.
		List requestedSegmentSets = new ArrayList();
		
		for (int segmentSetIdx = 0;  segmentSetIdx < FARE_GROUPS.length; segmentSetIdx++) {
			Set requestedSegmentSet = new HashSet() ;
			requestedSegmentSet.add(new Integer(SEGMENT_INDEX_FULL_TRIP_INDICATOR));
			requestedSegmentSets.add(requestedSegmentSet);
		}
		
		mockAvailabilityInput = createMockAvailabilityInput(requestedSegmentSets);

		
		// FARE_GROUPS is indexed by request position. This works because exactly one request was
		// added per FARE_GROUPS entry above.
		for (int prodPrefIdx = 0;  prodPrefIdx < mockAvailabilityInput.getRequestsSize(); prodPrefIdx++) {
			ProductPreference prodPref = mockAvailabilityInput.getRequestAt(prodPrefIdx) ;
			prodPref.setPricingOption(createMockPricingOption(FARE_GROUPS[prodPrefIdx]));
		}
		
		// The cast requires createMockCommandContext, including any override of it, to return a
		// FareDrivenCommandContext; otherwise setUp fails with a ClassCastException.
		mockCommandContext = (FareDrivenCommandContext) createMockCommandContext(mockAvailabilityInput.getCommon()); 
        
	}

	/**
	 * Init Command Context
	 * @param coreAvailabilityInput Core availability input
	 * @return A created CommandContext
	 * @throws FareInvalidConfigException
	 */
	protected CommandContext createMockCommandContext(CoreAvailabilityInput coreAvailabilityInput) throws FareInvalidConfigException {
		return contextBuilder.createCommandContext(coreAvailabilityInput);
	}

	/** 
	 * Genereates an avail input for the testcase
	 * @return
	 */
	protected AvailabilityInput createMockAvailabilityInput(List requestedSegmentSets) {
		
		AvailabilityInput MockAvailabilityInput = new AvailabilityInput();
		CoreAvailabilityInput MockCoreAvailabilityInput = new CoreAvailabilityInput();
		
		// Round trip with two requested elements: outbound at index 0 and inbound at index 1, each
		// with empty location objects.
		RequestedTransportationElement outbound = new RequestedTransportationElement();
		MockCoreAvailabilityInput.addElement(outbound);
		outbound.setFrom(new RequestedLocation()) ;
		outbound.setTo(new RequestedLocation()) ;

		RequestedTransportationElement inbound = new RequestedTransportationElement();
		MockCoreAvailabilityInput.addElement(inbound);
		inbound.setFrom(new RequestedLocation()) ;
		inbound.setTo(new RequestedLocation()) ;
		
		MockCoreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
        
		MockAvailabilityInput.setCommon(MockCoreAvailabilityInput);
        
        // A single traveller with id 1, whose ADT type matches rows in both traveller type lists
        // from setUp.
        Traveller mockTraveller = new Traveller();
        mockTraveller.setId(1);
        CodeDescriptor codedesc = new CodeDescriptor();
        codedesc.setCode("ADT");
        mockTraveller.setType(codedesc);
        MockCoreAvailabilityInput.addTraveller(mockTraveller);
		
		// Product preference ids follow list position: the set at index i yields preference id i,
		// so ids run from 0 to size - 1.
		for (int i = 0; i < requestedSegmentSets.size(); i++) {

			Set requestedElementSet = (Set) requestedSegmentSets.get(i) ;

			MockAvailabilityInput.addRequest(
					createMockProductPreference(MockCoreAvailabilityInput,
							new Integer(i),
							requestedElementSet));
		}
					
		return MockAvailabilityInput;
	}

	/**
	 * Create a mock product preference
	 * @param coreAvail CoreAvailabilityInput
	 * @param id Id of ProductPreference
	 * @param requestedSegmentSet RequestedSemgentSet
	 * @return ProductPreference
	 */
	protected ProductPreference createMockProductPreference(CoreAvailabilityInput coreAvail, Integer id,
			Set requestedSegmentSet) {
		
		ProductPreference result = new ProductPreference() ;
		result.setId(id);	
		
		// One RequestedElementSet is added per index in the set. The full-trip marker -1 expands
		// to every element of coreAvail; any other value must be a valid element index. HashSet
		// iteration order is unspecified, so with several indices the element sets need not follow
		// insertion order.
		Iterator legsIterator = requestedSegmentSet.iterator() ;
		
		while (legsIterator.hasNext()) {
			
			RequestedElementSet requestedElementSet = new RequestedElementSet() ;
			
			int requestedSegmentIndex = ((Integer) legsIterator.next()) .intValue() ;
			
			if (requestedSegmentIndex == SEGMENT_INDEX_FULL_TRIP_INDICATOR) {
				
				for (int i = 0 ; i < coreAvail.getElementsSize() ; i++) {
					
					addRequestedElementPreferenceMapping(requestedElementSet, coreAvail, i);
						
				}
				
			} else {

				addRequestedElementPreferenceMapping(requestedElementSet, coreAvail, requestedSegmentIndex);
				
			}
			
			result.addRequestedElementSet(requestedElementSet);
			
		}
		
		// Defaulted max results value
		result.setMaxResults(new Integer(200));
		
		// A fresh availability preference is created for each product preference, so changing one
		// in a test leaves the others untouched.
		result.setAvailabilityPreference(createGlobalAvailPref());
		
		return result;
	
	}

	/**
	 * Add mapping information into RequestedElementSet
	 * @param requestedElementSet RequestedElementSet
	 * @param coreAvail CoreAvailabilityInput
	 * @param requestedSegmentIndex index of segement
	 */
	protected void addRequestedElementPreferenceMapping(RequestedElementSet requestedElementSet,
			CoreAvailabilityInput coreAvail,
			int requestedSegmentIndex) {
		
		RequestedElementPreference pref = new RequestedElementPreference() ;
		pref.setElement(coreAvail.getElementAt(requestedSegmentIndex));
		requestedElementSet.addElement(pref);
		
	}

	/**
	 * Creates a default instance of GlobalAvailabilityPreference for testcases
	 * 
	 * @return The new instance
	 */
	protected GlobalTransportationAvailabilityPreference createGlobalAvailPref() {
		GlobalTransportationAvailabilityPreference availPref = new GlobalTransportationAvailabilityPreference();
		// Direct is set to true; connecting and non-stop are set to false.
		availPref.setDirect(new Boolean(true));
		availPref.setConnecting(new Boolean(false));
		availPref.setNonStop(new Boolean(false));

		return availPref;
	}
    
/*****************************************************************************
 * Generates a new FareSelection object, setting the given information and *
 * leaving the remaining arguments empty. *
 * *
 * @param rateTypes an array of <code>RequestedRateTypeEnum</code> with the *
 * rate types to use for the selection. If <code>null</code> *
 * no rate type is set. *
 * @param corporateRates an array of <code>CorporateRate</code> with the *
 * corporate rates to use for the selection. If <code>null</code> *
 * no corporate rate is set. *
 * *
 * @return a new instance of <code>FareSelection</code> with the given info. *
 *****************************************************************************/
protected FareSelection createMockFareSelection(RequestedRateTypeEnum[] rateTypes,
			CorporateRate[] corporateRates) {

		// With no fare codes passed, the PBC flag has no effect.
		return createMockFareSelection(rateTypes, corporateRates, null, null, false);
	}
	
	/*****************************************************************************
	 * Generates a new FareSelection object, setting the given information. *
	 * *
	 * @param rateTypes an array of <code>RequestedRateTypeEnum</code> with the *
	 * rate types to use for the selection. If <code>null</code> *
	 * no rate type is set. *
	 * @param corporateRates an array of <code>CorporateRate</code> with the *
	 * corporate rates to use for the selection. If <code>null</code> *
	 * no corporate rate is set. *
	 * @param suppliers an array of <code>String</code> with the names of *
	 * the suppliers to use for the selection. If <code>null</code> *
	 * no supplier is set. *
	 * @param fareCodes an array of <code>String</code> with the spcific *
	 * fare codes to use for the selection. If <code>null</code> *
	 * no fare code is set. *
	 * @param isFareCodesPBCs <code>true</code> if the given codes are primary *
	 * booking codes, <code>false</code> for standard fare codes. *
	 * *
	 * @return a new instance of <code>FareSelection</code> with the given info. *
	 *****************************************************************************/
	protected FareSelection createMockFareSelection(RequestedRateTypeEnum[] rateTypes,
			CorporateRate[] corporateRates,
			String[] suppliers,
			String[] fareCodes,
			boolean isFareCodesPBCs) {

		// Null arrays are skipped and empty arrays add nothing, so the result may carry no
		// criteria at all.
		FareSelection result = new FareSelection();

		// set the rate types, if any
		if (rateTypes != null) {

			for (byte i = 0; i < rateTypes.length; i++) {
				result.addRateType(rateTypes[i]);
			}
		}

		// set the corporate rates, if any
		if (corporateRates != null) {

			for (byte i = 0; i < corporateRates.length; i++) {
				result.addCorporateRate(corporateRates[i]);
			}
		}

		// set the suppliers codes, if any
		if (suppliers != null) {

			for (byte i = 0; i < suppliers.length; i++) {
				result.addSupplier(suppliers[i]);
			}
		}

		// set the fare or PB codes, if any
		if (fareCodes != null) {

			for (byte i = 0; i < fareCodes.length; i++) {

				// The flag applies to every code in the array: all become prime booking codes or
				// all become fare codes, never a mix.
				if (isFareCodesPBCs) {

					result.addPrimeBookingCode(fareCodes[i]);
				} else {

					result.addFareCode(fareCodes[i]);
				}
			}
		}

		return result;
	}

	/**
	 * Builds a Map of columns from an Array of column names
	 * @param columnNames
	 * @return a Map of columns names
	 */
	private static final HashMap buildColumnMap(String[] columnNames) {
		
		HashMap columns = new HashMap();
		
		for (int i = 0; i < columnNames.length; i++) {
			columns.put(columnNames[i].toUpperCase(),new Integer(i+1)); // COLUMNS FROM RESULSET ARE 1-BASED !!!!! 
		}
		
		return columns;
	
	}
	
}
