package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.FrequentFlyerUpgradeAndSellRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.FrequentFlyerUpgradeAndSellRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;

/**
 * <p>
 * This command manages frequent flyer upgrade and sell request processing.
 *
 */

public class FrequentFlyerUpgradeAndSell extends AbstractCommand {

	/**
	 * Logger instance
	 */
	private static final Logger s_logger = LoggerFactory.getLogger(FrequentFlyerUpgradeAndSell.class);
	
	/**
	 * Unique instance
	 */
	private static final FrequentFlyerUpgradeAndSell m_instance = new FrequentFlyerUpgradeAndSell();

	/**
	 * Default constructor
	 */
	private FrequentFlyerUpgradeAndSell() {

	}

	/**
	 * Gets unique instance (singleton)
	 * @return unique instance
	 */
	public static FrequentFlyerUpgradeAndSell getInstanceOf() {
		// Created once when the class loads and shared by all callers, so the command must hold no
		// per-call state.
		return m_instance;
	}

	/**
	 *
	 * Executes the frequent flyer upgrade and sell command.<br />
	 * A new request and its filler are passed to the generic process with the given entity.
	 * @param fareContext The fare context.
	 * @param entity The entity to pass to Fare.
	 * @throws FareBaseException if the generic process fails.
	 * @return success.
	 */

	@Override
	public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException {
		s_logger.debug("process(FareContext fareContext, Entity entity)");

		// A new request is built on each call, because the command instance is shared; the filler
		// is a shared instance as well.
		FrequentFlyerUpgradeAndSellRequest ffuRequest = new FrequentFlyerUpgradeAndSellRequest();
		FrequentFlyerUpgradeAndSellRequestFiller ffuRequestFiller = FrequentFlyerUpgradeAndSellRequestFiller.getInstanceOf();
		
		// Any failure of genericProcess propagates as a FareBaseException, so SUCCESS is returned
		// only when it completes normally.
		super.genericProcess(fareContext, entity, ffuRequest, ffuRequestFiller, new EventLogItem(7, "FREQUENT FLYER UPGRADE CMD"));

		return CommandStatus.SUCCESS;
	}
	
}
