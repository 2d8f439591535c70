package com.dalrotia.ocg.standard.business.fare.factory;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * TestFareCommandFactoryLocator is the test class for FareCommandFactoryLocator
 * 
 */
public class TestFareCommandFactoryLocator extends ExtendedTestCase {

    private String provider;
    private ErrorList errorList;

    /**
     * Standard JUnit constructor.
     * 
     * @param testname
     *            the name of the test
     */
    public TestFareCommandFactoryLocator(String testname) {
        super(testname);
    }

    /**
     * Test that looking up a factory for an unsupported provider throws an
     * invalid configuration exception.
     * 
     * @throws FareSystemException
     */
    public void testlookUpFareCommandFactory() throws FareSystemException {
        try {
            // The provider set in setUp is not a supported one, so the lookup must throw before
            // reaching fail().
            FareCommandFactoryLocator.lookUpFareCommandFactory(provider);
            fail("An exception is expected to be thrown");
        } catch (FareInvalidConfigException fice) {
            // Check the error the exception encapsulates!
            assertEquals("Wrong Exception", fice.getErrorId(), CommonMessages.INVALID_CONFIG);

            // The message is compared as an exact string, including the leading space and the
            // bracket layout, so any change to the exception's message format breaks this
            // assertion.
            assertEquals("Wrong Error Message", " Message [ Unsupported provider ]", fice.getMessage());
        } // End of try..catch

    }

    /*
     * Sets up the fixture. This method is called before a test is executed.
     */
    @Override
    public void setUp() {
        // Runs before every test method, so each test starts with this unsupported provider name.
        provider = "PROVIDER";
        errorList = new ErrorList();

    } // End of setUp()

}
