package com.dalrotia.ocg.standard.business.fare.rebooking.services;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.rebooking.InvalidRebookingFeeException;
import com.dalrotia.ocg.standard.business.farecommon.entity.ApplicableFee;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class TestDynamicRebookFeeService.
 */
public class TestDynamicRebookFeeService extends ExtendedTestCase {

    /** The dynamic rebook fee service. */
    private DynamicRebookFeeService dynamicRebookFeeService;

    /** The applicable fees. */
    private List applicableFees;

    /**
     * Instantiates a new test dynamic rebook fee service.
     * 
     * @param testname
     *            the testname
     */
    public TestDynamicRebookFeeService (String testname) {
        super(testname);
    }

    /**
     * Test validate applicable fees with invalid rebooking fee exception.
     */
    public void testValidateApplicableFeesWithInvalidRebookingFeeException() {
        try {
            // The only fee in the list has a negative amount, so this call must throw.
            dynamicRebookFeeService.validateApplicableFees(applicableFees);
            // fail() throws an assertion error, which this catch does not intercept, so a missing
            // exception still fails the test.
            fail("An exception is expected to be thrown");
        } catch (InvalidRebookingFeeException irfe) {
            assertEquals("Wrong Exception", irfe.getErrorId(), FareMessages.INVALID_REBOOKING_FEE);
            // The expected text is rebuilt from the same fee object, so it follows that fee's
            // toString and value formatting.
            assertEquals("Wrong Error Message",
                    " Message [ Applicable Rebooking fee " + applicableFees.get(0)
                            + " defined with negative amount "
                            + ( (ApplicableFee) applicableFees.get(0)).getFirstValueOfType(0)
                            + " ]", irfe.getMessage());
        }
    }

    /**
     * Builds a service with a single applicable fee of negative amount.
     */
    @Override
    public void setUp() {

        // The negative amount is what makes validateApplicableFees reject this fee in the test.
        float discountValue = -20f;
        MockFareContext fareContext = new MockFareContext();
        MockSiteContext siteContext = new MockSiteContext("BD2", "GB");
        // The value type 0 matches getFirstValueOfType(0) in the expected error message, so both
        // refer to this descriptor.
        ValueDescriptor valueDescriptor = new ValueDescriptor(0,
                discountValue, "Discount", "EUR");
        ApplicableFee applicableFee = new ApplicableFee();
        applicableFee.setTypeCode(0x1);
        applicableFee.addValue(valueDescriptor);
        applicableFees = new ArrayList();
        applicableFees.add(applicableFee);
        // The site context is attached before the context is handed to the service constructor.
        fareContext.setSiteContext(siteContext);
        dynamicRebookFeeService = new DynamicRebookFeeService(fareContext);
    }
}
