/*
 * Prices a booked PNR itinerary, either in full or only for the requested segments, and after a
 * full pricing creates a ticket from the pricing result. The isPartialPricing flag, fixed at
 * construction, drives both ends of the process. execute temporarily narrows the requested
 * itinerary to the segments to price and restores it afterwards. finishPricing sends the TAUTCQ
 * ticket creation request only when the pricing is not partial. The pricing itself is delegated to
 * the parent execute.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.filler.FareReferenceRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.BookedItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.access.impl.TicketCreationFromPricingImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.FareTools;

import java.util.List;

/**
 * Strategy for booked itinerary PNR pricing, optionally partial; a complete pricing ends with the ticket creation from pricing.
 */
public class PnrItineraryAndBookPricingStrategy extends CommonPnrPricingStrategy
{
	private static Logger s_logger = LoggerFactory.getLogger(PnrItineraryAndBookPricingStrategy.class);

	/**
	 * Set once by a constructor and never changed; true means itinerary filtering in execute and
	 * no ticket creation in finishPricing.
	 */
	private boolean isPartialPricing;

	/**
	 * Construct a PnrItineraryAndBookPricingStrategy based on boolean.
	 * 
	 * @param isPartialPricing
	 */
	public PnrItineraryAndBookPricingStrategy(boolean isPartialPricing)
	{
		this.isPartialPricing = isPartialPricing;
	}

	/**
	 * Default constructor
	 */
	public PnrItineraryAndBookPricingStrategy()
	{
		// Full pricing is the default, and subclasses that rely on an implicit super() call get
		// it.
		this.isPartialPricing = false;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#execute(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.fare.factory.FareFactory,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.TripList,
	 *      com.dalrotia.ocg.standard.business.fare.request.RequestFiller,
	 *      com.dalrotia.ocg.standard.business.fare.request.PriceRequest,
	 *      java.util.List, int)
	 */
	@Override
	public Response execute(FareContext fareContext, FareFactory fareFactory, TripList tripList, RequestFiller priceRequestFiller, PriceRequest priceRequest,
			List listRequestedSegment, int requestedSegmentIndex) throws FareBaseException
	{
		getLogger().debug(
				"Response execute(FareContext fareContext, FareFactory fareFactory, TripList tripList, RequestFiller priceRequestFiller, PriceRequest priceRequest, List listRequestedSegment, int requestedSegmentIndex ) throws FareBaseException");

		Response response = null;
		// Stays null in full pricing, which tells the finally block that nothing needs restoring.
		List<Element> originalElements = null;

		try
		{
			if (this.isPartialPricing)
			{
				/*
				 * Partial Pricing: filter the itinerary and keep only elements
				 * corresponding to the segments to price.
				 */
				originalElements = FareTools.filterListItinerary(tripList, listRequestedSegment);
			}

			// With partial pricing on, the parent execute sees the requested itinerary holding
			// only the kept elements.
			response = super.execute(fareContext, fareFactory, tripList, priceRequestFiller, priceRequest, listRequestedSegment, requestedSegmentIndex);
		}
		finally
		{
			// Runs even when the parent execute throws, so the filtered itinerary is not left on
			// the trip list; the elements returned by the filter are put back on the requested
			// itinerary.
			if (originalElements != null)
			{
				tripList.getRequestedItinerary().setElements(originalElements);
			}
		}
		return response;
	}

	/**
	 * Get the logger.
	 * 
	 * @return Logger
	 */
	@Override
	protected Logger getLogger()
	{
		return s_logger;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#createAirPricingRequester(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(FareContext fareContext, PriceRequest priceRequest)
	{
		getLogger().debug("CommonPricingRequest createAirPricingRequester(FareContext fareContext, PriceRequest priceRequest)");
		BookedItineraryPricingRequester requester = new BookedItineraryPricingRequester();
		// SITE_PNR_PRIC_BOUND_LIMIT is read from the site context on each call and sets the
		// requester's bound-last-segment flag.
		requester.setBoundLastSegmentFlagNeededOnRequest(FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_PNR_PRIC_BOUND_LIMIT"));
		return requester;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#finishPricing(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
	 */
	@Override
	public void finishPricing(FareContext fareContext, TripList tripList) throws FareBaseException
	{

		// Partial pricing ends here with no ticket creation; full pricing builds the ticket
		// creation request for the first PnrTickets of the first trip and hands it to the shared
		// FareReferenceRequestFiller instance.
		if (!this.isPartialPricing)
		{
			getLogger().debug("finishPricing(FareContext fareContext, TripList tripList) throws FareBaseException");
			// Create the TAUTCQ request
			Request request = new TicketCreationFromPricingImpl(tripList.getFirstTrip().getPnrTicketsAt(0));

			RequestFiller filler = FareReferenceRequestFiller.getInstanceOf();

			doFinishPricing(filler, request, fareContext, tripList);
		}
	}

	/**
	 * Fills and executes the ticket creation request, then updates the first PnrTickets from its response.
	 * 
	 * @param filler
	 * @param request
	 * @param fareContext
	 * @param tripList
	 * @throws FareBackendException
	 * @throws FareBaseException
	 */
	void doFinishPricing(RequestFiller filler, Request request, FareContext fareContext, TripList tripList) throws FareBackendException, FareBaseException
	{
		// The same filler fills the request here from the first PnrTickets and later reads the
		// response back into the PnrTickets of the trip at index 0.
		filler.fillRequest(fareContext, request, tripList.getFirstTrip().getPnrTicketsAt(0));

		// Execution of the TAUTCQ creation from pricing
		Response response = null;
		try
		{
			// A CommandException from the backend is wrapped in a FareBackendException that
			// carries the command error code and message.
			response = request.execute(fareContext);

		}
		catch (CommandException ex)
		{
			throw new FareBackendException(FareMessages.ERROR_TAUTCQ, "The TAUTCQ operation was not successful.", ex, new EventLogItem(
					13, "CREATE TICKET FROM PRICING CMD"), Integer.valueOf(ex.getError().getCode()), ex.getError().getMessage());
		}

		// Check the response status
		Message[] errorMsg = response.getMessagesStatus(2);
		// A response that executes but holds any message for status 2 is also turned into a
		// FareBackendException, using the code and text of the first such message; the PnrTickets
		// update below runs only when there is none.
		if (errorMsg != null && errorMsg.length > 0)
		{
			// Response status with error
			throw new FareBackendException(FareMessages.ERROR_TAUTCQ, "The TAUTCQ operation was not successful.", null, new EventLogItem(13,
					"CREATE TICKET FROM PRICING CMD"), Integer.valueOf(errorMsg[0].getCode()), errorMsg[0].getMessage());
		}

		// fill the PnrTicket object from the TAUTCQ response
		filler.updateFromResponse(fareContext, response, tripList.getTripAt(0).getPnrTicketsAt(0));
	}
}
