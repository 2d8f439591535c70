/*
 * Validates that a field holds a currency code listed for the site. The site context list
 * LANG_SITE_CURRENCY, with an optional NUC row appended, goes to DataCheckTools.checkInList.
 * Failures use m_errorBadValue as the message code and are attached to m_errorFieldTag, and any
 * exception becomes that same message with a false result. Subclasses can change the matching by
 * overriding doCheckInList.
 */
package com.dalrotia.ocg.standard.business.fare.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.DataCheckTools;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.List;

public class CurrencyCodeCheck extends DataFieldCheck {

    private Integer m_errorBadValue = DatacheckErrors.ERROR_BAD_CURRENCY_CODE;
    /**
     * When true, doCheck appends a NUC row to the site list before matching.
     */
    private boolean m_validCheckWithNUC = false; // includes NUC as an acceptable currency

    private static final String NUC = "NUC";
    private static final String NUC_VALUE = "Neutral Unit of Construction";

    /**
     * Field name attached to error messages; it may differ from the tag whose value is checked.
     */
    private String m_errorFieldTag = null;

    public CurrencyCodeCheck(String tag, boolean mandatory) {
        super(tag, mandatory);
        m_errorFieldTag = tag;
    }

    public CurrencyCodeCheck(String tag, boolean mandatory, int errorBadValue) {
        super(tag, mandatory);
        m_errorBadValue = errorBadValue;
        m_errorFieldTag = tag;
    }

    public CurrencyCodeCheck(String tag, String errorFieldTag, boolean mandatory, int errorBadValue,
            boolean validCheckWithNUC) {
        super(tag, mandatory);
        m_errorBadValue = errorBadValue;
        m_validCheckWithNUC = validCheckWithNUC;

        m_errorFieldTag = errorFieldTag;
        // A null error field name falls back to the checked tag.
        if (m_errorFieldTag == null) {
            m_errorFieldTag = tag;
        }
    }

    /**
     * Child classes may override this method to customize behaviour.
     */
    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx,
            DataMap outputDataMap) {
        boolean ret = false;
        try {
            // If this list is null and NUC is enabled, dl.add throws, and the failure is reported
            // through the catch branch.
            DataList dl = ctx.getList("LANG_SITE_CURRENCY");

            if (m_validCheckWithNUC) {
                // Built with the code first and the description second, in the same shape as the
                // site rows.
                DataList dlNUCElement = new DataList();
                dlNUCElement.add(NUC);
                dlNUCElement.add(NUC_VALUE);
                dl.add(dlNUCElement);
            }
            ret = doCheckInList(dataMap, m_tag, m_errorFieldTag, m_mandatory, this.getClass()
                    .getName(), dl, m_errorBadValue, errorList);

        } catch (Exception e) {
            // Carries the field name so the message points at the reported field rather than only
            // the checker.
            DataList errorFields = new DataList();
            errorFields.add(m_errorFieldTag);
            ListMessageHandler.addUserMessage(m_errorBadValue,
                    "CurrencyCodeCheck : exception thrown", errorList, errorFields);
            ret = false;
        }
        return ret;

    }

    /**
     * Override point for the matching step; the default passes every argument unchanged to
     * DataCheckTools.checkInList.
     */
    protected boolean doCheckInList(DataMap dataMap, String tag, String errorFieldTag,
            boolean mandatory, String checkerName, List possibleValues, Integer errorBadValue,
            ErrorList errorList) {
        return DataCheckTools.checkInList(dataMap, tag, errorFieldTag, mandatory, checkerName,
                possibleValues, errorBadValue, errorList);
    }

}
