/*
 * Supplies the request fillers used when pricing an unused ticket, handing out informative
 * repricing fillers for the traveller and ticket parts. Its one instance is created eagerly in a
 * static field and reached through getInstanceOf, since the constructor is private.
 */
package com.dalrotia.ocg.standard.business.fare.unusedticket.factory;

import com.dalrotia.ocg.standard.business.fare.factory.FaringFillerFactory;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.fare.ticketchanger.filler.TicketInformativeRepriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler.TravellerInfoInformativeRepricingRequestFiller;

public class FillerFactory extends FaringFillerFactory {
    protected static FillerFactory m_instance = new FillerFactory();

    private FillerFactory() {
    }

    public static FaringFillerFactory getInstanceOf() {
        return m_instance;
    }


    public RequestFiller getTravellerInfoFiller() {
        return TravellerInfoInformativeRepricingRequestFiller.getInstance();
    }

    public RequestFiller getTicketFiller() {
        return TicketInformativeRepriceRequestFiller.getInstanceOf();
    }

    /**
     * Makes the same getInstanceOf call as getTicketFiller, so the balance case fills the ticket
     * part the same way.
     */
    public RequestFiller getRebookTicketFillerWithBalance() {
        return TicketInformativeRepriceRequestFiller.getInstanceOf();
    }
}
