/*
 * Builds and runs a Ticket_ReissueConfirmedPricing call and wraps its reply. buildRequest turns
 * the access request into a ReissueConfirmedPricing object. It then wraps that object in a JIBX
 * XML string adapter and creates the command against the verb handler's 1AXML target.
 * executeCommand runs that command, and buildResponse reads the unmarshalled reply back from the
 * same adapter. Both steps use fields that buildRequest sets, so buildRequest must run before
 * them.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.reissueconfirmedpricing;

import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.query.ReissueConfirmedPricing;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.query.TicketNumberDetailsTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.query.TicketNumberTypeI;
import com.dalrotia.jcp.access.oneaxml.ticket.reissueconfirmedpricing.reply.ReissueConfirmedPricingReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.ticket.ICreateTstFromPricingResponse;
import com.dalrotia.ocg.standard.access.interfaces.ticket.reprice.ReissueConfirmedPricingCommand;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;

import java.util.ArrayList;
import java.util.List;

public class ReissueConfirmedPricingCommandImpl extends OneAXMLCommand
		implements ReissueConfirmedPricingCommand {

	/**
	 * Set by buildRequest and run by executeCommand; it stays null until buildRequest succeeds, so
	 * executeCommand cannot run first.
	 */
	private Amadeus1AXMLCommand command = null;
	/**
	 * Shared by all three steps: it carries the marshalled request into the command and later
	 * yields the unmarshalled reply to buildResponse.
	 */
	private JIBXToXMLStringAdapter xmlStrAdapter = null;
	/**
	 * The logger name is the class name prefixed with "TransactionIDLogger.".
	 */
	private static Logger s_log = LoggerFactory.getLogger("TransactionIDLogger."
			+ ReissueConfirmedPricingCommandImpl.class.getName());

	@Override
	public ICreateTstFromPricingResponse execute(
			ReissueConfirmedPricingRequestInterface request,
			VerbHandler verbHandler) throws CommandException {

		// The cast holds for the ReissueConfirmedPricingResponseImpl built by buildResponse, which
		// implements ICreateTstFromPricingResponse.
		return (ICreateTstFromPricingResponse) super.execute(
				request, verbHandler);
	}

	protected void buildRequest(Request request, VerbHandler verbHandler)
			throws FunctionalException, TechnicalException {
		// Get the XML pojo from facade
		ReissueConfirmedPricing apiRequestPojo = createApiPojoRequest((ReissueConfirmedPricingRequestInterface) request);

		// Create JIBX adapter
		JIBXOptions jibxOptions = new JIBXOptions();
		// The request is serialised in UTF-8.
		jibxOptions.setHavingXMLPrelude(Boolean.FALSE); // not using XML
														// Prelude
		jibxOptions.setEncoding("UTF-8");

		// Any ApiException raised while creating the adapter or the command is logged and rethrown
		// as a TechnicalException with the original as cause. The verb handler must be an
		// AmadeusVerbHandler, and the service version comes from the directory's default for
		// "Ticket_ReissueConfirmedPricing".
		try {

			// The reply is unmarshalled with the ReissueConfirmedPricingReply binding
			xmlStrAdapter = new JIBXToXMLStringAdapter(apiRequestPojo,
					jibxOptions, ReissueConfirmedPricingReply.class);

			// Creating API command, enclosing API service
			command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler)
					.get1AXMLTarget(), xmlStrAdapter,
					Directory.getDefaultVersionOf1AXMLService("Ticket_ReissueConfirmedPricing"));
		} catch (ApiException e) {
			if (s_log.isErrorEnabled()) {
				s_log.error(
						"API Exception building the ReissueConfirmedPricing request: ",
						e);
			}
			throw new TechnicalException(new Message(
					2,
					1,
					"API Exception building the ReissueConfirmedPricing request"), e);
		}
	}

	private ReissueConfirmedPricing createApiPojoRequest(
			ReissueConfirmedPricingRequestInterface accessRequest) {
		ReissueConfirmedPricing reissueConfirmedPricing = new ReissueConfirmedPricing();
		// The count drives the loop below; each index i is passed to both getTicketNumberAt and
		// getTicketType.
		int numDocuments = accessRequest.getNumberOfDocuments();

		// With a count of zero or less, the ticket info list is never set and the request is sent
		// with no ticket details.
		if (numDocuments > 0) {
			List<ReissueConfirmedPricing.TicketInfo> ticketInfos = new ArrayList<ReissueConfirmedPricing.TicketInfo>(
					numDocuments);

			for (int i = 0; i < numDocuments; i++) {
				// Loop on the list of documents and set document number and
				// document type
				ReissueConfirmedPricing.TicketInfo ticketInfo = new ReissueConfirmedPricing.TicketInfo();
				// The element is added to the list before it is filled; the same object is
				// completed below, so the order of documents matches the request.
				ticketInfos.add(ticketInfo);

				TicketNumberDetailsTypeI paperTicketDetailsFirstCoupon = new TicketNumberDetailsTypeI();
				paperTicketDetailsFirstCoupon.setNumber(accessRequest
						.getTicketNumberAt(i)); // set
																	// document
																	// number
				paperTicketDetailsFirstCoupon.setType(accessRequest
						.getTicketType(i)); // set document type

				TicketNumberTypeI ticketNumberType = new TicketNumberTypeI();
				ticketNumberType
						.setDocumentDetails(paperTicketDetailsFirstCoupon);

				// Nesting: number and type go into TicketNumberDetailsTypeI, which goes into
				// TicketNumberTypeI, which is stored as the first-coupon paper ticket details.
				ticketInfo.setPaperticketDetailsFirstCoupon(ticketNumberType);
			}

			reissueConfirmedPricing.setTicketInfos(ticketInfos);
		}

		return reissueConfirmedPricing;
	}

	@Override
	protected Response buildResponse() throws FunctionalException,
			TechnicalException {

		// This only works after executeCommand has run, because the reply is read from the adapter
		// that command used.
		return new ReissueConfirmedPricingResponseImpl(
				(ReissueConfirmedPricingReply) xmlStrAdapter
						.getResponseAsXmlObject());
	}

	protected void executeCommand() throws TechnicalException {
		try {
			// An ApiException from the call is logged and wrapped in a TechnicalException, keeping
			// the original exception as its cause.
			command.execute();
		} catch (ApiException e) {
			if (s_log.isErrorEnabled()) {
				s_log.error("API Exception in reissue confirmed pricing command: ", e);
			}

			throw new TechnicalException(new Message(
					2,
					1,
					"API Exception in reissue confirmed pricing command"), e);
		}

	}
}
