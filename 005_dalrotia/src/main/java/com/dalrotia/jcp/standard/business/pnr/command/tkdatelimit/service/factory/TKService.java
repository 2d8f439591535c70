package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKEligibilityOnHoldOutput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKResponse;
import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

/**
 * The ticketing time limit service: computes the time limit of a booking and whether it may be
 * kept on hold.
 */
public interface TKService
{
    /**
     * @param dateTool the converter between local and GMT dates that the service uses
     */
    void setDateTool(LocalToGMTDateService dateTool);

    /**
     * @param input the booking
     * @param siteContext the site context
     * @return whether the booking may be kept on hold
     * @throws Exception when the computation fails
     */
    TKEligibilityOnHoldOutput computeOnHoldEligibility(TKInput input, SiteContext siteContext) throws Exception;

    /**
     * @param input the booking
     * @param siteContextHelper the site context
     * @return the ticketing time limit of the booking
     * @throws Exception when the computation fails
     */
    TKResponse computeTkDate(TKInput input, ISiteContextHelper siteContextHelper) throws Exception;
}
