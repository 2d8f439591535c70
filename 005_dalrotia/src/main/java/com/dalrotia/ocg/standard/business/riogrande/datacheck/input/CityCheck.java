package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.output.LocationDecoder;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;
import com.dalrotia.ocg.util.log.Log;

/**
 * Checks for the existence of the city. If the city is entered by airport name or city name it will
 * resolve it to a city code. The decoded values are stored in a DataList of DataMaps. If multiple
 * cities are found it returns the full list for the interface to use.
 * 
 */
public class CityCheck extends DataFieldCheck
{
    LocationDecoder m_decoder = new LocationDecoder();

    public static final int POSITION_LOCATION_CODE = 1;
    public static final int POSITION_LOCATION_NAME = 2;
    public static final int POSITION_CITY_CODE = 3;
    public static final int POSITION_CITY_NAME = 4;
    public static final int POSITION_STATE_CODE = 5;
    public static final int POSITION_STATE_NAME = 6;
    public static final int POSITION_COUNTRY_CODE = 7;
    public static final int POSITION_COUNTRY_NAME = 8;

    /**
     * Same value as the field tag. It is the output key under which decoded locations are stored.
     */
    private String m_listTag;

    protected int m_errorCityNotAllowed;
    protected int m_errorBadValue;
    protected int m_errorNotInDb;
    protected int m_errorSelectFromList;

    // Returns the code to the calling check as this might be dependent on this check
    protected String m_cityCode;

    protected String m_procedure;

    protected DataList m_decodedLocations = null;

    public CityCheck (String tag, boolean mandatory, int errorBadValue, int errorNotInDb,
            int errorSelectFromList, int errorCityNotAllowed, String procedure,
            DataList decodedLocations)
    {
        super(tag, mandatory);
        m_listTag = tag;
        m_errorBadValue = errorBadValue;
        m_errorNotInDb = errorNotInDb;
        m_errorSelectFromList = errorSelectFromList;
        m_errorCityNotAllowed = errorCityNotAllowed;
        m_procedure = procedure;
        m_decodedLocations = decodedLocations;
        // Never null after construction. A list passed in by the caller is the same object this
        // check clears and refills.
        if (m_decodedLocations == null)
        {
            m_decodedLocations = new DataList();
        }
    }

    @Override
    public boolean doCheck (DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean ret = true;

        // Cleared on each run because decodeFromDatabase appends, so results from an earlier run
        // would otherwise accumulate.
        if (m_decodedLocations != null)
        {
            m_decodedLocations.clear();
        }

        try
        {
            String inputCityValue = null;
            if (dataMap.isThere(m_tag))
            {
                // A nested map takes LOCATION_CODE first, then CITY_CODE.
                if (dataMap.get(m_tag) instanceof DataMap)
                {
                    // from Flight Input
                    inputCityValue = dataMap.getDataMap(m_tag).getString("LOCATION_CODE");
                    if (inputCityValue == null)
                    {
                        inputCityValue = dataMap.getDataMap(m_tag).getString("CITY_CODE");
                    }
                }
                else
                {
                    inputCityValue = dataMap.getString(m_tag);
                }
            }

            // An empty location is only an error when the field is mandatory
            if ((inputCityValue == null) || (inputCityValue.trim().length() == 0))
            {
                if (m_mandatory)
                {
                    errorList.add(m_errorBadValue, null, m_tag, true);
                    ret = false;
                }
            }
            else
            {
                ret = decodeFromDatabase(inputCityValue, errorList, ctx, outputDataMap, m_listTag);
            }
        }
        catch (Exception e)
        {
            ret = false;
            errorList.add(m_errorBadValue, null, m_tag, true);
            FunctionalLogger.log(this, 6, "MasterPricer", -1,
                    "The location field is not well formatted");
        }

        return ret;
    }

    public DataList getDecodedLocations ()
    {
        return m_decodedLocations;
    }

    public String getCityCode ()
    {
        return m_cityCode;
    }

    /**
     * Resolves the input to locations. It succeeds only on exactly one match, which sets
     * m_cityCode. No match or several matches add an error and return false.
     */
    private boolean decodeFromDatabase (String inputCityValue, ErrorList errorList,
            SiteContext ctx, DataMap outputDataMap, String listTag) throws Exception
    {
        boolean ret = true;
        String allAirports = null;

        try
        {
            // If the airports resource cannot be loaded, decoding continues with null.
            allAirports = ctx.getResource(Parameters.ALL_AIRPORTS);
        }
        catch (Exception e)
        {
            Log.error(this, "Unable to get resource for description of all airports string "
                    + Parameters.ALL_AIRPORTS.intValue() + " for " + ctx.getSiteId()
                    + ctx.getLanguageId(), e);
        }

        DataList decodedLocations =
                m_decoder.decodeLocationName(inputCityValue, errorList, ctx, allAirports);

        // The list goes to outputDataMap only when there is at least one match.
        if (outputDataMap != null && decodedLocations != null
                && decodedLocations.getElementCount() >= 1)
        {
            //if airports list is found and
            //departure city has been specified with 3 letters + '+' as wildcard,
            //then e.g NCE+, NCE could be found with the 3 letters so as to keep NCE behaviour
            if (decodedLocations.getElementCount() > 1 && inputCityValue.length() == 4 &&
                    (inputCityValue.charAt(3) == '+'))
            {
                // For example, "NCE+" matching several entries is retried as "NCE". The retry
                // replaces the list only if it finds exactly one match; otherwise the original
                // list is kept. Later log messages show the shortened value.
                inputCityValue = inputCityValue.substring(0, 3);
                DataList decodedLocations2 =
                        m_decoder.decodeLocationName(inputCityValue, errorList, ctx, allAirports);

                if (decodedLocations2 != null && decodedLocations2.getElementCount() == 1)
                {
                    decodedLocations = decodedLocations2;
                }
            }
            outputDataMap.put(listTag, decodedLocations);
        }
        // Reset before classifying so a failed decode leaves no code from an earlier run.
        m_cityCode = null;

        // No city was found
        if (decodedLocations == null || decodedLocations.getElementCount() == 0)
        {
            ret = false;

            Log.warning(this, "CityCheck: City not in database tag=" + m_tag + " value="
                    + inputCityValue);
            errorList.add(m_errorNotInDb, null, m_tag, true);
        }
        // More than one city was found
        else if (decodedLocations.getElementCount() > 1)
        {
            ret = false;
            // if there is more than one values matching => force user to pick one form the list
            if (outputDataMap != null)
            {
                // Set only for the ambiguous case, so the caller can offer the candidate list.
                outputDataMap.put("MULTIPLE_CITIES_MATCH", new Boolean(true));
            }
            if (Log.getLogLevel() <= 20000)
            {
                Log.info(this, "CityCheck: Select city from list tag=" + m_tag + " value="
                        + inputCityValue);
            }
            errorList.add(m_errorSelectFromList, null, m_tag, true);

        }
        // We found a single city
        else
        {
            // We found a single city. Note: Always return the city code if one airport matches
            if (decodedLocations.getDataMapAt(0).isThere("LOCATION_CODE"))
            {
                // LOCATION_CODE takes precedence over CITY_CODE, so a single matching airport
                // returns its own code.
                m_cityCode = decodedLocations.getDataMapAt(0).getString("LOCATION_CODE");
            }
            else
            {
                m_cityCode = decodedLocations.getDataMapAt(0).getString("CITY_CODE");
            }
        }

        // Appended even when the check failed, so several candidates remain available through
        // getDecodedLocations.
        if (decodedLocations != null)
        {
            if (m_decodedLocations != null)
            {
                m_decodedLocations.addAll(decodedLocations);
            }
            else
            {
                m_decodedLocations = decodedLocations;
            }
        }

        return ret;
    }
}
