/*
 * Fetches the pricing options for a list of ticket documents through the "1A" command.
 * retrievePricingOptions validates the list, wraps it in a RetrievePricingOptionRequestImpl and
 * runs the injected command with the injected verb handler. It then turns the response into one
 * PricingCommandAndOption per document. Invalid input, a connection failure and documents the
 * response marks as errors each raise an exception carrying a user error code looked up through
 * ErrorsHashMap.
 */
package com.dalrotia.jcp.business.retrievepricingoptions;

import com.dalrotia.jcp.access.api.annotation.AccessCommand;
import com.dalrotia.jcp.access.api.annotation.Connectivity;
import com.dalrotia.jcp.business.retrievepricingoptions.exceptions.InvalidInputException;
import com.dalrotia.jcp.business.retrievepricingoptions.exceptions.RetrievePricingOptionsCommandException;
import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.jcp.framework.lean.api.exceptions.FailFastException;
import com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionRequest;
import com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionResponse;
import com.dalrotia.jcp.standard.access.retrievepricingoptions.IRetrievePricingOptionsCommand;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.CustomerDocument;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCommandAndOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingCustomerOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedPricingTypeEnum;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.fareoptions.PricingTypeRequestElement;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.util.ErrorsHashMap;
import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that retrieves the pricing options of a list of ticket documents.
 * 
 */
@ServiceBean
public class RetrievePricingOptionsService implements IRetrievePricingOptionsService
{

	private static final Logger s_logger = LoggerFactory
			.getLogger(RetrievePricingOptionsService.class);

	/**
	 * The only document type code that validate accepts.
	 */
	private static final String TICKET_TYPE = "TKT";

	/**
	 * The command to execute.
	 */
	@AccessCommand(provider = "1A")
	IRetrievePricingOptionsCommand command;

	/**
	 * The connection handle passed with every command call.
	 */
	@Connectivity(provider = "1A")
	VerbHandler verbHandler;

	public List<PricingCommandAndOption> retrievePricingOptions(
			List<com.dalrotia.ocg.objectmodel.common.traveller.Document> documents) throws FailFastException
	{
		s_logger.info("List<PricingCommandAndOption> retrievePricingOptions(List<Document> documents)");
		IRetrievePricingOptionRequest request = null;

		IRetrievePricingOptionResponse response = null;

		// validate throws before any request is built if the list is null or empty or if any
		// document fails its checks.
		validate(documents);

		// empty list returned if no documents provided
		if (documents.isEmpty())
		{
			return new ArrayList<PricingCommandAndOption>();
		}
		request = buildRequest(documents);

		try
		{
			// A CommandException is logged to the functional log and rethrown as a
			// RetrievePricingOptionsCommandException. The new exception keeps the cause and
			// carries the API connection user error code.
			response = command.execute(request, verbHandler);
		}
		catch (CommandException ex)
		{
			FunctionalLogger
					.log(
							RetrievePricingOptionsService.class,
							7,
							"RetrievePricingOptions",
							-1,
							"API Connection Error");
			s_logger.error("API Connection Error");
			throw new RetrievePricingOptionsCommandException(
					"RetrievePricingOptionsCommandException",
					ex,
					new int[] { toUserError(CommonMessages.API_CONNECTION_ERROR) });
		}

		return buildResponse(response);

	}

	private void validate(List<com.dalrotia.ocg.objectmodel.common.traveller.Document> documents)
	{
		s_logger.info("void validate(List<Document> documents)");
		// A null list and an empty list are both rejected with the INVALID_DOCUMENT_TYPE code; the
		// message says which of the two it was.
		if (documents == null || documents.size() == 0)
		{
			throw new InvalidInputException("Invalid input specified: "
					+ (documents == null ? "null" : "empty")
					+ " document list!",
					new int[] { toUserError(FareMessages.INVALID_DOCUMENT_TYPE) });
		}

		// Documents are checked in order, and the first bad one stops the loop. The null checks
		// come before getCode and isEmpty, so those calls never run on null. A missing or empty
		// value and a type other than TKT get different messages but the same error code.
		for (com.dalrotia.ocg.objectmodel.common.traveller.Document doc : documents)
		{
			if (doc.getDocumentNumber() == null
					|| doc.getType() == null
					|| doc.getType().getCode() == null
					|| doc.getDocumentNumber().isEmpty())
			{
				throw new InvalidInputException(
						"Invalid input specified: document number/type is NULL/empty at document "
								+ doc,
						new int[] { toUserError(FareMessages.INVALID_DOCUMENT_TYPE) });
			}
			else if (!TICKET_TYPE.equals(doc.getType().getCode()))
			{
				throw new InvalidInputException("Invalid document type "
						+ doc.getType().getCode(),
						new int[] { toUserError(FareMessages.INVALID_DOCUMENT_TYPE) });
			}
		}

	}

	IRetrievePricingOptionRequest buildRequest(List<com.dalrotia.ocg.objectmodel.common.traveller.Document> documents)
	{
		s_logger.info("IRetrievePricingOptionRequest buildRequest(List<Document> documents)");
		return new RetrievePricingOptionRequestImpl(
				documents);
	}

	List<PricingCommandAndOption> buildResponse(
			IRetrievePricingOptionResponse response)
	{
		s_logger.info("List<PricingCommandAndOption> buildResponse(IRetrievePricingOptionResponse response)");
		// A null response yields null rather than an empty list.
		if (response == null)
			return null;
		List<PricingCommandAndOption> pricingCommandAndOptions = new ArrayList<PricingCommandAndOption>();
		List<Tuple<String, Integer>> errorDocs = new ArrayList<Tuple<String, Integer>>();
		Message[] messages = response.getMessagesStatus();
		// Walks the response by index. The message, ticket number, pricing type and ticket type at
		// index i must all describe the same document.
		for (int i = 0; i < response.getNumberOfDocuments(); i++)
		{
			PricingCommandAndOption command = new PricingCommandAndOption();
			PricingOption pricingOption = new PricingOption();
			// Message type 2 marks a failed document: its ticket number and message code are
			// collected, and no pricing type is set. The document is still added below, but the
			// whole list is discarded if any error was collected.
			if (response.getMessagesStatus()[i].getType() == 2)
			{
				Tuple<String, Integer> ticketAndError = new Tuple<String, Integer>(
						response.getTicketNumberAt(i),
						messages[i].getCode());
				errorDocs.add(ticketAndError);
			}
			else
			{
				// Maps each response pricing type to the enum of the same name. A type outside
				// these five leaves the requested pricing type unset.
				if (response.getPricingType(i) == PricingTypeRequestElement.COMPANION)
				{
					pricingOption
							.setRequestedPricingType(RequestedPricingTypeEnum.COMPANION);
				}
				else if (response.getPricingType(i) == PricingTypeRequestElement.MILES)
				{
					pricingOption
							.setRequestedPricingType(RequestedPricingTypeEnum.MILES);
				}
				else if (response.getPricingType(i) == PricingTypeRequestElement.MILESANDCASH)
				{
					pricingOption
							.setRequestedPricingType(RequestedPricingTypeEnum.MILESANDCASH);
				}
				else if (response.getPricingType(i) == PricingTypeRequestElement.PROMOTIONAL_CERT)
				{
					pricingOption
							.setRequestedPricingType(RequestedPricingTypeEnum.PROMOTIONAL_CERT);
				}
				else if (response.getPricingType(i) == PricingTypeRequestElement.TRANSITIONAL_CERT)
				{
					pricingOption
							.setRequestedPricingType(RequestedPricingTypeEnum.TRANSITIONAL_CERT);
				}
			}

			// Each option carries a new Document built from the response's ticket number and a
			// code descriptor for its ticket type.
			PricingCustomerOption pricingCustomerOption = new PricingCustomerOption();
			CustomerDocument customerDocument = new CustomerDocument();
			com.dalrotia.ocg.objectmodel.common.traveller.Document document = new com.dalrotia.ocg.objectmodel.common.traveller.Document();
			document.setDocumentNumber(response.getTicketNumberAt(i));
			document.setType(CodeDescriptorFactory.getCodeDescriptor(response
					.getTicketType(i)));
			customerDocument.setTicket(document);
			pricingCustomerOption.addCustomerDocument(customerDocument);
			pricingOption.setPricingCustomerOption(pricingCustomerOption);
			command.setPricingOption(pricingOption);
			pricingCommandAndOptions.add(command);

		}
		// Any error document turns the whole result into one InvalidInputException. The message
		// lists all failed ticket numbers, but the user error code comes only from the first
		// error. For example, tickets A and B failing with 5491 and 32613 give "The documents A,B
		// are invalid" with the ticket-not-found code.
		if (!errorDocs.isEmpty())
		{
			throw new InvalidInputException("The documents "
					+ mkString(errorDocs) + " are invalid",
					new int[] { toErrorNumber(errorDocs.get(0)) });
		}
		return pricingCommandAndOptions;

	}

	/* we assume all the errors are interested in are single error messages so that we can match on the error code */
	private int toErrorNumber(Tuple<String, Integer> tuple)
	{
		int beErrorCode;
		// Only the message code decides the mapping: 32613 maps to pricing type not found, 5491 to
		// ticket number not found, and any other code to the generic pricing command functional
		// error.
		switch (tuple.second)
		{
			case 32613:
				beErrorCode = toUserError(FareMessages.PRICING_TYPE_NOT_FOUND);
				break;
			case 5491:
				beErrorCode = toUserError(FareMessages.TICKET_NUMBER_NOT_FOUND);
				break;
			default:
				beErrorCode = toUserError(FareMessages.PRICING_COMMAND_FUNCTIONAL_ERROR);
				break;
		}
		return beErrorCode;
	}

	private int toUserError(int err)
	{
		// Converts an internal message constant into the user-facing code held by its
		// ErrorsHashMap descriptor.
		return ErrorsHashMap.getErrorDescriptor(err).getUserErrorCode();
	}

	private static String mkString(List<Tuple<String, Integer>> xs)
	{
		// Joins ticket numbers with commas and no spaces. The length check skips the separator
		// before the first entry, so ["A","B"] gives "A,B", and an empty list gives "".
		StringBuilder sb = new StringBuilder();
		for (Tuple<String, Integer> t : xs)
		{
			if (sb.length() > 0)
			{
				sb.append(",");
			}
			sb.append(t.first);
		}
		return sb.toString();
	}
}
