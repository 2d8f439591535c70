package com.dalrotia.ocg.standard.business.fare.command.price.strategy;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.command.cancel.CancelPnrElement;
import com.dalrotia.ocg.standard.business.fare.command.price.strategy.util.SplitPerPaxManager;
import com.dalrotia.ocg.standard.business.fare.command.sell.FrequentFlyerUpgradeAndSell;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.fare.request.PriceRequest;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

/**
 * <p>
 * Upgrade Ticket Changer Repricing strategy class.
 * </p>
 * <br>
 */
public class TicketChangerUpgradePricingStrategy extends
		TicketChangerUpgradeWaitListPricingStrategy {

	/** s_logger. */
	private static Logger s_logger = LoggerFactory
			.getLogger(TicketChangerUpgradePricingStrategy.class);

	/**
	 * Method preparePricing.
	 * 
	 * @param p_fareContext
	 *            FareContext
	 * @param p_fareFactory
	 *            FareFactory
	 * @param p_tripList
	 *            TripList
	 * @param p_priceRequest
	 *            PriceRequest
	 * @throws FareBaseException
	 * 
	 * 
	 *             {@inheritDoc}
	 */
	@Override
	public void preparePricing(final FareContext p_fareContext,
			final FareFactory p_fareFactory, final TripList p_tripList,
			final PriceRequest p_priceRequest) throws FareBaseException {

		getLogger()
				.info(
						"preparePricing(FareContext fareContext, FareFactory fareFactory, TripList tripList, PriceRequest priceRequest)");

		// Parent preparation always runs before the upgrade steps.
		super.preparePricing(p_fareContext, p_fareFactory, p_tripList,
				p_priceRequest);

		// This reads the fare options of the traveller group, not those of the trip list.
		SplitPerPaxManager splitPerPaxManager = p_tripList.getTravellerGroup()
				.getFareOptions().getSplitPerPaxManager();

		// sell only if there is no split per pax manager or it needs the PNR
		// to be modified

		if (splitPerPaxManager == null
				|| splitPerPaxManager.isPnrModificationNeeded())
		{

			// Unlike the other strategies, this block has no m_pricingPreparationDone check. The
			// upgrade and sell run before any cancellation.
			FrequentFlyerUpgradeAndSell ffu = FrequentFlyerUpgradeAndSell
					.getInstanceOf();

			ffu.process(p_fareContext, p_tripList);

			// Cancellation happens only when the itinerary to update is valid for an upgrade
			// update.
			if (p_tripList.getItineraryToUpdate().isValidForUpgradeUpdate())
			{
				CancelPnrElement cancelProcess = CancelPnrElement
						.getInstanceOf();

				// The cancel targets the itinerary to update itself, not the booked trip list's
				// itinerary.
				cancelProcess.process(p_fareContext, p_tripList
						.getItineraryToUpdate());

			}

		}
	}

	/**
	 * @param p_fareContext
	 *            FareContext
	 * @param p_tripList
	 *            TripList
	 * @param p_forcePostProcess
	 *            boolean
	 * @throws FareBaseException
	 * 
	 * 
	 *             {@inheritDoc}
	 */
	@Override
	public void postProcessPricing(final FareContext p_fareContext,
			final TripList p_tripList, final boolean p_forcePostProcess)
			throws FareBaseException {

		getLogger().info("postProcessPricing(FareContext fareContext, TripList tripList)");

		SplitPerPaxManager splitPerPaxManager = p_tripList.getTravellerGroup()
				.getFareOptions().getSplitPerPaxManager();

		// do post process only if forced, if there is no split per pax
		// manager, or if it ignores PNR changes

		if (p_forcePostProcess || splitPerPaxManager == null
				|| splitPerPaxManager.isIgnoringPnrChanges())
		{

			super.postProcessPricing(p_fareContext, p_tripList,
					p_forcePostProcess);

		}

	}

	/**
	 * Method getLogger.
	 * 
	 * @return Logger
	 */
	@Override
	protected Logger getLogger() {
		return s_logger;
	}

}
