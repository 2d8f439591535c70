package com.dalrotia.ocg.standard.access.powered.fare.faredriven;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.CommonFareDrivenRequest;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.common.AbstractPoweredFareCommand;
import com.dalrotia.ocg.standard.access.powered.fare.common.query.PoweredFareQueryBuilder;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.iovalidation.IOValidator;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.XMLToDataMapBackendCommand;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Base for fare-driven commands. Subclasses supply the verb tags, query builder and response
 * handler. The constructor arguments choose how the request is sent.
 */
public abstract class FareDrivenCommandImpl extends AbstractPoweredFareCommand implements FareDrivenCommand {
	private static final Logger S_LOGGER = LoggerFactory.getLogger(FareDrivenCommandImpl.class);

	protected int m_commandType;
	
	protected String m_pricingType;
	
	/**
	 * Both values are fixed at construction and decide the send path in use1AXMLCommand.
	 */
	public FareDrivenCommandImpl(String pricingType, int commandType)
	{
	    m_pricingType=pricingType;
	    m_commandType = commandType;
	}
	
	@Override
	protected abstract String getVerbSearchTag();
	
	@Override
	protected abstract String getVerbReplyTag();
	
	@Override
	protected abstract PoweredFareQueryBuilder getQueryBuilder();
	
	protected abstract FareDrivenHandler getResponseHandler();

	
	/**
	 * Returns null. The execute path in this class does not call it and builds responses through
	 * getResponseImplementation.
	 */
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
		return null;
	}

	/**
	 * Executes the request, either as a 1A XML command or as an API command,
	 * depending on the command type.
	 */
	@Override
	public FareDrivenResponse execute(CommonFareDrivenRequest req, VerbHandler vh) throws CommandException {
	    if (S_LOGGER.isInfoEnabled())	S_LOGGER.info("execute");
	    
	    AbstractFareDrivenResponse response = null;
	    
	    if(use1AXMLCommand()) {
		response = execute1AXMLRequest(req, vh);
	    }
	    else {
		response = executeApiRequest(req, vh);
	    }
	    return response;
	}
	
	// Command types 0 and 1, and types 5 and 6 with pricing type "C", go through the 1A XML command
	private boolean use1AXMLCommand()
	{
	    boolean returnedValue = false;
	    // Type 5 or 6 with "C" uses 1A XML; with any other or a null pricing type it uses the API
	    // path. "C".equals tolerates null.
	    boolean isATCshopperOWC = (m_commandType == TICKET_CHANGER_CALENDAR || m_commandType == TICKET_CHANGER_UPSELL) && 
		"C".equals(m_pricingType);
	    
	    if(m_commandType == FLEXPRICER_CALENDAR || 
		    m_commandType == FLEXPRICER_UPSELL || 
		    isATCshopperOWC) {
		returnedValue = true;
	    }
	    return returnedValue;
	}
	
	/**
	 * This method builds a new AbstractFareDrivenResponse.
	 * It uses the same implementation for all products
	 * 
	 * @param technicalDataMap
	 * @param verbReplyTag
	 * @return FareDrivenResponse
	 * @throws FunctionalException
	 */
	protected AbstractFareDrivenResponse getResponseImplementation(DataMap technicalDataMap, String verbReplyTag)
		throws FunctionalException {
	    // Shared by both send paths. Subclasses can override it to return a product-specific
	    // response type.
	    return new FareDrivenResponseImpl(technicalDataMap, verbReplyTag);
	}

	/*
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenCommand#getCommandType()
	 */
	@Override
	public int getCommandType() {
	    return m_commandType;
	}
	
	/**
	 * Execute Request as a Free Input (API command)
	 * @param req CommonFareDrivenRequest.
	 * @param vh VerbHandler.
	 * @return AbstractFareDrivenResponse, the response abstract class.
	 * @throws CommandException
	 */
	private AbstractFareDrivenResponse executeApiRequest(CommonFareDrivenRequest req, VerbHandler vh) throws CommandException {
	    //Build the request
	    String request = buildStringRequest(req, vh);
	    // The request text is recorded for the current thread before sending. setCSOut runs only
	    // after a successful execute, so on ApiException only the input is recorded.
	    IOValidator.setCSIn(Thread.currentThread(), request);
	    //Build the response handler and the parser
	    FareDrivenHandler handler = getResponseHandler();
	    // A fresh handler is used per call. The parser fills it during command.execute, so its
	    // maps are read only after execute returns.
	    FareDrivenParser xmlParser = new FareDrivenParser(handler);
	    try {
		//Build and execute the backend command
		XMLToDataMapBackendCommand command = new XMLToDataMapBackendCommand(vh, request, xmlParser);
		command.execute();
		IOValidator.setCSOut(Thread.currentThread(), command.getStringResponse());
	    }
	    catch(ApiException apie) {
		// Only ApiException is logged and wrapped as a TechnicalException carrying its message.
		// Runtime exceptions propagate unwrapped.
		logApiException(apie);
		//Wrap it with a TechnicalException
		throw new TechnicalException(new Message(2,
		    0, apie.getMessage()), apie);
	    }
	    if (S_LOGGER.isInfoEnabled())	S_LOGGER.info("parsing done");
	    
	    AbstractFareDrivenResponse response = null;
	    //Get the response implementation for this product.
	    response = getResponseImplementation(handler.getTechnicalDataMap(), getVerbReplyTag());
	    
	    //Set the error message and the functional response to be read by command implementations
	    response.setErrorMessage(handler.getErrorMessage());
	    response.setResponse(handler.getFunctionalResponse());
	    // Copies the request id so the caller can match the response to its request.
	    response.setRequestId(req.getRequestId());
	    
	    return response;
	}
	
	/**
	 * Execute Request as a XMLCommand
	 * @param req CommonFareDrivenRequest.
	 * @param vh VerbHandler.
	 * @return AbstractFareDrivenResponse, the response abstract class.
	 * @throws CommandException
	 */
	private AbstractFareDrivenResponse execute1AXMLRequest(CommonFareDrivenRequest req, VerbHandler vh) throws CommandException {
	    AbstractFareDrivenResponse response = null;
	    try {
		//Build the response handler and the parser
		FareDrivenHandler handler = getResponseHandler();
		FareDrivenParser xmlParser = new FareDrivenParser(handler);
		Amadeus1AXMLCommand command = null;
		
		Service service = null;
		// The service lookup comes before building the request. A missing service therefore fails
		// as a TechnicalException before anything is recorded by IOValidator.
		service=Directory.getDefaultVersionOf1AXMLService(getVerbSearchTag());
		if (null == service) {
		    throw new ApiException("Service couldn't be retrieved from connector's Directory");
		}
		String request = buildStringRequest(req, vh);
		IOValidator.setCSIn(Thread.currentThread(), request);
		XMLStringAdapter adapter = new DataMapToXMLStringAdapter(request, xmlParser, vh);
		// On this path vh must be an AmadeusVerbHandler. Any other type throws ClassCastException,
		// which is not wrapped.
		command = new Amadeus1AXMLCommand(((AmadeusVerbHandler)vh).get1AXMLTarget(), adapter, service);
		command.execute();
                IOValidator.setCSOut(Thread.currentThread(), command.getStringResponse());

                //Get the response implementation for this product.
		response = getResponseImplementation(handler.getTechnicalDataMap(), getVerbReplyTag());
		
		//Set the error message and the functional response to be read by command implementations
		response.setErrorMessage(handler.getErrorMessage());
		response.setResponse(handler.getFunctionalResponse());
		response.setRequestId(req.getRequestId());
		
	    }
	    catch(ApiException e) {
		logApiException(e);
		//Wrap it with a TechnicalException
		throw new TechnicalException(new Message(2,
		    0, e.getMessage()), e);
	    }
	    return response;
	}
	
	@Override
	protected Logger getLogger() {
		return S_LOGGER;
	}


}
