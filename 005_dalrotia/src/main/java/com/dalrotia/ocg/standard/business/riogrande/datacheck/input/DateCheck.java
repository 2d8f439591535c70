package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.FunctionalLogger;

import java.util.Date;

/**
 * Check date behavior.
 * 
 */
public class DateCheck extends DataFieldCheck {

    /**
     * Error number if the date is not correct.
     */
    protected int m_errorBadValue;

    /**
     * Constructor.
     * 
     * @param tag
     *            field name in dictionary
     * @param mandatory
     *            mandatory check doCheck
     * @param errorBadValue
     *            bad value error number
     */
    public DateCheck(final String tag, boolean mandatory, int errorBadValue) {
        super(tag, mandatory);
        m_errorBadValue = errorBadValue;
    }

    /**
     * Date check.
     * 
     * @param dataMap
     *            information to check
     * @param errorList
     *            errors if any
     * @param ctx
     *            site parameters
     * @param outputDataMap
     *            if a new information should be stored
     * @return true if doCheck is without error
     */
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList, final SiteContext ctx,
            final DataMap outputDataMap) {

        // A null date fails only when the field is mandatory, so an absent optional date passes.
        boolean ret = true;

        Date dval;
        try {
            dval = (dataMap).getDate(getTag());
            if ((dval == null) && isMandatory()) {
                ret = false;
                errorList.add(m_errorBadValue, null, getTag(), true);
            }
        } catch (Exception e) {
            // A value that cannot be read as a date always fails, even when the field is optional.
            // It uses the same error code as a missing date.
            ret = false;
            errorList.add(m_errorBadValue, null, getTag(), true);
            FunctionalLogger.log(this, 6, "MasterPricer", -1, "The date field is not well formatted");
        }

        return ret;
    }

}
