/*
 * Loads the conversion rate row for one site, origin and destination. It calls a stored procedure
 * and copies selected columns of the first returned row into a DataMap. load casts the cache key,
 * passes site code, origin and destination to PSGetSiteConversionRate, and hands the first row to
 * createDataMapFromResult. That method renames each column through DM_RESULT_MAPPING. Only
 * single-key loading works, because loadAll always throws.
 */
package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.ocg.util.cache.CacheLoader;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache loader for site conversion rates.
 */
public class ConversionRateCacheLoader implements CacheLoader, ConversionRate.DataMapStructure, ConversionRate.DatabaseResult {

    /**
     * Database results mapping.
     */
    private static final Map<String, String> DM_RESULT_MAPPING = new HashMap<String, String>();
    
    static {
    	 // Keys are the result column names that createDataMapFromResult reads, and values are the
    	 // DataMap keys they are stored under, so column TXCOUNTFLEX ends up as TX_COUNT_FLEX;
    	 // HashMap iteration order does not matter because each column is written independently.
    	 DM_RESULT_MAPPING.put("ORIGIN",                "ORIGIN");
         DM_RESULT_MAPPING.put("DESTINATION",           "DESTINATION");
         DM_RESULT_MAPPING.put("TXCOUNTSCHEDULED",      "TX_COUNT_SCHEDULED");
         DM_RESULT_MAPPING.put("TXCOUNTFLEX",           "TX_COUNT_FLEX");
         DM_RESULT_MAPPING.put("PNRCOUNTSCHEDULED",     "PNR_COUNT_SCHEDULED");
         DM_RESULT_MAPPING.put("PNRCOUNTFLEX",          "PNR_COUNT_FLEX");
         DM_RESULT_MAPPING.put("CONVERSIONRATE",        "CONVERSION_RATE");
         DM_RESULT_MAPPING.put("LASTCONVERSIONRATE",    "LAST_CONVERSION_RATE");
         DM_RESULT_MAPPING.put("LASTUPDATEDATE",        "LAST_UPDATE_DATE");
    }
    
    /**
     * Load entities from the persistence store.
     * 
     * @param cacheKey the unique-key of the entity you want to load
     * @return a DataMap of the entity
     */
    public Object load(Object cacheKey) {
        // Any key type other than ConversionRateCacheKey throws ClassCastException here.
        ConversionRateCacheKey key = (ConversionRateCacheKey)cacheKey;
        DataMap dmResult = null;
        try {
            String[] args = new String[] { key.getSiteCode(), key.getOrigin(), key.getDestination() };
            Result res = DatabaseFacade.callProcedure("PSGetSiteConversionRate", args);
            // Only the first row is used, and when the procedure returns null or no rows the
            // method returns null rather than an empty map.
            if (res != null && res.next()) {
                  dmResult=createDataMapFromResult(res);
            }
            return dmResult;
           
        } catch (SQLException e) {
            // The SQLException is not kept as the cause; only its message survives in the
            // RuntimeException.
            throw new RuntimeException("Exception retrieving ConversionRate data: " + e.getMessage());
        }
    }

    /**
     * Bulk loading always throws, so every entry must be loaded one key at a time through load.
     */
    public Map loadAll(Collection keys) {
        throw new UnsupportedOperationException("loadAll() not supported for ConversionRateCacheLoader.");
    }

    /**
     * Create a DataMap from database results.
     * 
     * @param res the database results
     * @return a DataMap created from the database results
     * @throws SQLException
     */
    private static DataMap createDataMapFromResult(Result res) throws SQLException {
        DataMap dmResult = new DataMap();
        if (res != null) {
            for (String columnNameKey : DM_RESULT_MAPPING.keySet()) {                
                String resultValue = res.getString(columnNameKey);          
                // Null columns are skipped, so the key is simply absent from the returned map
                // instead of mapped to null.
                if (resultValue != null) {
                    String dataMapKey = DM_RESULT_MAPPING.get(columnNameKey);
                    dmResult.put(dataMapKey, resultValue);
                }
            }
        }
        return dmResult;
    }
}
