package com.dalrotia.ocg.standard.business.air.availability.input.award;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * This class aims to check every milesCost tag, either in the list tag or in
 * the leaf tag.
 * 
 * 
 */
public class MilesCostCheck extends DataFieldCheck {

    /** Contains the error code to be added in case of failure. */
    private int m_iErrorInvalidAmount;

    /** Contains the error type to be added in case of failure. */
    private String m_strErrorType;

    /**
     * Will check: Amount present if mandatory Amount superior to 0
     * 
     * @param milesCostTag
     *            flight bound miles cost tag to check
     * @param bMandatory
     *            mark the tag mandatory
     * @param iErrorInvalidAmount
     *            error to return in case the miles cost is not superior to 0.
     * @param strInvalidAmountErrorType
     *            error type to return in case the miles cost is not superior to
     *            0.
     */
    public MilesCostCheck(String milesCostTag, boolean bMandatory, int iErrorInvalidAmount,
            String strInvalidAmountErrorType) {
        // The base class keeps the tag and the mandatory flag, read back through getTag() and
        // isMandatory().
        super(milesCostTag, bMandatory);

        m_iErrorInvalidAmount = iErrorInvalidAmount;
        m_strErrorType = strInvalidAmountErrorType;
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        Integer iMilesCost = null;

        // A value that is not an integer is only logged and treated as absent, so it passes for an
        // optional tag and fails for a mandatory one.
        try {
            iMilesCost = dataMap.getInteger(getTag());

        }
        /* Bad cast */
        catch (ClassCastException cce) {
            Log.info(this, "miles has incorrect type", cce);
        }

        /* If integer does not exist */
        if (iMilesCost == null) {
            /* If mandatory, add an error */
            if (isMandatory()) {
                // Missing and non-positive amounts raise the same error code and type.
                errorList.add(m_iErrorInvalidAmount, m_strErrorType, null, getTag(), true);
                return false;
            }
        }
        /* If the miles cost is not superior to 0 */
        else if (iMilesCost.intValue() <= 0) {
            errorList.add(m_iErrorInvalidAmount, m_strErrorType, null, getTag(), true);
            return false;
        }

        // An absent optional amount passes.
        return true;
    }
}
