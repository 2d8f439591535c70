/*
 * Builds and cancels the part of a booked itinerary that a partial refund drops. After the
 * inherited preparation, preparePricing compares the booked itinerary to update with the requested
 * one. It collects every booked element whose item id no longer appears in the request and hands
 * that collection to the PNR cancel command. Preparation is skipped when the inherited
 * m_pricingPreparationDone flag is set, and finishPricing does nothing.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.cancel.CancelPnrElement;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p> A pricing strategy for Partial Refund transactions. </p>
 * <br>
 */
public class PartialRefundInformativePricingStrategy extends
		AbstractTicketChangerInformativePricingStrategy {

	/** s_logger. */
	private static Logger s_logger = LoggerFactory
			.getLogger(PartialRefundInformativePricingStrategy.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preparePricing(final FareContext p_fareContext,
			final FareFactory p_fareFactory, final TripList p_tripList,
			final PriceRequest p_priceRequest) throws FareBaseException {

		super.preparePricing(p_fareContext, p_fareFactory, p_tripList, p_priceRequest);

		// This flag is checked only after super.preparePricing returns, so the cancellation below
		// runs after the parent's steps and only while preparation is not yet marked done.
		if (!m_pricingPreparationDone) {

			CancelPnrElement cancelProcess = CancelPnrElement
			.getInstanceOf();

			// The delta goes from booked to requested, so elements that exist only in the request
			// are never cancelled here.
			Itinerary toDelete = getDeltaItinerary(p_tripList.getBookedTripList()
					.getItineraryToUpdate(), p_tripList.getRequestedItinerary());

			cancelProcess.process(p_fareContext, toDelete);

		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void finishPricing(final FareContext p_fareContext,
			final TripList p_tripList) throws FareBaseException {
		// for now, nothing specific to do post-reprice.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	/**
	 * Method getDeltaItinerary.
	 * 
	 * @param p_itineraryToUpdate
	 *            Itinerary
	 * @param p_newItinerary
	 *            Itinerary
	 * @return Itinerary
	 */
	Itinerary getDeltaItinerary(final Itinerary p_itineraryToUpdate,
			final Itinerary p_newItinerary) {

		// The clone supplies the itinerary's other data, and its element list is replaced with an
		// empty one so that only the dropped elements are collected. For example, booked item ids
		// 4, 5 and 6 with requested ids 5 and 6 give a result holding only element 4.
		Itinerary itineraryToDelete = p_itineraryToUpdate.shallowClone();

		itineraryToDelete
				.setElements(new ArrayList<Element>());

		Iterator<Element> i = p_itineraryToUpdate.getElements().iterator();

		while (i.hasNext()) {

			Element e = i.next();

			if (!toBeKept(e, p_newItinerary.getElements())) {

				itineraryToDelete.addElement(e);

			}

		}

		return itineraryToDelete;

	}

	/**
	 * Method toBeKept.
	 * 
	 * @param p_element
	 *            Element
	 * @param p_elements
	 *            List<Element>
	 * @return boolean
	 */
	private boolean toBeKept(final Element p_element,
			final List<Element> p_elements) {

		if (p_element == null) {
			return false;
		}

		Iterator<Element> i = p_elements.iterator();

		while (i.hasNext()) {
			Element o = i.next();

			// Elements match on item id alone. An empty requested list never matches, so every
			// booked element would then be cancelled.
			if (p_element.getItemId() == o.getItemId()) {
				return true;
			}

		}

		return false;
	}
}
