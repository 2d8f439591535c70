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

/**
 * ExemptOptions has a fixed set of possible values which are verified by this check.
 * <ul>
 * <li>TAX</li>
 * </ul>
 * 
 */
@SuppressWarnings("rawtypes")
public class ExemptOptionsCheck extends DataMapCheck {
    
    
    /**
     * Error Bad value.
     */
    private Integer m_errorBadValue = DatacheckErrors.ERROR_INVALID_EXEMPT_OPTION;
    
    /**
     * List of Valid Exempt Options.
     */
    private static final List<String> VALID_EXEMPT_OPTIONS = new ArrayList<String>() {

        // The anonymous list subclass is serializable like ArrayList, so it keeps a fixed version
        // id.
        private static final long serialVersionUID = 253952003354624131L;
        {
            // TAX is the only accepted option, and the comparison is case-sensitive, so "tax" is
            // rejected.
            add("TAX");
        }
    };


    /**
     * @param dataList the raw data list
     * @param position current pos in the list
     * @param errorList Error List to update
     * @param ctx site context
     * @param outputDataMap the output data map
     * @return <code>true</code> if the option is authorized or absent, <code>false</code> otherwise.
     */
    @Override
    public boolean doCheck(DataList dataList, int position, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean ret = true;

        // Checks one list entry per call; a null entry passes.
        final String option = dataList.getStringAt(position);
        // Each rejected entry adds its own error, so several bad options give several messages.
        if (option != null && VALID_EXEMPT_OPTIONS.contains(option) == false) {
            ListMessageHandler.addUserMessage(m_errorBadValue,
                "ExemptOptionsCheck: Exempt Option value not authorized", errorList);
            ret = false;
        }
        return ret;
    }

}
