/*
 * Prepares and issues an informative price for the TY mode flow. preparePricing sends a fixed
 * sequence of commands against the shared FareContext: name creation, six discount-related
 * commands and the sale of the requested itinerary. It then optionally adds a frequent-flyer
 * redemption and a price scheme reference override. prepareInformativePricing enters virtual mode,
 * and createAirPricingRequester chooses the request object used for the price. Both preparation
 * methods do nothing once the inherited m_pricingPreparationDone flag is set, and preparePricing
 * here does not call the parent version.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.discount.ETicketFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.discount.FamilyFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.discount.FareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.discount.ResidentFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.discount.SaturneFareDiscount;
import com.dalrotia.ocg.standard.business.fare.command.frequentflyer.FrequentFlyerAddRedemption;
import com.dalrotia.ocg.standard.business.fare.command.officesetup.PriceSchemeReferenceOverrideInterface;
import com.dalrotia.ocg.standard.business.fare.command.sell.SellItineraryInterface;
import com.dalrotia.ocg.standard.business.fare.command.virtualmode.EnterVirtualMode;
import com.dalrotia.ocg.standard.business.fare.discount.command.FareDiscountCredentials;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.ItineraryPricingRequester;
import com.dalrotia.ocg.standard.business.fare.request.MultipleItineraryPricingRequest;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.request.CommonPricingRequest;

/**
 * <p> A generic strategy for TY Mode transactions. </p>
 * <br>
 */
public class TYModeInformativePricingStrategy extends
		CommonInformativePricingStrategy {

	/** s_logger. */
	private static Logger s_logger = LoggerFactory
			.getLogger(TYModeInformativePricingStrategy.class);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void preparePricing(final FareContext p_fareContext,
			final FareFactory p_fareFactory, final TripList p_tripList,
			final PriceRequest p_priceRequest) throws FareBaseException {

		getLogger().info("preparePricing");

		// When the inherited flag reports preparation as done, none of the commands below are
		// sent.
		if (!m_pricingPreparationDone) {

			TravellerGroup travellerGroup = p_tripList.getTravellerGroup();

			CommandInterface createNameProcess = p_fareFactory.newCreateName();

			createNameProcess.process(p_fareContext, travellerGroup);

			// The first four discount commands take only the traveller group, while the two after
			// them take the whole trip list.
			FareDiscount fareDiscountProcess = FareDiscount
					.getInstanceOf();

			fareDiscountProcess.process(p_fareContext, travellerGroup);

			FamilyFareDiscount familyFareDiscountProcess = FamilyFareDiscount
					.getInstanceOf();

			familyFareDiscountProcess.process(p_fareContext, travellerGroup);

			ETicketFareDiscount eTicketFareDiscountProcess = ETicketFareDiscount
					.getInstanceOf();

			eTicketFareDiscountProcess.process(p_fareContext, travellerGroup);
			
			ResidentFareDiscount residentFareDiscountProcess = ResidentFareDiscount
			.getInstanceOf();

			residentFareDiscountProcess.process(p_fareContext, travellerGroup);

			SaturneFareDiscount saturneFareDiscountProcess = SaturneFareDiscount
					.getInstanceOf();

			saturneFareDiscountProcess.process(p_fareContext, p_tripList);

			FareDiscountCredentials fareDiscountCredentialsProcess = FareDiscountCredentials
					.getInstanceOf();

			fareDiscountCredentialsProcess.process(p_fareContext, p_tripList);

			Itinerary itinerary = p_tripList.getRequestedItinerary();

			// The sell command is built from the international-mode setting and the count of
			// non-infant travellers, and it is sent only after the names and discounts.
			SellItineraryInterface sellItinerary = p_fareFactory
					.newSellItinerary(p_fareContext.settings()
							.isUseInternationalMode(), travellerGroup
							.getNumberOfNonInfants());

			sellItinerary.process(p_fareContext, itinerary);

			// If request require earn miles
			FlowSignature flowSignature = p_fareContext.getFlowSignature();
			// A missing flow signature gives a null initial product, which does not equal the
			// constant, so the published-miles setting alone then decides the redemption.
			Integer initialProduct = flowSignature != null ? flowSignature
					.getInitialProduct() : null;
			
			// For example, with published miles on and an initial product other than the
			// avail-then-fare one, the earn-miles redemption is added. When the flow began from
			// availability, it is skipped.
			if (p_fareContext.settings().isPricingWithPublishedMiles()
					&& !FlowSignature.INITIAL_PRODUCT_AVAIL_THEN_FARE
							.equals(initialProduct)) {

				FrequentFlyerAddRedemption ffAddRedemptionCmd = FrequentFlyerAddRedemption
						.getInstance();
				ffAddRedemptionCmd.process(p_fareContext, p_tripList);
			}

			// If PSR is set and the current GDS is not "XX": override price
			// scheme reference
			FareOptions fareOptions = p_tripList.getFareOptions();

			// The PSR null checks come first, so the GDS lookup only runs when there is a scheme
			// reference to apply. A site whose current GDS is "XX" never gets the override.
			if (fareOptions != null
					&& fareOptions.getPSR() != null
					&& !GDSTool.getCurrentGDS(p_fareContext.getSiteContext())
							.equals("XX")) {

				PriceSchemeReferenceOverrideInterface priceSchemeReferenceOverride = p_fareFactory
						.newPriceSchemeReferenceOverride();

				priceSchemeReferenceOverride
						.process(p_fareContext, p_tripList);
			}

		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void prepareInformativePricing(final FareContext p_fareContext,
			final FareFactory p_fareFactory, final TripList p_tripList,
			final PriceRequest p_priceRequest) throws FareBaseException {

		getLogger().info("prepareInformativePricing");

		if (!m_pricingPreparationDone) {

			EnterVirtualMode enterVirtualMode = EnterVirtualMode
					.getInstanceOf();

			// Virtual mode is entered with no target object, and this is the only step of the
			// informative preparation.
			enterVirtualMode.process(p_fareContext, null);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CommonPricingRequest createAirPricingRequester(
			final FareContext p_fareContext, final PriceRequest p_priceRequest) {

		// Both conditions must hold. An award flow whose request asks for several itineraries gets
		// a MultipleItineraryPricingRequest, while a non-award flow, or an award flow with a
		// single itinerary, gets an ItineraryPricingRequester.
		if (p_fareContext.settings().isAwardFlow()
				&& p_priceRequest.isMultipleItineraryPricingRequest()) {

			return new MultipleItineraryPricingRequest();

		}
		return new ItineraryPricingRequester();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Logger getLogger() {
		return s_logger;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void finishPricing(final FareContext p_fareContext,
			final TripList p_tripList) throws FareBaseException {

	}
}
