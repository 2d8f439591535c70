package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.datacheck.common.DateServices;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.util.Date;
import java.util.MissingResourceException;

/**
 * Static helper only, with no instances.
 */
public class TicketingTimeLimitHelper
{

    private TicketingTimeLimitHelper()
    {

    }

    public static Date adjustLastTicketingDate(final Date lastTicketingDateBackend,
            final String siteTicketingTimeLimit, final String officeID)
    {
        final LocalToGMTDateService localToGMTDateService = new LocalToGMTDateService(false);
        // Same as the overload below, using a service built with false.
        return adjustLastTicketingDate(lastTicketingDateBackend, siteTicketingTimeLimit,
            localToGMTDateService, officeID);
    }

    /**
     * Returns the earlier of the backend last ticketing date and the site ticketing time limit
     * interpreted from the current time in the office's city.
     * 
     * @throws MissingResourceException if the office ID is shorter than 3 characters
     */
    public static Date adjustLastTicketingDate(final Date lastTicketingDateBackend,
            final String siteTicketingTimeLimit,
            final LocalToGMTDateService localToGMTDateService, final String officeID)
    {
        // check OfficeID Integrity
        if (officeID == null || officeID.length() < 3)
        {
            throw new MissingResourceException("Invalid OfficeID " + officeID,
                TicketingTimeLimitHelper.class.getName(), "OFFICE_ID");
        }
        // The first three characters are taken as the city for local time. For example,
        // "NCE1A0955" gives "NCE".
        final String officeIDLocation = officeID.substring(0, 3);

        final Date currentLocalTime = localToGMTDateService.getNowInCity(officeIDLocation);

        // check ticketing date Coherency
        final Date interpretedTicketingTimeLimit =
            DateServices.getAdjustedDate(currentLocalTime, siteTicketingTimeLimit);

        Date adjustedLastTicketingDate = interpretedTicketingTimeLimit;

        // The earlier of the two dates wins, and equal dates keep the backend one. A null backend
        // date returns the site limit alone.
        if (lastTicketingDateBackend != null
                && !interpretedTicketingTimeLimit.before(lastTicketingDateBackend))
        {
            adjustedLastTicketingDate = lastTicketingDateBackend;
        }

        return adjustedLastTicketingDate;
    }

}
