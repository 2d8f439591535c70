/*
 * Answers the country and city allowance questions for location features. Countries come from a
 * site parameter; cities come from a stored procedure called through DatabaseFacade. An unset
 * restriction means allowed, and so does a read error unless allowed cities had already been read.
 * Read errors are logged as warnings. The class keeps no state beyond its logger, so the one
 * shared instance serves every site, with the SiteContext passed on each call.
 */
package com.dalrotia.ocg.standard.business.middleware.validation.helper;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;

/**
 * Tells the location validators whether a site allows a city or a country: the allowed countries
 * are a site parameter of concatenated two-letter codes (for example "DEAT"), the allowed cities
 * the rows of the site's city procedure when the site restricts its cities. No restriction means
 * every city or country is allowed.
 */
public class LocationHelper
{
    /** The site parameter that switches the allowed-city restriction on. */
    public static final String PARAMETER_ALLOWED_CITIES_EXIST = "SITE_SITE_CITIES_EXIST";

    /** The procedure giving the allowed cities of a site (city code in column 2). */
    public static final String PROCEDURE_ALLOWED_CITIES = "PLSiteCityCode2";

    private static final Logger s_logger = LoggerFactory.getLogger(LocationHelper.class);

    private static final LocationHelper s_instance = new LocationHelper();

    /** Instances are the shared one and its subclasses. */
    protected LocationHelper()
    {
    }

    /** @return the shared instance */
    public static LocationHelper getInstance()
    {
        return s_instance;
    }

    /**
     * @param siteContext the site
     * @param countryParameter the site parameter that lists the allowed countries
     * @param countryCode a country code
     * @return whether the site allows the country
     */
    public boolean isAllowedCountry(SiteContext siteContext, String countryParameter, String countryCode)
    {
        String allowedCountries;
        try
        {
            // Any exception from the parameter read is caught, logged, and treated as no
            // restriction.
            allowedCountries = siteContext.getStringParameter(countryParameter);
        }
        catch (Exception e)
        {
            s_logger.warn("Allowed countries cannot be read", e);
            return true;
        }
        if (allowedCountries == null || allowedCountries.length() == 0)
        {
            return true;
        }
        // Walks the string in two-letter steps, ignoring case. Example: "DEAT" is read as DE at 0
        // and AT at 2, so "at" matches. A trailing odd character is never compared, and a null
        // code matches nothing.
        for (int i = 0; i + 2 <= allowedCountries.length(); i += 2)
        {
            if (allowedCountries.substring(i, i + 2).equalsIgnoreCase(countryCode))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @param siteContext the site
     * @param cityCode a city code
     * @return whether the site allows the city
     */
    public boolean isAllowedCity(SiteContext siteContext, String cityCode)
    {
        boolean restricted = false;
        try
        {
            Boolean citiesExist = siteContext.getBooleanParameter(PARAMETER_ALLOWED_CITIES_EXIST);
            // With the switch off or unset there is no restriction and no database call.
            if (citiesExist == null || !citiesExist.booleanValue())
            {
                return true;
            }
            // The site id is the only procedure argument; each row's city code is read from column
            // 2.
            Result result = DatabaseFacade.callProcedure(PROCEDURE_ALLOWED_CITIES,
                new String[] {siteContext.getSiteId()});
            while (result.next())
            {
                String allowedCity = result.getString(2);
                restricted = true;
                // Any row, matching or not, marks the site as restricting cities; a null cityCode
                // throws here and the catch logs it.
                if (cityCode.equalsIgnoreCase(allowedCity))
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            s_logger.warn("Allowed cities cannot be read", e);
        }
        // Reached when no row matched or reading failed; the city is allowed only if no row was
        // read, so a procedure that returns nothing allows every city.
        return !restricted;
    }
}
