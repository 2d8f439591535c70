/*
 * Supplies the Open Connector form of the miles retrieval strategy. It builds a verb handler from
 * two site parameters and wraps that handler in a TripMilesPortType service. It maps command
 * failures to miles technical exceptions according to their cause, and turns dates into calendars
 * shifted by a time zone's raw offset. createMilesRetrieverService takes the handler that
 * createVerbHandler returned.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverService;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.TripMilesPortType;
import com.dalrotia.ocg.standard.access.webservices.openconnectors.miles.OCMilesCalculatorVerbHandler;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCFailureTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorOCIncorrectResponseTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.MilesOpenConnectorTechnicalException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * This strategy implementation uses Open Connector services to retrieve
 * the trip miles.
 * 
 */
class OCStrategy implements MilesRetrieverServiceStrategy {

    /**
     * Site configuration read by createVerbHandler; the whole map is also placed in the failure
     * message when the handler cannot be built.
     */
    private DataMap m_siteParameters;

    OCStrategy(DataMap siteParameters) {
        m_siteParameters = siteParameters;
    }

    @Override
    public VerbHandler createVerbHandler() throws FareSystemException {
        DataMap ocParams = new DataMap();

        // Only the service URL and the local test flag reach the handler; no other site values are
        // passed on.
        ocParams.put("serviceUrl", m_siteParameters
                .getString("SITE_MILES_OC_URL"));

        ocParams.put("localTestMode", m_siteParameters
                .getString("SITE_MILES_TEST_OC"));

        try {
            return OCMilesCalculatorVerbHandler.create(ocParams);
        } catch (BadClassInitException e) {
            // Initialisation failures reach callers only as FareSystemException, with the site
            // parameter map in the message and the original exception as cause.
            throw new FareSystemException(
                    "Unable to create OCMilesCalculatorVerbHandler with siteParameters"
                            + m_siteParameters, e);
        }
    }

    @Override
    public MilesRetrieverService createMilesRetrieverService(
            final VerbHandler vh) {
        return new TripMilesPortType(vh);
    }

    /**
     * The exception type follows the cause: no cause gives the OC failure exception, a
     * NullPointerException cause is treated as an incorrect response with the invalid-data
     * message, and any other cause gives the generic Open Connector exception; each wraps the
     * original CommandException.
     */
    @Override
    public MilesExternalSystemTechnicalException createFareExceptionFromCommandException(
            CommandException te) {
        Throwable cause = te.getCause();
        MilesExternalSystemTechnicalException fareException = null;
        if (cause == null) {
            fareException = new MilesOpenConnectorOCFailureTechnicalException(
                    FareMessages.ERROR_MILES_OC_FAILURE,
                    "No Cause in TechnicalException", te);
        } else {
            if (cause instanceof NullPointerException) {
                fareException = new MilesOpenConnectorOCIncorrectResponseTechnicalException(
                        FareMessages.ERROR_MILES_OC_FAILURE_INVALID_DATA,
                        "Caused by NullPointerException", te);
            } else {
                fareException = new MilesOpenConnectorTechnicalException(
                        FareMessages.ERROR_MILES_OC_FAILURE,
                        "Unknown cause", te);
            }
        }
        return fareException;
    }

    /**
     * Subtracts the zone's raw offset and ignores daylight saving: for a zone at UTC+1 (3,600,000
     * ms), 10:00 UTC becomes 09:00 UTC. A null zone leaves the instant unchanged.
     */
    @Override
    public Calendar shiftTimeToCalendar(final Date date, TimeZone timeZone) {
        Calendar pointTime = Calendar.getInstance();
        pointTime.setTime(date);
        if (timeZone != null) {
            pointTime.setTimeInMillis(pointTime.getTimeInMillis()
                    - timeZone.getRawOffset());
        }
        return pointTime;
    }

}
