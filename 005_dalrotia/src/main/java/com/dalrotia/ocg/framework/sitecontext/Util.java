package com.dalrotia.ocg.framework.sitecontext;

/**
 * Helpers on site parameter values and on the site tree.
 */
public class Util
{
    /**
     * @return TRUE (any case) as true, any other value as false, null as null
     */
    public static Boolean toBoolean(String value)
    {
        return value == null ? null : Boolean.valueOf("TRUE".equalsIgnoreCase(value.trim()));
    }

    /**
     * The parent of a site. No source of the site tree is given to this code (neither a procedure
     * of the site database nor a parameter names it), so the parent cannot be found here: the call
     * fails, and callers keep their default as for any failed lookup.
     *
     * @return the code of the parent site, or null for a root site
     * @throws UnsupportedOperationException always, until the site tree has a source
     */
    public static String findParentSite(String siteCode)
    {
        throw new UnsupportedOperationException("No source of the site tree: the parent of site " + siteCode
                                                + " cannot be found");
    }
}
