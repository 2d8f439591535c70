/*
 * Validates the NAME entry of the tagged sub-map against column 1 of each row in the site list
 * SL_TRAVELLER_TYPE_LIST, ignoring case. A null name passes only when the field is optional. An
 * unknown name, a missing mandatory name and any exception each add one user message with
 * ERROR_BAD_TRAVELLER_TYPE and return false.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Checks a traveller name against the site's traveller type list.
 *
 */
public class TravellerNameCheck extends DataFieldCheck {
    /**
     * errorBadValue
     */
    private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_TRAVELLER_TYPE;

    /**
     * Constructor of a TravellerNameCheck
     *
     * @param tag
     * @param mandatory
     */
    public TravellerNameCheck(final String tag, final boolean mandatory) {
        super(tag, mandatory);
    }

    /*
     * (non-Javadoc)
     * @see com.dalrotia.ocg.framework.datacheck.DataFieldCheck#doCheck(com.dalrotia.ocg.util.dictionary.DataMap,
     *      com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     *      com.dalrotia.ocg.util.dictionary.DataMap)
     */
    public boolean doCheck(
    final DataMap dataMap,
    final ErrorList errorList,
    final SiteContext siteContext,
    final DataMap dataExchange) {
        boolean ret = false;

        try {
            // A null sub-map makes the next call throw, and the catch reports the failure, so the
            // optional branch is reached only when the sub-map exists without a NAME.
            DataMap dm = dataMap.getDataMap( m_tag );
            String name = dm.getString( "NAME" );

            if (name != null) {
                DataList dataList = siteContext.getList( "SL_TRAVELLER_TYPE_LIST" );
                // The loop stops at the first matching row.
                for (int index = 0; (index < dataList.getElementCount()) && (!ret); index++) {
                    DataList dl = (DataList) dataList.getAt( index );
                    // Column 1 holds the name, whereas TravellerCodeCheck compares column 0 of the
                    // same rows.
                    boolean nameCheck = dl.getStringAt( 1 ).equalsIgnoreCase( name );
                    if (nameCheck) {
                        ret = true;
                    }
                }

                if (!ret) {
                    ListMessageHandler.addUserMessage(
                        m_errorBadValue,
                        "TravellerNameCheck : Traveller name not recognized for this site",
                        errorList );
                }

            } else if (!m_mandatory) {
                ret = true;
            } else {
                ListMessageHandler.addUserMessage(
                    m_errorBadValue,
                    "TravellerNameCheck : Traveller name is mandatory",
                    errorList );
                ret = false;
            }
        } catch (Exception e) {
            // Exceptions from the site list lookup or row casts are turned into a message and a
            // false result.
            ListMessageHandler.addUserMessage(
                m_errorBadValue,
                "TravellerNameCheck : Exception thrown",
                errorList );
            ret = false;
        }

        return ret;
    }

}
