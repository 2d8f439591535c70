package com.dalrotia.ocg.standard.business.fare.rebooking;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Test the Rebooking Process method
 * 
 */
public class TestProcessRebookingFare extends ExtendedTestCase {

    /**
     * Dummy functional datamap.
     * 
     */
    private DataMap m_fareRequest;

    /**
     * Class Constructor
     * 
     * @param p_TestName the test name.
     */
    public TestProcessRebookingFare(final String p_TestName) {
        super(p_TestName);
    }

    /**
     * Test the setCUCForEVoucherCurrRedemption() method for situation where EVoucherCurrencyRedemption is allowed.
     * 
     * @throws FareBaseException if a runtime exception occurs.
     */
    public void testEVoucherCurrencyRedemptionAllowed() throws FareBaseException {

        // This subclass always allows voucher currency redemption at site level, so the e-voucher
        // feature in the flow signature decides the outcome.
        ProcessRebookingFare l_processRebookingFare = new ProcessRebookingFareForEVoucherTest();
        FlowSignature l_flowSignature = createFlowSignatureForEVoucherTest(true);

        String l_testCurrency = "EUR";
        // The currency is placed in the first trip price, where the tested method reads it from.
        DataMap l_input = createInputForEVoucherTest(l_testCurrency);

        // Worked case: LIST_TRIP_PRICE[0].CURRENCY.CODE "EUR" must be copied to FARE_CONVERSION as
        // "EUR".
        l_processRebookingFare.setCUCForEVoucherCurrRedemption(l_input, l_flowSignature);

        //check that EUR was assigned to CUC (FARE_CONVERSION)
        assertEquals("The Conversion Currency (CUC) was not set correctly in the input datamap",
                      l_input.get("FARE_CONVERSION"), (Object) l_testCurrency);
    }

    /**
     * Test the setCUCForEVoucherCurrRedemption() method for situation where EVoucherCurrencyRedemption is not allowed.
     * 
     * @throws FareBaseException if a runtime exception occurs.
     */
    public void testEVoucherCurrencyRedemptionDisallowed() throws FareBaseException {

        ProcessRebookingFare l_processRebookingFare = new ProcessRebookingFareForEVoucherTest();
        FlowSignature l_flowSignature = createFlowSignatureForEVoucherTest(false);

        String l_testCurrency = "EUR";
        DataMap l_input = createInputForEVoucherTest(l_testCurrency);

        // Same site setting as the allowed test but no e-voucher feature, so the input must stay
        // without FARE_CONVERSION.
        l_processRebookingFare.setCUCForEVoucherCurrRedemption(l_input, l_flowSignature);

        //check that EUR was NOT set to CUC (FARE_CONVERSION)
        assertNull("The Conversion Currency (CUC) was wrongfully assigned a value in the input datamap",
                l_input.get("FARE_CONVERSION"));
        
    }
    
    /**
     * Creates the input for the EVoucherCurrencyRedemption test
     * @param l_testCurrency mocks the LIST_TRIP_PRICE subcurrency code for the purpose of this test
     * @return DataMap
     */
    private DataMap createInputForEVoucherTest(String l_testCurrency) {
        DataMap l_input = new DataMap();
        DataList l_listTripPrice = new DataList();
        DataMap l_tripPrice = new DataMap();
        DataMap l_currency = new DataMap();
        
        // Structure built is LIST_TRIP_PRICE, one entry, with CURRENCY holding CODE.
        l_currency.put("CODE", l_testCurrency);
        l_tripPrice.put("CURRENCY", l_currency);
        l_listTripPrice.add(l_tripPrice);
        l_input.put("LIST_TRIP_PRICE", l_listTripPrice);
        
        return l_input;
    }
    
    /**
     * Create the flowSignature for the EvoucherCurrencyRedemption test
     * @param isEVoucherFlow true when this is the eVoucher currency redemption 
     * test and false otherwise
     * @return FlowSignature
     */
    private FlowSignature createFlowSignatureForEVoucherTest(boolean isEVoucherFlow) {
        FlowSignature l_flowSignature = new FlowSignature();
        
        // Both tests use a flexpricer rebooking flow, so the e-voucher feature is their only
        // difference.
        l_flowSignature.setInitialProduct(FlowSignature.INITIAL_PRODUCT_FLEXPRICER);
        l_flowSignature.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
        
        // The feature is added only for the allowed case; otherwise the signature has no features
        // at all.
        if (isEVoucherFlow) {
            l_flowSignature.addFeature(FlowSignature.FEATURE_E_VOUCHER);
        }
        
        return l_flowSignature;
    }

    /**
     * Process with a mock site context allowing voucher currency redemption
     */
    private static class ProcessRebookingFareForEVoucherTest extends ProcessRebookingFare {
        /**
         * Add the site parameter that is asked
         */
        ProcessRebookingFareForEVoucherTest() {
            MockSiteContext l_siteContext = new MockSiteContext();
            // Stored as a Boolean object, not a string.
            l_siteContext.putParameter("SITE_VCH_CURRENCY_REDEEM", Boolean.TRUE);
            // Runs after the superclass constructor, so this site context replaces any set there.
            this.setSiteContext(l_siteContext);
        }
    }

}
