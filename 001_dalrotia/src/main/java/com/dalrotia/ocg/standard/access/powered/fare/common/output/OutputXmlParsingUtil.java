package com.dalrotia.ocg.standard.access.powered.fare.common.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.MasterPricerAPIResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.parser.MasterPricerHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.AbstractFareHandlerDispatcher;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.FareCommonXmlParser;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.xml.TransformationException;

/** 
 * A utility class for handling XML output response from the API.
 * Common methods shared by both masterPricer and flexPricer accesses
 */
public class OutputXmlParsingUtil {
    /**
     * The error message using when throwing an ApiException from a fault in the response building process.
     */
    private static final String MASTER_PRICER_ERROR_MSG = "Error while building the master pricer access response";

    /**
     * Hidden constructor to forbid instances of this class.
     */
    private OutputXmlParsingUtil() {
    }

    /**
     * Common method to build an Access Master Pricer response.
     * Allow factorization of the common code between several programming layers
     * 
     * @param apiXmlResponse
     *            The xml response returned by the API.
     * @param handlerDispatcher
     *            Xml parser sax handler to build for a specific api access.
     * @return The <code>MasterPricerAccessResponse</code>.
     * @throws ApiException
     *             If an error (not reported by the api) is caught while building the api response.
     * @throws FunctionalException
     */
    public static MasterPricerResponse buildMasterPricerAccessResponse(
        final String apiXmlResponse, final AbstractFareHandlerDispatcher handlerDispatcher) 
        throws ApiException, FunctionalException {

        // We parse the answer
        FareCommonXmlParser xmlParser = new FareCommonXmlParser(handlerDispatcher);
        // handlerDispatcher must also be a MasterPricerHandler, because it is cast after parsing;
        // any other dispatcher fails with ClassCastException only once the whole reply has been
        // parsed.
        try {
            // Parsing must run first: the technical data map, parsed response and error message
            // read below are filled into handlerDispatcher during this call.
            xmlParser.parser(apiXmlResponse);
        } catch (TransformationException e) {
            // Only TransformationException is wrapped here; other runtime exceptions from the
            // parser pass through unchanged.
            throw new ApiException(MASTER_PRICER_ERROR_MSG, e);
        }

        // We create the mpResult object parsed by MasterPrincerHandler
        MasterPricerAPIResponseImpl poweredMasterPricerAPIresponse = new MasterPricerAPIResponseImpl(
        		"PoweredLowestFare_SearchReply",
            handlerDispatcher.getTechnicalDataMap());

        // We set the result object of the webservice in a MasterPricerAccessResponse
        poweredMasterPricerAPIresponse.setResponse(((MasterPricerHandler) handlerDispatcher).
        		getMasterPricerParsedAPIResponse());
        poweredMasterPricerAPIresponse.setErrorMessage(handlerDispatcher.getErrorMessage());

        return poweredMasterPricerAPIresponse;
    }

    /**
     * @param apiXmlResponse The XML response to parse.
     * @param handlerDispatcher A fare driven response handler dispatcher.
     * @param replyTag the XML tag used in the web service to differentiate requests
     * @return The corresponding built fare driven response.
     * @throws ApiException the exception thrown in case of parsing error.
     * @throws FunctionalException
     */
    public static FareDrivenResponse buildFareDrivenAccessResponse(
        final String apiXmlResponse, 
         final FareDrivenHandler handlerDispatcher, 
         final String replyTag)
        throws ApiException, FunctionalException {
        // We parse the answer
        FareCommonXmlParser xmlParser = new FareCommonXmlParser(handlerDispatcher);
        try {
            // As above, the handler is only populated by this call, so the technical data map and
            // functional response read afterwards depend on it.
            xmlParser.parser(apiXmlResponse);
        } catch (TransformationException e) {
            // The fare driven path reuses the master pricer message text, so its ApiException
            // reads the same as one from buildMasterPricerAccessResponse.
            throw new ApiException(MASTER_PRICER_ERROR_MSG, e);
        }

        // We create the result object parsed by FareDrivenHandler
        FareDrivenResponseImpl poweredMasterPricerAPIresponse = new FareDrivenResponseImpl(handlerDispatcher.
            getTechnicalDataMap(), replyTag);

        // We set the result object of the webservice in a FareDrivenResponse
        poweredMasterPricerAPIresponse.setResponse(handlerDispatcher.getFunctionalResponse());
        poweredMasterPricerAPIresponse.setErrorMessage(handlerDispatcher.getErrorMessage());

        return poweredMasterPricerAPIresponse;
    }

}
