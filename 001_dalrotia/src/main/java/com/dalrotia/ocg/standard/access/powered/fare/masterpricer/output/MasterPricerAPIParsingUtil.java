package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.output.OutputXmlParsingUtil;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.FamilyPanelHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output.parser.MasterPricerHandler;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.AbstractFareHandlerDispatcher;
import com.dalrotia.ocg.util.api.ApiException;

/**
 * Provides convenience methods to parse the 1A xml output concerning the
 * domain 'Fare'.<br />
 * 
 */
public class MasterPricerAPIParsingUtil {

    /**
     * Private constructor to hide the public one.
     */
    private MasterPricerAPIParsingUtil() {
    	/*
    	 * Empty method to hide implicit public constructor
    	 */
    }
    
    /**
     * Build and return the field {@link AbstractFareHandlerDispatcher}.
     * 
     * @return the implementation for this handler.
     */
    private static AbstractFareHandlerDispatcher getHandlerDispatcher() {
        // A new handler is built on every call, so each parse starts from a fresh dispatcher.
        return new MasterPricerHandler("PoweredLowestFare_SearchReply");
    }
    
    
    /**
     * Build and return the field {@link FareDrivenHandler}.
     * 
     * @return the implementation for this handler.
     */
    private static FareDrivenHandler getMasterPricerTravelBoardHandlerDispatcher() {
        // This root tag must equal the one passed with this handler in
        // buildMasterPricerTBAccessResponse.
        return new FamilyPanelHandler("Fare_MasterPricerTravelBoardSearchReply");
    }
    
    /**
     * Build and return the field {@link FareDrivenHandler}.
     * 
     * @return the implementation for this handler.
     */
    private static FareDrivenHandler getFareDrivenHandlerDispatcher() {
        // This root tag must equal the one passed with this handler in
        // buildFareDrivenAccessResponse.
        return new FamilyPanelHandler("PoweredLowestFare_TravelBoardSearchReply");
    }
    
    /**
     * Build and return the StarPricer handler.
     * 
     * @return the implementation for this handler.
     */
    private static FareDrivenHandler getStarPricerHandlerDispatcher() {
        // This root tag must equal the one passed with this handler in
        // buildStarPricerAccessResponse.
        return new FamilyPanelHandler("PoweredLowestFareMPE_SearchReply");
    }    


    /**
     * This method creates an instance of a {@link MasterPricerResponse}
     * from a String.
     * 
     * @param apiXmlResponse
     *     The String containing the XML response of the API.
     * 
     * @return the {@link MasterPricerResponse} representing the response
     *         of the API.
     *         
     * @throws ApiException
     *     Exception thrown in case of failure
     *      
     * @throws FunctionalException
     *      if the 1A system indicate that an error has occurred in the message,
     *      this error is split and we retreive the code of the message for
     *      indicate which error was encountered.
     */
    public static MasterPricerResponse buildMasterPricerAccessResponse(
            final String apiXmlResponse) throws ApiException, FunctionalException {
        // ApiException and FunctionalException from the shared parsing utility reach the caller
        // unchanged.
        return OutputXmlParsingUtil.buildMasterPricerAccessResponse(apiXmlResponse, getHandlerDispatcher());
    }
    
    /**
     * Create the master pricer customized travelboard response.
     * 
     * @param apiXmlResponse
     *     The response.
     * 
     * @return result response.
     * 
     * @throws ApiException
     *     error.
     * @throws FunctionalException
     *     error.
     */
    public static FareDrivenResponse buildMasterPricerTBAccessResponse(
            final String apiXmlResponse) throws ApiException, FunctionalException {
        // The tag argument repeats the handler's root tag; change both together or the response
        // and handler disagree on the root element.
        return OutputXmlParsingUtil.buildFareDrivenAccessResponse(apiXmlResponse,
                getMasterPricerTravelBoardHandlerDispatcher(), "Fare_MasterPricerTravelBoardSearchReply");
    }
    
    /**
     * Create the fare driven travelboard response.
     * 
     * @param apiXmlResponse
     *     The response.
     * 
     * @return result response.
     * 
     * @throws ApiException
     *     error.
     * @throws FunctionalException
     *     error.
     */
    public static FareDrivenResponse buildFareDrivenAccessResponse(
            final String apiXmlResponse) throws ApiException, FunctionalException {
        // Same pairing rule: the tag here must stay equal to the one in
        // getFareDrivenHandlerDispatcher.
        return OutputXmlParsingUtil.buildFareDrivenAccessResponse(apiXmlResponse,
                getFareDrivenHandlerDispatcher(), "PoweredLowestFare_TravelBoardSearchReply");
    }

    /**
     * Create the star pricer response.
     * 
     * @param apiXmlResponse
     *     The response.
     * 
     * @return result response.
     * 
     * @throws ApiException
     *     error.
     * @throws FunctionalException
     *     error.
     */
    public static FareDrivenResponse buildStarPricerAccessResponse(
            final String apiXmlResponse) throws ApiException, FunctionalException {
        // Same pairing rule: the tag here must stay equal to the one in
        // getStarPricerHandlerDispatcher.
        return OutputXmlParsingUtil.buildFareDrivenAccessResponse(apiXmlResponse,
                getStarPricerHandlerDispatcher(), "PoweredLowestFareMPE_SearchReply");
    }
}
