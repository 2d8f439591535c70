/*
 * Runs the award quotation as a redemption catalogue call over 1A XML. buildRequest turns the
 * award quotation request into a catalogue request and prepares an XML string adapter and the
 * command that sends it; executeCommand sends it, and buildResponse wraps the parsed reply in an
 * AwardQuotationResponseImpl. The adapter and command live in fields set by buildRequest, so the
 * other two steps need it to have run first on the same instance, and one instance holds the state
 * of one request at a time.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogue;
import com.dalrotia.jcp.access.oneaxml.fare.GetRedemptionCatalogueReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.AwardQuotationResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.MileageQuoteCommand;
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
 * class implementing the Award Quotation command in oneA
 */
public class MileageQuoteCommandImpl extends OneAXMLCommand implements MileageQuoteCommand {
	/**
	 * Logger for debug and error messages
	 */
	private static Logger log = LoggerFactory.getLogger("TransactionIDLogger." + MileageQuoteCommandImpl.class.getName());
	/**
	 * Set by buildRequest and run by executeCommand; null until a request is built.
	 */
	private Amadeus1AXMLCommand command = null;
	/**
	 * Set by buildRequest; the command sends through it and buildResponse reads the reply from it.
	 */
	private JIBXToXMLStringAdapter xmlStrAdapter = null;
	
	/**
	 * The request must be an AwardQuotationRequestInterface and the verb handler an
	 * AmadeusVerbHandler, or the casts fail with ClassCastException. An ApiException while setting
	 * up the adapter or the command becomes a TechnicalException.
	 */
	protected void buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException, TechnicalException {

		AwardQuotationRequestInterface mileageQuoteRequest = (AwardQuotationRequestInterface) request;
		GetRedemptionCatalogue jibxRequest = MileageQuoteQueryBuilder.buildAPIRedemptionCatalogueRequest(mileageQuoteRequest);

		Service rcrService = Directory.getDefaultVersionOf1AXMLService("Fare_GetRedemptionCatalogue");

		// The XML is written without a prelude and in UTF-8.
		JIBXOptions jibxOptions = new JIBXOptions();
		jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
		jibxOptions.setEncoding("UTF-8");

		try {
			// The reply class is given here so the adapter can later parse the answer into the
			// GetRedemptionCatalogueReply that buildResponse casts to.
			xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest, jibxOptions, GetRedemptionCatalogueReply.class);

			if (log.isDebugEnabled()) {
				log.debug(verbHandler.toString());
			}
			command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStrAdapter, rcrService);
		} catch (ApiException e) {
			if (log.isErrorEnabled()) {
				log.error("API Exception building the request in Fare Display Command:", e);
			}
			throw new TechnicalException(new Message(2, 1, "API Exception building the request in Mileage Quote Command"), e);
		}

	}

	protected Response buildResponse() throws FunctionalException, TechnicalException {

		return new AwardQuotationResponseImpl((GetRedemptionCatalogueReply) xmlStrAdapter.getResponseAsXmlObject());
	}

	/**
	 * Narrows the base class result to AwardQuotationResponse by a cast.
	 */
	public AwardQuotationResponse execute(AwardQuotationRequestInterface request, VerbHandler verbHandler) throws CommandException {
		return (AwardQuotationResponse) super.execute(request, verbHandler);
	}

	protected void executeCommand() throws TechnicalException {
		try {
			command.execute();
		} catch (ApiException e) {
			if (log.isErrorEnabled()) {
				log.error("API Exception in Get Redemption Catalogue Command: " + e);
			}
			throw new TechnicalException(new Message(2, 1, "API Exception in Redemption Catalogue Command"), e);
		}

	}
}
