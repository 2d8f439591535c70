package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.TaxExemptionSetupHelper;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class contains JUnit Test for the TaxExemptionDataCheck class.
 */
public class TestTaxExemptionDataCheck extends ExtendedTestCase {
    
    /**
     * Test Constructor
     * 
     * @param name a test name
     */
    public TestTaxExemptionDataCheck(String name) {
        super(name);
    }
    
    /**
     * Tests the standard use case:
     *  - we exempt specific taxes
     *  - we use a matching tax exemption profile ID between the one found in
     *    the input datamap and the one stored in context
     * 
     * @throws Exception unhandled exception
     */
    public void testDoCheckWhenExemptSpecificTaxes()
            throws Exception {
        // The same ID is used for the context and the input, so the profiles match and the check
        // is expected to pass.
        Integer profileID = new Integer(1);
        
        // Create a mock site context
        MockSiteContext ctx = TaxExemptionSetupHelper.setupSiteContext(profileID);

        // Build the input data map
        DataMap inputDataMap =
                TaxExemptionSetupHelper.setupInput(profileID);
        
        // Perform the check
        TaxExemptionDataCheck dataCheck = new TaxExemptionDataCheck();
        // A fresh error list and output map are used for each call, so nothing carries over
        // between tests.
        assertTrue(dataCheck.doCheck(
                inputDataMap,
                new ErrorList(),
                ctx,
                new DataMap()));
    }

    /**
     * Tests the standard use case:
     *  - we exempt specific taxes
     *  - we use a non-matching tax exemption profile ID between the one found
     *    in the input datamap and the one stored in context
     *  In this case the check fails
     * 
     * @throws Exception unhandled exception
     */
    public void testDoCheckWhenExemptSpecificTaxesNoDefinedProfile()
            throws Exception {
        Integer profileID = new Integer(1);
        // The input uses 2 while the context holds 1. This mismatch alone is expected to fail the
        // check; the error list is not inspected.
        Integer inputProfileID = new Integer(2);
        
        // Create a mock site context
        MockSiteContext ctx = TaxExemptionSetupHelper.setupSiteContext(profileID);

        // Build the input data map
        DataMap inputDataMap =
                TaxExemptionSetupHelper.setupInput(inputProfileID);
        
        // Perform the check
        TaxExemptionDataCheck dataCheck = new TaxExemptionDataCheck();
        assertTrue(!dataCheck.doCheck(
                inputDataMap,
                new ErrorList(),
                ctx,
                new DataMap()));
    }
    
    /**
     * Tests the standard use case:
     *  - we exempt specific taxes
     *  - we map profile ID from the default profile ID stored in the site context
     * 
     * @throws Exception unhandled exception
     */
    public void testDoCheckWhenExemptSpecificTaxesUseDefaultProfileID()
            throws Exception {
        Integer profileID = new Integer(1);
        
        // Create a mock site context
        MockSiteContext ctx = TaxExemptionSetupHelper.setupSiteContext(profileID);
        // The default profile parameter is set to the same ID as the profile stored in the
        // context.
        ctx.putParameter("SITE_FAR_TE_PROFILE_ID", profileID);

        // Build the input data map
        DataMap inputDataMap =
                TaxExemptionSetupHelper.setupInput(null);
        
        // Perform the check
        TaxExemptionDataCheck dataCheck = new TaxExemptionDataCheck();
        assertTrue(dataCheck.doCheck(
                inputDataMap,
                new ErrorList(),
                ctx,
                new DataMap()));
    }

}
