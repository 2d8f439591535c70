/*
 * Validates a passenger type code against the site list SL_TRAVELLER_TYPE_LIST, whose rows hold
 * the code in column 0. In fare-discount mode the code is read directly from the tagged field and
 * INF passes at once; otherwise it is the CODE entry of the tagged sub-map. Matching ignores case,
 * and codes C02 to C11 also match a CNN row. A failure adds a user message whose code depends on
 * the mode, and any exception is caught and reported as a failure.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks a traveller code against the site's traveller type list.
 *
 */
public class TravellerCodeCheck extends DataFieldCheck
{
    /**
     * errorBadValue
     */
    private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_TRAVELLER_TYPE;
    /**
     * Used when a non-discount code is present but missing from the site list; a missing mandatory
     * code or an exception uses m_errorBadValue instead.
     */
    private Integer m_errorInvalidPTC = DatacheckErrors.ERROR_INVALID_TRAVELLER_TYPE;
    /**
     * Every failure in fare-discount mode reports this code.
     */
    private Integer m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
    /**
     * Set at construction; the two-argument constructor leaves it false.
     */
    private boolean m_isFareDiscountCheck = false;
    /**
     * Constructor of a TravellerCodeCheck
     *
     * @param tag
     * @param mandatory
     * @param isFareDiscountCheck
     */
    public TravellerCodeCheck(final String tag, final boolean mandatory,final boolean isFareDiscountCheck)
    {
        super(tag, mandatory);
        m_isFareDiscountCheck = isFareDiscountCheck;
    }
    /**
     * Constructor of a TravellerCodeCheck
     *
     * @param tag
     * @param mandatory
     */
    public TravellerCodeCheck(final String tag, final boolean mandatory)
    {
        super(tag, mandatory);
    }
    /* (non-Javadoc)
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList,
            final SiteContext siteContext, final DataMap dataExchange)
    {
        // Stays false until a site row matches, and a match also stops the loop.
        boolean ret = false;

        try
        {
            String type = null;
            if(m_isFareDiscountCheck)
            {
                type = dataMap.getString(m_tag);
                // INF is accepted before any site lookup, so no site row is needed for it.
                if(type.equalsIgnoreCase("INF"))
                {
                    return true;
                }
            }
            else
            {
                // If getDataMap returns null, the next call throws, and the catch reports a
                // failure with m_errorBadValue.
                final DataMap dm = dataMap.getDataMap(m_tag);
                type = dm.getString("CODE");
            }

            if (type != null)
            {
                // Each element is itself a DataList row, and only column 0, the code, is compared
                // here.
                DataList dataList = siteContext.getList( "SL_TRAVELLER_TYPE_LIST" );
                for (int index = 0; index < dataList.getElementCount() && !ret; index++)
                {
                    DataList dl = (DataList) dataList.getAt(index);
                    boolean codeCheck = dl.getStringAt( 0 ).equalsIgnoreCase( type ) ;
                    if ( codeCheck )
                    {
                        ret = true ;
                    }
                    else
                    {
                        // Example: C05 fails the direct compare against every row but matches a
                        // row whose code is CNN; C12 and C1 do not qualify.
                        if (isCNN( type ))
                        {
                            boolean cnnCheck = dl.getStringAt( 0 ).equalsIgnoreCase( "CNN" ) ;
                            if ( cnnCheck ) ret = true ;
                        }
                    }
                }

                if (!ret)
                {
                    if ( m_isFareDiscountCheck )
                    {
                        ListMessageHandler.addUserMessage(m_errorInvalidFareDiscount, "TravellerCodeCheck : Traveller code not recognized for this site", errorList);
                    }
                    else
                    {
                        ListMessageHandler.addUserMessage(m_errorInvalidPTC, "TravellerCodeCheck : Traveller code not recognized for this site", errorList);
                    }
                }

            }
            else if (!m_mandatory)
            {
                // A null code is accepted without a message only when the field is optional.
                ret = true;
            }
            else
            {
                if ( m_isFareDiscountCheck )
                {
                    ListMessageHandler.addUserMessage(m_errorInvalidFareDiscount, "TravellerCodeCheck : Traveller code is mandatory", errorList);
                }
                else
                {
                    ListMessageHandler.addUserMessage(m_errorBadValue, "TravellerCodeCheck : Traveller code is mandatory", errorList);
                }
                ret = false;
            }
        }
        catch (Exception e)
        {
            // Any runtime failure, such as a missing site list or a row that is not a DataList, is
            // reported as a failed check instead of being thrown.
            if ( m_isFareDiscountCheck )
            {
                ListMessageHandler.addUserMessage(m_errorInvalidFareDiscount, "TravellerCodeCheck : Exception thrown", errorList);
            }
            else
            {
                ListMessageHandler.addUserMessage(m_errorBadValue, "TravellerCodeCheck : Exception thrown", errorList);
            }
            ret = false;
        }

        return ret;
    }
    
    // child codes C02..C11 are matched against the generic CNN entry
    private boolean isCNN(String type) 
    {   
        // String.matches needs the whole string to match and is case-sensitive, so C02 to C09, C10
        // and C11 pass, while lower-case c05 does not.
        if (type.matches("C0[2-9]") || type.matches("C1[0-1]"))
        {
            return true;
        }
        return false;
    }

}
