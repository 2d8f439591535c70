/*
 * Static helpers: one reads a site parameter value as a Boolean, and the other asks the site
 * database's community tree for the parent of a site.
 */
package com.dalrotia.ocg.framework.sitecontext;

import com.dalrotia.ocg.util.admin.community.ProcessCommunityTree;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;

/**
 * Helpers on site parameter values and on the site tree.
 */
public class Util
{
    /** The parent code of a community at the top of the tree. */
    private static final String NULL_COMMUNITY = "NULLNULL";

    /**
     * @return TRUE (any case) as true, any other value as false, null as null
     */
    public static Boolean toBoolean(String value)
    {
        // The value is trimmed first, so " true " and "TRUE" give TRUE, while "yes" or "1" give
        // FALSE. Only null gives null.
        return value == null ? null : Boolean.valueOf("TRUE".equalsIgnoreCase(value.trim()));
    }

    /**
     * The parent of a site in the tree of communities of the site database.
     *
     * @return the code of the parent site, or null for a site at the top of the tree or unknown
     * @throws SQLException if the site database cannot be read
     */
    public static String findParentSite(String siteCode) throws SQLException
    {
        DataMap community = ProcessCommunityTree.getCommunityInfo(siteCode);
        String parent = community == null ? null : ProcessCommunityTree.getParentCommunityCode(community);
        // A missing parent code and the top-of-tree marker, compared without regard to case, both
        // come back as null, so a caller needs one null check to detect the top.
        return parent == null || NULL_COMMUNITY.equalsIgnoreCase(parent) ? null : parent;
    }
}
