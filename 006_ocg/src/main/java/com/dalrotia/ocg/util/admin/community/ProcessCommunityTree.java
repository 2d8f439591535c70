/*
 * Calls one stored procedure with a community code and copies the code and parent code of its
 * first row into a DataMap. getParentCommunityCode reads the parent back out, so a caller can
 * climb the tree one lookup per level until it gets null at the root.
 */
package com.dalrotia.ocg.util.admin.community;

import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;

/**
 * Reads the tree of communities (sites and the communities above them) from the database.
 */
public final class ProcessCommunityTree
{
    /** The stored procedure giving one community from its code. */
    private static final String PROCEDURE_GET_COMMUNITY = "PSGetCommunity";

    /** Key of the community code in the data map of a community. */
    private static final String COMMUNITY_CODE = "COMMUNITY_CODE";

    /** Key of the parent community code in the data map of a community. */
    private static final String PARENT_COMMUNITY_CODE = "PARENT_COMMUNITY_CODE";

    /**
     * No instances: every method is static.
     */
    private ProcessCommunityTree()
    {
    }

    /**
     * @param communityCode the code of a community or site
     * @return the community, with its code and the code of its parent, or null if it does not
     *         exist
     * @throws SQLException if the database call fails
     */
    public static DataMap getCommunityInfo(String communityCode) throws SQLException
    {
        Result result = DatabaseFacade.callProcedure(PROCEDURE_GET_COMMUNITY, new String[] { communityCode });
        // A null result and a result with no row are both treated as an unknown code; rows after
        // the first are never read.
        if (result == null || !result.next())
        {
            return null;
        }
        DataMap community = new DataMap();
        // The procedure's column names differ from the map keys, so a renamed column must be
        // changed here and not in the constants.
        community.put(COMMUNITY_CODE, result.getString("CommunityCode"));
        community.put(PARENT_COMMUNITY_CODE, result.getString("ParentCommunityCode"));
        return community;
    }

    /**
     * @param community a data map given by getCommunityInfo
     * @return the code of the parent community, null for the root
     */
    public static String getParentCommunityCode(DataMap community)
    {
        Object parent = community.get(PARENT_COMMUNITY_CODE);
        // Trims the stored value, e.g. "PARIS  " gives "PARIS"; a null map throws
        // NullPointerException before the key is read.
        return parent == null ? null : parent.toString().trim();
    }
}
