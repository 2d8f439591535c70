package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareAdditionManagementEnum;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.MultiplePriceItineraryResponse;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Discount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.MockFareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.PTCDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerDiscountInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test expected behavior for ItineraryPricingRequester
 *
 */
public class TestItineraryPricingRequester extends ExtendedTestCase {

    /**
     * Object tested
     */
    private ItineraryPricingRequester m_itineraryPricingRequester;
    
    /**
     * Fare context used for tests
     */
    private MockFareContext m_fareContext;
    
    /**
     * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#setUp()
     * {@inheritDoc}
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        
        // The requester is built without a context. The fare context is handed to
        // isConsecutiveFQNNeeded on each call instead.
        m_itineraryPricingRequester = new ItineraryPricingRequester();
        
        m_fareContext = new MockFareContext();
        Settings mockSettings = new Settings();
        MockSiteContext mockSiteContext = new MockSiteContext();
        // Site parameters must be put before standardInitWithFlowSignature below, so that the
        // settings are initialised with them.
        mockSiteContext.putParameter("SITE_FAR_MARK_PRICED_PTC", new Boolean(true));
        mockSiteContext.putParameter("SITE_TLA_PRICE_WITH_OPT", new Boolean(true));
        mockSettings.standardInitWithFlowSignature(null, mockSiteContext);
        m_fareContext.setSettings(mockSettings);
        
    }
    
    public TestItineraryPricingRequester(String testname) {
        super(testname);
    }

    /**
     * Tests that the client ask a new FQN (to price the passengers with one PTC) AND the pricer price the itinerary as requested.
     * Here, we have only one PTC sent to the provider and the provider price this PTC so no new FQN to ask -> return: false
     * @throws Exception
     */
    public void testIsConsecutiveFQNNeededOnePTCsPricedAsRequested() throws Exception{
        // With a single code the answer is false whatever the response says. Compare the
        // NotPricedAsRequested variant below.
        m_itineraryPricingRequester.m_cumulativeDiscPaxSolver = new MockDiscountPaxSolver(new String[]{"MIL"});
        PriceItineraryTripResponse response = new MockPricingResponse(false);
        assertTrue("FQN not needed. Only one PTC", !m_itineraryPricingRequester.isConsecutiveFQNNeeded(m_fareContext, response));
    }
    
    /**
     * Tests that the client ask a new FQN (to price the passengers with one PTC) AND the pricer does not price the itinerary as requested.
     * Here, we have only one PTC sent to the provider so no new FQN to ask -> return: false
     * @throws Exception
     */
    public void testIsConsecutiveFQNNeededOnePTCsNotPricedAsRequested() throws Exception{
        m_itineraryPricingRequester.m_cumulativeDiscPaxSolver = new MockDiscountPaxSolver(new String[]{"MIL"});
        // true means the response reports not fared at the requested passenger type; see
        // MockPricingResponse.
        PriceItineraryTripResponse response = new MockPricingResponse(true);
        assertTrue("FQN not needed. Only one PTC", !m_itineraryPricingRequester.isConsecutiveFQNNeeded(m_fareContext, response));
    }
    
    /**
     * Tests that the client ask a new FQN (to price the passengers with one PTC) AND the pricer price the itinerary as requested.
     * Here, we have many PTC sent to the provider and the provider identify that full and priced, so no new FQN to ask -> return: false
     * @throws Exception
     */
    public void testIsConsecutiveFQNNeededManyPTCsPricedAsRequested() throws Exception{
        // There are two codes, but the response reports the request as fared, so no further FQN is
        // asked.
        m_itineraryPricingRequester.m_cumulativeDiscPaxSolver = new MockDiscountPaxSolver(new String[]{"MIL", "GOV"});
        PriceItineraryTripResponse response = new MockPricingResponse(false);
        assertTrue("FQN not needed. Many PTCs but no 'Not priced and requested' message", !m_itineraryPricingRequester.isConsecutiveFQNNeeded(m_fareContext, response));
    }
    
    /**
     * Tests that the client ask a new FQN (to price the passengers with one PTC) AND the pricer does not price the itinerary as requested.
     * Here, we have many PTC sent to the provider and the provider identify that not priced and asked, so a new FQN to ask -> return: true
     * @throws Exception
     */
    public void testIsConsecutiveFQNNeededManyPTCsNotPricedAsRequested() throws Exception{
        MockFareCommandsAndOptions fareCommandsAndOptions = new MockFareCommandsAndOptions();
        FareOptions fareOptions = new MockFareOptions();
        m_itineraryPricingRequester.fill(fareCommandsAndOptions, null);
        // The mock is assigned after fill, so whatever fill does, the two-code mock is the solver
        // in place during the check.
        m_itineraryPricingRequester.m_cumulativeDiscPaxSolver = new MockDiscountPaxSolver(new String[]{"MIL", "GOV"});
        // The commands-and-options object shares the same solver instance, so both sides see MIL
        // and GOV.
        fareCommandsAndOptions.m_discountPaxSolver = m_itineraryPricingRequester.m_cumulativeDiscPaxSolver;
        
        PriceItineraryTripResponse response = new MockPricingResponse(true);
        // Only this combination yields true: more than one code together with a
        // not-fared-as-requested response.
        assertTrue("FQN needed. Many PTCs and Not priced and requested", m_itineraryPricingRequester.isConsecutiveFQNNeeded(m_fareContext, response));
    }
    
    /**
     * Tests the getGlobalTaxOptionType with EXEMPT value in fareCommandsAndOptions
     * @throws Exception
     */
    public void testGetGlobalTaxOptionType() throws Exception{
        MockFareCommandsAndOptions m_fareCommandsAndOptions = new MockFareCommandsAndOptions();
        // The requirement is passed as the enum's string form and read back as the enum.
        m_fareCommandsAndOptions.setTaxesRequirements(FareAdditionManagementEnum.EXEMPT.toString());
        m_itineraryPricingRequester.fill(m_fareCommandsAndOptions, null);
        assertEquals(m_itineraryPricingRequester.getGlobalTaxOptionType(), FareAdditionManagementEnum.EXEMPT);
    }
    
    /**
     * Tests getGlobalTaxOptionType with WT (WithHold) value in fareCommandsAndOptions
     * @throws Exception
     */
    public void testGetGlobalTaxOptionTypeWT() throws Exception{
        MockFareCommandsAndOptions m_fareCommandsAndOptions = new MockFareCommandsAndOptions();
        m_fareCommandsAndOptions.setTaxesRequirements(FareAdditionManagementEnum.WITHHOLD.toString());
        m_itineraryPricingRequester.fill(m_fareCommandsAndOptions, null);
        assertEquals(m_itineraryPricingRequester.getGlobalTaxOptionType(), FareAdditionManagementEnum.WITHHOLD);
    }

    /**
	 * Test getGlobalTaxOptionType with all the option in the pricing tag
	 * (WithHold) value in fareCommandsAndOptions
	 * @throws Exception
	 */
    public void testGetGlobalTaxOptionTypePricingByInput() throws Exception {
    	MockFareCommandsAndOptions fareCommandsAndOptions = new MockFareCommandsAndOptions();
    	
    	// Unstubbed boolean methods of the Mockito mock return false, so only withhold taxes and
    	// price-by-input are on.
    	FareOptions fareOptions = Mockito.mock(FareOptions.class);
    	Mockito.when(fareOptions.isWithholdTaxesRequested()).thenReturn(true);
    	Mockito.when(fareOptions.isPriceByInput()).thenReturn(true);
    	
    	fareCommandsAndOptions.m_fareOptions = fareOptions;
    	
    	m_itineraryPricingRequester.fill(fareCommandsAndOptions, null);
    	
    	// WITHHOLD comes from the fare options here; no taxes requirement string is set on the
    	// commands-and-options object.
    	assertEquals(m_itineraryPricingRequester.getGlobalTaxOptionType(), FareAdditionManagementEnum.WITHHOLD);
    }
    
    /**
	 * Test getGlobalSurchargeOptionType with all the option in the pricing tag
	 * (WithHold) value in fareCommandsAndOptions
	 * @throws Exception
	 */
    public void testGetGlobalSurchargeOptionTypePricingByInput() throws Exception {
    	MockFareCommandsAndOptions fareCommandsAndOptions = new MockFareCommandsAndOptions();
    	
    	// Same as the taxes case, but with withhold surcharge and price-by-input as the only
    	// stubbed flags that are on.
    	FareOptions fareOptions = Mockito.mock(FareOptions.class);
    	Mockito.when(fareOptions.isWithholdSurchargeRequested()).thenReturn(true);
    	Mockito.when(fareOptions.isPriceByInput()).thenReturn(true);
    	
    	fareCommandsAndOptions.m_fareOptions = fareOptions;
    	
    	m_itineraryPricingRequester.fill(fareCommandsAndOptions, null);
    	
    	assertEquals(m_itineraryPricingRequester.getGlobalSurchargeOptionType(), FareAdditionManagementEnum.WITHHOLD);
    }
    
    /**
     * Tests that getGlobalSurchargeOptionType returns FareAdditionManagementEnum.WITHHOLD
     * in the case in which settings' surchargesRequirements property is FareAdditionManagementEnum.WITHHOLD.
     * Doesn't use FareOptions.
     */
    public void testGetGlobalSurchargeOptionType() throws Exception {
    	MockFareCommandsAndOptions m_fareCommandsAndOptions = new MockFareCommandsAndOptions();
		// This is the settings path: no FareOptions is involved, and the requirement string alone
		// yields WITHHOLD.
		m_fareCommandsAndOptions.setSurchargesRequirements(FareAdditionManagementEnum.WITHHOLD.toString());
		m_itineraryPricingRequester.fill(m_fareCommandsAndOptions, null);
		assertEquals(m_itineraryPricingRequester.getGlobalSurchargeOptionType(), FareAdditionManagementEnum.WITHHOLD);
	}

	/**
	 * Test that isWithholdTaxExemption() is working, isExemptionTaxExemption
	 * will return the contrary
	 * @throws Exception
	 */
    public void testIsWitholdTaxExemption() throws Exception {
        MockFareCommandsAndOptions m_fareCommandsAndOptions = new MockFareCommandsAndOptions();
        m_fareCommandsAndOptions.setWithholdTaxExemption(true);
        m_itineraryPricingRequester.fill(m_fareCommandsAndOptions, null);
        // Withhold and exemption are exclusive. Enabling withhold tax exemption leaves exemption
        // tax exemption false.
        assertEquals(m_itineraryPricingRequester.isWithholdTaxExemption(), true);
        assertEquals(m_itineraryPricingRequester.isExemptionTaxExemption(), false);
    }
    
    
    private class MockPricingResponse  extends PriceItineraryTripResponse{
        private boolean m_notFaredAsRequested;
        
        public MockPricingResponse(boolean isFaredAsRequested) throws FunctionalException{
            // The cast selects the constructor overload taking a MultiplePriceItineraryResponse;
            // no real provider response is wrapped.
            super((MultiplePriceItineraryResponse)null);
            // The argument is stored and returned unchanged, whatever the parameter name says.
            // Passing true therefore means not fared at the requested passenger type.
            m_notFaredAsRequested  = isFaredAsRequested;
        }

        @Override
        public Boolean isNotFaredAtRequestedPassengerType() {
            return new Boolean(m_notFaredAsRequested);
        }
        
    }
    
    /**
     * Mock DiscountPaxSolver for tests.
     */
    private class MockDiscountPaxSolver extends DiscountPaxSolver{
        
        /** PTC, codes */
        private String[] m_discountCodes;
        
        /**
         * Constructor.
         * @param discountCodes the provider's ptcs
         */
        public MockDiscountPaxSolver(String[] discountCodes){
            // The superclass receives null, so setFareOptions creates the traveller group while it
            // is still null.
            super(null);
            m_discountCodes = discountCodes;
            // This is called after m_discountCodes is assigned, so the override below sees the
            // codes and adds their discounts.
            setFareOptions(new MockFareOptions());
        }
        
        /**
         * @return set PTC's codes
         */
        public String[] getPTCDiscountCodes (){
            // The array is returned as given, so the requester sees exactly the number of codes
            // passed in: one or several.
            return m_discountCodes;
        }
        
        /**
         * @param fareOptions FareOptions
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.DiscountPaxSolver#setFareOptions(com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions)
         * {@inheritDoc}
         */
        public void setFareOptions(FareOptions fareOptions) {
            if (m_travellerGroup == null){
                m_travellerGroup = new TravellerGroup();
            }
            m_travellerGroup.setFareOptions(fareOptions);
            // While m_discountCodes is null, no discounts are added; only the group's fare options
            // are set.
            if (m_discountCodes != null){
                
                // Builds one non-infant traveller with one ADT PTC entry holding one Discount per
                // code. For example, {"MIL", "GOV"} gives two discounts under ADT.
                TravellerDiscountInfo discountInfo = new TravellerDiscountInfo(new NonInfant());
                fareOptions.addTravellerDiscountInfo(discountInfo);
                
                PTCDiscountInfo ptcDiscountInfo = new PTCDiscountInfo("ADT");
                discountInfo.addDiscountInfo(ptcDiscountInfo);
                
                for (String discountCode: m_discountCodes){
                    ptcDiscountInfo.addDiscount(new Discount(new CodeDescriptor(discountCode)));
                }
            }
        }
    }
    
    /**
     * Tests the substitution to fillWithoutOption of fareCommandsAndOptions with the Fxx command.
     * 
     * @throws Exception thrown in case of problem.
     */
    @Test
    public void testFillWithoutOptionFxx() throws Exception {
        FareCommandsAndOptions fareCommandsAndOptions = Mockito.mock(FareCommandsAndOptions.class);
        // Both fillWithoutOption tests stub the provider-support flag to false and differ only in
        // the fare command.
        Mockito.when(fareCommandsAndOptions.isFullyProviderSupported()).thenReturn(false);
        Mockito.when(fareCommandsAndOptions.getFareCommand()).thenReturn(0);
        // With command 0 the call returns normally and every pricing option stays at its default.
        m_itineraryPricingRequester.fillWithoutOption(fareCommandsAndOptions);
        checkNoPricingOption();
    }
    
    /**
     * Tests the substitution to fillWithoutOption of fareCommandsAndOptions with a command different than Fxx.
     * It is expected to throw an UnsupportOperationException if the command is valid but not supported.
     * 
     * @throws Exception thrown in case of problem.
     */
    @Test
    public void testFillWithoutOptionFxa() throws Exception {
        FareCommandsAndOptions fareCommandsAndOptions = Mockito.mock(FareCommandsAndOptions.class);
        Mockito.when(fareCommandsAndOptions.isFullyProviderSupported()).thenReturn(false);
        Mockito.when(fareCommandsAndOptions.getFareCommand()).thenReturn(1);
        // success only turns false when the exception is thrown, so a normal return fails the
        // final assertion.
        boolean success = true;
        try {
            m_itineraryPricingRequester.fillWithoutOption(fareCommandsAndOptions);
        } catch (UnsupportedOperationException e) {
            success = false;
            // The message carries the command number exactly as it was passed in.
            assertEquals("The requested command 1 is not supported for TLA",
                    e.getMessage());
        }
        assertEquals(false, success);
    }
    
    /**
     * Check that all fields are lef with their default values.
     */
    private void checkNoPricingOption() {
        // When no option is filled, flags default to false and object values to null. Restriction
        // and fare basis are checked for index 0 only.
        assertEquals(false, m_itineraryPricingRequester.isPublishedFares());
        assertEquals(false, m_itineraryPricingRequester.isPrivateFares());
        assertEquals(false, m_itineraryPricingRequester.isNegotiatedFares());
        assertEquals(false, m_itineraryPricingRequester.isUnifare());
        assertNull(m_itineraryPricingRequester.getPOS());
        assertNull(m_itineraryPricingRequester.getPOT());
        assertNull(m_itineraryPricingRequester.getCorporateNumber());
        assertNull(m_itineraryPricingRequester.getCurrencyCode());
        assertNull(m_itineraryPricingRequester.getCurrencyConversionCode());
        assertNull(m_itineraryPricingRequester.getCurrencySelectionCode());
        assertNull(m_itineraryPricingRequester.getRestriction(0));
        assertNull(m_itineraryPricingRequester.getFareBasisCode(0));
        assertNull(m_itineraryPricingRequester.getTicketDesignator());
        assertNull(m_itineraryPricingRequester.getTicketTypeCode());
        assertNull(m_itineraryPricingRequester.getValidatingCarrier());
    }
}
