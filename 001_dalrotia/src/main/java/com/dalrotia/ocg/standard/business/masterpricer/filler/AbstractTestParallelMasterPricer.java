/*
 * Base JUnit case for parallel MasterPricer tests. setUp fills a mock site context with processing
 * and cabin-definition parameters and two traveller-type tables, builds a
 * MasterPricerContextBuilder from it, and installs a fake database handler as the global
 * DatabaseFacade. Subclasses then ask it for command and business contexts, for a round-trip
 * AvailabilityInput whose product preferences pick segments by index, and for FareSelection
 * objects built from optional arrays. The context factory methods read the builder created in
 * setUp, so setUp has to run first.
 */
package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CorporateRate;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalTransportationAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerContextBuilder;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.FakeDatabaseHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class AbstractTestParallelMasterPricer extends ExtendedTestCase {
    protected AvailabilityInput mockAvailabilityInput;
    protected FareDrivenCommandContext mockCommandContext;
    protected MasterPricerContext mockBusinessContext;
    private MasterPricerContextBuilder contextBuilder;
    private FakeDatabaseHandler dbHandler;
    /**
     * Marker value inside a segment-index set meaning every element of the core availability
     * input, not one index.
     */
    protected static final int SEGMENT_INDEX_FULL_TRIP_INDICATOR = -1;
    
    /**
     * Constructor.
     * @param testname the name of the test
     */
    protected AbstractTestParallelMasterPricer(String testname) {
        super(testname);
    }
    
    protected void setUp() throws Exception {
        // The site context is fully populated before it is handed to MasterPricerContextBuilder at
        // the end of setUp, so every parameter and table below is in place when contexts are
        // built.
        MockSiteContext mockSiteContext = new MockSiteContext("XDEFXDEF", "GB");
        mockSiteContext.putParameter("SITE_MP_PROC_TYPE", "PARALLEL");
        mockSiteContext.putParameter("SITE_OFFICE_ID", "TESTTEST");
        mockSiteContext.putParameter("SITE_TICKETING_TIME_LIMIT","D1");
        mockSiteContext.putParameter(Parameters.SITE_CABIN_DEF_PROCESS, Constants.CABIN_DEF_PROCESS_TP_AIRIMP);
        mockSiteContext.putParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS, Constants.MP_CABIN_DEF_PROCESS_AIRLINE);
        
        // Four-column rows registered as the SL_TRAVELLER_TYPE_LIST stored-procedure result on the
        // mock site context. The last column folds several codes onto fewer values; for example,
        // both CHD and CNN end in CHD.
        String[][] regDiscArray = {
                {"ADT","Adult","N","ADT"},
                {"AST","Airline Staff Standby","N","ADT"},
                {"CHD","Child","N","CHD"},
                {"CNN","Accompanied Child","N","CHD"},
                {"INF","Infant without a Seat","N","INF"},
                {"INS","Infant with a Seat","N","INS"},
                {"ITS","Inclusive Tour Infant with a Seat","N","INS"},
                {"YCD","Senior Citizen","N","YCD"},
                {"YCB","Senior Citizen Standby","N","YCD"},
            };
        
        mockSiteContext.putDoubleStoreProcFromArray("SL_TRAVELLER_TYPE_LIST",regDiscArray);

        String[][] travellerTypeArray = {
                // SL_Code | Description | Child | NonSlType | Reg | Aged | ProfilType

                {"ADT","Adult","Y","ADT","Y","N","ADT"},
                {"CHD","Child (2-11)","N","CH","Y","Y","CHD"},
                {"IN","Infant (0-1)","N","IN","Y","Y","INF"},
            };
            
            // Seven-column rows, laid out as in the header comment above, registered under a
            // second procedure name on the same site context.
            mockSiteContext.putDoubleStoreProcFromArray("NO_SL_TRAVELLER_TYPE_LIST",travellerTypeArray);
        
        contextBuilder = new MasterPricerContextBuilder(mockSiteContext, new ErrorList());
        // A new fake handler is created on each setUp and replaces whatever DatabaseFacade an
        // earlier test installed, so each test starts from a handler with no results set by this
        // class.
        dbHandler = new FakeDatabaseHandler(null);
        DatabaseFacade.setDatabaseFacade(dbHandler);
    }

    /**
     * Returns FareDrivenCommandContext created.
     * @param coreAvailabilityInput the CoreAvailabilityInput
     * @return the newly created FareDrivenCommandContext
     * @throws FareInvalidConfigException configuration problem
     */
    protected FareDrivenCommandContext createMockCommandContext(final CoreAvailabilityInput coreAvailabilityInput) throws FareInvalidConfigException {
        // Delegates to the builder from setUp and casts the result. The cast throws
        // ClassCastException if the builder returns an object of another type, and a call before
        // setUp fails because contextBuilder is still null.
        return (FareDrivenCommandContext)contextBuilder.createCommandContext(coreAvailabilityInput);
    }

    /**
     * Returns MasterPricerContext created.
     * 
     * @return the newly created MasterPricerContext
     * @throws FareInvalidConfigException configuration problem
     */
    protected MasterPricerContext createMockBusinessContext() throws FareInvalidConfigException {
        // Same pattern as createMockCommandContext: uses the builder from setUp and casts to
        // MasterPricerContext.
        return (MasterPricerContext)contextBuilder.createBusinessContext();
    }
    
    /**
     * Creates pre-populated AvailabilityInput.
     * 
     * @param requestedSegmentSets List of sets of segments ids
     * @return the pre-populated AvailabilityInput
     */
    protected AvailabilityInput createMockAvailabilityInput(List requestedSegmentSets) {
        // This local shadows the protected field of the same name, so the field is not updated by
        // this method.
        AvailabilityInput mockAvailabilityInput = new AvailabilityInput();
        
        CoreAvailabilityInput mockCoreAvailabilityInput = new CoreAvailabilityInput();
        
        // Two elements are added in order, so index 0 is the A-to-B element and index 1 the B-to-A
        // element, and callers' segment indexes refer to these positions. The four
        // RequestedLocation objects are new and get no location data here.
        RequestedTransportationElement a2bElement = new RequestedTransportationElement();
        mockCoreAvailabilityInput.addElement(a2bElement);
        RequestedLocation requestedLocationA = new RequestedLocation();
        a2bElement.setFrom(requestedLocationA );
        RequestedLocation requestedLocationB = new RequestedLocation();
        a2bElement.setTo(requestedLocationB);
        
        RequestedTransportationElement b2aElement = new RequestedTransportationElement();
        mockCoreAvailabilityInput.addElement(b2aElement);
        RequestedLocation requestedLocationC = new RequestedLocation();
        b2aElement.setFrom(requestedLocationC);
        RequestedLocation requestedLocationD = new RequestedLocation();
        b2aElement.setTo(requestedLocationD);
        
        mockCoreAvailabilityInput.setTripType(TripTypeEnum.ROUND_TRIP);
        
        mockAvailabilityInput.setCommon(mockCoreAvailabilityInput);
        
        // Each list entry becomes one ProductPreference whose id is the entry's position; for
        // example, a list of two sets yields ids 0 and 1 in list order. Entries must be Sets of
        // Integer, or the casts here and in createMockProductPreference throw ClassCastException.
        for(int i=0; i< requestedSegmentSets.size(); i++ ) {
            Set requestedElementSet = (Set)requestedSegmentSets.get(i);
            mockAvailabilityInput.addRequest(createMockProductPreference(mockCoreAvailabilityInput, new Integer(i), requestedElementSet));
        }
        
        return mockAvailabilityInput;
    }
    
    /**
     * Creates a ProductPreference.
     * 
     * @param coreAvail The CoreAvailabilityInput
     * @param id The id corresponding to a ProductPreference
     * @param requestedSegmentSet The set of segments ids
     * @return the newly created ProductPreference
     */
    protected ProductPreference createMockProductPreference(CoreAvailabilityInput coreAvail, Integer id, Set requestedSegmentSet) {
        ProductPreference result = new ProductPreference();
        result.setId(id);
        // One RequestedElementSet is created per index in the set. {0, 1} gives two sets of one
        // element each, while {-1} gives one set holding both elements. The order follows the
        // Set's iterator, which for a HashSet need not match insertion order.
        Iterator legsIterator = requestedSegmentSet.iterator();
        while(legsIterator.hasNext()){
            RequestedElementSet requestedElementSet = new RequestedElementSet();
            int requestedSegmentIndex = ((Integer)legsIterator.next()).intValue();
            // -1 represents all segments
            if (requestedSegmentIndex == SEGMENT_INDEX_FULL_TRIP_INDICATOR) {
                // Loops over getElementsSize(), which is 2 for inputs from
                // createMockAvailabilityInput, adding element 0 and then element 1.
                for (int i=0; i<coreAvail.getElementsSize(); i++) {
                    addRequestedElementPreferenceMapping(requestedElementSet, coreAvail, i);
                }
            } else {
                addRequestedElementPreferenceMapping(requestedElementSet, coreAvail, requestedSegmentIndex);
            }
            result.addRequestedElementSet(requestedElementSet);
        }
        // 20 * 10 caps each preference at 200 results.
        result.setMaxResults(new Integer(20 * 10));
        // Each preference gets its own new availability preference object, so changing one in a
        // test leaves the others untouched.
        result.setAvailabilityPreference(createGlobalAvailPref());
        
        return result;
    }
    
    /**
     * Adds a segment to a given pre-initialized RequestedElementSet 
     * 
     * @param requestedElementSet the set to add the segment to
     * @param coreAvail the CoreAvailabilityInput holding the segments
     * @param requestedSegmentIndex the index of the segment to add
     */
    protected void addRequestedElementPreferenceMapping(RequestedElementSet requestedElementSet, CoreAvailabilityInput coreAvail, int requestedSegmentIndex){
        RequestedElementPreference pref =  new RequestedElementPreference();
        pref.setElement(coreAvail.getElementAt(requestedSegmentIndex));
        requestedElementSet.addElement(pref);
    }

    /**
     * Returns a default GlobalTransportationAvailabilityPreference
     * 
     * @return a default GlobalTransportationAvailabilityPreference
     */
    protected GlobalTransportationAvailabilityPreference createGlobalAvailPref() {
        GlobalTransportationAvailabilityPreference availPref = new GlobalTransportationAvailabilityPreference();
        // Direct only: the connecting and non-stop flags are set explicitly to false rather than
        // left unset.
        availPref.setDirect(new Boolean(true));
        availPref.setConnecting(new Boolean(false));
        availPref.setNonStop(new Boolean(false));
        
        return availPref;
    }
    
    protected FareSelection createMockFareSelection(RequestedRateTypeEnum[] rateTypes, CorporateRate[] corporateRates) {
        // Short form with no suppliers or fare codes; the false flag has no effect because
        // fareCodes is null.
        return createMockFareSelection(rateTypes, corporateRates, null, null, false);
    }

    protected FareSelection createMockFareSelection(RequestedRateTypeEnum[] rateTypes, CorporateRate[] corporateRates, String[] suppliers, String[] fareCodes, boolean isFareCodesPBCs) {
        FareSelection result = new FareSelection();
        // Each of the four arrays is optional: a null array skips that group and leaves the
        // FareSelection without entries of that kind. Elements are added in array order.
        if (rateTypes != null){
            for (byte i=0; i<rateTypes.length; i++) {
                result.addRateType(rateTypes[i]);
            }
        }
        
        if (corporateRates != null){
            for (byte i=0; i<corporateRates.length; i++) {
                result.addCorporateRate(corporateRates[i]);
            }
        }

        if (suppliers != null){
            for (byte i=0; i<suppliers.length; i++) {
                result.addSupplier(suppliers[i]);
            }
        }
        if (fareCodes != null){
            for (byte i=0; i<fareCodes.length; i++) {
                // The flag sends every fare code to one list: true routes each to
                // addPrimeBookingCode and false to addFareCode, never both.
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
     * Builds a column map for the specified column names.
     * The keys in the returned HashMap are the column names, in uppercase and
     * the values are the column indexes on the resultset (column indexes start at 1).
     * @param columnNames The column names.
     * @return The column name -&gt; column index HashMap.
     */
    private static final HashMap buildColumnMap(String[] columnNames) {
        // Keys are uppercased names and values are 1-based positions. For example, {"code",
        // "Desc"} gives CODE -> 1 and DESC -> 2. Names that match after uppercasing keep the later
        // index, because put overwrites.
        HashMap columns = new HashMap();
        for (int i = 0; i < columnNames.length; i++) {
            columns.put(columnNames[i].toUpperCase(), new Integer(i + 1));
        }
        return columns;
    }
}
