/*
 * Checks one string element of a DataList against the allowed withhold options TAX and SURCHARGE.
 * Any other non-null value adds an error message and returns false. It overrides the list-element
 * form of doCheck, so it validates the entry at the given position rather than a whole map.
 */
package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataMapCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class WithholdOptionsCheck extends DataMapCheck {

    public static final List<String> VALID_WITHHOLD_OPTIONS = new ArrayList<String>() {

        private static final long serialVersionUID = -4665976708546161527L;

        {
            add("TAX");
            add("SURCHARGE");
        }
    };

    private Integer m_errorBadValue = DatacheckErrors.ERROR_INVALID_WITHHOLD_OPTION;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {

        boolean ret = true;
        String option = dataList.getStringAt(position);

        // A null entry is accepted. Matching is exact and case-sensitive, so "tax" is rejected
        // while "TAX" passes.
        if (option != null && !VALID_WITHHOLD_OPTIONS.contains(option)) {
            ListMessageHandler
                    .addUserMessage(m_errorBadValue, "WithholdOptionsCheck: Withhold Option value not authorized", errorList);
            ret = false;
        }

        return ret;
    }
}
