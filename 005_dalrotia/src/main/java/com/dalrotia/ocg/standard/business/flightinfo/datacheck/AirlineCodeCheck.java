package com.dalrotia.ocg.standard.business.flightinfo.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;

/**
 * This class is used to check the Airline code value from the Global List
 * <br><br>
 */


public class AirlineCodeCheck extends DataFieldCheck {

    ////////////////////////////////////////////////////////////////////////////
    //  STATIC FIELDS
    ////////////////////////////////////////////////////////////////////////////
    /**
    * Logger.  
    */
    private static final Logger s_logger = LoggerFactory.getLogger(AirlineCodeCheck.class);

    ////////////////////////////////////////////////////////////////////////////
    //  INSTANCE FIELDS
    ////////////////////////////////////////////////////////////////////////////
    private boolean m_addUserMessage = false;    // user message switch
    /**
     * Only used when user messages are switched on; otherwise error 10303 is reported.
     */
    private Integer m_errorBadValue = DatacheckErrors.ERROR_INVALID_AIRLINE_CODE;

    ////////////////////////////////////////////////////////////////////////////
    //  CONSTRUCTORS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * <!--CONSTRUCTOR-->
     * Creates a AirlineCodeCheck object.
     */
    public AirlineCodeCheck(String strTag) {
        super(strTag);
    }

    /**
     * <!--CONSTRUCTOR-->
     * Creates a AirlineCodeCheck object.
     * @param strTag
     * @param bMandatory
     */
    public AirlineCodeCheck(String strTag, boolean bMandatory) {
        super(strTag, bMandatory);
    }
    
    /**
     * <!--CONSTRUCTOR-->
     * Creates a AirlineCodeCheck object.
     * @param strTag
     * @param bMandatory
     * @param addUserMessage
     */
    public AirlineCodeCheck(String strTag, boolean bMandatory, boolean addUserMessage) {
        // User messages are off unless this constructor asks for them.
        this(strTag, bMandatory);
        m_addUserMessage = addUserMessage;
    }

    ////////////////////////////////////////////////////////////////////////////
    //  PUBLIC INSTANCE METHODS
    ////////////////////////////////////////////////////////////////////////////

    /**
     * This method checks if the Airline code value is valide
     * @param dataMap
     * @param errorList
     * @param ctx
     * @param dmOutput
     * @return True if there is no error, False otherwise.
     */
    public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap dmOutput) {

        String strAirlineCode = dataMap.getString(getTag());

        // Only null or empty skips the check; whitespace-only input such as "  " is not empty and
        // fails the length test below.
        if ((!m_mandatory) && ((strAirlineCode == null) || (strAirlineCode.isEmpty()))) {
            return true;    // the value is not given and it is not mandatory so it's ok
        }

        // 2 char length test
        if (strAirlineCode == null || strAirlineCode.trim().length() != 2) {
            addErrorMessage(errorList);
            return false;
        }
        
        boolean bResult = true;        // lookup result

        try {
            // A null from the global list means the code is unknown.
            bResult = ctx.getStringFromList("NO_SL_AIRLINE_DESCRIPTION", strAirlineCode.trim().toUpperCase()) != null;
        } catch (KeyNotFoundException knfex) {
            // If the list cannot be read, bResult stays true, so the code is accepted and no error
            // is added.
            catchInvalidAirlineDescription();
        } catch (RemoteException rex) {
            catchInvalidAirlineDescription();
        }
        
        if (!bResult) {
            addErrorMessage(errorList);
            if (s_logger.isInfoEnabled()) {
                // Logs the value as entered, untrimmed.
                s_logger.info("Couldn't find \"" + strAirlineCode + "\"company code in global list");
            }
        }
        
        return bResult;
        
    }

    ////////////////////////////////////////////////////////////////////////////
    //  PRIVATE METHODS
    ////////////////////////////////////////////////////////////////////////////
    
    private void catchInvalidAirlineDescription() {
        if (s_logger.isWarnEnabled()) {
            s_logger.warn("Problem accessing AIRLINE_DESCRIPTION global list");
        }
    }
    
    /**
     * Adds the error message to the errorlist.
     * User message if switched on.  
     * @param errorList
     */
    private void addErrorMessage(ErrorList errorList) {
        if (m_addUserMessage) {
            ListMessageHandler.addUserMessage(
                m_errorBadValue, 
                "AirlineCodeCheck: Invalid airline code under " + getTag(),
                errorList);
        } else {
            errorList.add(10303, getTag());    
        }
    }
}
