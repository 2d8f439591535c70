package com.dalrotia.ocg.standard.business.flightinfo.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * This class is used to check a date
 * <br><br>
 */

public class DateCheck extends DataFieldCheck {

    ////////////////////////////////////////////////////////////////////////////
    //  INSTANCE FIELDS
    ////////////////////////////////////////////////////////////////////////////
    private int m_errorBadValue;

    ////////////////////////////////////////////////////////////////////////////
    //  CONSTRUCTORS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Constructor of a DateCheck object.
     * @param String tag, boolean mandatory, int errorBadValue
     */
    public DateCheck(String tag, boolean mandatory, int errorBadValue) {
        super(tag, mandatory);
        m_errorBadValue = errorBadValue;
    }

    ////////////////////////////////////////////////////////////////////////////
    //  PUBLIC INSTANCE METHODS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * This method checks if the date value is valide
     * @param  DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap
     * @return boolean true if the method succeeds, false otherwise
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // call the DataMap methode to get a Date object from the string info
        try {
            // Unparseable text throws here, so it is rejected even when the field is optional.
            Date dval = dataMap.getDate(getTag());

            // A missing date passes when the field is optional.
            if ((dval == null) && (isMandatory())) {
                // In this case we add the error in the errorList and we return false
                addErrorToList(errorList, m_errorBadValue, getTag());
                return false;
            }
        } catch (Exception e) {
            addErrorToList(errorList, m_errorBadValue, getTag());
            Log.info(this, "The date field is not well formatted", e);
            return false;
        }
        // The value is good
        return true;
    }

    /**
         * This method add an error message to the error list
         * 
         * @param ErrorList errorList, int error, String field
         * @return void
         */
    protected void addErrorToList(ErrorList errorList, int error, String field) {
        errorList.add(error, null, field, true);
    }
}
