/*
 * Checks that MultiAirportLookupSpecialCase.updateInitialInput rewrites requested locations as the
 * assertions expect. CDG turns into city PAR (type "C"), the OSL airport turns into city OSL, and
 * NCE and the OSL city are left as they were. setUp replaces the static DatabaseFacade with a
 * FakeDatabaseHandler that holds canned airport-lookup rows, each keyed by stored procedure name
 * and parameter array. It also stores a multi-airport city list in a mock site context, which an
 * ETMSiteContextConfiguration wraps, and builds a two-element journey. The inner
 * ResultFakerImplementation turns fixed row arrays into the Result objects the fake handler
 * returns.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.standard.business.travelshopper.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.config.ETMSiteContextConfiguration;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.mock.ResultFaker;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestMultiAirportLookupSpecialCase extends ExtendedTestCase {

    private MockSiteContext                   m_siteContext;
    private FakeDatabaseHandler               m_databaseHandler;
    private ResultFaker                       m_resultOSL;
    private ResultFaker                       m_resultPAR;
    private ResultFaker                       m_resultNCE;

    /**
     * Each row pairs an airport code with its city code, so OSL maps to OSL and CDG maps to PAR.
     * NCE has no row, and the test expects it to stay an airport.
     */
    private String[][]                        m_multiAirportCityDatas = {{"OSL", "OSL"}, {"CDG", "PAR"}};

    private AvailabilityInput                 m_availabilityInput;
    private Configuration                     m_config;

    /**
     * 
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     */
    @Override
    public void setUp() {
        // The canned lookups below all use "GB" as their first parameter, the same value passed
        // here.
        m_siteContext = new MockSiteContext("CYTH", "GB");
        m_databaseHandler = new FakeDatabaseHandler(null);
        // The facade is static, so every database access made through DatabaseFacade from here on
        // reaches the fake handler.
        DatabaseFacade.setDatabaseFacade(m_databaseHandler);

        m_siteContext.putResource(Constants.Resources.ALL_AIRPORTS, "All airports");

        // Airport OSL
        m_resultOSL = new ResultFakerImplementation(new Object[][]{{"OSL", "Gardermoen", "OSL", "Oslo", null, null,
                        "NO", "Norway", "A", null, null, "NO", "Norway"}});
        // The OSL row carries "A" at index 8, the same column that holds "C" in the PAR row and
        // "A" in the NCE row.
        m_databaseHandler.setResult("PXGetAirLocationFromName",
                                    new String[]{"GB", "OSL", "N", "N", "Y", "N"},
                                    m_resultOSL);

        // Airport CDG (PAR)
        m_resultPAR = new ResultFakerImplementation(new Object[][]{{null, null, "PAR", "Paris", null, null, "FR",
                        "France", "C", null, null, "FR", "France"}});
        // This lookup is registered under the city code PAR, not CDG, and its row leaves the first
        // two columns null.
        m_databaseHandler.setResult("PXGetAirLocationFromName",
                                    new String[]{"GB", "PAR", "N", "N", "Y", "N"},
                                    m_resultPAR);

        // Airport NCE
        m_resultNCE = new ResultFakerImplementation(new Object[][]{{null, null, "NCE", "Nice", null, null, "FR",
                        "France", "A", null, null, "FR", "France"}});
        m_databaseHandler.setResult("PXGetAirLocationFromName",
                                    new String[]{"GB", "NCE", "N", "N", "Y", "N"},
                                    m_resultNCE);

        // Build all airport structure from code

        DataList gl = MockSiteContext.createDoubleGlobalListFromStringArray(m_multiAirportCityDatas);
        // The multi-airport city list is stored as a site-context stored-procedure result built
        // from m_multiAirportCityDatas.
        m_siteContext.putStoreProc("NO_SL_MULTI_AIRPORT_CITY", gl);

        m_availabilityInput = new AvailabilityInput();

        // The configuration is built on the same site context that holds the multi-airport list
        // and the ALL_AIRPORTS resource.
        m_config = new ETMSiteContextConfiguration(m_siteContext);
        // Build availability input

        // Build code descriptors for location type
        CodeDescriptor airportCD = new CodeDescriptor();
        // "A" and "C" are the type codes that the assertions compare against after the update.
        airportCD.setCode("A");

        CodeDescriptor cityCD = new CodeDescriptor();
        cityCD.setCode("C");

        // CDGA-NCEA request
        RequestedLocation reqCDGA = new RequestedLocation();
        Location locCDGA = new Location();
        locCDGA.setLocationType(airportCD);
        CodeDescriptor cdCDGA = new CodeDescriptor();
        cdCDGA.setCode("CDG");
        locCDGA.setLocation(cdCDGA);
        // Each RequestedLocation holds exactly one Location, which is why the test reads index 0.
        reqCDGA.addLocation(locCDGA);

        RequestedLocation reqNCEA = new RequestedLocation();
        Location locNCEA = new Location();
        locNCEA.setLocationType(airportCD);
        CodeDescriptor cdNCEA = new CodeDescriptor();
        cdNCEA.setCode("NCE");
        locNCEA.setLocation(cdNCEA);
        reqNCEA.addLocation(locNCEA);

        // OSLA-OSLC request
        RequestedLocation reqOSLA = new RequestedLocation();
        Location locOSLA = new Location();
        locOSLA.setLocationType(airportCD);
        CodeDescriptor cdOSLA = new CodeDescriptor();
        cdOSLA.setCode("OSL");
        locOSLA.setLocation(cdOSLA);
        reqOSLA.addLocation(locOSLA);

        RequestedLocation reqOSLC = new RequestedLocation();
        Location locOSLC = new Location();
        locOSLC.setLocationType(cityCD);
        CodeDescriptor cdOSLC = new CodeDescriptor();
        cdOSLC.setCode("OSL");
        locOSLC.setLocation(cdOSLC);
        reqOSLC.addLocation(locOSLC);

        // Build transportation elements
        RequestedTransportationElement element1 = new RequestedTransportationElement();
        element1.setFrom(reqCDGA);
        element1.setTo(reqNCEA);

        RequestedTransportationElement element2 = new RequestedTransportationElement();
        element2.setFrom(reqOSLA);
        // The same code, OSL, appears with both types, so the test can check that the airport
        // becomes a city and that the city stays a city.
        element2.setTo(reqOSLC);

        // Set it in the availability input

        CoreAvailabilityInput coreInput = new CoreAvailabilityInput();
        // The order of addElement decides the indexes read back in the test: element1 is at 0 and
        // element2 is at 1.
        coreInput.addElement(element1);
        coreInput.addElement(element2);

        m_availabilityInput.setCommon(coreInput);
    }

    /**
     * Test method for
     * {@link com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.specialcase.MultiAirportLookupSpecialCase#updateInitialInput(com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput, com.dalrotia.ocg.standard.business.travelshopper.config.Configuration)}
     * .
     */
    public void testUpdateInitialInput() {
        // The special case is built with a null argument, and the test needs nothing beyond the
        // input and the configuration.
        MultiAirportLookupSpecialCase multiAirportLookupSpecialCase = new MultiAirportLookupSpecialCase(null);

        AvailabilityInput resultInput = multiAirportLookupSpecialCase.updateInitialInput(m_availabilityInput, m_config);

        RequestedTransportationElement resElt1 = (RequestedTransportationElement) resultInput.getCommon()
                        .getElementAt(0);
        RequestedTransportationElement resElt2 = (RequestedTransportationElement) resultInput.getCommon()
                        .getElementAt(1);

        Location resLocCDGA = resElt1.getFrom().getLocationAt(0);
        Location resLocNCEA = resElt1.getTo().getLocationAt(0);
        Location resLocOSLA = resElt2.getFrom().getLocationAt(0);
        Location resLocOSLC = resElt2.getTo().getLocationAt(0);

        // After the update, CDG must be reported as PAR with city type, the change driven by the
        // CDG-to-PAR row in the multi-airport list.
        assertEquals(resLocCDGA.getLocation().getCode(), "PAR");
        assertEquals(resLocCDGA.getLocationType().getCode(), "C");
        assertEquals(resLocNCEA.getLocation().getCode(), "NCE");
        assertEquals(resLocNCEA.getLocationType().getCode(), "A");
        assertEquals(resLocOSLA.getLocation().getCode(), "OSL");
        assertEquals(resLocOSLA.getLocationType().getCode(), "C");
        assertEquals(resLocOSLC.getLocation().getCode(), "OSL");
        assertEquals(resLocOSLC.getLocationType().getCode(), "C");
    }

    /*****************************************************************************************************************/
    /* class ResultFakerImplementation                                                                                */
    /*****************************************************************************************************************/

    /**
     * Implementation of ResultFaker interface for tests.
     */
    private final class ResultFakerImplementation implements ResultFaker {
        /**
         * These are the rows returned by every getResult call, whatever the procedure name or
         * parameters.
         */
        Object[][] m_value;
        /**
         * By default FACILITYCODE maps to column 9, which holds null in every row used here.
         */
        int        m_facilityCodeIndex = 9;

        /**
         * Create a new ResultFakerImplementation instance.
         * 
         * @param value The rows returned as result
         */
        public ResultFakerImplementation(Object[][] value) {
            m_value = value;
        }

        /**
         * Create a new ResultFakerImplementation instance.
         * 
         * @param value The rows returned as result
         * @param facilityCodeIndex Facility code index to use - this is the index of the field "FACILITYCODE" in
         *        arrays.
         */
        public ResultFakerImplementation(Object[][] value, int facilityCodeIndex) {
            this(value);
            // The two-argument constructor reuses the one-argument one and then overrides the
            // default column index.
            m_facilityCodeIndex = facilityCodeIndex;
        }

        /**
         * @see com.dalrotia.ocg.util.databasehandler.mock.ResultFaker#getResult(java.lang.String, java.lang.String[])
         */
        public Result getResult(String storedProc, String[] params) throws SQLException {

            // A fresh list is built on each call, but it holds the same row arrays, not copies of
            // them.
            List<Object[]> list = new ArrayList<Object[]>();
            for (int i = 0; i < m_value.length; i++) {

                list.add(m_value[i]);
            }

            // FACILITYCODE is the only named column, mapped to m_facilityCodeIndex.
            HashMap columns = new HashMap();
            columns.put("FACILITYCODE", m_facilityCodeIndex);

            // The thirteen zeros give one entry per column of the thirteen-column rows, and the
            // two trailing arrays are empty.
            return new Result(list, columns, new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, new int[0], new int[0]);
        }
    }

}
