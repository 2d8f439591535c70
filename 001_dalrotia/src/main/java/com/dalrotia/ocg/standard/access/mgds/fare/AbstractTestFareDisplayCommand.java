/*
 * Gives the fare display command tests one fixed request and a field for the verb handler the
 * command runs on. buildRequest fills a MockFareDisplayRequest with the trip, fare types,
 * corporate id, booking class, cabin, tax options and traveller types, and uses date for the
 * departure and return dates. Each call builds a new request, so a test may change its copy
 * without affecting another test.
 */
package com.dalrotia.ocg.standard.access.mgds.fare;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.FareDisplayRequest;
import com.dalrotia.ocg.standard.access.interfaces.faredisplay.air.MockFareDisplayRequest;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.api.VerbHandler;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Base of the fare display command tests: the Galileo verb handler the command runs on, and the
 * request they send: a return trip SYD-MEL from 1 to 15 December 2010, public and corporate
 * fares, booking class Y in first, taxes withheld, for an adult and an infant.
 */
public abstract class AbstractTestFareDisplayCommand extends ExtendedTestCase
{
    /** The verb handler the command runs on. */
    protected VerbHandler m_GalileoVerbHandler;

    /** @return the fare display request of the tests */
    protected FareDisplayRequest buildRequest()
    {
        MockFareDisplayRequest request = new MockFareDisplayRequest();
        request.setRequestedSegmentDepartureLocationCodeList(Arrays.asList("SYD"));
        request.setRequestedSegmentArrivalLocationCodeList(Arrays.asList("MEL"));
        // Calendar months count from zero, so Calendar.DECEMBER is 11; passing the constant avoids
        // an off-by-one month.
        request.setRequestedSegmentDateList(Arrays.asList(date(2010, Calendar.DECEMBER, 1)));
        request.setReturnDate(date(2010, Calendar.DECEMBER, 15));
        request.setIsPublicFareRequested(true);
        request.setIsCorporateFareRequested(true);
        // The corporate id goes with the corporate fare flag set just above.
        request.setCorporateIdsList(Arrays.asList("123456"));
        request.setItineraryBookingClassList(Arrays.asList("Y"));
        request.setItineraryCabinsList(Arrays.asList(AirCabin.FIRST));
        request.setTaxGlobalOption(true);
        request.setTaxGlobalOptionWithhold(true);
        // Traveller types are code descriptors looked up by code, adult first and infant second.
        request.setTravelerInfoTypeList(Arrays.asList(CodeDescriptorFactory.getCodeDescriptor("ADT"),
                CodeDescriptorFactory.getCodeDescriptor("INF")));
        return request;
    }

    private static Date date(int year, int month, int day)
    {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including the time of day and milliseconds, so the date is
        // midnight of that day in the default time zone rather than carrying the current time. Two
        // calls with the same arguments then give equal dates.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
