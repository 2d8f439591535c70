package com.dalrotia.jcp.standard.business.pnr;

import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContextHelper;
import com.dalrotia.ocg.standard.business.profile.manager.ProfileHandle;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Business rules on a retrieved PNR.
 */
public interface IPNRBusinessService
{
    /**
     * Whether a companion fare may be priced for a PNR.
     */
    enum CompanionEligibilityStatus
    {
        /** The companion fare is allowed. */
        OK,
        /** The companion fare is not allowed. */
        NOT_ALLOWED
    }

    /**
     * @param profileHandle the profile of the user
     * @param pnr the retrieved PNR
     * @param verbHandler the connection to the reservation system
     * @param siteContextHelper the site context of the request
     * @param input the request
     * @param output the map that receives the output data
     * @param errors the list that receives the errors
     * @return whether a companion fare may be priced for the PNR
     */
    CompanionEligibilityStatus isCompanionAllowed(ProfileHandle profileHandle, PNRRetrieveResponse pnr,
        VerbHandler verbHandler, SiteContextHelper siteContextHelper, DataMap input, DataMap output, ErrorList errors);
}
