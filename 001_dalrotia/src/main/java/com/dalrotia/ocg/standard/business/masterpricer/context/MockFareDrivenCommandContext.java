/*
 * Builds a fare-driven command context for tests, backed by a mock site context and a fake
 * database. Every constructor funnels into one of two full constructors. In each, the static
 * updateCtxWithSiteParameters runs inside the super call, so the fake database is installed and
 * the office, ticketing, cabin, OB fee and traveller type settings are put into the site context
 * before the superclass constructor runs. Each full constructor then sets a fresh
 * RequestMappingImpl, keeps the input and site context, and fills traveller information through a
 * TravellerSpecificationBuilder. The fake database is a static field replaced on every
 * construction, so addFareDataHandlerResultSet feeds whichever instance was built last.
 */
package com.dalrotia.ocg.standard.business.masterpricer.context;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.MasterPricerFlavorEnum;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.faredriven.context.RequestMappingImpl;
import com.dalrotia.ocg.standard.business.faredriven.context.TravellerSpecification;
import com.dalrotia.ocg.standard.business.faredriven.context.TravellerSpecificationBuilder;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MockFareDrivenCommandContext extends FareDrivenCommandContext
{

    
    
    public MockFareDrivenCommandContext(CoreAvailabilityInput coreAvailInput) throws FareInvalidConfigException
    {
    	// Uses a default mock site context, then goes through the four-argument constructor with
    	// office "MUCWW28AA", ticketing limit "D1" and the MasterPricer flavor.
    	this( new MockSiteContext("XDEFXDEF", "GB"), coreAvailInput);
    }
    
    public MockFareDrivenCommandContext(CoreAvailabilityInput coreAvailInput, MasterPricerFlavorEnum flavor) throws FareInvalidConfigException
    {
        // Same default site context, but the chosen flavor reaches the superclass through the
        // five-argument constructor.
        this( new MockSiteContext("XDEFXDEF", "GB"), coreAvailInput, flavor);
    }
    
    public MockFareDrivenCommandContext(MockSiteContext siteCtx,CoreAvailabilityInput coreAvailInput) throws FareInvalidConfigException
    {
    	this( siteCtx, coreAvailInput, "MUCWW28AA", "D1");
    }
    
    public MockFareDrivenCommandContext(MockSiteContext siteCtx,CoreAvailabilityInput coreAvailInput, MasterPricerFlavorEnum flavor) throws FareInvalidConfigException
    {
        this( siteCtx, coreAvailInput, "MUCWW28AA", "D1", flavor);
    }
    
    public MockFareDrivenCommandContext(MockSiteContext siteCtx,CoreAvailabilityInput coreAvailInput,  String officeId, String ticketingTimeLimit) throws FareInvalidConfigException
    {
        // The site setup is an argument expression, so it runs before the superclass constructor;
        // the flavor passed up is fixed to MasterPricer here.
        super(updateCtxWithSiteParameters(siteCtx,officeId,ticketingTimeLimit), new DecodeCache(), coreAvailInput,new MockLocalToGMTDateService(),MasterPricerFlavorEnum.FLAVOR_MASTERPRICER);
        m_siteContext = siteCtx;
        RequestMappingImpl requestMapping = new RequestMappingImpl();
        setRequestMapping(requestMapping);
        
        m_Input=coreAvailInput;
        
        // Runs after the request mapping and input are set; the builder uses the MasterPricer
        // flavor.
        TravellerSpecificationBuilder mpTravellerSpecificationBuilder = new TravellerSpecificationBuilder(MasterPricerFlavorEnum.FLAVOR_MASTERPRICER);
        mpTravellerSpecificationBuilder.buildCommandContextTravellerInformation(this,coreAvailInput);
        
        // Four-column rows where the last column names the code a type falls under, e.g. the CNN
        // row ends in CHD and the ITS row ends in INS.
        String[][] regDiscArray = { 
                { "ADT", "Adult", "N", "ADT" },
                {"AST", "Airline Staff Standby", "N", "ADT"},
                {"CHD", "Child", "N", "CHD"},
                {"CNN", "Accompanied Child", "N", "CHD"},
                {"INF", "Infant without a Seat", "N", "INF"},
                {"INS", "Infant with a Seat", "N", "INS"},
                 {"ITS", "Inclusive Tour Infant with a Seat", "N",
                          "INS"},
                 {"YCD", "Senior Citizen", "N", "YCD"},
                  {"YCB", "Senior Citizen Standby", "N", "YCD"} };
        
    	// Put only after traveller information is built, so this list is not yet in the site
    	// context while the builder runs.
    	siteCtx.putDoubleStoreProcFromArray("SL_TRAVELLER_TYPE_LIST", regDiscArray);
    }
    
    public MockFareDrivenCommandContext(MockSiteContext siteCtx,CoreAvailabilityInput coreAvailInput,  String officeId, String ticketingTimeLimit, MasterPricerFlavorEnum flavor) throws FareInvalidConfigException
    {
        super(updateCtxWithSiteParameters(siteCtx,officeId,ticketingTimeLimit), new DecodeCache(), coreAvailInput, new MockLocalToGMTDateService(),flavor);
        m_siteContext = siteCtx;
        RequestMappingImpl requestMapping = new RequestMappingImpl();
        setRequestMapping(requestMapping);
        m_Input=coreAvailInput;
        
        // Puts the six-row list from buildTravellerTypeList under the key that site setup already
        // filled, and does so before traveller information is built.
        siteCtx.putDoubleStoreProcFromArray(NO_SL_TRAVELLER_TYPE_LIST, buildTravellerTypeList());
        TravellerSpecificationBuilder mpTravellerSpecificationBuilder = new TravellerSpecificationBuilder(MasterPricerFlavorEnum.FLAVOR_MASTERPRICER);
        mpTravellerSpecificationBuilder.buildCommandContextTravellerInformation(this,coreAvailInput);
    }

    private CoreAvailabilityInput m_Input;
    private MockSiteContext m_siteContext;

    /**
     * Shared by all instances and reassigned on each construction; addFareDataHandlerResultSet
     * writes to it.
     */
    static FakeDatabaseHandler fakeDatabase;
    
    /**
     * Returns a specification with two empty maps and a zero-length Integer array.
     */
    private static TravellerSpecification createNullTravellerSpecification() {
    	Integer[] array = new Integer[0];
    	return new TravellerSpecification(new HashMap(), new HashMap(), array);
    }
    
    /**
     * Gets the coreAvailabilityInput
     * 
     * @return Returns an CoreAvailabilityInput
     */
    public CoreAvailabilityInput getInput() {
        return this.m_Input;
    }

    private static MockSiteContext updateCtxWithSiteParameters(MockSiteContext siteCtx,String officeId, String ticketingTimeLimit)
    {
    	// A new fake database is made and installed as the global DatabaseFacade on every call,
    	// replacing the one that earlier instances share through the static field.
    	fakeDatabase = new FakeDatabaseHandler(null);
    	DatabaseFacade.setDatabaseFacade(fakeDatabase);
        siteCtx.putParameter("SITE_OFFICE_ID", officeId);
        siteCtx.putParameter("SITE_TICKETING_TIME_LIMIT", ticketingTimeLimit);
        siteCtx.putParameter(Parameters.SITE_CABIN_DEF_PROCESS,
                Constants.CABIN_DEF_PROCESS_TP_AIRIMP);
        siteCtx.putParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS,
                Constants.MP_CABIN_DEF_PROCESS_AIRLINE);
        // OB fee settings go in before the activation flags below; SITE_OB_FEES_ENABLED is also
        // put there, with the same value.
        initializeContextWithOBFees(siteCtx);
        
        //permit ob fee calculation
        siteCtx.putParameter("SITE_OB_FEE_ACTIVATION", "TRUE");
        siteCtx.putParameter("SITE_OB_FEES_ENABLED", "TRUE"); 
        initializeContextWithTravellerTypeList(siteCtx);
        
        return siteCtx;
    }
    
    
    /**
     * Puts seven rows of seven columns under NO_SL_TRAVELLER_TYPE_LIST; the last column gives the
     * code each type falls under, e.g. YTH, GVT and MIL fall under ADT.
     */
    public static void initializeContextWithTravellerTypeList(MockSiteContext siteCtx) {
        
        String[][] travellerTypeList = {
                {"ADT","Adult","Y","","Y","N","ADT"},
                {"CNN","Accompanied child","Y","","Y","N","CHD"},
                {"CHD","Child (2-11)","N","CH","Y","Y","CHD"},
                {"INF","Infant (0-1)","N","IN","Y","Y","INF"},
                {"YTH","Youth","Y","ZZ","Y","Y","ADT"},
                {"GVT","Government","Y","GVT","Y","N","ADT"},
                {"MIL","Military","Y","MIL","Y","N","ADT"}
        };
        
        siteCtx.putDoubleStoreProcFromArray(NO_SL_TRAVELLER_TYPE_LIST, travellerTypeList);
    }
    
    /**
     * The carrier sets are assigned only after the delegated constructor finishes, so nothing run
     * during construction sees them; they are stored as given.
     */
    public MockFareDrivenCommandContext(CoreAvailabilityInput coreAvailInput,MasterPricerFlavorEnum flavor,Set includeWoBSP,Set includeWBSP,Set excludeBSP) throws FareInvalidConfigException {
        this( new MockSiteContext("XDEFXDEF", "GB"), coreAvailInput, flavor);
        m_excludedValidationCarrier = excludeBSP;
        m_includedCarriersWithBSPCheck = includeWBSP;
        m_includedCarriersWithoutBSPCheck = includeWoBSP;
    }
    /**
     * Maps each five-character OB fee code to its last three characters, e.g. OBT01 to T01.
     */
    static Map s_mapOBFeeCodes = new HashMap();
    
    static 
    {
        s_mapOBFeeCodes.put("OBFCA","FCA");
        
        s_mapOBFeeCodes.put("OBF01","F01");
        s_mapOBFeeCodes.put("OBF02","F02");
        s_mapOBFeeCodes.put("OBF03","F03");
        s_mapOBFeeCodes.put("OBT01","T01");
        s_mapOBFeeCodes.put("OBT02","T02");
        s_mapOBFeeCodes.put("OBT03","T03");
        s_mapOBFeeCodes.put("OBT04","T04");
        s_mapOBFeeCodes.put("OBT05","T05");
        s_mapOBFeeCodes.put("OBT06","T06");
        s_mapOBFeeCodes.put("OBT07","T07");
        s_mapOBFeeCodes.put("OBR01","R01");
        s_mapOBFeeCodes.put("OBR02","R02");
        s_mapOBFeeCodes.put("OBR03","R03");
        s_mapOBFeeCodes.put("OBR04","R04");
        s_mapOBFeeCodes.put("OBR05","R05");
    }
    private static void initializeContextWithOBFees(MockSiteContext mockSiteContext) {
        mockSiteContext.putParameter("SITE_OB_FEES_ENABLED", "TRUE");
        
        // Each list holds mapped values, so exemptedOBFees becomes T01, R02, T02, T05.
        String[] exemptedOBFees = {(String) s_mapOBFeeCodes.get("OBT01"),(String) s_mapOBFeeCodes.get("OBR02"),(String) s_mapOBFeeCodes.get("OBT02"),(String) s_mapOBFeeCodes.get("OBT05")};
        String[] includedOBFees = { (String) s_mapOBFeeCodes.get("OBT01"),(String) s_mapOBFeeCodes.get("OBR02"),(String) s_mapOBFeeCodes.get("OBF01"),(String) s_mapOBFeeCodes.get("OBFCA") ,(String) s_mapOBFeeCodes.get("OBR01") };
        String[] supportedOBFees = {(String) s_mapOBFeeCodes.get("OBT01"),(String) s_mapOBFeeCodes.get("OBR02"),(String) s_mapOBFeeCodes.get("OBFCA"), (String) s_mapOBFeeCodes.get("OBF01")};
        String[] eligibleOBFees = {(String) s_mapOBFeeCodes.get("OBFCA"),(String) s_mapOBFeeCodes.get("OBF01"),(String) s_mapOBFeeCodes.get("OBF02"),(String) s_mapOBFeeCodes.get("OBF03"),
                (String) s_mapOBFeeCodes.get("OBF04"),(String) s_mapOBFeeCodes.get("OBT01"),(String) s_mapOBFeeCodes.get("OBT02"),(String) s_mapOBFeeCodes.get("OBT03"),(String) s_mapOBFeeCodes.get("OBT04"),
        (String) s_mapOBFeeCodes.get("OBT05"),(String) s_mapOBFeeCodes.get("OBR01"),(String) s_mapOBFeeCodes.get("OBR02"),(String) s_mapOBFeeCodes.get("OBR03"),(String) s_mapOBFeeCodes.get("OBR04"),
        (String) s_mapOBFeeCodes.get("OBR05")};

        // createListValues numbers the entries, so the supported list is stored as [0,T01],
        // [1,R02], [2,FCA], [3,F01].
        mockSiteContext.putParameter("SITE_LIST_SUPPORTED_OB_FEE",
                MockFareDrivenCommandContext.createListValues(supportedOBFees));
        mockSiteContext.putStoreProc("PLOBFee",
                MockFareDrivenCommandContext.createListValues(eligibleOBFees));

        mockSiteContext.putStoreProc("SITE_LIST_OB_FEE_CODE_TO_EXEMPT",
                MockFareDrivenCommandContext.createListValues(exemptedOBFees));
        mockSiteContext.putStoreProc("SITE_LIST_OB_FEE_CODE_TO_INCLUDE",
                MockFareDrivenCommandContext.createListValues(includedOBFees));
        
        mockSiteContext.putParameter("SITE_FP_OBFCA_FROM_AVAIL", "TRUE");
        mockSiteContext.putParameter("SITE_SD_OBFCA_FROM_FAR", "TRUE");

        // Unlike the lists above, these rows hold the unmapped codes, one per row, and are put
        // under the same PLOBFee name as the numbered list stored earlier.
        String[][] eligibleOBFeesCodes = {
                {"OBFCA"},
                {"OBF01"},
                {"OBF02"},
                {"OBF03"},
                {"OBF04"},
                {"OBT01"},
                {"OBT02"},
                {"OBT03"},
                {"OBT04"},
                {"OBT05"},
                {"OBR01"},
                {"OBR02"},
                {"OBR03"},
                {"OBR04"},
                {"OBR05"} };
        
        mockSiteContext.putDoubleStoreProcFromArray("PLOBFee", eligibleOBFeesCodes);

    }
    
    
    /**
     * Registers rows on the static fake database, which is the one made by the most recent
     * construction of any instance, not necessarily this one.
     */
    protected void addFareDataHandlerResultSet(String storeProc, String[] keys, String [][] dataRows, HashMap columnsMap){
        fakeDatabase.setResult(storeProc, keys, dataRows, columnsMap);
    }
    
    /**
     * Wraps each string in a two-element row made of its index as text and its value, keeping the
     * order of strTab; an empty array gives an empty DataList.
     */
    private static DataList createListValues(String[] strTab) {
        DataList dataListReturn = new DataList();

        for (int index = 0; index < strTab.length; index++) {
            DataList dataList = new DataList();
            dataList.add(index + "");
            dataList.add(strTab[index]);

            dataListReturn.add(dataList);
        }

        return dataListReturn;
    }
    public MockSiteContext getSiteContext() {
    	return m_siteContext;
    }
    
    public static final String NO_SL_TRAVELLER_TYPE_LIST = "NO_SL_TRAVELLER_TYPE_LIST";
    
	/**
	 * Six rows in the seven-column layout of initializeContextWithTravellerTypeList, without the
	 * CNN row and in another order; a new array is built on every call.
	 */
	public static String[][] buildTravellerTypeList(){
		
		String[][] travellers = 
        {
			{"GVT","Government", "Y", "GVT", "Y", "N", "ADT"},
		     {"YTH","Youth", "Y", "ZZ", "Y", "Y", "ADT"},
		     {"CHD","Child (2-11)", "N", "CH", "Y", "Y", "CHD"},
		     {"ADT","Adult", "Y", "ADT", "Y", "N", "ADT"},
		     {"INF","Infant (0-1)", "N", "IN", "Y", "Y", "INF"},
		     {"MIL","Military", "Y", "MIL", "Y", "N", "ADT"}
        };
		return travellers;
	}
	
	
}
