package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareSelection;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedRateTypeEnum;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsSiteMockingUtils;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.util.TestPointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.business.faredriven.input.PricingOptionUpdateService;

/**
 * Tests how PricingOptionUpdateService fills in or keeps fare rate types, point of sale and point
 * of ticketing.
 */
public class TestPricingOptionUpdateService extends AbstractTestUpdateService
{
    @Override
    protected void setUp() throws Exception {
        // The site context must exist before the POS/POT and fare command parameters below can be
        // added to it.
        super.setUp();
        TestPointOfSaleOrTicketingSolver.updateSiteContextWithPosPotSetup(m_siteContext, false, "PAR", "MUC", 
        "HELAY18AA");
        m_siteContext.putParameter("SITE_MP_SAMEDAY_MGMT_VER", "0");
        FareCommandsAndOptionsSiteMockingUtils.setUpSiteContext(m_siteContext, new int[] {0,1,2,3,4,5,6} );
    }

    /**
     * Test that a pricing option input with a public rate type is returned unchanged
     * @throws Exception
     */
    public void testUpdateNoChange() throws Exception
    {
        // Initialize the fare search
        PricingOption pricingOption = new PricingOption();
        FareSelection fareSelection = new FareSelection();
        fareSelection.addRateType(RequestedRateTypeEnum.PUBLIC);
        pricingOption.setFareSelection(fareSelection);
               
        // Only the PUBLIC rate type is given in the input, so the update should change nothing.
        PricingOptionUpdateService pricingOptionUpdateService = PricingOptionUpdateService.
                getInstanceOf();
        PricingOption newPricingOption =
            pricingOptionUpdateService.update(pricingOption, m_updateServiceContext);
        
        // Unchanged
        assertTrue(pricingOption == newPricingOption);
    }
    
    /**
     * Test the update of a pricing option with fare type not filled
     * @throws FareFunctionalException 
     * @throws FareTechnicalException 
     */
    public void testUpdateNewFromScratchIncludingFareType() throws FareFunctionalException, FareTechnicalException
    {
        // Initialize the fare search
        m_updateServiceContext.setCabinTypeId("", true);
        
        // PUBLIC and UNIFARE are expected
        checkPricingOptionUpdated(null, new RequestedRateTypeEnum[]{RequestedRateTypeEnum.PUBLIC,
                RequestedRateTypeEnum.UNIFARE} );
    }


    /**
     * Common part to check pricing option updates gives the same result
     * from the complete input point of view
     * @param fareTypes if null: no fare type is expected
     * @throws FareTechnicalException 
     * @throws FareFunctionalException 
     */
    private void checkPricingOptionUpdated(PricingOption pricingOption, RequestedRateTypeEnum[] fareTypes)
            throws FareFunctionalException, FareTechnicalException
    {
        // The caller may pass a null pricingOption. The update must then build a new option from
        // the site setup.
        PricingOptionUpdateService pricingOptionUpdateService = PricingOptionUpdateService.
            getInstanceOf();
        PricingOption newPricingOption =
            pricingOptionUpdateService.update(pricingOption, m_updateServiceContext);

        // A result is always expected here, so this also fails if the service returned the input
        // unchanged.
        assertTrue(pricingOption != newPricingOption);
        int numberOfFareTypes = newPricingOption.getFareSelection().getRateTypesSize();
        if (fareTypes == null)
        {
            assertEquals(0, numberOfFareTypes);
        }
        else
        {
            // The count check stops extra rate types from being added. The loop below checks
            // membership only, so order does not matter.
            assertEquals(fareTypes.length, numberOfFareTypes);
            for (int expectedIndex = 0; expectedIndex < fareTypes.length; expectedIndex++)
            {
                assertTrue(newPricingOption.getFareSelection().containsRateType(fareTypes[expectedIndex]));
            }
        }
    }

    private PricingOption createAndUpdatePricingOptions(String inputPointOfSale, String inputPointOfTicketing)
        throws FareFunctionalException, FareTechnicalException
    {
        PricingOption pricingOption = new PricingOption();
        pricingOption.setPointOfSale(inputPointOfSale);
        pricingOption.setPointOfTicketing(inputPointOfTicketing);

        return PricingOptionUpdateService.getInstanceOf().update(pricingOption,
                m_updateServiceContext);
    }

    /**
     * Test the copy of compatible site values in the input when possible (no input) with the new database drilling
     */
    public void testUpdateFromSiteConfiguration()
    {
        System.out.println("Test not implemented yet! *Assumed* e-Retail v11.0 behavior: "
                +"database setup considered only when no fare option from input is provided (to check with J. Doe"
                +" for SELL usage).");
    }

    /**
     * Test that when override is allowed for pos & pot, input values are used, and site values otherwise
     * 
     * @throws Exception
     */
    public void testUpdatePOSTPOTWithOverrideEnabled() throws Exception
    {
        // With override enabled, input values win over site values.
        checkPricingInputUpdateForPosPot(true, // override flag
            "PAR", "NCE", // pos and pot of the site
            "FRA", "MUC", // pos and pot of input
            "FRA", "MUC"); // expected resolved values
        
        // With override enabled and no input values, the site values are used instead.
        checkPricingInputUpdateForPosPot(true, // override flag
                "PAR", "NCE", // pos and pot of the site
                null, null, // pos and pot of input
                "PAR", "NCE"); // expected resolved values
        
    }
    
    /**
     * Test that when there is NO override allowed for pos & pot, no pos & pot is set in the pricing option
     * @throws Exception
     */
    public void testUpdatePOSTPOTWithOverrideDisabled() throws Exception
    {
        // With override disabled, both values come back null even when the input supplies them.
        checkPricingInputUpdateForPosPot(false, // override flag
            "PAR", "NCE", // pos and pot of the site
            "FRA", "MUC", // pos and pot of input
            null, null); // expected resolved values
        
        checkPricingInputUpdateForPosPot(false, // override flag
                "PAR", "NCE", // pos and pot of the site
                null, null, // pos and pot of input
                null, null); // expected resolved values
    }

    /**
     * Each call overwrites the three site parameters. That lets one test run several cases in a
     * row on the same m_siteContext.
     */
    private void checkPricingInputUpdateForPosPot(boolean isPotPotOverrideEnabled, String sitePos, String sitePot,
        String inputPos, String inputPot, String expectedResolvedPos, String expectedResolvedPot)
        throws FareFunctionalException, FareTechnicalException
    {
        // Both calls to update read these parameters, so they must be set before the pricing
        // option is created.
        m_siteContext.putParameter("SITE_ADD_POS_POT_OVERRIDE", isPotPotOverrideEnabled);
        m_siteContext.putParameter("SITE_POINT_OF_SALE", sitePos);
        m_siteContext.putParameter("SITE_POINT_OF_TICKETING", sitePot);

        PricingOption updatedPricingOption = createAndUpdatePricingOptions(inputPos, inputPot);
        assertEquals(expectedResolvedPos, updatedPricingOption.getPointOfSale());
        assertEquals(expectedResolvedPot, updatedPricingOption.getPointOfTicketing());
    }

}
