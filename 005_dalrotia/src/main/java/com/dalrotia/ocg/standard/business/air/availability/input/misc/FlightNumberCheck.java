/*
 * Passes an empty or absent flight number and otherwise requires a non-empty airline code in the
 * same map. A flight number without an airline adds error 10073 against the checked tag and
 * returns false. A runtime exception while reading either field is logged and reported the same
 * way.
 */
package com.dalrotia.ocg.standard.business.air.availability.input.misc;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * The Class FlightNumberCheck.
 */
public class FlightNumberCheck extends DataFieldCheck
{
    private String m_airlineTag = "AIRLINE"; //$NON-NLS-1$
    /**
     * The same code is reported for a missing airline and for fields that cannot be read.
     */
    private int m_errorBadValue = 10073;

    /**
     * Instantiates a new flight number check.
     */
    public FlightNumberCheck()
    {
        super("FLIGHT_NUMBER"); //$NON-NLS-1$
    }

    /** {@inheritDoc} */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean ret = true;
        try
        {
            String airline = dataMap.getString(m_airlineTag);
            String flightNumber = dataMap.getString(m_tag);
            if (flightNumber != null && flightNumber.length() > 0)
            {
                if (airline == null || airline.length() == 0)
                {
                    errorList.add(m_errorBadValue, m_tag);
                    ret = false;
                }
            }
        }
        catch (RuntimeException e)
        {
            // A read failure counts as a bad value, so the check fails rather than passing.
            Log.info(this, "Flight Number or Airline fields are not well formatted", e); //$NON-NLS-1$
            errorList.add(m_errorBadValue, m_tag);
            ret = false;
        }
        return ret;
    }
}
