/*
 * Prices wait-listed upgrades in the ticket changer flow, switched by the site parameter
 * SITE_FAR_DISABLE_TY_UPG. prepareInformativePricing hands over to the parent only when that
 * parameter reads false or is absent. postProcessPricing runs the parent step first and then, when
 * the parameter reads true, passes the trip list to IgnoreModification. finishPricing and
 * updatePricingRequest do nothing, and preparePricing only delegates to the parent.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.ignore.IgnoreModification;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;

import java.util.List;
import java.util.MissingResourceException;

/**
 *	Ticket changer pricing strategy used for upgrades on wait list.
 *  The informative pricing is only done when the TY upgrade is not disabled
 *  by the site parameter SITE_FAR_DISABLE_TY_UPG.
 */
public class TicketChangerUpgradeWaitListPricingStrategy extends
		AbstractTicketChangerInformativePricingStrategy {

	private static Logger s_logger = LoggerFactory
			.getLogger(TicketChangerUpgradeWaitListPricingStrategy.class);

	/**
	 * {@inheritDoc}
	 * 
	 * 
	 *      Only done when the TY upgrade is not disabled
	 */
	@Override
	public void prepareInformativePricing(FareContext context,
			FareFactory factory, TripList tripList,
			PriceRequest priceRequestXML) throws FareBaseException {
		Boolean isTYDisabled = null;
		try {
			isTYDisabled = FareDatabaseHandler.getBooleanParameter(context
					.getSiteContext(), "SITE_FAR_DISABLE_TY_UPG");
		} catch (MissingResourceException exception) {
			// A missing parameter counts as not disabled, so the informative pricing still runs
			// for sites that never define it.
			isTYDisabled = Boolean.FALSE;
		}

		// A null returned by the lookup skips the parent call just as true does; only an explicit
		// false or the missing-resource fallback lets it run.
		if (isTYDisabled != null && !isTYDisabled.booleanValue()) {
			super
					.prepareInformativePricing(context, factory, tripList,
							priceRequestXML);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public void finishPricing(FareContext context, TripList tripList)
			throws FareBaseException {

	}

	@Override
	public void postProcessPricing(FareContext fareContext,
			TripList currentTripList, boolean noClassInformationRequired)
			throws FareBaseException {
		// The parent post-processing runs before the disable check, so it happens whatever the
		// parameter holds.
		super.postProcessPricing(fareContext, currentTripList,
				noClassInformationRequired);

		// Read again here with no MissingResourceException fallback; null or false leaves the PNR
		// modifications as they are.
		Boolean isTYDisabled = FareDatabaseHandler.getBooleanParameter(
				fareContext.getSiteContext(), "SITE_FAR_DISABLE_TY_UPG");

		// When the TY upgrade is disabled, the PNR modifications are ignored
		if (isTYDisabled != null && isTYDisabled.booleanValue()) {
			IgnoreModification ignore = IgnoreModification.getInstanceOf();
			// Runs only when the upgrade is disabled, so this pass's PNR changes are ignored
			// rather than applied.
			ignore.process(fareContext, currentTripList);
		}

	}

	@Override
	public void preparePricing(FareContext context, FareFactory factory,
			TripList tripList, PriceRequest priceRequestXML)
			throws FareBaseException {
		super.preparePricing(context, factory, tripList, priceRequestXML);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * 
	 *      Nothing to fill for upgrade
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void updatePricingRequest(FareContext fareContext, TripList tripList,
			RequestFiller priceRequestFiller, PriceRequest priceRequestXML,
			List listRequestedSegment, int filedSegmentListIndex)
			throws FareBaseException {
		// no action
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	protected Logger getLogger() {
		return s_logger;
	}
}
