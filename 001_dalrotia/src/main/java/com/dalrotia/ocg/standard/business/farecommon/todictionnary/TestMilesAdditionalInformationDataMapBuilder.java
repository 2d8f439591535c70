/*
 * Checks that MilesAdditionalInformationDataMapBuilder maps all-inclusive eligibility and open
 * connector status onto their DataMap keys.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.business.farecommon.entity.MilesAdditionalInformation;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * test the class MilesAdditionalInformationDataMapBuilder
 *
 */
public class TestMilesAdditionalInformationDataMapBuilder extends ExtendedTestCase {
    
    public TestMilesAdditionalInformationDataMapBuilder (String testname) {
        // Passes the test name through to ExtendedTestCase.
        super(testname);
    }
    
    public void testBuild() throws Exception {
        
        MilesAdditionalInformation mai = new MilesAdditionalInformation();
        mai.setAllInclusiveEligibility(true);
        mai.setOpenConnectorStatus("OK");

        // Built with a null context. The keys are then read by paths that start with a slash.
        DataMap dMap = MilesAdditionalInformationDataMapBuilder.instance().build(mai, null);
        assertEquals(mai.getAllInclusiveEligibility(), dMap.getBoolean("/ALL_INCLUSIVE_ELIGIBILITY").booleanValue());
        assertEquals(mai.getOpenConnectorStatus(), dMap.getString("/MILES_OPEN_CONNECTOR_STATUS"));
    }
   
}
