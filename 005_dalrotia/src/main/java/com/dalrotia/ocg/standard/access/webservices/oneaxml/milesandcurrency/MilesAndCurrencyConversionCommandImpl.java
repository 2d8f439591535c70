/*
 * Sends one miles or currency conversion to the Fare_ConvertCurrency 1A XML service and wraps its
 * reply. buildRequest maps the request onto a ConvertCurrency query and stores a string adapter
 * and a 1A XML command in instance fields. executeCommand runs that command, and buildResponse
 * reads the ConvertCurrencyReply back from the same adapter. The three hooks must run in that
 * order, since the last two read fields that only buildRequest sets.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.milesandcurrency;

import com.dalrotia.jcp.access.oneaxml.fare.ConvertCurrency;
import com.dalrotia.jcp.access.oneaxml.fare.ConvertCurrencyReply;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLCommand;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXOptions;
import com.dalrotia.ocg.util.api.adapter.xmlstring.jibx.JIBXToXMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;

import java.text.SimpleDateFormat;

/**
 * Converts an amount between miles and a currency through the Fare_ConvertCurrency 1A XML service.
 */
public class MilesAndCurrencyConversionCommandImpl extends OneAXMLCommand implements MilesAndCurrencyConversionCommand {

	private static Logger log = LoggerFactory.getLogger(MilesAndCurrencyConversionCommandImpl.class);

	/**
	 * Six digits: two for the day, two for the month and two for the year, used for the conversion
	 * date sent in the query.
	 */
	private static final String DATE_FORMAT = "ddMMyy";

	/**
	 * Null until buildRequest sets them, and replaced each time it runs, so an instance carries
	 * one exchange at a time.
	 */
	private Amadeus1AXMLCommand command = null;
	private JIBXToXMLStringAdapter xmlStrAdapter = null;

	public MilesAndCurrencyConversionResponse execute(MilesAndCurrencyConversionRequest request, VerbHandler verbHandler)
			throws CommandException {
		// The cast holds because buildResponse always builds a
		// MilesAndCurrencyConversionResponseImpl.
		return (MilesAndCurrencyConversionResponse) super.execute(request, verbHandler);
	}

	protected void buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException, TechnicalException {
		ConvertCurrency apiRequest = buildAPIRequest((MilesAndCurrencyConversionRequest) request);
		Service service = Directory.getDefaultVersionOf1AXMLService("Fare_ConvertCurrency");

		JIBXOptions jibxOptions = new JIBXOptions();
		// The query is serialised without an XML declaration, in UTF-8.
		jibxOptions.setHavingXMLPrelude(Boolean.FALSE);
		jibxOptions.setEncoding("UTF-8");
		try {
			// Because it is given the reply class, the adapter can later return the answer as a
			// ConvertCurrencyReply, which buildResponse reads.
			xmlStrAdapter = new JIBXToXMLStringAdapter(apiRequest, jibxOptions, ConvertCurrencyReply.class);
			// The cast needs a verb handler that offers get1AXMLTarget; any other handler fails
			// with a ClassCastException that is not caught here.
			command = new Amadeus1AXMLCommand(((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStrAdapter, service);
		} catch (ApiException e) {
			if (log.isErrorEnabled()) {
				log.error("API Exception building the request in Miles And Currency Conversion Command:", e);
			}
			// The failure is logged with its stack trace and rethrown as a TechnicalException that
			// keeps the ApiException as its cause.
			throw new TechnicalException(new Message(2, 1, "API Exception building the request in Miles And Currency Conversion Command"), e);
		}
	}

	/**
	 * Copies the conversion asked into the 1A XML query; absent values stay absent.
	 */
	static ConvertCurrency buildAPIRequest(MilesAndCurrencyConversionRequest request) {
		ConvertCurrency apiRequest = new ConvertCurrency();
		if (request.getConversionDate() != null) {
			// The Calendar's instant is formatted in the default time zone, with a new formatter
			// on each call so that none is shared between threads.
			apiRequest.setConversionDate(new SimpleDateFormat(DATE_FORMAT).format(request.getConversionDate().getTime()));
		}
		if (request.getConversionFrom() != null) {
			apiRequest.setConversionFrom(request.getConversionFrom().toString());
		}
		if (request.getConversionTo() != null) {
			apiRequest.setConversionTo(request.getConversionTo().toString());
		}
		apiRequest.setCurrencyFrom(request.getCurrencyFrom());
		apiRequest.setCurrencyTo(request.getCurrencyTo());
		apiRequest.setAmount(request.getInitialAmount());
		apiRequest.setMilesAmount(request.getInitialMilesAmount());
		apiRequest.setMilesAirline(request.getPublishMilesAirline());
		return apiRequest;
	}

	protected void executeCommand() throws TechnicalException {
		try {
			command.execute();
		} catch (ApiException e) {
			if (log.isErrorEnabled()) {
				log.error("API Exception in Miles And Currency Conversion Command: " + e);
			}
			// Same message type and code as a construction failure; the ApiException stays the
			// cause.
			throw new TechnicalException(new Message(2, 1, "API Exception in Miles And Currency Conversion Command"), e);
		}
	}

	protected Response buildResponse() throws FunctionalException, TechnicalException {
		// Reads the reply from the adapter created in buildRequest; the constructor then turns any
		// reply error into a message.
		return new MilesAndCurrencyConversionResponseImpl((ConvertCurrencyReply) xmlStrAdapter.getResponseAsXmlObject());
	}
}
