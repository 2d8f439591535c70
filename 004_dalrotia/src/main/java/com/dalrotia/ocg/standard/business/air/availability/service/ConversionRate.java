/*
 * Reads a conversion-rate entry for an origin and destination from the "ConversionRate" cache,
 * with the key scoped to the site. The method only reads the cache. The interfaces below name the
 * database result columns and the matching DataMap keys.
 */
package com.dalrotia.ocg.standard.business.air.availability.service;

import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.util.cache.CacheMap;
import com.dalrotia.ocg.util.cache.Caches;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ConversionRate
{  
  /**
   * Returns the cached DataMap for the site of ctx and the route, or null when there is no entry
   * or the cached value is not a DataMap; it never fills the cache itself.
   */
  public static DataMap retrieveConversionRate(String origin, String destination, ParameterContext ctx)
  {
    // use the configured cache
    String cacheName = "ConversionRate";
    // A missing cache is treated as a configuration error and raised as a RuntimeException instead
    // of giving a null result.
    CacheMap crCache = Caches.getCache(cacheName);
    
    if (crCache == null)
    {
      // This means that the business has been misconfigured
      throw new RuntimeException("No " + cacheName + " found");
    }

    ConversionRateCacheKey cacheKey;
    
    try
    {
      // Any failure while building the key is rethrown as a RuntimeException that carries only the
      // message, not the original exception.
      cacheKey = new ConversionRateCacheKey(ctx.getSiteId(), origin, destination);
    }
    catch (Exception exc)
    {
      throw new RuntimeException(exc.getMessage());
    }

    // Try to find an entry in the cache
    Object cacheValue = crCache.get(cacheKey);

    if (cacheValue != null && cacheValue instanceof DataMap)
    {
      return (DataMap) cacheValue;
    }
    
    return null;
  }
  
  /**
   * Column names of the conversion rate database result
   */
  protected interface DatabaseResult
  {
    /**
     * Each column has a DataMapStructure counterpart with the same meaning, mostly the same name
     * with underscores between words.
     */
    static final String COLUMN_NAME_ORIGIN                     = "ORIGIN";
    static final String COLUMN_NAME_DESTINATION                = "DESTINATION";
    static final String COLUMN_NAME_TX_COUNT_SCHEDULED         = "TXCOUNTSCHEDULED";
    static final String COLUMN_NAME_TX_COUNT_FLEX              = "TXCOUNTFLEX";
    static final String COLUMN_NAME_PNR_COUNT_SCHEDULED        = "PNRCOUNTSCHEDULED";
    static final String COLUMN_NAME_PNR_COUNT_FLEX             = "PNRCOUNTFLEX";
    static final String COLUMN_NAME_CONVERSION_RATE            = "CONVERSIONRATE";
    static final String COLUMN_NAME_LAST_CONVERSION_RATE       = "LASTCONVERSIONRATE";
    static final String COLUMN_NAME_LAST_UPDATE_DATE           = "LASTUPDATEDATE";
  }
  
  /**
   * Keys for conversion-rate values in a DataMap, parallel to DatabaseResult in order and naming,
   * such as "TX_COUNT_SCHEDULED" next to the column "TXCOUNTSCHEDULED".
   */
  public interface DataMapStructure
  {
    static final String KEY_NAME_ORIGIN                         = "ORIGIN";
    static final String KEY_NAME_DESTINATION                    = "DESTINATION";
    static final String KEY_NAME_TX_COUNT_SCHEDULED             = "TX_COUNT_SCHEDULED";
    static final String KEY_NAME_TX_COUNT_FLEX                  = "TX_COUNT_FLEX";
    static final String KEY_NAME_PNR_COUNT_SCHEDULED            = "PNR_COUNT_SCHEDULED";
    static final String KEY_NAME_PNR_COUNT_FLEX                 = "PNR_COUNT_FLEX";
    static final String KEY_NAME_CONVERSION_RATE                = "CONVERSION_RATE";
    static final String KEY_NAME_LAST_CONVERSION_RATE           = "LAST_CONVERSION_RATE";
    static final String KEY_NAME_LAST_UPDATE_DATE               = "LAST_UPDATE_DATE";
  }
}
