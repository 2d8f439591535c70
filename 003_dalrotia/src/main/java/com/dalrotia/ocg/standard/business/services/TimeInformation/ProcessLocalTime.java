package com.dalrotia.ocg.standard.business.services.TimeInformation;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;

/**
 * Holds no fields, so one instance can serve repeated calls.
 */
public class ProcessLocalTime
{

    public ProcessLocalTime()
    {}

    /**
     * this method computes the local time of the base city and the time difference with the foreign city.
     * 
     * @param dmRequest
     *            The user entry : keys BASE_CITY_CODE and FOREIGN_CITY_CODE
     * @param siteContext
     *            The User information. contextual data.
     * @return a DataMap with keys TIME_LOCAL and TIME_DIFF_CITIES
     */
    public DataMap process(DataMap dmRequest, ErrorList errorList, SiteContext siteContext) throws CommandException
    {
        // 1)declare
        DataMap dmInput = VerbHandler.buildDataMap();
        DataMap dmOut = null;
        String sTmp = null;
        String tTmp = null;
        Date localDate = null;
        Integer minutes = null;
        LocalToGMTDateService localDateService = new LocalToGMTDateService();

        // 2)check that BASE_CITY_CODE has at least two characters

        sTmp = dmRequest.getString("BASE_CITY_CODE");

        // A base code shorter than two characters adds error 7564 and returns before any time
        // lookup.
        if (sTmp == null || sTmp.length() < 2)
        {
            errorList.add(7564, new DataList());
            return dmInput;
        }

        localDate = localDateService.getNowInCity(sTmp);
        if (localDate == null)
        {
            // With no local time, checkOutput records the missing local time error and returns a
            // map without TIME_LOCAL.
            return checkOutput(localDate, null, errorList);
        }

        tTmp = dmRequest.getString("FOREIGN_CITY_CODE");

        // The foreign code needs at least three characters, so a two-character code yields no
        // TIME_DIFF_CITIES.
        if (tTmp != null && tTmp.length() > 2)
            minutes = new Integer(localDateService.getDatesDifferenceInMinutes(sTmp, tTmp));

        // 3)mapping des erreurs
        dmOut = checkOutput(localDate, minutes, errorList);

        return dmOut;

    }

    /**
     * this method builds the output DataMap from the extracted data, and adds an error to the errorList when the local
     * time is missing.
     * 
     * 
     * @param localDate
     *            the local time of the base city.
     * @param minBetweenCities
     *            the time difference in minutes between the cities, may be null.
     * @param errorList
     *            the errorList that may be filled by error.
     */
    private DataMap checkOutput(Date localDate, Integer minBetweenCities, ErrorList errorList)
    {
        // declare
        DataMap dmResult = new DataMap();

        // check Data and Errors
        if (localDate != null)
            dmResult.put("TIME_LOCAL", localDate);
        else
            errorList.add(4071, "");
        // The difference is optional: a missing or short foreign code just leaves out
        // TIME_DIFF_CITIES, with no error.
        if (minBetweenCities != null)
            dmResult.put("TIME_DIFF_CITIES", minBetweenCities);
        return dmResult;
    }

}
