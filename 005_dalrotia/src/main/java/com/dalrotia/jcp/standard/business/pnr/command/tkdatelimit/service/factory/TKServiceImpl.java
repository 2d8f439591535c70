package com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory;

import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.request.TKInput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKEligibilityOnHoldOutput;
import com.dalrotia.jcp.standard.business.pnr.command.tkdatelimit.service.factory.response.TKResponse;
import com.dalrotia.jcp.standard.interfaces.sitecontexthelper.ISiteContextHelper;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

/**
 * The ticketing time limit service that the object factory maps to TKService. No source of the
 * time limit rules (on-hold eligibility, time limit by corporate computation, modes of delivery
 * and the reservation system's limit) is given to this code: the computations fail, and the
 * callers (the on-hold and pending information services, run only where a site parameter asks
 * for them) log the failure and leave the trip without a time limit.
 */
public class TKServiceImpl implements TKService
{
    private LocalToGMTDateService m_dateTool;

    /**
     * @see TKService#setDateTool(LocalToGMTDateService)
     */
    public void setDateTool(LocalToGMTDateService dateTool)
    {
        m_dateTool = dateTool;
    }

    /**
     * @throws UnsupportedOperationException always, until the time limit rules have a source
     */
    public TKEligibilityOnHoldOutput computeOnHoldEligibility(TKInput input, SiteContext siteContext)
    {
        throw new UnsupportedOperationException("No source of the ticketing time limit rules");
    }

    /**
     * @throws UnsupportedOperationException always, until the time limit rules have a source
     */
    public TKResponse computeTkDate(TKInput input, ISiteContextHelper siteContextHelper)
    {
        throw new UnsupportedOperationException("No source of the ticketing time limit rules");
    }
}
