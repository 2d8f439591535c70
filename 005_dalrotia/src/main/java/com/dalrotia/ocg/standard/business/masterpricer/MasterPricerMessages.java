/*
 * Declares no members of its own and carries only those inherited from RgMessages.
 */
package com.dalrotia.ocg.standard.business.masterpricer;

import com.dalrotia.ocg.standard.business.riogrande.RgMessages;

public interface MasterPricerMessages extends RgMessages {

}
