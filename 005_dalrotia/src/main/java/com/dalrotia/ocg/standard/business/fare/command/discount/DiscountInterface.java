package com.dalrotia.ocg.standard.business.fare.command.discount;

import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;

/**
 * This interface defines the top level of command objects of the hierarchy, specific to the Fare business modules.
 * 
 * The interface is empty, since the CommandInterface already contains everything needed. We just want to use
 * a different interface, to differentiate commands, belonging to the Fare module (this place).
 * 
 */

public interface DiscountInterface extends CommandInterface
{

}
