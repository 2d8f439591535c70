/*
 * Runs a value pricer search as a 1AXML service call. execute turns the request into a DataMap
 * through ValuePricerQuery and serialises it with a DataMapToXMLStringAdapter. It then sends it
 * with Amadeus1AXMLCommand to the default Fare_ValuePricerSearch service on the handler's 1AXML
 * target. Finally it reads the reply back from the same adapter and wraps it in
 * ValuePricerResponseImpl.
 */
package com.dalrotia.ocg.standard.access.standard.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse;
import com.dalrotia.ocg.standard.access.standard.StandardCommand;
import com.dalrotia.ocg.standard.access.standard.fare.query.ValuePricerQuery;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.DataMapToXMLStringAdapter;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.Amadeus1AXMLCommand;
import com.dalrotia.ocg.util.api.amadeus.si.service.Directory;
import com.dalrotia.ocg.util.api.amadeus.si.service.Service;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * ValuePricer Command implementation.
 * 
 */
public class ValuePricerCommandImpl extends StandardCommand implements ValuePricerCommand
{
	/**
	 * Override the superclass method in order to process the ValuePricerRequest.
	 * 
	 */
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException
	{
		Log.debug(this, "buildRequest(request, verbHandler)");
		// The cast requires a ValuePricerRequestInterface; it always holds when called from
		// execute, because that parameter already has this type.
		ValuePricerRequestInterface requestInterface = (ValuePricerRequestInterface) request;
		ValuePricerQuery query = new ValuePricerQuery();

		return query.processRequest(requestInterface);
	}

	/**
	 * Override the superclass method in order to process the ValuePricerResponse.
	 * 
	 */
	protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException
	{
		Log.debug(this, "buildResponse(dmOut, verbHandler)");
		// The reply is wrapped under the root node name Fare_ValuePricerSearchReply.
		return new ValuePricerResponseImpl("Fare_ValuePricerSearchReply", dmOut);
	}

	/**
	 * Build and execute an Amadeus1AXMLCommand using verbHandler.
	 * 
	 */
	public ValuePricerResponse execute(ValuePricerRequestInterface request, VerbHandler verbHandler)
			throws CommandException
	{
		Log.info(this, "execute(request, verbHandler)");
		final DataMap requestDM = buildRequest(request, verbHandler);
		// The adapter carries the request in and the reply out, so the same instance must be
		// passed to the command and read after execute.
		XMLStringAdapter xmlStringAdapter = new DataMapToXMLStringAdapter(requestDM);

		final Service service = Directory.getDefaultVersionOf1AXMLService("Fare_ValuePricerSearch");

		try
		{
			// The cast to AmadeusVerbHandler sits inside the try, so any other handler type
			// becomes a TechnicalException instead of an unchecked ClassCastException.
			Amadeus1AXMLCommand amadeus1AXMLCommand = new Amadeus1AXMLCommand(
					((AmadeusVerbHandler) verbHandler).get1AXMLTarget(), xmlStringAdapter, service);
			amadeus1AXMLCommand.execute();
		}
		catch (ApiException apie)
		{
			// API failures are wrapped with type 2, code 1 and the original exception kept as the
			// cause.
			Message message = new Message(2, 1, "An error occured while creating/executing the Amadeus1AXMLCommand.");
			throw new TechnicalException(message, apie);
		}
		catch (ClassCastException e)
		{
			Message message = new Message(2, 1, "verbHandler is not an AmadeusVerbHandler object");
			throw new TechnicalException(message, e);
		}

		// This is read after execute has returned, when the adapter holds the reply map that goes
		// on to buildResponse.
		final DataMap responseDM = (DataMap) xmlStringAdapter.getResponse();

		return (ValuePricerResponse) buildResponse(responseDM, verbHandler);
	}
}
