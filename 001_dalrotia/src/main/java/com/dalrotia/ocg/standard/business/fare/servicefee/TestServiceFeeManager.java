/*
 * Checks that ServiceFeeManager refuses to be built without a trip list. Passing null must throw
 * InvalidServiceFeeException carrying the INVALID_SERVICE_FEE error id and a fixed message. setUp
 * runs before each test and prepares the mock fare context with a mock site context, and this
 * context is what the test hands to the constructor.
 */
package com.dalrotia.ocg.standard.business.fare.servicefee;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Unit Test class for the {@link ServiceFeeManager} class.
 * 
 */
public class TestServiceFeeManager extends ExtendedTestCase {

    private ServiceFeeManager serviceFeeManager;
    private MockFareContext fareContext;
    private TripList tripList;
    private ErrorList errorList;

    public TestServiceFeeManager(String testname) {
        super(testname);
    }

    // ==========================================
    // Tests implementation
    // ==========================================

    public void testProcessWithInvalidserviceFeeException() {

        try {
            // The null second argument is the trip list. Construction alone must throw, so
            // reaching fail means no exception was raised.
            this.serviceFeeManager = new ServiceFeeManager(this.fareContext, null);
            fail("An exception should have been thrown");
        }
        catch (InvalidServiceFeeException isfe) {
            assertEquals("Wrong Exception",
                    isfe.getErrorId(),
                    FareMessages.INVALID_SERVICE_FEE);

            // The message is compared word for word, including the leading space and the bracket
            // framing, so any change to the exception text breaks this test.
            assertEquals("wrong error message",
                    " Message [ ServiceFeeManager() - No trip to process service fee!! ]", isfe
                            .getMessage());
        }

    }

    // ==========================================
    // Common method for the test suite
    // ==========================================

    @Override
    public void setUp() {
        // The site context is attached to the fare context below, which the test later passes to
        // the ServiceFeeManager constructor.
        MockSiteContext siteContext = new MockSiteContext("BD2", "GB");
        this.errorList = new ErrorList();

        // Initializes tested flow
        this.fareContext = new MockFareContext();
        this.tripList = new TripList();

        this.fareContext.setSiteContext(siteContext);

    }

}
