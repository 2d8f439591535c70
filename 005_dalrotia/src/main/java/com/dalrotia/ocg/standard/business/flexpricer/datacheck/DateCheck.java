package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * Check if dates are valid.
 *
 */
public class DateCheck extends DataFieldCheck
{
    /**
     * Error message
     */
    protected int m_errorBadValue;

    /**
     * Default constructor
     *
     * @param tag
     * @param mandatory
     * @param errorBadValue
     */
    public DateCheck(java.lang.String tag, boolean mandatory, int errorBadValue)
    {
        super(tag, mandatory);
        m_errorBadValue = errorBadValue;
    }

    /* (non-Javadoc)
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext, com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap)
    {
        boolean ret = true;
        try
        {
            // A missing date fails only when the field is mandatory, so an absent optional date
            // passes.
            if ((dataMap.getStrictDate(getTag()) == null) && (isMandatory() == true))
            {
                ret = false;
                errorList.add(m_errorBadValue, null, getTag(), true);
            }
        }
        catch (ClassCastException cce)
        {
            // Add error message if it is not a well-formatted date-time but a string
            ret = false;
            // A value stored as a string instead of a date makes getStrictDate throw. It is
            // reported with the same error even when the field is optional.
            errorList.add(m_errorBadValue, null, getTag(), true);
            Log.info(this, "The date field is not well formatted", cce);
        }
        return (ret);
    }
}
