package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.ocg.framework.sitecontext.core.Core;
import com.dalrotia.ocg.framework.sitecontext.database.Result;

/**
 * Helpers on site parameter values and on the site tree.
 */
public class Util
{
    /** Stored procedure giving the parent of a site. */
    private static final String PARENT_SITE_PROCEDURE = "SCGetParentSite";

    /**
     * @return TRUE (any case) as true, any other value as false, null as null
     */
    public static Boolean toBoolean(String value)
    {
        return value == null ? null : Boolean.valueOf("TRUE".equalsIgnoreCase(value.trim()));
    }

    /**
     * @return the code of the parent site, or null for a root site
     */
    public static String findParentSite(String siteCode) throws java.sql.SQLException
    {
        Result result = Core.getDatabaseHandler().callProcedure(PARENT_SITE_PROCEDURE, new String[] {siteCode});
        return result.next() ? result.getString(1) : null;
    }
}
