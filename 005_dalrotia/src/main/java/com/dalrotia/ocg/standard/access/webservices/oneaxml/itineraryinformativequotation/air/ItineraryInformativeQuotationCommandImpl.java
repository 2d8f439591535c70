/*
 * Runs an itinerary informative quotation as one call to the Fare_QuoteItinerary 1A XML service,
 * through the build, execute and response steps inherited from OneAXMLCommand. buildRequest turns
 * the request, together with any provider features, into a QuoteItinerary object. It wraps that
 * object in a JiBX string adapter and creates the backend command from the handler's 1A XML
 * target. executeCommand runs that command, and buildResponse wraps the reply that the adapter has
 * parsed. The adapter and command fields carry state between these steps, so buildRequest must
 * have succeeded before either of the other two runs.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.itineraryinformativequotation.air;

import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.query.QuoteItinerary;
import com.dalrotia.jcp.access.oneaxml.fare.quoteitinerary.reply.QuoteItineraryReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationCommand;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationProviderFeatures;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationRequest;
import com.dalrotia.ocg.standard.access.interfaces.itineraryinformativequotation.air.ItineraryInformativeQuotationResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

/**
 * Itinerary informative quotation command backed by the Fare_QuoteItinerary 1A XML service.
 *
 */
public class ItineraryInformativeQuotationCommandImpl extends OneAXMLCommand
		implements ItineraryInformativeQuotationCommand {

	/**
	 * Stays null until buildRequest succeeds; executeCommand dereferences it without a check.
	 */
	private Amadeus1AXMLCommand command = null; // To execute the XML command
	/**
	 * Holds the serialised request and, after execution, the reply that buildResponse reads.
	 */
	private JIBXToXMLStringAdapter xmlStrAdapter = null; // XML String adapter
	/**
	 * The "TransactionIDLogger." prefix places this logger under that hierarchy, so its output
	 * follows that logger's configuration rather than this package's.
	 */
	private static Logger log = LoggerFactory.getLogger("TransactionIDLogger."+ItineraryInformativeQuotationCommandImpl.class.getName());
	
	/** Various provider-specific feature flags. */
	private ItineraryInformativeQuotationProviderFeatures providerFeatures = null;

	/**
	 * Method that builds the request command.
	 * 
	 */
	protected void buildRequest(Request request, VerbHandler verbHandler)
			throws FunctionalException, TechnicalException {

		// Build the API request
		ItineraryInformativeQuotationRequest infoPricingRequest = (ItineraryInformativeQuotationRequest) request;
		
		if(log.isDebugEnabled())
			log.debug("In the Itinerary Informative Quotation Command Impl, before converting the request to JiBX object...");

		//This is the input which will be converted to JiBX request.
		QuoteItinerary jibxRequest = ItineraryInformativeQuotationQueryBuilder
		.buildAPIQuoteItineraryRequest(infoPricingRequest, providerFeatures);
		
		if(log.isDebugEnabled())
			log.debug("In the Itinerary Informative Quotation Command Impl, successful JiBX request conversion. Calling the Service...");

		// Take the one A XML service defined for Fare_QuoteItinerary
		Service fqpService = Directory
				.getDefaultVersionOf1AXMLService("Fare_QuoteItinerary");

		// Add JiBX Options to the request
		JIBXOptions jibxOptions = new JIBXOptions();
		// The request is serialised without an XML declaration and encoded as UTF-8.
		jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
		jibxOptions.setEncoding("UTF-8");

		try {
			// Passing the reply class lets the adapter unmarshal the reply into a
			// QuoteItineraryReply, which buildResponse then casts to.
			this.xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest,
					jibxOptions, QuoteItineraryReply.class);

			// The cast means verbHandler must be an AmadeusVerbHandler, otherwise a
			// ClassCastException escapes instead of a TechnicalException.
			this.command = new Amadeus1AXMLCommand(
					((AmadeusVerbHandler) verbHandler).get1AXMLTarget(),
					xmlStrAdapter, fqpService);
		} catch (ApiException e) {
			if (log.isErrorEnabled())
				log.error("API Exception building the request in Itinerary Informative Quotation Command Impl: ", e);

			// The ApiException is kept as the cause so the original failure stays visible.
			throw new TechnicalException(new Message(
					2,
					1,
					"API Exception building the request in Itinerary Informative Quotation Command Impl"),
					e);
		}
	}

	/**
	 * Building the response
	 */
	@Override
	protected Response buildResponse() throws FunctionalException,
			TechnicalException {
		
		if(log.isDebugEnabled())
			log.debug("In the Itinerary Informative Quotation Command Impl, building the response...");

		// Relies on executeCommand having filled the adapter with a reply; the cast fails if the
		// parsed object is not a QuoteItineraryReply.
		return new ItineraryInformativeQuotationResponseImpl(
				(QuoteItineraryReply) xmlStrAdapter.getResponseAsXmlObject());
	}

	/**
	 * Executing the command request
	 */
	protected void executeCommand() throws TechnicalException {
		// Calling the Service and obtaining the response
		try {
			command.execute();
		} catch (ApiException e) {
			
			if (log.isErrorEnabled())
				log.error("API Exception in Itinerary Informative Quotation Command: ", e);

			throw new TechnicalException(new Message(
					2,
					1,
					"API Exception in Itinerary Informative Quotation Command"),
					e);
		}

	}

	/**
	 * Executes the Itinerary Informative Quotation command without provider features.
	 */
	@Override
	public ItineraryInformativeQuotationResponse execute(
			ItineraryInformativeQuotationRequest request, VerbHandler verbHandler)
			throws CommandException {
		// providerFeatures is not reset here, so a value left by an earlier call of the
		// three-argument overload on the same instance is still applied.
		return (ItineraryInformativeQuotationResponse) super.execute(request,
				verbHandler);
	}

	/**
	 * Executes the Itinerary Informative Quotation command.
	 */
	public ItineraryInformativeQuotationResponse execute(
			ItineraryInformativeQuotationRequest request,
			VerbHandler verbHandler,
			ItineraryInformativeQuotationProviderFeatures myProviderFeatures)
			throws CommandException {
		// Provider-specific processing requested
		providerFeatures = myProviderFeatures;
		// The features are stored before super.execute so that buildRequest, which reads the
		// field, sees them.
		return (ItineraryInformativeQuotationResponse) super.execute(request,
				verbHandler);
	}

}
