package com.dalrotia.ocg.standard.business.pnrpricing.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.regex.Pattern;

/**
 * CorporateCodeCheck implements business rules for corporate code format validation.<br>
 * 
 */
@SuppressWarnings("rawtypes")
public class CorporateCodeCheck extends DataFieldCheck {

    /**
     * Error code for an invalid corporate code specification<br>
     */
    private Integer m_errorInvalidCorporateNumber = DatacheckErrors.ERROR_INVALID_CORPORATE_CODE;

    /**
     * m_codeOnly specifies if corporate number argument should be numeric only. Default is false.
     */
    private boolean m_codeOnly = false;

    /**
     * Corporate code check
     */
    private static final String CORPORATE_CODE_FORMAT = "\\*?[a-zA-Z][a-zA-Z0-9]{1,9}|\\d{6}";


    /**
     * Corporate numeric only check.
     */
    private static final String CORPORATE_NUMBER_ONLY_FORMAT = "\\d{6}";


    /**
     * 
     * @param mandatory <code>true</code> if field is mandatory.
     */
    public CorporateCodeCheck(boolean mandatory) {
        // Always validates the CORPORATE_NUMBER field; numeric-only checking is off unless the
        // two-argument constructor asks for it.
        super("CORPORATE_NUMBER", mandatory);
    }

    
    /**
     * 
     * @param mandatory <code>true</code> if field is mandatory
     * @param codeOnly numeric only check if true
     */
    public CorporateCodeCheck(boolean mandatory, boolean codeOnly) {
        this(mandatory);
        m_codeOnly = codeOnly;
    }

    @Override
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        boolean ret = true;

        // A null value passes here; any mandatory-field rule is left to the base check.
        final String corporateCode = dataMap.getString(m_tag);

        if (corporateCode != null) {
            // Default format is an optional '*', a letter, then 1 to 9 letters or digits, or else
            // exactly six digits, e.g. "*AB12" and "123456" pass, "A" and "12345" fail.
            String regExp = CORPORATE_CODE_FORMAT;
            if ( m_codeOnly == true){
                // Numeric-only mode accepts exactly six digits, so "AB12" then fails.
                regExp = CORPORATE_NUMBER_ONLY_FORMAT;
            }
            // An empty string is accepted without matching, and the whole value must match the
            // pattern.
            if(corporateCode.length() > 0 && !Pattern.matches(regExp, corporateCode)){
                ListMessageHandler.addUserMessage(m_errorInvalidCorporateNumber,
                  "CorporateCodeCheck: Invalid corporate code. Corporate Code = " + corporateCode, errorList);
                ret = false;
            }
        }
        return ret;
    }
}
