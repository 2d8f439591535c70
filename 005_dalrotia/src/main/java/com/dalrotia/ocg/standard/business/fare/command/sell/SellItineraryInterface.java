package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;

/**
 * <p>
 * This command interface manages sell request processing.
 * </p>
 *
 */

public interface SellItineraryInterface extends CommandInterface {

}
