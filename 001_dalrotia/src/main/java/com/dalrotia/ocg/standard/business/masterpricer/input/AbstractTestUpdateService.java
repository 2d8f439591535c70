/*
 * Base test fixture for the master pricer update service: each setUp builds a mock site context
 * filled with default parameters and fake stored-procedure rows, installs a fake database, then
 * builds a MockUpdateServiceContext on top of that site context. Subclasses change m_siteContext
 * through the initWith... methods, which each set their parameters and then rebuild the update
 * service context so it is built from the changed site context. Tests read both fields, which are
 * reset after each test.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Constants;
import com.dalrotia.ocg.standard.business.common.cabindefinition.Parameters;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;

public class AbstractTestUpdateService extends ExtendedTestCase
{
    /**
     * Replaced, not updated, each time synchronizeFixtureWithUpdatedSiteContext runs, so a test
     * must use the field only after the last init call.
     */
    protected MockUpdateServiceContext m_updateServiceContext;

    /**
     * The site context to use for test
     */
    protected MockSiteContext m_siteContext;
    
    @Override
    protected void setUp() throws Exception {
    	// The site context must exist before the fixture is built, because the update service
    	// context receives m_siteContext in its constructor and would otherwise get null.
    	super.setUp();
    	createDefaultSiteContext();
    	initFixtureFromMockSiteContext();
    }

    /**
     * The overridden tearDown
     * <b>Description:</b>
     * @throws Exception
     */
    @Override
    protected void tearDown() throws Exception
    {
        super.tearDown();
        // Only the two fields are cleared; the fake database installed as the global
        // DatabaseFacade stays in place until the next setUp replaces it.
        m_updateServiceContext = null;
        m_siteContext = null;
    }

    /**
     * Initialize default site context
     * <b>Description:</b>
     */
    protected void createDefaultSiteContext()
    {
        // ------- Default Test Site Context variables -------
    	m_siteContext = new MockSiteContext("XDEFXDEF", "GB");

        // Each putParameter stores a site parameter under its name; a later put with the same
        // name, as in the initWith... methods, overrides the default set here.
        m_siteContext.putParameter("SITE_ALLOW_ONEWAY", Boolean.TRUE);
        m_siteContext.putParameter("SITE_ALLOW_RETURN", Boolean.TRUE);
        m_siteContext.putParameter("SITE_COMPLEX_ITINERARY", Boolean.FALSE);
        m_siteContext.putParameter("SITE_MULTI_DEST_ENABLED", Boolean.TRUE);
        m_siteContext.putParameter("SITE_MAX_NUM_DIFF_CITY", new Integer(4));
        m_siteContext.putParameter("SITE_MAX_CITY_SAME_DATE", new Integer(4));

        /* 12 hours */
        m_siteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H-12");
        /* 10 months */
        m_siteContext.putParameter("SITE_MAX_AIR_DATE_SPAN", "M10");
        m_siteContext.putParameter("SITE_MP_SAMEDAY_MGMT_VER", new Integer(0));

        m_siteContext.putParameter("SITE_SITE_CITIES_EXIST", Boolean.TRUE);

        // ------------ Add Fake Traveller Store Proc Data
        // ------------------------------------------//
        String[][] allowedTravellers = { { "ADT", "Adult", "N", "ADT" }, { "CHD", "Child", "N", "ADT" },{ "INF", "Infant", "N", "INF" } };
        // Registers the row arrays as the result of the named stored procedure, each inner array
        // being one row.
        m_siteContext.putDoubleStoreProcFromArray("SL_TRAVELLER_TYPE_LIST", allowedTravellers);
        m_siteContext.putParameter("SITE_ALLOW_INFANT", Boolean.TRUE);

        // ------------ Add Fake Cabin Store Proc Data
        // ----------------------------------------------//
        String[][] allowedCabinList = { { "F", "First" }, { "B", "Business" }, { "E", "Economy" } };
        // The same three cabin rows serve as the result of two procedures.
        m_siteContext.putDoubleStoreProcFromArray("SL_RG_ALLOWED_CABIN_LIST", allowedCabinList);
        m_siteContext.putDoubleStoreProcFromArray("SL_CABIN_LIST", allowedCabinList);
        // Add the 1A to CAL shift settings
        m_siteContext.putParameter("SITE_SHIFT_OVER_LIMIT_CAL", Boolean.TRUE);
        // Add the ITA Precheck use
        m_siteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE1");
        // Activate the same day FC at the
        // CAL
        // site parameters
        m_siteContext.putParameter("SITE_MP_CAL_SAMEDAY_NOON", new Integer(13));
        m_siteContext.putParameter("SITE_MP_CAL_SAMEDAY_OPT", "UPDATE");
        // Cabin definition process chosen through shared constants rather than a literal.
        m_siteContext.putParameter(Parameters.SITE_MP_CABIN_DEF_PROCESS, Constants.MP_CABIN_DEF_PROCESS_AIRLINE);
        // use all possible PTC, not just a few ones ...
        m_siteContext.putDoubleStoreProcFromArray(
                "NO_SL_TRAVELLER_TYPE_LIST", // boolean showDescription - Y/N
                // Flag7 : disregard condition
                new String[][] {
                        // code1A shortDesc descr disregAgeLim FlagI FlagC IATA
                        { "ADT", "Adult", "Y", "ADT", "Y", "N", "ADT" },
                        { "CHD", "Child (2-11)", "N", "CH ", "Y", "Y", "CHD" },
                        { "INF", "Infant (0-1)", "N", "IN ", "Y", "Y", "INF" },
                        { "INS", "Infant with a Seat", "N", "   ", "Y", "Y", "INS" },
                        { "YTH", "Youth", "Y", "ZZ ", "Y", "Y", "ADT" },
                        { "YCD", "Senior", "Y", "CD ", "Y", "N", "YCD" },
                        { "STU", "Student", "Y", "SD ", "Y", "Y", "ADT" },
                        { "QHH", "Student", "Y", "ZS ", "N", "N", "ADT" },
                        { "SPS", "Spouse", "Y", "SPS", "Y", "N", "ADT" },
                        { "HOF", "Head of family", "Y", "HOF", "Y", "N", "ADT" },
                        { "CMP", "Companion", "Y", "CP ", "Y", "N", "ADT" },
                        { "CMA", "Adult with companion", "Y", "CN ", "Y", "N",
                                "ADT" },
                        { "GVT", "Governement", "Y", "GVT", "Y", "N", "ADT" },
                        { "MIL", "Military", "Y", "MIL", "Y", "N", "ADT" } });
     
        
        // ============================= Adding fake value to PLSiteCityCode2
        // =============================
        FakeDatabaseHandler fakeDatabase = new FakeDatabaseHandler(null);
        // The fake is installed through a static setter, so every caller of DatabaseFacade during
        // the test sees it; a new one is created on each setUp.
        DatabaseFacade.setDatabaseFacade(fakeDatabase);
        // Called with the argument XDEF, the procedure returns no rows.
        fakeDatabase.setResult("PLSiteCityCode2", new String[] {"XDEF"}, 
                new Object[0][]);
        
        // Airline description results are registered separately for each airline code argument,
        // each returning one row of two values.
        fakeDatabase.setResult("PSGetAirlineDescription", new String[] {"LH"}, 
                new String[][]{ {"LH", "LH"}});

        fakeDatabase.setResult("PSGetAirlineDescription", new String[] {"BA"}, 
                new String[][]{ {"BA", "BA"}});
        fakeDatabase.setResult("PSGetAirlineDescription", new String[] {"AF"}, 
                new String[][]{ {"AF", "AF"}});
        
    }

    /**
     * The <code>m_updateServiceContext</code> is created from the
     * <code>m_siteContext</code>.
     * <b>Description:</b>
     */
    protected void initFixtureFromMockSiteContext()
    {
    	// Overridable hook; by default it only rebuilds the fixture.
    	synchronizeFixtureWithUpdatedSiteContext();
    }

	/**
	 * Final so that every rebuild creates fresh collaborators: a new DecodeCache, settings, date
	 * service and ErrorList. Errors gathered by an earlier fixture are therefore not carried over.
	 */
	protected final void synchronizeFixtureWithUpdatedSiteContext() {
        m_updateServiceContext = new MockUpdateServiceContext(
                   new DecodeCache(), m_siteContext, new MasterPricerSiteSettings(new Settings()),
                   new MockLocalToGMTDateService(),
                   new ErrorList());
    	// The default cabin is E, one of the codes in the allowed cabin list set up in
    	// createDefaultSiteContext.
    	m_updateServiceContext.setCabinTypeId("E", false);
	}
    

    /**
     * The <code>m_updateServiceContext</code> is created from the
     * <code>m_siteContext</code>.
     * <b>Description:</b>
     */
    protected void initWithAirlinesRelatedContexts()
    {
    	// Set before the rebuild so that the new fixture is built from a site context holding this
    	// parameter.
    	m_siteContext.putParameter("SITE_FC_EXCLUDE_AIRLINES", "BALH");
    	
    	initFixtureFromMockSiteContext();
    }
    
    /**
     * The <code>m_updateServiceContext</code> is created from the
     * <code>m_siteContext</code> with the precheck 2 activated and some related
     * contexts
     * <b>Description:</b>
     */
    protected void initWithTicketabilityPrecheckPhase2CheckActivated()
    {
    	// Overrides the PHASE1 value set in createDefaultSiteContext.
    	m_siteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE2_ON");
    	
    	// ------------ Add Fake Airline Carrier Validation List Store Proc Data ------------------------------------------//
        String[][] carrierValidation = { 
            { "2N", "INCNOBSP" },
            { "OB", "INCNOBSP" },
            { "AA", "INCBSP" },
            { "AF", "EXCL" }  };
        
        // Each row pairs a carrier code with a validation value; this procedure result exists only
        // in fixtures built by this method.
        m_siteContext.putDoubleStoreProcFromArray(
                "SITE_SITE_AIRLINE_CARRIER_VALIDATION", carrierValidation);
    	
    	initFixtureFromMockSiteContext();
    }
    
    /**
     * The <code>m_updateServiceContext</code> is created from the
     * <code>m_siteContext</code> with the precheck 2 deactivated
     * <b>Description:</b>
     */
    protected void initWithTicketabilityPrecheckPhase2CheckDeactivated()
    {
    	// Unlike the activated variant, no carrier validation rows are added here.
    	m_siteContext.putParameter("SITE_ITA_PRECHECK_USE", "PHASE2_OFF");
    	
    	initFixtureFromMockSiteContext();
    }

}
