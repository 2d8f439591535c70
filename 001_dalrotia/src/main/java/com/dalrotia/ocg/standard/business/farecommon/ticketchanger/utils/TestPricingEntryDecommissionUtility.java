/*
 * Tests PricingEntryDecommissionUtility.isOptionDecommissioned, which decides whether a pricing
 * option code is turned off for the site. The site parameter SITE_ATC_DECOM_PRICIN_RM holds option
 * codes joined by underscores, and an option counts as decommissioned only when its code appears
 * in that list. The tests cover a missing parameter, growing lists, reversed order, a lowercase
 * list, and null or blank inputs. Each test works on a fresh mock context from setUp, so
 * parameters set in one test never reach another.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.utils;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Before;
import org.junit.Test;

/**
 * Following are the different scenario and corresponding test cases are added Decommission when param is null  :testIsOptionDecommissionedNullValue() 
 * Decommission when param is PTC :testIsOptionDecommissionedPTCValue() 
 * Decommission when param is PTC_FAR :testIsOptionDecommissionedPTCandFareTypeValue() 
 * Decommission when param is PTC_FAR_COR :testIsOptionDecommissionedPTCFareTypeAndCorporateCodeValue() 
 * Decommission when param is PTC_FAR_COR_PST :testIsOptionDecommissionedPTCFareTypeCorporateCodeAndPOSPOTValue()
 * Decommission when param is PTC_FAR_COR_PST : All values are lower case testIsOptionDecommissionedAllValuesLowerCase()  
 * Decommission when option or context is null or empty testIsOptionDecommissionedNullAndEmptyOption()   
 *
 */

public class TestPricingEntryDecommissionUtility extends ExtendedTestCase {

    /**
     * Recreated before every test, so each test starts with no site parameters.
     */
    private MockFareContext mockFareContext;

    @Override
    @Before
    public void setUp() throws Exception {
        this.mockFareContext = new MockFareContext("CBGGCBGG", "GB");

    }

    /**
     * With the parameter unset, none of the four codes is decommissioned.
     */
    @Test
    public void testIsOptionDecommissionedNullValue() {
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "FAR"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "COR"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PST"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PTC"));
    }

    @Test
    public void testIsOptionDecommissionedPTCValue() {
        // The site context is cast to its mock type because only the mock lets a test set
        // parameters.
        MockSiteContext msc = (MockSiteContext) mockFareContext.getSiteContext();
        msc.putParameter("SITE_ATC_DECOM_PRICIN_RM", "PTC");
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "COR"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "FAR"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PST"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PTC"));
    }

    @Test
    public void testIsOptionDecommissionedPTCandFareTypeValue() {
        MockSiteContext msc = (MockSiteContext) mockFareContext.getSiteContext();
        // For "PTC_FAR", only FAR and PTC are listed; COR and PST stay active.
        msc.putParameter("SITE_ATC_DECOM_PRICIN_RM", "PTC_FAR");
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "COR"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "FAR"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PST"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PTC"));

        // Setting the parameter again replaces the earlier value; swapping the order to "FAR_PTC"
        // gives the same four results, so position in the list does not matter.
        msc.putParameter("SITE_ATC_DECOM_PRICIN_RM", "FAR_PTC");
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "COR"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "FAR"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PST"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PTC"));
    }

    @Test
    public void testIsOptionDecommissionedPTCFareTypeAndCorporateCodeValue() {
        MockSiteContext msc = (MockSiteContext) mockFareContext.getSiteContext();
        // Adding COR leaves PST as the only active code of the four.
        msc.putParameter("SITE_ATC_DECOM_PRICIN_RM", "PTC_FAR_COR");
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "COR"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "FAR"));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PST"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PTC"));
    }

    @Test
    public void testIsOptionDecommissionedPTCFareTypeCorporateCodeAndPOSPOTValue() {
        MockSiteContext msc = (MockSiteContext) mockFareContext.getSiteContext();
        // Every code in the list is matched, so all four options come back decommissioned.
        msc.putParameter("SITE_ATC_DECOM_PRICIN_RM", "PTC_FAR_COR_PST");
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "COR"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "FAR"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PST"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PTC"));
    }

    @Test
    public void testIsOptionDecommissionedAllValuesLowerCase() {
        MockSiteContext msc = (MockSiteContext) mockFareContext.getSiteContext();
        // The list is lowercase while the options are uppercase, and each still matches, so letter
        // case does not affect the result.
        msc.putParameter("SITE_ATC_DECOM_PRICIN_RM", "cor_far_pst_ptc");
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "COR"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "FAR"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PST"));
        assertTrue(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, "PTC"));
    }

    @Test
    public void testIsOptionDecommissionedNullAndEmptyOption() {

        // The parameter lists all four codes, so every false result below comes from the option or
        // context argument, not from the site setting.
        MockSiteContext msc = (MockSiteContext) mockFareContext.getSiteContext();
        msc.putParameter("SITE_ATC_DECOM_PRICIN_RM", "cor_far_pst_ptc");
        // Null, empty and whitespace-only options are never decommissioned, even though an empty
        // piece could appear when the parameter is split.
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, null));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, ""));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(mockFareContext, " "));
        // A null context also gives false instead of an exception, whether the option is null or
        // empty.
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(null, null));
        assertFalse(PricingEntryDecommissionUtility.isOptionDecommissioned(null, ""));
    }
}
