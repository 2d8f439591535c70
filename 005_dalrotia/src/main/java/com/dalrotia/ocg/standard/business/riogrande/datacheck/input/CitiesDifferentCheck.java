/*
 * Rejects a trip whose origin and destination are the same place, adding error 10001 against
 * E_LOCATION at the first match. It first compares the raw E_LOCATION and B_LOCATION values
 * ignoring case, then the city codes of the decoded location lists passed to the constructor,
 * which must not be null.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.SimpleDataChecking;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks whether input parameters E_LOCATION and B_LOCATION are not the same,
 * and whether the single decoded departure and arrival locations have different city codes.
 *
 */
public class CitiesDifferentCheck implements SimpleDataChecking
{
    protected DataList m_departureLocation;
    protected DataList m_arrivalLocation;

    public CitiesDifferentCheck (DataList departureLocation,  DataList arrivalLocation)
    {
        m_departureLocation = departureLocation;
        m_arrivalLocation = arrivalLocation;
    }
    /**
     * Accepts departure and arrival tag names but keeps only the two lists.
     */
    public CitiesDifferentCheck (DataList departureLocation,  DataList arrivalLocation, String departureTag, String arrivalTag)
    {
        this(departureLocation, arrivalLocation);    
    }

    @Override
    public boolean doCheck (DataMap dataMap, ErrorList errorList, SiteContext ctx,
                            DataMap outputDataMap)
    {
        // Both tags must be present for the raw comparison; if either is missing, only the
        // city-code test below applies.
        if((dataMap.isThere("E_LOCATION")) && (dataMap.isThere("B_LOCATION")))
        {
            // Comparison between two String
            if (dataMap.getString("E_LOCATION").equalsIgnoreCase (dataMap.getString("B_LOCATION")))
            {
                errorList.add (10001, "E_LOCATION");
                return false;
            }
        }
        // Check the city codes independently from the location codes

        if (m_departureLocation.getElementCount() == 1 && m_arrivalLocation.getElementCount() == 1 && 
                m_departureLocation.getDataMapAt(0).isThere("CITY_CODE") && m_arrivalLocation.getDataMapAt(0).isThere("CITY_CODE") &&
                m_departureLocation.getDataMapAt(0).getString("CITY_CODE").equalsIgnoreCase(m_arrivalLocation.getDataMapAt(0).getString("CITY_CODE")))
        {
            // Reached only when each side decoded to exactly one location with a CITY_CODE and the
            // two codes match ignoring case. A side with several decoded matches is not compared.
            errorList.add (10001, "E_LOCATION");
            return false;
        }

        return true;
        
    }

    /**
     * The check holds no per-run state, so its start and end hooks do nothing.
     */
    @Override
    public void startCheck ()
    {
        /* Nothing. */
    }

    @Override
    public void endCheck ()
    {
        /* Nothing. */
    }

}
