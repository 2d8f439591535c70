package com.dalrotia.ocg.standard.access.powered.fare.common;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerRequest;
import com.dalrotia.ocg.standard.access.powered.PoweredCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.AbstractFareHandlerDispatcher;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.common.output.parser.FareCommonXmlParser;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * AbstractPoweredFareCommand is in charge of :
 * <UL>
 * <LI> Building an XML query
 * <LI> Call the BackendCommand
 * <LI> Parse the XML response through the given handler dispatcher
 * </UL>
 */

public abstract class AbstractPoweredFareCommand extends PoweredCommand {
	
	/**
	 * Shared by all fare commands and handed to subclasses through getLogger().
	 */
	private static final Logger S_LOGGER = LoggerFactory
			.getLogger(AbstractPoweredFareCommand.class);
	
	
/**
 * Define the Xml request verb tag that will be used in a FareMasterPricerTravelBoardSearch
 * or a FareMasterPricerCalendar verb request
 *@return the Tag
 */	
	protected abstract String getVerbSearchTag();
	
	/**
	 * Define the Xml response verb tag that will be used in a FareMasterPricerTravelBoardSearchReply 
	 * If the request and reply verb tag are the same (FareInformativeBestPricingWithoutPNR for instance)
	 * same string can be returned
	 *@return the Tag
	 */
	
	protected abstract String getVerbReplyTag();
	
	/**
	 * Return the builder that is dealing with XMl request generation
	 * Derived class simply has to return a builder with correct mapping definition
	 * loaded.
	 */
	
	protected abstract PoweredFareQueryBuilder getQueryBuilder ();
	
	
	
	
	/**
	 * Method not used anymore as all commands schedule XML command now
	 * instead of Datamap command
	 */
	
	protected DataMap buildRequest(Request request, VerbHandler verbHandler)
			throws FunctionalException {
		// Always fails, because subclasses go through buildStringRequest and executeRequest
		// instead. The message has type 2, code 0 and empty text, with an
		// UnsupportedOperationException as cause.
		throw new FunctionalException (new Message (2, 0, ""), 
				new UnsupportedOperationException("Obsolete: building datamap request is no more supported ")
		);
	}
	
	/**
	 * Builds the appropriate XMl request and labels it
	 * @param request
	 *            The user request
	 * @return the string corresponding to the request
	 * @throws TechnicalException 
	 */
	protected String buildStringRequest(Request request, VerbHandler verbHandler) throws TechnicalException{
		// Request to send object
		return getQueryBuilder().buildsXMLQuery(request, getVerbSearchTag());
	}
	
	
	/**
	 * Builds the XML query, sends it and lets the parser feed handlerDispatcher. Results reach the
	 * caller only through that dispatcher, since nothing is returned.
	 */
	protected void executeRequest(MasterPricerRequest req,  VerbHandler vh, AbstractFareHandlerDispatcher handlerDispatcher)
		throws TechnicalException {	
		
		//Build an XML request & launch the Powered Trip or calendar request
		if (S_LOGGER.isInfoEnabled())
			S_LOGGER.info ("executeRequest()");
		
		// A TechnicalException from the query builder propagates unchanged. Only an ApiException
		// from the backend command is wrapped below.
		String request = buildStringRequest (req ,vh);
		
		//Parser initialized with the PoweredTrip or calendar specialized handler
		FareCommonXmlParser xmlParser= new FareCommonXmlParser( handlerDispatcher);
		//The command triggered & the XMLToDataMapCommand process launched
		try{
			XMLToDataMapBackendCommand cmd = new XMLToDataMapBackendCommand(vh, request, xmlParser);
			cmd.execute();					
		} 
		catch (ApiException apie) {
			// The error is logged before wrapping. It is rethrown as a TechnicalException with
			// message type 2, code 0 and the API text, keeping the ApiException as cause.
			logApiException(apie);
			throw new TechnicalException (new Message (2, 0, apie.getMessage()), apie );
		} 
		 
		// Logged only on success, because the ApiException path throws.
		if (S_LOGGER.isInfoEnabled())
			S_LOGGER.info ("parsing done");	        
	}
	
	protected Logger getLogger() {
		return S_LOGGER;
	}
	
}
