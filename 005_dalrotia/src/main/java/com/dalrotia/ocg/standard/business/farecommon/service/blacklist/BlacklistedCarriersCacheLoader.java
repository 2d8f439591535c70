/*
 * Loads the carrier rules returned by the PLCountryCarriersBlacklist stored procedure for each
 * country code. Each result is an unmodifiable map from trimmed carrier code to
 * BlacklistedCarrierRule, for use by a cache. load handles one key and loadAll calls load for each
 * key of a collection. Both turn a database failure into a shared empty map after logging it.
 */
package com.dalrotia.ocg.standard.business.farecommon.service.blacklist;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.cache.CacheLoader;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class BlacklistedCarriersCacheLoader implements CacheLoader {

    private static final Logger s_logger = LoggerFactory.getLogger(BlacklistedCarriersCacheLoader.class);

    /**
     * Empty collection that will be returned if an error occurs.
     */
    private static final Map EMPTY_MAP = Collections.unmodifiableMap(new HashMap());

    /**
     * Columns returned by the blacklist stored procedure.
     */
    private static final String COLUMN_CARRIER_CODE = "AirlineCode";
    private static final String COLUMN_VALIDITY_START_DATE = "ValidityStartDate";
    private static final String COLUMN_VALIDITY_END_DATE = "ValidityEndDate";
    /**
     * Read by column position, unlike the other columns, which are read by name.
     */
    private static final int COLUMN_HAS_WHITELIST = 5;

    private static final String safeTrim(String str)
    {
        return str == null ? null : str.trim();
    }

    /**
     * The key must be a String; on a FareSQLException the error is logged and the shared EMPTY_MAP
     * is returned, so callers get an empty map instead of an exception.
     */
    public Object load(Object countryCode) {
        Map blCarriersMap;
        try {
            blCarriersMap = loadBlacklistedCarriersFromDatabase((String) countryCode);
        }
        catch (FareSQLException e) {
            if(s_logger.isErrorEnabled())
            {
                s_logger.error(e.getMessage());
            }
            blCarriersMap = EMPTY_MAP;
        }
        return blCarriersMap;
    }

    public Map loadAll(Collection countryCodeCollection) {

        // Sized to the key count; each key costs one database call, and a key repeated in the
        // collection simply overwrites its own entry.
        Map map = new HashMap(countryCodeCollection.size());
        Iterator iterator = countryCodeCollection.iterator();
        while (iterator.hasNext()) {
            String countryCode = (String) iterator.next();
            map.put(countryCode, load(countryCode));

        }
        return map;
    }

    private final Map loadBlacklistedCarriersFromDatabase(String country) throws FareSQLException
    {
        Map blCarriersMap = new HashMap();

        try {
            Result res = FareDatabaseHandler.callProcedure("PLCountryCarriersBlacklist", new String[] { country });
            // A null or zero-count result leaves the map empty, so an unmodifiable empty map is
            // returned.
            if (res != null && res.getCount() > 0) {

                while (res.next()) {
                    String carrierCode = safeTrim(res.getString(COLUMN_CARRIER_CODE));
                    String startDate = safeTrim(res.getString(COLUMN_VALIDITY_START_DATE));
                    String endDate = safeTrim(res.getString(COLUMN_VALIDITY_END_DATE));
                    boolean hasWhitelist = res.getBoolean(COLUMN_HAS_WHITELIST);

                    BlacklistedCarrierRule rule = BlacklistedCarrierRule.buildFromSQL(startDate, endDate, hasWhitelist);

                    // If two rows share a carrier code, the later row's rule replaces the earlier
                    // one.
                    blCarriersMap.put(carrierCode, rule);
                }
            }
        } catch (SQLException exception) {
            // Wrapping the SQLException in a FareSQLException lets load fall back to the empty
            // map.
            throw new FareSQLException("Error while trying to call read stored procedure 'PLCountryCarriersBlacklist");
        }
        return Collections.unmodifiableMap(blCarriersMap);
    }
}
