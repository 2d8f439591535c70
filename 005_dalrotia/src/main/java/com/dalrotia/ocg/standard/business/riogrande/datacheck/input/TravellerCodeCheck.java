package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * DataCheck class that checks if the traveller code is valid.
 */
public class TravellerCodeCheck extends DataFieldCheck {
    /**
     * The same code is reported for a wrong value, a missing mandatory value or an unreadable
     * value.
     */
    private int m_errorBadValue = 10050;

    /**
     * Default constructor
     */
    public TravellerCodeCheck() {
        super("TRAVELLER_TYPE");
    }

    /**
     * Checks if the traveler code is correct. Allowed values are ADT and CHD
     * 
     * @param dataMap
     *            DataMap that may contain a TRAVELLER_TYPE. It is expected that
     *            dataMap is a DataMap that describe a Traveller.
     * @param errorList
     *            ErrorList to add errors to if necessary
     * @param ctx
     *            Not used.
     * @param outputDataMap
     *            Not used.
     * @return true is successful.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // This starts false so that the loop stops at the first match.
        boolean ret = false;
        try {

            String type = dataMap.getString(m_tag);
            if (type != null) {
                // Only ADT and CHD are accepted, compared ignoring case. The list is rebuilt on
                // every call.
                DataList dataList = new DataList();
                dataList.add("ADT");
                dataList.add("CHD");
                for (int index = 0; index < dataList.getElementCount() && !ret; index++) {
                    boolean codeCheck = dataList.getStringAt(index).equalsIgnoreCase(type);
                    if (codeCheck) {
                        ret = true;
                    }
                }
                if (!ret) {
                    // Errors are reported against Tags.CODE, not against the checked tag.
                    errorList.add(m_errorBadValue, Tags.CODE);
                }
            } else {
                // A missing type passes unless the check is mandatory.
                if (!m_mandatory) {
                    ret = true;
                } else {
                    errorList.add(m_errorBadValue, Tags.CODE);
                    ret = false;
                }
            }
        } catch (Exception e) {
            // Any exception while reading the type counts as an invalid value.
            Log.warning(this, "traveler code issue.", e);
            errorList.add(m_errorBadValue, Tags.CODE);
            ret = false;
        }
        return ret;
    }

}
