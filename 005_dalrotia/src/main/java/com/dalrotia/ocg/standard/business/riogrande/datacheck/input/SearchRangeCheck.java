/*
 * Checks that an optional integer search range lies within a limit that depends on the distance
 * unit chosen at construction.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.input;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

public class SearchRangeCheck extends DataFieldCheck {

    protected String m_distanceUnit;

    public SearchRangeCheck(String tag, String distanceUnit) {
        super(tag);
        if (distanceUnit != null) {
            m_distanceUnit = distanceUnit;
        } else {
            // A null unit falls back to K.
            m_distanceUnit = "K";
        }

    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean searchRangeIsValid = true;

        // An absent field passes; once the field is present, it fails unless it reads as an
        // integer inside the range.
        if (dataMap.isThere(m_tag)) {
            searchRangeIsValid = false;
            try {
                int searchRangeValue = dataMap.getInteger(m_tag);
                // Unit K, compared case-insensitively, allows 0 to 300 inclusive, while any other
                // unit allows 0 to 179; for example, 200 passes under K but fails otherwise.
                if (m_distanceUnit.equalsIgnoreCase("K")) {
                    if (searchRangeValue >= 0 && searchRangeValue <= 300) {
                        searchRangeIsValid = true;
                    }
                } else {
                    if (searchRangeValue >= 0 && searchRangeValue < 180) {
                        searchRangeIsValid = true;
                    }

                }
            } catch (Exception e) {
                // A read failure is only logged, leaving the result false without adding anything
                // to the error list.
                Log.error(this, "Unable to retrieve" + m_tag, e);
            }
        }
        return searchRangeIsValid;
    }

}
