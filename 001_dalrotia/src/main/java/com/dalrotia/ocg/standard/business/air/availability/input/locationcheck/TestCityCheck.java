/*
 * Tests DepartureCityCheck and ArrivalCityCheck against canned stored-procedure rows rather than a
 * live database. setUp installs a FakeDatabaseHandler as the global DatabaseFacade and registers
 * one row each for OSL and SYD under PXGetAirLocationFromName. It also parses XML fragments into
 * three input maps and four expected output maps. testDoCheck runs each input through both checks
 * and compares the XML form of each result with the expected map. Inputs with no location type or
 * with type C are expected to give city entries (FACILITY_CODE C, IS_CITY true); type A gives
 * airport entries with FACILITY_CODE A and no IS_CITY.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.locationcheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.databasehandler.mock.FakeDatabaseHandler;
import com.dalrotia.ocg.util.databasehandler.mock.ResultFaker;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.transform.SimpleXmlToDataMap;
import com.dalrotia.ocg.util.transform.XmlVisitor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TestCityCheck extends ExtendedTestCase {

    private MockSiteContext m_siteContext;
    private FakeDatabaseHandler m_databaseHandler;
    private DataMap m_inputDMWithoutLocationType;
    private DataMap m_inputDMCity;
    private DataMap m_inputDMAirport;
    private DataMap m_outputBCityDM;
    private DataMap m_outputECityDM;
    private DataMap m_outputBAirportDM;
    private DataMap m_outputEAirportDM;

    @Override
    public void setUp() {
        m_siteContext = new MockSiteContext("ODLH", "GB");
        m_siteContext.putResource(1000, "All Airports");
        m_databaseHandler = new FakeDatabaseHandler(null);
        // Installed globally through DatabaseFacade, so any code that reads the facade during the
        // checks gets this fake handler and the rows registered below.
        DatabaseFacade.setDatabaseFacade(m_databaseHandler);

        SimpleXmlToDataMap xmlToDataMap = new SimpleXmlToDataMap();

        // fake results of stored procedure

        ResultFaker resultOSL = new ResultFakerImplementation(new Object[][]{{
            "OSL", "Gardermoen", "OSL", "Oslo", null, null, "NO", "Norway", "A",
            null, null, "NO", "Norway"}});

        // Registered under the procedure name and a parameter array that starts with the site
        // country "GB" from the mock context and then the looked-up code; the remaining flags are
        // passed as given. Unlike SYD, the OSL row has null state columns, which is why its
        // expected outputs carry no STATE_CODE or STATE_NAME.
        m_databaseHandler.setResult("PXGetAirLocationFromName", new String[]{
            "GB", "OSL", "N", "N", "Y", "N"}, resultOSL);

        ResultFaker resultSYD = new ResultFakerImplementation(new Object[][]{{
            "SYD", "Kingsford Smith", "SYD", "Sydney", "NS", "New South Wales",
            "AU", "Australia", "A", "NS", "New South Wales", "AU",
            "Australia"}});

        m_databaseHandler.setResult("PXGetAirLocationFromName", new String[]{
            "GB", "SYD", "N", "N", "Y", "N"}, resultSYD);

        // inputs

        String inputWithout = "<B_TIME_WINDOW>4</B_TIME_WINDOW>"
                + "<E_LOCATION>SYD</E_LOCATION>"
                + "<B_ANY_TIME>false</B_ANY_TIME>"
                + "<B_DATE>Sun Oct 09 08:00:00 GMT 2011</B_DATE>"
                + "<B_LOCATION>OSL</B_LOCATION>";

        // The three inputs are identical except for B_LOCATION_TYPE and E_LOCATION_TYPE: absent
        // here, A in the airport input, C in the city input.
        m_inputDMWithoutLocationType = xmlToDataMap.process(inputWithout);

        String inputAirport = "<B_TIME_WINDOW>4</B_TIME_WINDOW>"
                + "<E_LOCATION>SYD</E_LOCATION>"
                + "<E_LOCATION_TYPE>A</E_LOCATION_TYPE>"
                + "<B_ANY_TIME>false</B_ANY_TIME>"
                + "<B_DATE>Sun Oct 09 08:00:00 GMT 2011</B_DATE>"
                + "<B_LOCATION>OSL</B_LOCATION>"
                + "<B_LOCATION_TYPE>A</B_LOCATION_TYPE>";

        m_inputDMAirport = xmlToDataMap.process(inputAirport);

        String inputCity = "<B_TIME_WINDOW>4</B_TIME_WINDOW>"
                + "<E_LOCATION>SYD</E_LOCATION>"
                + "<E_LOCATION_TYPE>C</E_LOCATION_TYPE>"
                + "<B_ANY_TIME>false</B_ANY_TIME>"
                + "<B_DATE>Sun Oct 09 08:00:00 GMT 2011</B_DATE>"
                + "<B_LOCATION>OSL</B_LOCATION>"
                + "<B_LOCATION_TYPE>C</B_LOCATION_TYPE>";

        m_inputDMCity = xmlToDataMap.process(inputCity);

        // outputs

        String outputBCity = "<CITY_CODE>OSL</CITY_CODE>"
                + "<LOCATION_CODE>OSL</LOCATION_CODE>"
                + "<CITY_NAME>Oslo</CITY_NAME>" + "<COUNTRY_CODE>NO</COUNTRY_CODE>"
                + "<LOCATION_NAME>Gardermoen</LOCATION_NAME>"
                + "<FACILITY_CODE>C</FACILITY_CODE>"
                + "<COUNTRY_NAME>Norway</COUNTRY_NAME>"
                + "<IS_CITY>true</IS_CITY>";

        // The departure check is expected to write a one-entry list under LIST_B_LOCATION; the
        // arrival maps below use LIST_E_LOCATION instead.
        m_outputBCityDM = new DataMap();
        DataList outputBCityLocations = new DataList();
        m_outputBCityDM.put("LIST_B_LOCATION", outputBCityLocations);
        outputBCityLocations.add(xmlToDataMap.process(outputBCity));

        String outputECity = "<CITY_CODE>SYD</CITY_CODE>"
                + "<LOCATION_CODE>SYD</LOCATION_CODE>"
                + "<STATE_NAME>New South Wales</STATE_NAME>"
                + "<CITY_NAME>Sydney</CITY_NAME>" 
                + "<COUNTRY_CODE>AU</COUNTRY_CODE>"
                + "<STATE_CODE>NS</STATE_CODE>"
                + "<LOCATION_NAME>Kingsford Smith</LOCATION_NAME>"
                + "<FACILITY_CODE>C</FACILITY_CODE>"
                + "<COUNTRY_NAME>Australia</COUNTRY_NAME>"
                + "<IS_CITY>true</IS_CITY>";

        m_outputECityDM = new DataMap();
        DataList outputECityLocations = new DataList();
        m_outputECityDM.put("LIST_E_LOCATION", outputECityLocations);
        outputECityLocations.add(xmlToDataMap.process(outputECity));

        String outputBAirport = "<CITY_CODE>OSL</CITY_CODE>"
                + "<LOCATION_CODE>OSL</LOCATION_CODE>"
                + "<CITY_NAME>Oslo</CITY_NAME>" 
                + "<COUNTRY_CODE>NO</COUNTRY_CODE>"
                + "<LOCATION_NAME>Gardermoen</LOCATION_NAME>"
                + "<FACILITY_CODE>A</FACILITY_CODE>"
                + "<COUNTRY_NAME>Norway</COUNTRY_NAME>";

        // The airport form of the expected entry has FACILITY_CODE A and no IS_CITY element,
        // whereas the city form above has C and IS_CITY true.
        m_outputBAirportDM = new DataMap();
        DataList outputBAirportLocations = new DataList();
        m_outputBAirportDM.put("LIST_B_LOCATION", outputBAirportLocations);
        outputBAirportLocations.add(xmlToDataMap.process(outputBAirport));

        String outputEAirport = "<CITY_CODE>SYD</CITY_CODE>"
                + "<LOCATION_CODE>SYD</LOCATION_CODE>"
                + "<STATE_NAME>New South Wales</STATE_NAME>"
                + "<CITY_NAME>Sydney</CITY_NAME>"
                + "<COUNTRY_CODE>AU</COUNTRY_CODE>"
                + "<STATE_CODE>NS</STATE_CODE>"
                + "<LOCATION_NAME>Kingsford Smith</LOCATION_NAME>"
                + "<FACILITY_CODE>A</FACILITY_CODE>"
                + "<COUNTRY_NAME>Australia</COUNTRY_NAME>";
        
        m_outputEAirportDM = new DataMap();
        DataList outputEAirportLocations = new DataList();
        m_outputEAirportDM.put("LIST_E_LOCATION", outputEAirportLocations);
        outputEAirportLocations.add(xmlToDataMap.process(outputEAirport));
    }

    /**
     * The input with no location type is expected to produce the same city output as the explicit
     * C input, so both share the city maps.
     */
    public void testDoCheck() {

        testDepartureArrivalCityCheck(m_inputDMWithoutLocationType,
                m_outputBCityDM, m_outputECityDM);
        testDepartureArrivalCityCheck(m_inputDMCity, m_outputBCityDM,
                m_outputECityDM);
        testDepartureArrivalCityCheck(m_inputDMAirport, m_outputBAirportDM,
                m_outputEAirportDM);
    }

    private void testDepartureArrivalCityCheck(DataMap inputDM,
            DataMap outputBDM, DataMap outputEDM) {

        // departure

        DepartureCityCheck departureCityCheck = new DepartureCityCheck(null);

        ErrorList errorList = new ErrorList();
        DataMap resultDM = new DataMap();
        // Each check gets a new ErrorList and result map, so departure output cannot leak into the
        // arrival comparison; the collected errors are never asserted.
        departureCityCheck.doCheck(inputDM, errorList, m_siteContext, resultDM);

        // Both sides go through the same XmlVisitor call, so the maps are compared as XML text
        // rather than by DataMap equality.
        assertEquals(XmlVisitor.convertObjectToXml(resultDM, true),
                XmlVisitor.convertObjectToXml(outputBDM, true));

        // arrival

        ArrivalCityCheck arrivalCityCheck = new ArrivalCityCheck(null);

        errorList = new ErrorList();
        resultDM = new DataMap();
        arrivalCityCheck.doCheck(inputDM, errorList, m_siteContext, resultDM);

        assertEquals(XmlVisitor.convertObjectToXml(resultDM, true),
                XmlVisitor.convertObjectToXml(outputEDM, true));
    }

    /**
     * Fake row source that returns the same rows and column map whatever stored procedure name or
     * parameters getResult receives.
     */
    private final class ResultFakerImplementation implements ResultFaker {

        Object[][] m_value;
        /**
         * The column position reported under FACILITYCODE; it is 9 unless the two-argument
         * constructor sets another value.
         */
        int m_facilityCodeIndex = 9;

        public ResultFakerImplementation(Object[][] value) {
            m_value = value;
        }

        public ResultFakerImplementation(Object[][] value,
                int facilityCodeIndex) {
            this(value);
            m_facilityCodeIndex = facilityCodeIndex;
        }

        public Result getResult(String storedProc, String[] params)
                throws SQLException {

            // A new list is built on each call, so each Result gets its own list, although the row
            // arrays inside it are shared between calls.
            List<Object[]> list = new ArrayList<Object[]>();

            for (int i = 0; i < m_value.length; i++) {
                list.add(m_value[i]);
            }

            HashMap columns = new HashMap();
            columns.put("FACILITYCODE", m_facilityCodeIndex);

            // The zero array has 13 entries, one for each value in a fake row; the other two
            // arrays are empty.
            return new Result(list, columns, new int[]{0, 0, 0, 0, 0, 0, 0, 0,
                        0, 0, 0, 0, 0}, new int[0], new int[0]);
        }
    }
}
