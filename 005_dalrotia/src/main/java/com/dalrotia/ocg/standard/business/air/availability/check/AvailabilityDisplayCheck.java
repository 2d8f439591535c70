package com.dalrotia.ocg.standard.business.air.availability.check;

import com.dalrotia.ocg.framework.datacheck.DataListCheck;
import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;

/**
 * This is the principal check for call to decode availability answer. This
 * class uses the check AvailabilityDecodeCheck to decode each availability.
 */
public class AvailabilityDisplayCheck extends DataMapCheck
{
    /**
     * The basic constructor. It sets the check to execute.
     */
    public AvailabilityDisplayCheck()
    {
        // Each element of LIST_AVAILABILITY is decoded by an AvailabilityDecodeCheck.
        addCheck(new DataListCheck("LIST_AVAILABILITY",
                new AvailabilityDecodeCheck()));
    }

    /**
     * Get the last date of the itinerary.
     * 
     * @param listItinerary The DataList containing all the itinerary
     * @return The last date of the itinerary
     */
    protected Date getLastTripDate(DataList listItinerary)
    {
        try {
            int nbItin;
            DataMap lastItin, elem;
            DataList listSeg;
            int nbseg;
            DataMap lastSeg;

            // retrieve DataList of Itinerary
            nbItin = listItinerary.getElementCount();
            // An empty itinerary list gives index -1 here, which throws and ends in the catch
            // below.
            lastItin = listItinerary.getDataMapAt(nbItin - 1);
            elem = lastItin.getDataMap("ELEMENT");
            listSeg = elem.getDataList("LIST_SEGMENT");
            nbseg = listSeg.getElementCount();
            lastSeg = listSeg.getDataMapAt(nbseg - 1);
            // Uses E_DATE of the last segment of the last itinerary, truncated to midnight.
            return getDateOnly(lastSeg.getDate("E_DATE"));
        }
        catch (Exception e) {
            // Any failure along the path, including a missing ELEMENT or LIST_SEGMENT, returns
            // null.
            Log.info(this, "Exception occured retrieving information for "
                    + "Previous/next date");
            return null;
        }
    }

    /**
     * Get date into parameters.
     * 
     * @param ctx a site context
     * @param parameter a parameter.
     * @return the date retrieve
     */
    protected Date getDateFromParameters(SiteContext ctx, String parameter)
    {
        // Stays empty when the lookup fails, so addTimespan returns the current date unchanged.
        String dbAirDateSpan = "";
        try {
            dbAirDateSpan = ctx.getStringParameter(parameter);
        }
        catch (RemoteException re) {
            Log.warning(this, "Problem while accessing to site context: "
                    + re.toString(), re);
        }
        catch (KeyNotFoundException knfe) {
            Log.warning(this, "Unable to get site parameter (" + parameter
                    + ") for minimum and maximum date range" + knfe.toString(),
                    knfe);
        }
        // The offset is applied to the current time, e.g. "D-3" gives three days before now.
        return addTimespan(new Date(), dbAirDateSpan);
    }

    /**
     * Returns the given date with its time of day set to midnight.
     * 
     * @param date A Date
     * @return the Date only
     */
    protected static Date getDateOnly(Date date)
    {
        if (date == null) {
            return date;
        }

        // Uses the default time zone and locale.
        Calendar dateToTransform = Calendar.getInstance();
        dateToTransform.setTime(date);
        Calendar result = Calendar.getInstance();
        // Starting from the epoch leaves the milliseconds at zero, since set() below does not
        // touch them.
        result.setTime(new Date(0));
        result.set(dateToTransform.get(Calendar.YEAR), dateToTransform
                .get(Calendar.MONTH), dateToTransform.get(Calendar.DATE), 0, 0,
                0);

        return result.getTime();
    }

    /**
     * Add delay to date.
     * 
     * @param initialDate a date to add delay
     * @param timeSpan the time to add.
     * @return the date with delay.
     */
    protected static Date addTimespan(Date initialDate, String timeSpan)
    { // Based on Java Calendar. type can below:
      // D: Day
      // W: Week
      // M: Month
      // Y: Year
      // H: Hour
      // followed by an optional - and a number
        Calendar cal = Calendar.getInstance();
        int value = 0;

        cal.setTime(initialDate);

        // Check timeSpan
        if (timeSpan.length() < 2 ) { // too less char
            return initialDate;
        }

        char spanType = timeSpan.charAt(0);
        char firstChar = timeSpan.charAt(1);

        try {
            // "W-2" gives -2, while "M6" gives 6.
            if (firstChar == '-') {
                // - sign
                value = -Integer.parseInt(timeSpan.substring(2));
            }
            else {
                value = Integer.parseInt(timeSpan.substring(1));
            }
        }
        catch (NumberFormatException nfe) {
            Log.info(AvailabilityDisplayCheck.class.getName(), "Unable to parse " + timeSpan, nfe);
            // An unparseable number also returns the input instance unchanged.
            return initialDate;
        }

        // Type letters are case-sensitive, so "d5" falls to the default case.
        switch(spanType) {
        case 'D':
            cal.add(Calendar.DATE, value);
            break;
        case 'H':
            cal.add(Calendar.HOUR_OF_DAY, value);
            break;
        case 'M':
            // Calendar clamps the day, e.g. Jan 31 with "M1" gives the last day of February.
            cal.add(Calendar.MONTH, value);
            break;
        case 'W':
            // Each week adds seven days.
            cal.add(Calendar.WEEK_OF_YEAR, value);
            break;
        case 'Y':
            cal.add(Calendar.YEAR, value);
            break;
        default:
            return initialDate;
        }
        return cal.getTime();
    }
}
