package com.dalrotia.ocg.standard.business.farecommon.fareprogram;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.FareProgram;

/**
 * Service facade to match a supplier and fare basis against fare program definitions
 */
public class FareProgramMatchingService implements IFareProgramMatchingService
{

    /**
     * The definition is read from the database on every call. An empty key or no rows gives a
     * program without criteria, which never matches.
     */
    public boolean checkFareProgramMatching(String supplier, String fareBasis, String programKey, SiteContext siteContext)
    {
        // Retrieve the program definition
        FareProgram program = FareProgramHandler.getFareProgramDefinition(siteContext, programKey);

        // Match
        return this.checkFareProgramMatching(supplier, fareBasis, program);
    }

    /**
     * Matching only; no database access or update happens here.
     */
    public boolean checkFareProgramMatching(String supplier, String fareBasis, FareProgram program)
    {
        return FareProgramMatcher.checkFareProgramMatching(supplier, fareBasis, program);
    }
}
