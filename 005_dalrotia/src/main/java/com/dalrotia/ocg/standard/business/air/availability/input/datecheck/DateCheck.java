package com.dalrotia.ocg.standard.business.air.availability.input.datecheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * DataFieldCheck that will be used to check if dates are valid.
 */
public class DateCheck extends DataFieldCheck {

    /** Contains the error to be triggered when there is an invalid date. */
    protected int m_errorBadValue;

    /**
     * Generic constructor.
     * 
     * @param tag
     *            DataMap tag to check.
     * @param mandatory
     *            Indicates if this tag is mandatory or not.
     * @param errorBadValue
     *            Error to be triggered when there is an invalid date.
     */
    public DateCheck(String tag, boolean mandatory, int errorBadValue) {
        super(tag, mandatory);
        m_errorBadValue = errorBadValue;
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        // A present, well-typed date, or an absent optional one, passes.
        boolean ret = true;

        try {
            // A missing date only fails when the tag is mandatory.
            if (dataMap.getDate(getTag()) == null && isMandatory()) {
                ret = false;
                errorList.add(m_errorBadValue, null, getTag(), true);
            }

        } catch (ClassCastException cce) {
            ret = false;
            errorList.add(m_errorBadValue, null, getTag(), true);
            Log.info(this, "The date field is not well formatted", cce);
        }

        return ret;
    }
}
