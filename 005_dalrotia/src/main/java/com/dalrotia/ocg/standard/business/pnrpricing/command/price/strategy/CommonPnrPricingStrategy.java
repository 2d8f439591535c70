/*
 * Prepares a PNR pricing by applying fare discounts to the trip list and its traveller group, and
 * adapts the price request by renumbering its segment displays. preparePricing runs the discount
 * processes in a fixed order and may then override the price scheme reference.
 * updatePricingRequest delegates both segment number updates to the request filler, which must be
 * the PNR pricing filler. Subclasses supply the requester and the finishing step, and may replace
 * either method here with an empty one to skip these steps.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.command.price.strategy;

import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.discount.ETicketFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.discount.FamilyFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.discount.ResidentFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.discount.SaturneFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.officesetup.PriceSchemeReferenceOverrideInterface;
import com.dalrotia.ocg.standard.business.fare.discount.command.FareDiscountCredentials;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.pnrpricing.filler.TripListPnrPricingRequestFiller;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Base strategy for PNR pricing: applies the fare discounts before pricing and updates the segment display numbers of the request.
 */
public abstract class CommonPnrPricingStrategy extends CommonPricingStrategy
{

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#preparePricing(com.dalrotia.ocg.standard.business.fare.FareContext,com.dalrotia.ocg.standard.business.fare.factory.FareFactory,com.dalrotia.ocg.standard.business.farecommon.entity.TripList,com.dalrotia.ocg.standard.business.fare.request.PriceRequest)
	 */
	@Override
	public void preparePricing(FareContext fareContext, FareFactory fareFactory, TripList tripList, PriceRequest priceRequest) throws FareBaseException
	{
		getLogger().info("preparePricing");
		// The inherited m_pricingPreparationDone flag gates the whole preparation: when it is
		// already true, no discount or override runs, so a repeated call does not apply the
		// discounts again.
		if (!m_pricingPreparationDone)
		{
			// The first three discounts receive only the traveller group, while the credentials
			// and Saturne steps receive the whole trip list.
			TravellerGroup travellerGroup = tripList.getTravellerGroup();

			// process family fare discount
			FamilyFareDiscount familyFareDiscountProcess = FamilyFareDiscount.getInstanceOf();
			familyFareDiscountProcess.process(fareContext, travellerGroup);

			// process e-ticket fare discount
			ETicketFareDiscount eTicketFareDiscountProcess = ETicketFareDiscount.getInstanceOf();
			eTicketFareDiscountProcess.process(fareContext, travellerGroup);

			// process resident fare discount
			ResidentFareDiscount residentFareDiscountProcess = ResidentFareDiscount.getInstanceOf();
			residentFareDiscountProcess.process(fareContext, travellerGroup);

			// process the discount credentials
			FareDiscountCredentials fareDiscountCredentialsProcess = FareDiscountCredentials.getInstanceOf();
			fareDiscountCredentialsProcess.process(fareContext, tripList);

			// process Saturne fare discount
			SaturneFareDiscount saturneFareDiscountProcess = SaturneFareDiscount.getInstanceOf();
			saturneFareDiscountProcess.process(fareContext, tripList);

			FareOptions fareOptions = tripList.getFareOptions();
			// The override needs both fare options and a PSR on them; a trip list with no fare
			// options or a null PSR skips it without error.
			if (fareOptions != null && fareOptions.getPSR() != null)
			{
				// The override is also skipped when the current GDS code of the site context
				// equals "XX"; otherwise the factory creates a new override object for this call.
				if (!GDSTool.getCurrentGDS(fareContext.getSiteContext()).equals("XX"))
				{
					// override the price scheme reference
					PriceSchemeReferenceOverrideInterface priceSchemeReferenceOverride = fareFactory.newPriceSchemeReferenceOverride();
					priceSchemeReferenceOverride.process(fareContext, tripList);
				}
			}
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.CommonPricingStrategy#updatePricingRequest(com.dalrotia.ocg.standard.business.fare.FareContext,com.dalrotia.ocg.standard.business.farecommon.entity.TripList,com.dalrotia.ocg.standard.business.fare.request.RequestFiller,com.dalrotia.ocg.standard.business.fare.request.PriceRequest,java.util.List,int)
	 */
	@Override
	protected void updatePricingRequest(FareContext fareContext, TripList tripList, RequestFiller priceRequestFiller, PriceRequest priceRequest, List listRequestedSegment,
			int requestedSegmentIndex) throws FareBaseException
	{
		getLogger().info("updatePricingRequest");
		// The trip list's process input data map is handed to the filler together with the
		// requested segment list and index.
		DataMap fareInputDataMap = tripList.getProcessInputDataMap();

		TripListPnrPricingRequestFiller tripListPnrPricingRequestFiller = null;
		// The generic RequestFiller is narrowed to the PNR filler, so callers must pass a
		// TripListPnrPricingRequestFiller; any other filler makes this cast throw
		// ClassCastException.
		tripListPnrPricingRequestFiller = (TripListPnrPricingRequestFiller) priceRequestFiller;
		tripListPnrPricingRequestFiller.updatePriceRequestSegmentDisplayNumber(fareContext, fareInputDataMap, priceRequest, tripList, listRequestedSegment,
				requestedSegmentIndex);

		// The first segment display number is set last, from the requested itinerary, after the
		// per-segment numbers have been updated.
		tripListPnrPricingRequestFiller.updatePriceRequestFirstSegmentDisplayNumber(priceRequest, tripList.getRequestedItinerary());
	}
}
