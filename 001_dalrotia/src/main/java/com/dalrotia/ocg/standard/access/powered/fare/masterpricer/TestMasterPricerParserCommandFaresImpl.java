package com.dalrotia.ocg.standard.access.powered.fare.masterpricer;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.fare.common.ApiErrorMessageUtils;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.AbstractFareHandlerDispatcher;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.FareCommonXmlParser;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.xml.TransformationException;

import junit.framework.Assert;

/**
 * Unit-testing for {@link MasterPricerCommandFaresImpl}
 *
 */
public class TestMasterPricerParserCommandFaresImpl extends ExtendedTestCase {

    /**
     * Constructor
     *
     * @param testname
     *            the test name
     */
    public TestMasterPricerParserCommandFaresImpl(final String testname) {
        super(testname);
    }

    /**
     * Test the behaviour of {@link MasterPricerCommandFaresImpl} in case if
     * a business error message is returned by the API.
     *
     * @throws Exception
     *             thrown if delegate methods of
     *             {@link MasterPricerCommandFaresImpl#execute(MasterPricerRequest, VerbHandler)}, namely,
     *             {@link MasterPricerCommandFaresImpl#executeRequest(MasterPricerRequest, VerbHandler, AbstractFareHandlerDispatcher)}
     *             throws some {@link Exception} for any reason
     */
    public void testExecuteWithErrorResponseMessage() throws Exception {
        int errorCode = 300; // an error code
        String errorDescription = "some details"; // error description

        // The code and description passed here are the ones asserted on the caught exception
        // below, so they must change together.
        MasterPricerCommandFaresImpl masterPricerParserCommand = createFakeCommandParserForErrorMessage(errorCode,
                errorDescription);

        try {

            // errorResponseMessage is expected to be throw here
            masterPricerParserCommand.execute(null, (VerbHandler) null);
            // Reached only if execute returns normally; the AssertionFailedError thrown by fail is
            // not a FunctionalException, so the catch below does not absorb it.
            fail("Expecting FunctionalException to be thrown here.");
        }
        catch (FunctionalException functionalExc) {
            // the code above is expected - the API indicates a business error.
            Message apiMessage = functionalExc.getMessageStatus();
            assertEquals(errorCode, apiMessage.getCode());
            assertEquals(errorDescription, apiMessage.getMessage());
            // The type is checked as a literal; it must track the type execute assigns to this
            // business error reply.
            assertEquals(2, apiMessage.getType());
        }
    }

    /**
     * Convinient private factory method to get an instance of
     * {@link UnitTestableMasterPricerParserCommandFaresImpl} based from the error code, the description of the expected
     * error and a fake request.
     *
     * @param errorCode
     *            an error code
     * @param errorDescription
     *            a description of the expected error
     *
     * @return an instance of {@link UnitTestableMasterPricerParserCommandFaresImpl}, with a fake request.
     */
    private MasterPricerCommandFaresImpl createFakeCommandParserForErrorMessage(final int errorCode,
            final String errorDescription) {
        // we need to bypass most of externally called methods here, because we do not want to deal
        // with any legacy cryptic exceptions these methods may throw.
        String xmlSampleFunctionalError = ApiErrorMessageUtils.createApiErrorMessage_DetailFlavor(
                      "PoweredLowestFare_SearchReply",
                    errorCode,
                    errorDescription);

        // 2. Initialize the api execution = normal method execute(), but with delegate methods
        // overriden, i.e. executeRequest(), that prevent this method to throw any ApiException.
        MasterPricerCommandFaresImpl masterPricerParserCommand;
        // The subclass replaces executeRequest, so execute runs its normal path but the canned
        // error XML is parsed instead of calling the API.
        masterPricerParserCommand = new UnitTestableMasterPricerParserCommandFaresImpl(xmlSampleFunctionalError);

        return masterPricerParserCommand;
    }

    /**
     * A unit-testable subclass of {@link MasterPricerCommandFaresImpl}.
     * This class overloads delegate-methods which produce side-effects (resource
     * allocation/deallocation, requesting third-party resources...) in order to
     * prevent any exception that is thrown at that moment to break the test
     * process.
     */
    static class UnitTestableMasterPricerParserCommandFaresImpl extends MasterPricerCommandFaresImpl {

        /** an xml content containing an error message returned by the API. */
        private final String m_apiXmlTestResponse;

        /**
         * Constructor
         *
         * @param apiXmlTestResponse
         *            an xml content containing an error message returned by the
         *            API.
         */
        UnitTestableMasterPricerParserCommandFaresImpl(final String apiXmlTestResponse) {

            // Held unchanged and parsed again on every executeRequest call.
            this.m_apiXmlTestResponse = apiXmlTestResponse;
        }

        /**
         * For this particular test case, we do not have to request the API -- we do not
         * want to raise an ApiException too. <br>
         * So, we assume that in a regular thread of execution, the method
         * {@link MasterPricerCommandFaresImpl#executeRequest(MasterPricerRequest, VerbHandler, AbstractFareHandlerDispatcher)}
         * executes the parsing of the xml response, so it is ensured that the method
         * {@link FareCommonXmlParser#parser(String)} sets the the correct MasterPricerResponse based on the xml
         * response.
         */
        @Override
        protected void executeRequest(final MasterPricerRequest req, final VerbHandler vh,
                final AbstractFareHandlerDispatcher handlerDispatcher) throws TechnicalException {

            // 1. as the method is purely tested by sending any ApiException, we need
            // simply
            // to prepare the parser
            FareCommonXmlParser xmlParser = new FareCommonXmlParser(handlerDispatcher);
            // NOTE : the access event logging is not performed in the overridden method

            // 2. Let's parse the xml. Again, as the method is purely tested by sending
            // any ApiException, the xml response used here is the one that is expected
            // to be an error response.
            try {
                // The reply is fed to the dispatcher that execute passed in, so whatever the
                // dispatcher records from this error reply is what execute then inspects.
                xmlParser.parser(this.m_apiXmlTestResponse);

            }
            catch (TransformationException e) {
                // A malformed canned reply fails the test here rather than surfacing as a
                // TechnicalException from execute.
                Assert.fail("Not expecting an ApiException.");
            }
        }
    }
}
