/*
 * Supplies the open connector NG form of the miles retrieval steps, driven by a site parameter map
 * given at construction. createVerbHandler builds a MilesProvider_NGWSVerbHandler from the miles
 * URL, createMilesRetrieverService wraps only that handler type, and command failures are sorted
 * by their cause into one of three exception types.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverService;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.OpenConnectorNGFactory;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.OpenConnectorNGType;
import com.dalrotia.ocg.standard.access.webservices.openconnector.MilesProvider_NGWSVerbHandler;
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

class OCNGStrategy implements MilesRetrieverServiceStrategy {

    /**
     * Only SITE_MILES_OC_URL is read from this map; the whole map is appended to the error text
     * when the handler cannot be built.
     */
    private DataMap m_siteParameters;

    OCNGStrategy(DataMap siteParameters) {
        m_siteParameters = siteParameters;
    }

    @Override
    public VerbHandler createVerbHandler() throws FareSystemException {
        DataMap ocParams = new DataMap();
        // The handler receives a fresh map with just this one entry, the miles URL under the
        // PERS_MGT_SERVER_ENDPOINT key.
        ocParams.put("PERS_MGT_SERVER_ENDPOINT", m_siteParameters.getString("SITE_MILES_OC_URL"));
        try {
            return new MilesProvider_NGWSVerbHandler(ocParams);
        } catch (BadClassInitException e) {
            throw new FareSystemException("Unable to create MilesProvider_NGWSVerbHandler with siteParameters"
                    + m_siteParameters, e);
        }
    }

    @Override
    public MilesRetrieverService createMilesRetrieverService(VerbHandler vh) {
        // Any other handler type, or null, yields null, so callers have to check the result.
        if (vh instanceof MilesProvider_NGWSVerbHandler) {
            return new OpenConnectorNGType(((MilesProvider_NGWSVerbHandler) vh), new OpenConnectorNGFactory());
        }
        return null;
    }

    @Override
    public MilesExternalSystemTechnicalException createFareExceptionFromCommandException(
            final CommandException te) {
        Throwable cause = te.getCause();
        // A failure with no cause maps to the plain failure error, a NullPointerException cause to
        // an incorrect-response exception with the invalid-data error, and any other cause to the
        // generic open connector exception.
        if (cause == null) {
            return new MilesOpenConnectorOCFailureTechnicalException(FareMessages.ERROR_MILES_OC_FAILURE,
                    "No Cause in TechnicalException", te);
        }

        if (cause instanceof NullPointerException) {
            return new MilesOpenConnectorOCIncorrectResponseTechnicalException(
                    FareMessages.ERROR_MILES_OC_FAILURE_INVALID_DATA, "Caused by NullPointerException", te);
        }

        return new MilesOpenConnectorTechnicalException(FareMessages.ERROR_MILES_OC_FAILURE, "Unknown cause", te);
    }

    @Override
    public Calendar shiftTimeToCalendar(final Date date,
            final TimeZone timeZone) {
        Calendar pointTime = Calendar.getInstance();
        pointTime.setTime(date);
        // With no zone the calendar keeps the date's instant in the default time zone.
        if (timeZone != null) {
            // Subtracting the raw offset makes the fields read in the target zone match the date's
            // UTC wall clock: with a +2h zone, 12:00 UTC becomes the instant 10:00 UTC, which
            // reads 12:00 there. Daylight saving is not applied.
            pointTime.setTimeInMillis(pointTime.getTimeInMillis() - timeZone.getRawOffset());
            pointTime.setTimeZone(timeZone);
        }
        return pointTime;
    }

}
