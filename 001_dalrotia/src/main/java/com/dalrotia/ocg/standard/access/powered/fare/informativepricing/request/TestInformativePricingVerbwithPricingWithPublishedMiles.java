/*
 * Sends one live request from a resource file and asserts that every pricing group in the reply
 * carries the BMA miles qualifier.
 */
package com.dalrotia.ocg.standard.access.powered.fare.informativepricing.request;

import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestInformativePricingVerbwithPricingWithPublishedMiles extends
        InformativePricingWithPublishedMilesCommon {
    public TestInformativePricingVerbwithPricingWithPublishedMiles()
            throws Exception {
        super("APIv2_OCG_PDT", "FRALH08MM");
    }

    public void testPricingWithPublishedMiles() throws Exception {
        DataMap result = sendVerbFromFile("PoweredFare_InformativePricingWithoutPNR_PricingWithPublishedMiles.xml");
        
        assertTrue("Miles are not found in the result.", checkIfMilesTypeQualifierIsThere("BMA", result));
        
        // This runs only when the assertion passed, since a failed assertTrue throws first.
        tearDown();
    }
}
