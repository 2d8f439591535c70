/*
 * Reprices a stand-alone ticket change on top of the TY mode flow. preparePricing reuses the
 * parent's whole preparation (names, discounts, sale, redemption and scheme override) and then
 * sends a ticket reference command for every document of the booked PNR. The request object comes
 * from getATCRequest, which chooses between a booking-class reprice and a lowest-fare reprice and
 * replaces the parent's award-flow choice.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.ticket.TicketReferenceCommand;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithBookingClassRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithLowestFareRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * <p> A pricing strategy for Ticket Changer Stand Alone transactions. </p>
 * <br>
 */
public class TicketChangerStandAloneInformativePricingStrategy extends
		TYModeInformativePricingStrategy {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(
			final FareContext p_fareContext, final PriceRequest p_priceRequest) {

		// The parent's award-flow check is not consulted here, so only the pricing input data
		// decides.
		return getATCRequest(p_fareContext, p_priceRequest);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preparePricing(final FareContext p_fareContext,
			final FareFactory p_fareFactory, final TripList p_tripList,
			final PriceRequest p_priceRequest) throws FareBaseException {

		super.preparePricing(p_fareContext, p_fareFactory, p_tripList,
				p_priceRequest);

		// Ticket references are sent after the sale made by the parent, and only while preparation
		// is not marked done.
		if (!m_pricingPreparationDone) {

			executeFheCommand(p_fareContext, p_tripList);
		}
	}

	/**
	 * Method executeFheCommand.
	 * 
	 * @param p_fareContext
	 *            FareContext
	 * @param p_tripList
	 *            TripList
	 * @throws FareBaseException
	 */
	private void executeFheCommand(final FareContext p_fareContext,
			final TripList p_tripList) throws FareBaseException {

		// run the ticket reference command for each document of the booked
		// PNR

		PnrInfo pnrInfo = p_tripList.getBookedTripList().getPnrInfo();

		Iterator<Document> itDocuments = pnrInfo.documentIterator();

		while (itDocuments.hasNext()) {

			Document document = itDocuments.next();

			// A command instance is fetched for each document, and a PNR with no documents sends
			// none.
			TicketReferenceCommand ticketReference = TicketReferenceCommand
					.getInstanceOf();

			ticketReference.process(p_fareContext, document);
		}
	}

	/**
	 * Method getATCRequest.
	 * 
	 * @param p_fareContext
	 *            FareContext
	 * @param p_priceRequest
	 *            PriceRequest
	 * @return CommonPricingRequest
	 */
	protected static CommonPricingRequest getATCRequest(
			final FareContext p_fareContext, final PriceRequest p_priceRequest) {

		DataMap airPricingInputDataMap = null;

		// A null price request leaves the map null, and that null is what the dispatcher check
		// receives.
		if (p_priceRequest != null) {
			airPricingInputDataMap = p_priceRequest.getAirPricingInputDataMap();
		}

		if (DispatcherTool.isRepriceWithBookingClass(airPricingInputDataMap)) {
			return new RepriceWithBookingClassRequest();
		}

		// Lowest-fare repricing is the default whenever the input data does not call for a
		// booking-class reprice, and the fare context is not read.
		return new RepriceWithLowestFareRequest();

	}

}
