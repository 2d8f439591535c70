/*
 * Reprices a PNR and, when the settings allow, confirms the repricing and records the resulting
 * miscellaneous documents on the first PnrTickets. The calls must come in order. preparePricing
 * stores the price request in an instance field. createAirPricingRequester chooses a booking-class
 * or lowest-fare reprice request from the input data map. finishPricing reuses the stored
 * request's traveller list to build the confirmation. The class extends the generic pricing
 * strategy directly, so none of the PNR discounts or segment display updates apply, and
 * updatePricingRequest leaves the request untouched.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.ReissueConfirmedPricingResponse;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.TstInformation;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.ReissueConfirmedPricingRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithBookingClassRequest;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.request.RepriceWithLowestFareRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy;
import com.dalrotia.ocg.standard.business.farecommon.entity.MiscellaneousDocument;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.List;

/**
 * Class for strategy of Confirmed reprice-and-booked itinerary PNR pricing
 */
public class TicketChangerPricingStrategy extends CommonPricingStrategy
{
	private static Logger s_logger = LoggerFactory.getLogger(TicketChangerPricingStrategy.class);
	/**
	 * Set by preparePricing and read when the confirmation is built, so the instance holds
	 * per-pricing state between calls; finishPricing before preparePricing would find it null.
	 */
	private PriceRequest m_priceRequest;

	/**
	 * Only keeps the price request for the confirmation.
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#preparePricing(com.dalrotia.ocg.standard.business.fare.FareContext,com.dalrotia.ocg.standard.business.fare.factory.FareFactory,com.dalrotia.ocg.standard.business.farecommon.entity.TripList,
	 *      com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
	 */
	@Override
	public void preparePricing(FareContext fareContext, FareFactory fareFactory, TripList tripList, PriceRequest priceRequest) throws FareBaseException
	{
		getLogger().info("preparePricing - do nothing");
		m_priceRequest = priceRequest;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#createAirPricingRequester(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(FareContext fareContext, PriceRequest priceRequest)
	{
		// check if Re-valuate option is set on DB
		boolean isRVDoption = FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(), "SITE_ATC_RVD_OPTION");

		// CLASS_CABIN is the default. The PRICING_OPTIONS map of the air pricing input can force
		// another type through FORCE_PRICING_TYPE, but only when that value is a String. For
		// example, a forced LOWEST_FARE selects the lowest-fare request, while a missing map or a
		// non-String value keeps the booking-class request.
		String PricingType = "CLASS_CABIN";

		if (priceRequest.getAirPricingInputDataMap().getDataMap("PRICING_OPTIONS") != null && (priceRequest.getAirPricingInputDataMap().getDataMap("PRICING_OPTIONS")).get("FORCE_PRICING_TYPE") instanceof String)
		{
			PricingType = (String) (priceRequest.getAirPricingInputDataMap().getDataMap("PRICING_OPTIONS")).get("FORCE_PRICING_TYPE");

		}
		CommonPricingRequest request = null;
		if (PricingType.equals("CLASS_CABIN"))
		{
			// The booking-class request always carries the SITE_ATC_RVD_OPTION flag and is limited
			// to the requested travellers only when that list is present.
			if (priceRequest.getListRequestedTravellers() != null)
			{
				request = new RepriceWithBookingClassRequest(Boolean.valueOf(isRVDoption), priceRequest.getListRequestedTravellers());
			}
			else
			{ // listRequestedTravellers is null
				request = new RepriceWithBookingClassRequest(Boolean.valueOf(isRVDoption));
			}
		}
		else if (PricingType.equals("LOWEST_FARE"))
		{
			// The lowest-fare request takes neither the RVD flag nor the traveller list.
			request = new RepriceWithLowestFareRequest();
		}

		// For a forced type other than CLASS_CABIN or LOWEST_FARE no request is built and null is
		// returned.
		return request;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#updatePricingRequest(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.TripList,
	 *      com.dalrotia.ocg.standard.business.fare.request.RequestFiller,
	 *      com.dalrotia.ocg.standard.business.fare.request.PriceRequest,
	 *      java.util.List, int)
	 */
	@Override
	public void updatePricingRequest(FareContext fareContext, TripList tripList, RequestFiller priceRequestFiller, PriceRequest priceRequest, List listRequestedSegment,
			int requestedSegmentIndex) throws FareBaseException
	{
		// do nothing
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#getLogger()
	 */
	@Override
	protected Logger getLogger()
	{
		return s_logger;
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#finishPricing(com.dalrotia.ocg.standard.business.fare.FareContext,
	 *      com.dalrotia.ocg.standard.business.farecommon.entity.TripList)
	 */
	@Override
	public void finishPricing(FareContext fareContext, TripList tripList) throws FareBaseException
	{
		// When doConfirm is false, finishPricing does nothing and the PnrTickets stay unchanged.
		if (doConfirm(fareContext, tripList))
		{
			ReissueConfirmedPricingRequest confirmedPnrRepricingRequest = prepareConfirmedPricingRequest(tripList);

			try
			{
				// The response is cast to ReissueConfirmedPricingResponse, so the request's
				// execute must return that type.
				ReissueConfirmedPricingResponse response = (ReissueConfirmedPricingResponse) confirmedPnrRepricingRequest.execute(fareContext);
				// Miscellaneous documents go to the first PnrTickets of the first trip.
				PnrTickets pnrTicket = tripList.getFirstTrip().getPnrTicketsAt(0);
				updatePnrTicketWithMiscDocuments(pnrTicket, response);
			}
			catch (TechnicalException te)
			{
				// Technical failures become a FareSystemException and command failures a
				// FareBackendException with an event log item, so callers can tell the two apart.
				throw new FareSystemException("Technical pb occured when sending ATC confirmated pnr repricing command", te);
			}
			catch (CommandException ce)
			{
				throw new FareBackendException("Functional pb occured when sending ATC confirmated pnr repricing command", ce, new EventLogItem(
						7, "REPRICING CMD"));
			}
		}
	}

	/**
	 * To initialize a reissueConfirmedPricingRequest.
	 * 
	 * @param tripList
	 * @return ReissueConfirmedPricingRequest
	 */
	private ReissueConfirmedPricingRequest prepareConfirmedPricingRequest(TripList tripList)
	{
		ReissueConfirmedPricingRequest confirmedPnrRepricingRequest;
		// The confirmation covers the same requested travellers as the price request stored by
		// preparePricing, or is built without a traveller list when that list is null.
		if (m_priceRequest.getListRequestedTravellers() != null)
		{
			confirmedPnrRepricingRequest = new ReissueConfirmedPricingRequest(m_priceRequest.getListRequestedTravellers());
		}
		else
		{
			confirmedPnrRepricingRequest = new ReissueConfirmedPricingRequest();
		}

		PnrInfo pnrInfo = tripList.getPnrInfo();
		// The request is initialized from the trip list's PNR info before it is returned for
		// execution.
		confirmedPnrRepricingRequest.initialize(pnrInfo);
		return confirmedPnrRepricingRequest;
	}

	/**
	 * Update the PnrTicket with misc docs
	 * 
	 * @param pnrTicket pnrTicket to update
	 * @param response response of the confirmed repricing
	 */
	void updatePnrTicketWithMiscDocuments(PnrTickets pnrTicket, ReissueConfirmedPricingResponse response)
	{
		// When the response has no TST information, nothing is added.
		if (response.hadTstInformations())
		{
			List<TstInformation> listTstInfos = response.getTstInformationList();
			for (TstInformation tstInfo : listTstInfos)
			{
				// Entries whose reference type is TST are skipped; every other entry becomes one
				// MiscellaneousDocument built from its type and sequence number, so two non-TST
				// entries add two documents.
				if (!TstInformation.TstReferenceType.TST.equals(tstInfo.getTstReferenceType()))
				{
					MiscellaneousDocument miscDoc = new MiscellaneousDocument(tstInfo.getTstReferenceType().getType(), tstInfo.getTstReferenceIdSequenceNumber());
					pnrTicket.addMiscellaneousDocument(miscDoc);
				}
			}
		}
	}

	private boolean doConfirm(FareContext fareContext, TripList tripList)
	{

		Settings settings = fareContext.settings();
		// Without settings on the fare context, confirmation defaults to on; otherwise the
		// settings' automatic confirm flag decides.
		return (settings != null) ? settings.doAutomaticConfirmAfterRepricing() : true;
	}
}
