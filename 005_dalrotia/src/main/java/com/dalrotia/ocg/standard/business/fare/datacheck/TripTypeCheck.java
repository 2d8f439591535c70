/*
 * Validates the TRIP_TYPE field against Tags.TRIP_TYPE, ignoring case, and can also reject the
 * complex type C when built with allowComplex set to false. Failures add a user message with
 * ERROR_BAD_TRIP_TYPE, except the complex case, which uses the value pricer message code.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.valuepricer.ValuePricerMessages;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks the trip type field against the allowed values.
 *
 */
public class TripTypeCheck extends DataFieldCheck
{
    /**
     * errorBadValue
     */
    private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_TRIP_TYPE;
    
    /**
     * Defaults to true, so the one-argument constructor accepts C like any other listed type; it
     * is protected, so subclasses can change it.
     */
    protected boolean allowComplex = true;

    /**
     * Constructor of a TripTypeCheck
     *
     * @param mandatory
     */
    public TripTypeCheck(boolean mandatory)
    {
        super("TRIP_TYPE", mandatory);
    }
    
    /**
     * Constructor of a TripTypeCheck
     *
     * @param mandatory
     * @param allowComplex
     */
    public TripTypeCheck(boolean mandatory, boolean allowComplex)
    {
        super("TRIP_TYPE", mandatory);
        this.allowComplex = allowComplex;
    }
    
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList,
        final SiteContext siteContext,
        final DataMap dataExchange)
    {
        boolean ret = false;

        try
        {
            String tripType = dataMap.getString(m_tag);

            if (tripType != null)
            {
                // The loop stops at the first case-insensitive match.
                for (int index = 0; index < Tags.TRIP_TYPE.length && !ret; index++)
                {
                    if (Tags.TRIP_TYPE[index].equalsIgnoreCase(tripType))
                    {
                        ret = true;
                    }
                }

                if (!ret)
                {
                    ListMessageHandler.addUserMessage(m_errorBadValue, "TripTypeCheck : Trip type not recognized for this site", errorList);
                }
                
                // complex trip type 'C' is rejected when not allowed (value pricer)
                if(!allowComplex && tripType.equalsIgnoreCase("C"))
                {
                    // This test runs after the list check, so C passes the list but still ends
                    // false with one message; for example, c matches the listed C, then fails
                    // here.
                    ListMessageHandler.addUserMessage(ValuePricerMessages.COMPLEX_ITINERARY_NOT_ALLOWED_IN_VP, "TripTypeCheck : Trip type C is not allowed in VP", errorList);
                    ret = false;
                }
            } 
            else if (!m_mandatory)
            {
                // A null trip type passes only for an optional field.
                ret = true;
            } 
            else
            {
                ListMessageHandler.addUserMessage(m_errorBadValue, "TripTypeCheck : Trip type is mandatory", errorList);
                ret = false;
            }
        }
        catch (Exception e)
        {
            // Any exception during the lookup is reported with the bad-value code instead of
            // propagating.
            ListMessageHandler.addUserMessage(m_errorBadValue, "TripTypeCheck : Exception thrown", errorList);
            ret = false;
        }

        return ret;
    }
}
