package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.TemporaryTicketingModeCommand;

/** Factory interface.
 */
public interface CommandFactoryInterface
{
    /** Returns a new instance of TemporaryTicketingModeCommand.
     */
    TemporaryTicketingModeCommand newTemporaryTicketingModeCommand();

    /** Returns a new instance of CreateNameElementCommand.
     */
    CreateNameElementCommand newCreateNameElementCommand();

    /** Returns a new instance of FareDiscountCommand.
     */
    FareDiscountCommand newFareDiscountCommand();

    /** Returns a new instance of BundleLongSellCommand.
     */
    BundleLongSellCommand newBundleLongSellCommand();

    /** Returns a new instance of PriceItineraryCommand.
     */
    PriceItineraryCommand newPriceItineraryCommand();

    /** Returns a new instance of CancelItineraryCommand.
     */
    CancelItineraryCommand newCancelItineraryCommand();
}
