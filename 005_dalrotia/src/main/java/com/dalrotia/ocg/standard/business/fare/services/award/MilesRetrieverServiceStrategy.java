/*
 * Declares the steps a miles retrieval backend supplies: building a verb handler, wrapping it in a
 * retriever service, turning a command failure into a miles technical exception, and shifting a
 * date into a calendar.
 */
package com.dalrotia.ocg.standard.business.fare.services.award;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.interfaces.fare.miles.MilesRetrieverService;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.MilesExternalSystemTechnicalException;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

interface MilesRetrieverServiceStrategy {

    VerbHandler createVerbHandler() throws FareSystemException;

    MilesRetrieverService createMilesRetrieverService(VerbHandler verbHandler);

    MilesExternalSystemTechnicalException createFareExceptionFromCommandException(CommandException te);

    /**
     * OCNGStrategy's version applies the zone's raw offset only when a zone is given.
     */
    Calendar shiftTimeToCalendar(Date date, TimeZone timeZone);
}
