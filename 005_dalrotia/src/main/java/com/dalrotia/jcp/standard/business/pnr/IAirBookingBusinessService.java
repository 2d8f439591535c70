package com.dalrotia.jcp.standard.business.pnr;

import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.ocg.framework.sitecontext.SiteContextHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.air.AirProductHelper;
import com.dalrotia.ocg.util.api.VerbHandler;

/**
 * Business services on the air bookings of a PNR.
 */
public interface IAirBookingBusinessService
{
    /**
     * @param pnr the retrieved PNR
     * @param verbHandler the connection to the reservation system
     * @param siteContextHelper the site context of the request
     * @return the air product of the air segments of the PNR
     */
    AirProductHelper buildAirProduct(PNRRetrieveResponse pnr, VerbHandler verbHandler, SiteContextHelper siteContextHelper);
}
