/*
 * Sends an upgrade catalogue query through the 1A XML service and wraps the reply as an upgrade
 * quotation response. buildRequest turns the request into a JiBX query and stores both the XML
 * adapter and the API command in fields. executeCommand then runs that command, and buildResponse
 * reads the reply back from the same adapter. Because this per-request state lives on the
 * instance, buildRequest must run first on an instance before the other two methods.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.fare.awardquotation;

import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogue;
import com.dalrotia.jcp.access.oneaxml.fare.GetUpgradeCatalogueReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuotationRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuotationResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.awardquotation.UpgradeQuoteCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

public class UpgradeQuotationCommandImpl extends OneAXMLCommand implements UpgradeQuoteCommand {

	/**
	 * The command is set by buildRequest and run by executeCommand; until buildRequest succeeds it
	 * is null.
	 */
	private Amadeus1AXMLCommand command = null;
	/**
	 * The adapter serialises the request and later holds the parsed reply that buildResponse
	 * reads.
	 */
	private JIBXToXMLStringAdapter xmlStrAdapter = null;
	// Use a specific logger for each command to be able to activate the desired
	// command debug logging
	// Log categories are dedicated to transaction identifiers to be able to log
	// only on specific ids
	private static Logger log = LoggerFactory.getLogger("TransactionIDLogger." + UpgradeQuotationCommandImpl.class.getName());

	/**
	 * The request must implement UpgradeQuotationRequestInterface, or the cast below throws
	 * ClassCastException. The verb handler must be an AmadeusVerbHandler for the same reason.
	 */
	protected void buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException,
		TechnicalException {

		UpgradeQuotationRequestInterface mileageQuoteRequest = (UpgradeQuotationRequestInterface) request;
		// Get the JiBX request object build using the query builder
		GetUpgradeCatalogue jibxRequest = UpgradeQuotationQueryBuilder.buildAPIRedemptionCatalogueRequest(mileageQuoteRequest);

		// Prepare the service definition
		Service rcrService = Directory.getDefaultVersionOf1AXMLService("Fare_GetUpgradeCatalogue");

		// Prepare the JiBX request options
		JIBXOptions jibxOptions = new JIBXOptions();
		// The query is serialised as UTF-8 without an XML declaration.
		jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
		jibxOptions.setEncoding("UTF-8");

		try {
			// Initialize the XML request adapter
			xmlStrAdapter = new JIBXToXMLStringAdapter(jibxRequest, jibxOptions, GetUpgradeCatalogueReply.class);

			// The verb handler is logged only when debug logging is on for this command's logger.
			if (log.isDebugEnabled()) {
				log.debug(verbHandler.toString());
			}

			// Initialize the API command
			command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStrAdapter, rcrService);
		} catch (ApiException e) {
			// Manage exception
			if (log.isErrorEnabled()) {
				log.error("API Exception building the request in Upgrade quotation command:", e);
			}
			// An ApiException from building the adapter or the command becomes a
			// TechnicalException that keeps the original as its cause.
			throw new TechnicalException(new Message(2, 1,
				"API Exception building the request in Upgrade quotation Command"), e);
		}
	}

	@Override
	protected Response buildResponse() throws FunctionalException, TechnicalException {
		// The reply is taken from the adapter built in buildRequest, which was given
		// GetUpgradeCatalogueReply as its reply class, so the cast matches that class.
		GetUpgradeCatalogueReply jibxResponse = null;
		// Use the Query parser to extract the response
		jibxResponse = (GetUpgradeCatalogueReply) xmlStrAdapter.getResponseAsXmlObject();

		return new UpgradeQuotationResponseImpl(jibxResponse);
	}

	@Override
	public UpgradeQuotationResponse execute(UpgradeQuotationRequestInterface request, VerbHandler verbHandler)
		throws CommandException {
		// The cast narrows the inherited execute result to the upgrade quotation response built by
		// buildResponse.
		return (UpgradeQuotationResponse) super.execute(request, verbHandler);
	}

	/**
	 * This relies on buildRequest having set the command field. An ApiException from the call is
	 * logged and rethrown as a TechnicalException that keeps the cause.
	 */
	protected void executeCommand() throws TechnicalException {
		try {
			// Execute the API Command
			command.execute();
		} catch (ApiException e) {
			// Manage the exception
			if (log.isErrorEnabled()) {
				log.error("API Exception in Get Redemption Catalogue Command: " + e);
			}
			throw new TechnicalException(new Message(2, 1,
				"API Exception in Upgrade quotation Command"), e);
		}
	}

}
