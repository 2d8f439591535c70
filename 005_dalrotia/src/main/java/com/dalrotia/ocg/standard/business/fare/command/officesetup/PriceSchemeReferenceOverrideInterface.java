package com.dalrotia.ocg.standard.business.fare.command.officesetup;

import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;

/**
 * <h1>Price Scheme Reference Override Interface</h1>
 * <p>
 * <h2>Description</h2> This class override the Price Scheme Reference for all Passengers and
 * Flights (Overrride FQT levels)
 * 
 * </p>
 */
public interface PriceSchemeReferenceOverrideInterface extends CommandInterface
{
}
