/*
 * Supplies the EBMS pieces of a miles retrieval strategy. These are a verb handler built from the
 * site parameters, a point calculator driven by such a handler, and a translation of access-layer
 * command exceptions into typed miles exceptions. A handler from createVerbHandler is the input
 * that createMilesRetrieverService takes. The only state is the site parameter map, held for the
 * life of the strategy and read again each time a handler is created.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.EBMSPointCalculator;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverService;
import com.dalrotia.ocg.standard.access.webservices.ebms.EbmsVerbHandler;
import com.dalrotia.ocg.standard.access.webservices.ebms.util.EbmsConnectionInfo;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesEBMSConnectionTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesEBMSFailureTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesEBMSIncorrectResponseTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesEBMSInvalidRequestTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesEBMSTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

class EBMSStrategy
    implements MilesRetrieverServiceStrategy {
    
    private DataMap m_siteParameters; 

    EBMSStrategy(DataMap siteParameters){
        m_siteParameters = siteParameters;
    }   
    
    /**
     * Each call builds a new connection info and a new handler. An initialisation failure is
     * rethrown as FareSystemException, with the site parameters included in its message.
     */
    public VerbHandler createVerbHandler() throws FareSystemException {
        EbmsConnectionInfo connectionInfo = new EbmsConnectionInfo(m_siteParameters);
        try {
            return new EbmsVerbHandler(connectionInfo);
        }
        catch (BadClassInitException e){
            throw new FareSystemException("Unable to create EbmsVerbHandler with siteParameters" + m_siteParameters,e);
        }
    }
    
    public MilesRetrieverService createMilesRetrieverService(VerbHandler vh) {
        return new EBMSPointCalculator(vh);
    }

    /**
     * Maps by exception type first and then by code. A functional error with code -100 becomes an
     * incorrect-response exception, and any other functional code becomes a failure exception that
     * also records the code and reason. A technical error with code -5 becomes an invalid-request
     * exception, and any other technical code becomes a connection exception. A CommandException
     * of neither subtype yields null.
     */
    public MilesExternalSystemTechnicalException createFareExceptionFromCommandException(CommandException ce){
        Message accessMessage = ce.getMessageStatus();
        int accessErrorCode = accessMessage.getCode();
        String accessErrorReason = accessMessage.getMessage();
        MilesEBMSTechnicalException milesEBMSTEchnicalException = null;

        if ((Object) ce instanceof FunctionalException) {
            if (accessErrorCode == -100) {
                milesEBMSTEchnicalException = new MilesEBMSIncorrectResponseTechnicalException(
                        FareMessages.ERROR_INCORRECT_EBMS_RESPONSE,
                        "EBMS PriceFlightAward incorrect data: " + accessErrorReason,
                        ce);
            }
            else {
                milesEBMSTEchnicalException = new MilesEBMSFailureTechnicalException(
                        FareMessages.ERROR_EBMS_ERROR,
                        "Error returned by EBMS award pricing message",
                        ce);
                ((MilesEBMSFailureTechnicalException)milesEBMSTEchnicalException).
                        setEBMSFailureErrorCode(accessErrorCode, accessErrorReason);
            }
        }
        else if (ce instanceof TechnicalException) {
            if (accessErrorCode == -5) {
                milesEBMSTEchnicalException = new MilesEBMSInvalidRequestTechnicalException(
                        FareMessages.ERROR_CANT_BUILD_EBMS_REQUEST,
                        "Exception while creating EBMS award pricing request: " + accessErrorReason,
                        ce);
            }
            else {
                milesEBMSTEchnicalException = new MilesEBMSConnectionTechnicalException(
                        FareMessages.ERROR_CANT_CONNECT_EBMS,
                        "Exception while contacting EBMS award pricing verb",
                        ce);
            }
        }
        return milesEBMSTEchnicalException;
    }
    
    /**
     * Returns a Calendar from Calendar.getInstance(), set to the given instant.
     */
    public Calendar shiftTimeToCalendar(Date date, TimeZone timeZone){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }
}
