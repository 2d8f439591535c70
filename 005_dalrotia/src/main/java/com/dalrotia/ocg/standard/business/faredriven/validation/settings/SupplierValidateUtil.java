/*
 * Checks airline codes for the fare driven settings. A supplier code passes only when it has
 * exactly two characters and the airline description stored procedure returns at least one row. An
 * alliance code passes when the site's SITE_AIRLINES_ALLIANCE dictionary list contains it. A
 * database error is logged and counts as invalid; it is not thrown.
 */
package com.dalrotia.ocg.standard.business.faredriven.validation.settings;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DatabaseHandlerWrapper;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.sql.SQLException;

/**
 * Checks supplier (airline) codes against the airline table and the alliances of the site.
 */
public final class SupplierValidateUtil
{
    private static final Logger s_logger = LoggerFactory.getLogger(SupplierValidateUtil.class);

    private SupplierValidateUtil()
    {
    }

    /**
     * @param supplierCode an airline code
     * @return whether it is a two character code known by the airline table
     */
    public static boolean isValidSupplier(String supplierCode)
    {
        // Null and any length other than 2 are rejected before the database is reached, so "A" or
        // "ABC" never costs a procedure call.
        if (supplierCode == null || supplierCode.length() != 2)
        {
            return false;
        }
        try
        {
            Result result = DatabaseFacade.callProcedure("PSGetAirlineDescription", new String[] {supplierCode});
            // A null result and a result with zero rows both mean the code is unknown.
            return result != null && result.getCount() > 0;
        }
        catch (SQLException e)
        {
            // The SQLException is logged, not rethrown, so while the database fails every code is
            // reported invalid.
            s_logger.error("Airline " + supplierCode + " could not be checked", e);
            return false;
        }
    }

    /**
     * @param siteContext the site
     * @param allianceCode the code of an airline alliance
     * @return whether the alliance is in the SITE_AIRLINES_ALLIANCE list of the site
     */
    public static boolean isValidSiteAirlinesAlliance(SiteContext siteContext, String allianceCode)
    {
        DataList alliances = DatabaseHandlerWrapper.getList(siteContext, "SITE_AIRLINES_ALLIANCE");
        // A site with no such list accepts no alliance.
        return alliances != null && alliances.contains(allianceCode);
    }
}
