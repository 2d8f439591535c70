package com.dalrotia.ocg.standard.business.farecommon.service.blacklist;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.cache.CacheMap;
import com.dalrotia.ocg.util.cache.Caches;
import com.dalrotia.ocg.util.databasehandler.Result;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BlacklistedCarriersService
{
    private static final Logger s_logger = LoggerFactory.getLogger(BlacklistedCarriersService.class);

    private static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList(0));
    private static final String BLACKLISTED_CARRIERS_CACHE = "BlacklistedCarriers";

    /** Internal cache to read the lists of blacklisted carriers */
    private CacheMap blCache = Caches.getCache(BLACKLISTED_CARRIERS_CACHE);

    /**
     * Constructs an instance; the site context is not used.
     */
    public BlacklistedCarriersService(SiteContext siteContext) {
    }

    /**
     * Constructs an instance; the filtering type is not used.
     * 
     * @param filteringType The filtering type
     */
    public BlacklistedCarriersService(String filteringType) {
    }

    /**
     * Never returns null. A null list becomes the shared empty list.
     */
    private static List safeList(List list)
    {
        return (list == null) ? EMPTY_LIST : Collections.unmodifiableList(list);
    }

    private static final boolean isNullOrEmpty(String str)
    {
        return ((str == null) || (str.trim().length() == 0));
    }

    private static final boolean isNullOrEmpty(Collection c)
    {
        return ((c == null) || (c.size() == 0));
    }

    private static final boolean isNullOrEmpty(Map map)
    {
        return ((map == null) || (map.size() == 0));
    }

    /**
     * Private helper method for entity based checks.
     */
    private boolean doCheck(String country, String carrier, Date date, String equipment)
    {
        // The order of checks matters. The carrier is validated only when the country has rules,
        // and the date only after that. With no rules, a null carrier or date still gives false.
        if (isNullOrEmpty(country))
        {
            throw new BlacklistedCarriersException("Country code cannot be null nor empty");
        }

        Map carrierMap = getBlacklistedCarriers(country);
        boolean isBlacklisted;
        if (isNullOrEmpty(carrierMap))
        {
            isBlacklisted = false;
        }
        else
        {
            if (isNullOrEmpty(carrier))
            {
                throw new BlacklistedCarriersException("Carrier code cannot be null nor empty");
            }

            // Look if the carrier is blacklisted or not.
            BlacklistedCarrierRule entry = (BlacklistedCarrierRule) carrierMap.get(carrier);

            // The carrier is now supposed to be blacklisted for the country but for which validity dates?
            // Check that the entry is valid at this date.
            if (date == null)
            {
                // Required even when the carrier has no entry, because this check comes before the
                // entry test.
                throw new BlacklistedCarriersException("The date cannot be null");
            }
            // Is entry in blacklist and valid?
            if ((entry != null) && entry.validityRange().includes(date))
            {
                // Does it have a whitelist?
                if (entry.hasWhitelist())
                {
                    // The equipment has not been previously checked to know if it is an equipment issue or not.
                    List whiteList = getWhitelistedEquipment(country, carrier);
                    // With a whitelist, the carrier is blacklisted unless the equipment is listed.
                    // Equipment is only required on this path.
                    isBlacklisted = doCheckEquipment(whiteList, equipment);
                }
                else
                {
                    isBlacklisted = true;
                }
            }
            else
            {
                isBlacklisted = false;
            }
        }
        return isBlacklisted;
    }

    private boolean doCheckEquipment(List equipmentList, String equipment)
    {
        if (isNullOrEmpty(equipment))
        {
            throw new BlacklistedCarriersException("Equipment code cannot be null nor empty");
        }
        if (isNullOrEmpty(equipmentList))
        {
            // An empty whitelist, including the empty list returned after a failed query, throws
            // here. isBlacklistedCarrier turns that into "not blacklisted".
            throw new BlacklistedCarriersException("The database returned an empty list of equipment");
        }

        // Look if the equipment is registered as overriding any blacklisting for the carrier.
        boolean isBlacklisted = true; // default case: blacklisted.
        for (int i = 0; i < equipmentList.size(); i++)
        {
            // Exact, case-sensitive match. Neither side is trimmed, so padded codes never match.
            if (equipmentList.get(i).equals(equipment))
            { // the equipment is not blacklisted
                isBlacklisted = false;
                break;
            }
        }
        return isBlacklisted;
    }

    /**
     * @design Check if the point of sale is a country having a list of blacklisted carrier. This method is supposed
     *         to be used to decide if filtering must be activated or not.
     * 
     * @param pointOfSale The point of sale to check
     * 
     * @return <i>True</i> if the country corresponds to a list of blacklisted carriers, <i>false</i> otherwise.
     */
    public boolean checkPointOfSale(String pointOfSale)
    {
        // Only a null from the cache gives false. An empty map, such as the loader's result after
        // a database error, still gives true.
        return getBlacklistedCarriers(pointOfSale) != null;
    }

    /**
     * @design Check if the entity represents or contains a blacklisted carrier.
     * 
     * @param segment The entity giving the point of sale, carriers, date and equipment
     * 
     * @return <i>True</i> if the carrier is unauthorized for the point of sale at this date, <i>false</i> otherwise
     */
    public boolean isBlacklistedCarrier(BlacklistedCarrierInformationHelper segment)
    {
        boolean isBlacklistedCarrier;
        try
        {
            // Either carrier being blacklisted is enough. The operating carrier is checked only
            // when the marketing check returns false.
            if (segment.hasMultipleCarriers())
            {
                isBlacklistedCarrier = doCheck(segment.getPointOfSale(),
                        segment.getMarketingCarrier(),
                        segment.getDate(),
                        segment.getEquipment())
                        || doCheck(segment.getPointOfSale(),
                                segment.getOperatingCarrier(),
                                segment.getDate(),
                                segment.getEquipment());
            }
            else
            {
                isBlacklistedCarrier = doCheck(segment.getPointOfSale(),
                        segment.getMarketingCarrier(),
                        segment.getDate(),
                        segment.getEquipment());
            }
        }
        catch (BlacklistedCarriersException e)
        {
            if (s_logger.isErrorEnabled())
            {
                // Only BlacklistedCarriersException is caught here. A plain
                // IllegalArgumentException from loading the cache propagates to the caller.
                s_logger.error("Fare error: BlacklistedCarriersService is unable to check if the carrier is blacklisted, " + e.getMessage());
            }
            // Invalid or missing data never marks a segment as blacklisted.
            isBlacklistedCarrier = false;
        }
        return isBlacklistedCarrier;
    }

    //
    // ---------------------------------------- Protected API -----------------------------------------------
    //

    /**
     * Retrieves the whitelisted equipment for a given carrier and travel country.
     * 
     * @param country the travel country
     * @param carrier the carrier code.
     * @return the list of whitelisted equipment, empty if none was found or the database call failed.
     */
    protected List getWhitelistedEquipment(String country, String carrier)
    {
        List list = null;
        try
        {
            Result res = FareDatabaseHandler.callProcedure("PSGetEquipmentWhitelist",
                            new String[] { country, carrier });

            if (res != null && res.getCount() > 0)
            {
                // When the procedure returns no rows, list stays null and safeList turns it into
                // an empty list.
                list = new ArrayList(res.getCount());
                while (res.next())
                {
                    String equipmentCode = res.getString(1);
                    list.add(equipmentCode);
                }
            }
        }
        catch (SQLException e)
        {
            if (s_logger.isErrorEnabled())
            {
                s_logger.error("Fare error: BlacklistedCarriersService is unable to get the whitelisted "
                         + "equipment from database, "
                         + e.getMessage());
            }
        }
        return safeList(list);
    }

    /**
     * Retrieves the list of blacklisted carriers for a given travel country.
     * 
     * @param country the travel country
     * @return the blacklisted carriers list
     * 
     * @design Retrieve the blacklist from the cache
     */
    protected Map getBlacklistedCarriers(String country)
    {
        // Assumes the cached value maps carrier code to BlacklistedCarrierRule, as the cache
        // loader builds it. May be null.
        return (Map) blCache.get(country);
    }
}
