/*
 * Checks that SearchDataTravellerInformationInitImpl copies a nested DataMap into a
 * SearchDataTravellerInformation entity. setUp gives each test a mocked FareContext, an empty
 * entity and an empty input map; generateDataMap fills the map with one preference holding one air
 * preference holding one frequent flyer entry, and testBuildEntity runs the initializer and walks
 * that same path on the entity.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerFrequentFlyer;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerInformation;
import com.dalrotia.ocg.standard.business.farecommon.entity.SearchDataTravellerPreference;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Unit tests for the SearchDataTravellerInformationInitImpl
 */
public class TestSearchDataTravellerInformationInitImpl extends    ExtendedTestCase {

    /**
     * The FareContext object used for testing
     */
    private FareContext m_farecontext;
    /**
     * The SearchDataTravellerInformation object used for testing
     */
    private SearchDataTravellerInformation  m_travellerInformation;
    /**
     * The DataMap for SearchDataTravellerInformation object used for testing
     */
    private DataMap  m_travellerInformationDM;

    /**
     * @see junit.framework.TestCase#setUp()
     *
     * @throws Exception
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
        // The mock has no stubbing, so any call the initializer makes on the context gets
        // Mockito's defaults, such as null for objects.
        m_farecontext  = Mockito.mock(FareContext.class);
        m_travellerInformation = new SearchDataTravellerInformation();
        m_travellerInformationDM = new DataMap();
    }

    /**
     * tearDown
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    protected void tearDown() throws Exception {
        super.tearDown();
        // Fields are cleared after each test so the next one starts from new objects built in
        // setUp.
        m_travellerInformation = null;
        m_farecontext= null;
        m_travellerInformationDM = null;

    }

    /**
     * Test the build of the SearchDataTravellerInformation object
     * @throws FareBaseException
     */
    @Test
    public void testBuildEntity() throws FareBaseException{
        // The map must be filled before the initializer is built from it.
        generateDataMap();

        // buildTravellerInformation
        SearchDataTravellerInformationInitImpl initializer = new SearchDataTravellerInformationInitImpl(m_travellerInformationDM);
        // init fills the passed entity in place; the assertions below read it back.
        initializer.init(m_farecontext, m_travellerInformation);
        assertNotNull(m_travellerInformation);
        assertTrue(m_travellerInformation.hasPreference());
        // Index 0 is the only preference and the only frequent flyer present, since
        // generateDataMap adds exactly one of each.
        SearchDataTravellerPreference pref = m_travellerInformation.getPreferenceAt(0);
        assertNotNull(pref);
        assertNotNull(pref.getAirPreference());
        assertTrue(pref.getAirPreference().hasFrequentFlyer());
        SearchDataTravellerFrequentFlyer ff = pref.getAirPreference().getFrequentFlyerAt(0);
        assertNotNull(ff);
        // The value "1" is the COMPANY_ACCOUNT_ID of the frequent flyer map; TRAVELLER_ID also
        // holds "1", so this check alone does not tell the two apart.
        assertEquals("1" , ff.getCompanyAccountId());
    }

    /**
     * Generate the DataMap for SearchDataTravellerInformation object
     */
    private void generateDataMap() {
        // The nesting mirrors the entity: LIST_PREFERENCES is a list of maps, each with an
        // AIR_PREFERENCES map whose LIST_FREQUENT_FLYER list holds the frequent flyer maps.
        m_travellerInformationDM.put("TRAVELLER_ID","1");
        m_travellerInformationDM.put("TYPE", "TRAVELLER_INFORMATION");

        DataList travellerPreferencesDL = new DataList();
        // Lists and maps are attached to their parent before they are filled, so the assertions
        // pass only if later additions show through the parent.
        m_travellerInformationDM.put("LIST_PREFERENCES",travellerPreferencesDL);

        DataMap preferencesDM = new DataMap();
        travellerPreferencesDL.add(preferencesDM);

        DataMap airPreferencesDM = new DataMap();
        preferencesDM.put("AIR_PREFERENCES", airPreferencesDM);

        DataList frequentFlyerDL = new DataList();
        airPreferencesDM.put("LIST_FREQUENT_FLYER", frequentFlyerDL);

        DataMap frequentFlyerDM = new DataMap();
        frequentFlyerDM.put("COMPANY_ACCOUNT_ID", "1");
        frequentFlyerDL.add(frequentFlyerDM);
    }
}
