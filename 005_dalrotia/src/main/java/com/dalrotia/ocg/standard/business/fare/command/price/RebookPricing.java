/*
 * Prices a trip list for rebooking, and only the global mode is supported. globalPricing builds a
 * rebook price request and a matching request filler, then hands both to the inherited
 * performPricingProcess. Every other pricing entry point, and both protected hooks (strategy
 * lookup and fare-command initialization), throw UnsupportedOperationException as soon as they are
 * called. Callers must therefore route rebooking through globalPricing.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.TripListRebookPricingRequestFiller;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsCommon;
import com.dalrotia.ocg.standard.business.fare.repricingprocess.RebookPricingRequest;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.command.price.strategy.PricingStrategyInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

/**
 * Rebooking variant of CommonPricing; it overrides every pricing verb, and globalPricing is the
 * only one that returns normally.
 */
public class RebookPricing extends CommonPricing {
	/**
	 * default c'tor
	 * @param fareCommandImplementation
	 * @param fareContext
	 * @param dataMapBuilderContext
	 */
	public RebookPricing(final FareCommandsCommon fareCommandImplementation, final FareContext fareContext,
			final DataMapBuilderContext dataMapBuilderContext) {
		// Passes all three collaborators to CommonPricing; globalPricing later reads them back as
		// m_fareCommandImplementation and m_dataMapBuilderContext.
		super(fareCommandImplementation, fareContext, dataMapBuilderContext);
	}

	/**
	 * GlobalPricing (ATR) is the default mode : a global rebooking is performed
	 * 
	 * @param input
	 *            Data map to find the input dictionary
	 * @param tripList
	 *            trip list
	 * 
	 */
	@Override
	public void globalPricing(final DataMap input, final TripList tripList) throws FareBaseException {
		// The false flag matches what Reprice.globalPricing passes, whereas Reprice's
		// per-passenger split passes true together with a one-traveller list; no traveller list is
		// given here, so the request covers the whole trip list.
		final PriceRequest priceRequest = new RebookPricingRequest(m_fareCommandImplementation, tripList, false);
		// A new filler is created on each call, bound to the current data map builder context.
		final TripListRebookPricingRequestFiller priceFiller = new TripListRebookPricingRequestFiller(m_dataMapBuilderContext);

		// The input data map is not forwarded; everything the pricing process needs travels in the
		// trip list, the request and the filler.
		performPricingProcess(tripList, priceRequest, priceFiller);
	}

	/**
	 * partial pricing is not supported with rebooking
	 */
	public void partialPricing(final DataMap input, final TripList tripList, final int requestedSegmentIndex) {
		// This overload has no @Override and throws for any segment index, before any state is
		// touched.
		throw new UnsupportedOperationException("No partial pricing with global rebooking verb");
	}

	/**
	 * not used
	 */
	@Override
	public void partialPricing(final DataMap input, final TripList tripList, final int requestedSegmentIndex,
			final List listRequestedSegment) {
		// Fails immediately whatever segment list is given, so no partial request is ever built.
		throw new UnsupportedOperationException("Now partial pricing with global rebooking verb");
	}

	/**
	 * not used
	 */
	@Override
	public void partialPricing(final DataMap input, final TripList tripList, final List listAirSegmentDisplayNumber) {
		// Throws for any list of display numbers, including null or empty.
		throw new UnsupportedOperationException("Now partial pricing with global rebooking verb");
	}

	/**
	 * not used
	 */
	@Override
	public void splitPricingPerSegment(final DataMap request, final TripList tripList,
			final List listListAirSegmentDisplayNumber, final List listValidatingCarriers) {
		// Split-per-segment pricing is refused outright, regardless of the carrier and segment
		// lists.
		throw new UnsupportedOperationException("Now split pricing with global rebooking verb");
	}

	/**
	 * 
	 * @param request
	 * @param tripList
	 * @throws FareBaseException
	 */
	@Override
	public void splitPricingPerPassenger(final DataMap request, final TripList tripList) throws FareBaseException {
		// Unlike Reprice, which prices each traveller in turn, rebooking refuses a per-passenger
		// split.
		throw new UnsupportedOperationException("No split pricing per passenger with global rebooking verb");
	}

	/**
	 * 
	 * @param request
	 * @param tripList
	 */
	@Override
	public void multiplePricing(final DataMap request, final TripList tripList) {
		// Multiple pricing is refused for any request.
		throw new UnsupportedOperationException("No multiple pricing with global rebooking verb");
	}

	/**
	 * No strategy
	 * 
	 * @param tripList
	 * @param listTraveller
	 */
	@Override
	protected PricingStrategyInterface getPricingStrategyInterface(final TripList tripList,
			final List<Traveller> listTraveller, final boolean isPartialPricing) {
		// No pricing strategy is ever returned; any call reaching this hook ends in an exception.
		throw new UnsupportedOperationException("WEBEFF 2291840 - AC deprecated code not supported");
	}

	/**
	 * This method is overriden for rebooking
	 * 
	 * @param tripList
	 * @param priceRequest
	 * @param isBackupCommand
	 * @throws FareFunctionalException
	 * @throws FareTechnicalException
	 */
	@Override
	protected void initializePriceRequestFareCommandsAndOptions(final TripList tripList,
			final PriceRequest priceRequest, final boolean isBackupCommand) throws FareFunctionalException,
			FareTechnicalException {
		// Fare commands and options are never initialized for a rebook request; the hook throws
		// instead of delegating to the superclass.
		throw new UnsupportedOperationException("WEBEFF 2291840 - AC deprecated code not supported");
	}

}
