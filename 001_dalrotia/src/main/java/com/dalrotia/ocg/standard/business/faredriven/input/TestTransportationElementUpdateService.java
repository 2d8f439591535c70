/*
 * Tests TransportationElementUpdateService in three areas: moving a requested date that falls
 * inside the minimum availability span, applying a date range, and updating the cross-border flag
 * on the from and to locations. The date tests put SITE_MIN_AVAIL_DATE_SPAN into the inherited
 * site context and build a new MockUpdateServiceContext from it. They then compare the earliest
 * dates that RequestedDateHelper computes before and after the adjustment. The location tests swap
 * in a Mockito mock context whose settings report whether cross border is configured, and stub the
 * static MultiAirportSearchProcessor call through PowerMock. They end by verifying exactly which
 * context and settings methods the service called.
 */
package com.dalrotia.ocg.standard.business.faredriven.input;

import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTime;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenSiteSettings;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.masterpricer.input.AbstractTestUpdateService;
import com.dalrotia.ocg.standard.business.masterpricer.input.MockUpdateServiceContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Matchers;
import org.mockito.Mockito;
import org.powermock.api.mockito.PowerMockito;
import org.powermock.core.classloader.annotations.PrepareForTest;
import org.powermock.modules.junit4.PowerMockRunner;

/**
 * PowerMockRunner together with PrepareForTest on MultiAirportSearchProcessor is what lets
 * mockStatic replace that class's static methods in prepareTestUpdateLocations.
 */
@RunWith(PowerMockRunner.class)
@PrepareForTest(MultiAirportSearchProcessor.class)
public class TestTransportationElementUpdateService
		extends
			AbstractTestUpdateService {
			
	/**
	 * Mocked context for the location tests; prepareTestUpdateLocations assigns it and
	 * verifyTestUpdateLocations reads it, so each location test calls them in that order around
	 * updateLocations.
	 */
	AbstractFareDrivenUpdateServiceContext m_abstractFareDrivenUpdateServiceContext;

	/**
	 * A span of 2 hours with an offset of -1 puts the requested time one hour after now, inside
	 * the span; the null third argument selects an exact requested time with a time window of 4.
	 */
	public void testGetAdjustedRequestedDateWithoutAnyTime() {
		doGetAdjustedRequestedDateTest(2, -1, null, (byte) 4);
	}
	
	/**
	 * Same timing, but the requested time is a 00:00 to 24:00 range covering the whole day.
	 */
	public void testGetAdjustedRequestedDateWithAnyTimeGivenByA24HRange() {
		doGetAdjustedRequestedDateTest(2, -1, false, (byte) 4);
	}
	
	/**
	 * Same timing, with no time information on the requested date at all.
	 */
	public void testGetAdjustedRequestedDateWithAnyTimeGivenByANullTime() {
		doGetAdjustedRequestedDateTest(2, -1, true, (byte) 4);
	}
	
	/**
	 * Runs updateWithDateRange on an element that has only a departure city, first with a date
	 * alone and then after adding a 10:10 time; there are no assertions, so it only checks that
	 * both calls finish without throwing.
	 */
	public void testUpdateWithDateRange() {

		RequestedTransportationElement rte = new RequestedTransportationElement();
		Date now = new Date();
		Time time = new Time();
		RequestedDateInfo dateInfo = new RequestedDateInfo();
		RequestedTimeInfo timeInfo = new RequestedTimeInfo();
		RequestedDate requestedDate = new RequestedDate();
		RequestedLocation reqLocation = new RequestedLocation();
		Location loc = new Location();

		CodeDescriptor cd = new CodeDescriptor();
		cd.setCode("PMO");
		cd.setName("Palermo");
		loc.setCity(cd);
		reqLocation.addLocation(loc);
		rte.setFrom(reqLocation);
		dateInfo.setDate(now);
		requestedDate.setDateInfo(dateInfo);

		rte.setDate(requestedDate);
		m_updateServiceContext = new MockUpdateServiceContext(new DecodeCache(), 
	        m_siteContext, new MasterPricerSiteSettings(new Settings()),  
	        new MockLocalToGMTDateService(), new ErrorList());
		TransportationElementUpdateService updateService = 
		            TransportationElementUpdateService.getInstanceOf();
		updateService.updateWithDateRange(rte, m_updateServiceContext);

		time.setHour((byte) 10);
		time.setMinute((byte) 10);
		timeInfo.setTime(time);
		// The same RequestedDate object is changed in place and set again, so the second call sees
		// the date plus this time.
		requestedDate.setTimeInfo(timeInfo);

		rte.setDate(requestedDate);
		updateService.updateWithDateRange(rte, m_updateServiceContext);

	}

	/**
	 * Builds a requested date inside the minimum availability span and checks that
	 * getAdjustedRequestedDate moves it to or past the earliest allowed date. The date is now plus
	 * minAvailDateSpanHour plus dateOffsetHour hours, so the offset must be negative for the first
	 * assertion to hold. anyTimeGivenByANullTimeInfo picks the time form: null gives a
	 * RequestedTimeInfo with the shifted clock time and timeWindow, false gives a full-day
	 * RequestedTimeRange, and true leaves the time info null.
	 */
	private void doGetAdjustedRequestedDateTest(int minAvailDateSpanHour, int dateOffsetHour, final Boolean anyTimeGivenByANullTimeInfo, final byte timeWindow) {

        // The span value is the letter H followed by the hour count, e.g. "H2" for two hours.
        m_siteContext.putParameter("SITE_MIN_AVAIL_DATE_SPAN", "H" + minAvailDateSpanHour);
        m_updateServiceContext = new MockUpdateServiceContext(new DecodeCache(), m_siteContext,
            new MasterPricerSiteSettings(new Settings()), new MockLocalToGMTDateService(), new ErrorList());

        TransportationElementUpdateService updateService =
                TransportationElementUpdateService.getInstanceOf();

        // One Calendar serves both dates: getTime captures the current instant into
        // localCurrentDate before add shifts the calendar, so the later shift does not move the
        // reference time.
        final Calendar cal = Calendar.getInstance();
        final Date localCurrentDate = cal.getTime();
        // The context built just above from the site context holding this span supplies the
        // earliest allowed date relative to now.
        final Date earliestAllowedDate = m_updateServiceContext.getMinimumAvailDate(localCurrentDate);
        RequestedDate requestedDate = new RequestedDate();
        RequestedDateInfo dateInfo = new RequestedDateInfo();
        // With the values the tests pass, 2 + (-1) = 1 hour after now.
        cal.add(Calendar.HOUR_OF_DAY, minAvailDateSpanHour + dateOffsetHour);
        dateInfo.setDate(cal.getTime());
        RequestedTime timeInfo = null;
        if (anyTimeGivenByANullTimeInfo != null) {
            if (anyTimeGivenByANullTimeInfo) timeInfo = null;
            else {
                timeInfo = new RequestedTimeRange();
                Time startTime = new Time();
                startTime.setHour((byte) 0);
                startTime.setMinute((byte) 0);
                ((RequestedTimeRange) timeInfo).setTimeStart(startTime);
                Time endTime = new Time();
                // Hour 24 marks the end of the day, so the range spans all 24 hours.
                endTime.setHour((byte) 24);
                endTime.setMinute((byte) 0);
                ((RequestedTimeRange) timeInfo).setTimeEnd(endTime);
            }
        } else {
            timeInfo = new RequestedTimeInfo();
            Time time = new Time();
            // Hour and minute come from the already shifted calendar, so the exact time matches
            // the shifted date, e.g. 14:30 when run at 13:30.
            time.setHour((byte) cal.get(Calendar.HOUR_OF_DAY));
            time.setMinute((byte) cal.get(Calendar.MINUTE));
            ((RequestedTimeInfo) timeInfo).setTime(time);
            ((RequestedTimeInfo) timeInfo).setTimeWindow(timeWindow);
        }
        requestedDate.setDateInfo(dateInfo);
        requestedDate.setTimeInfo(timeInfo);

        // This guard confirms the setup really is too early; without it, the final assertion could
        // pass with no adjustment taking place.
        Date earliestDate = RequestedDateHelper.getEarliestDate(requestedDate, true, false);
        //check the original date(not adjusted) is earlier than the earliest date
        assertTrue(earliestDate.compareTo(earliestAllowedDate) < 0);

        //check the requested date is adjusted as expected
        RequestedDate adjustedRequestedDate = updateService.getAdjustedRequestedDate(
            requestedDate, localCurrentDate, false, m_updateServiceContext);
        Date newEarliestDate = RequestedDateHelper.getEarliestDate(adjustedRequestedDate,  true, false);

        System.out.println(adjustedRequestedDate.getDateInfo().getDate());
        // The cast and getTime require the adjusted date to carry a RequestedTimeInfo with a time
        // even in the range and null-time cases, otherwise this line throws.
        Time temp = ((RequestedTimeInfo) adjustedRequestedDate.getTimeInfo()).getTime();
        System.out.println(temp.getHour() + ":" + temp.getMinute());
        System.out.println(newEarliestDate);
        System.out.println(earliestAllowedDate);
        System.out.println("-------------------");

        // Main check: after adjustment, the earliest possible departure is no earlier than the
        // earliest allowed date.
        assertTrue(newEarliestDate.compareTo(earliestAllowedDate) >= 0);
    }
	/**
	 * Both locations have a radius, departure explicitly refuses cross border, arrival states
	 * nothing, and cross border is configured: the explicit false must stay and the unset arrival
	 * flag must become true.
	 */
	@Test
    public void testUpdateLocations_explicitNoCrossBorderRequestedCrossBorderConfigured() {

        // --- Given
        final RequestedTransportationElement requestedTransportationElement = prepareTestUpdateLocations(new boolean[] {true, true}, new Boolean[] {false, null}, true);
        
        // --- When
        TransportationElementUpdateService.getInstanceOf().updateLocations(requestedTransportationElement, m_abstractFareDrivenUpdateServiceContext);

        // --- Then
        assertFalse("The departure location must still have the cross border option explicitly not requested after the update process."
        			, requestedTransportationElement.getFrom().getCrossBorder().booleanValue());
        assertTrue("The arrival location must have the cross border option after the update process."
        			, requestedTransportationElement.getTo().getCrossBorder().booleanValue());
        
        verifyTestUpdateLocations();
        
    }

	
	/**
	 * Only the departure has a radius, neither location states cross border, and it is configured:
	 * departure gains true, while the arrival, lacking a radius, stays null.
	 */
	@Test
    public void testUpdateLocations_noRadiusRequestedCrossBorderConfigured() {

		// --- Given
        final RequestedTransportationElement requestedTransportationElement = prepareTestUpdateLocations(new boolean[] {true, false}, new Boolean[] {null, null}, true);
        
        // --- When
        TransportationElementUpdateService.getInstanceOf().updateLocations(requestedTransportationElement, m_abstractFareDrivenUpdateServiceContext);

        // --- Then
        assertTrue("The departure location must have the cross border option after the update process."
        			, requestedTransportationElement.getFrom().getCrossBorder().booleanValue());
        // arrival location has no radius requested, thus cross border shall not be considered
        assertNull("The arrival location must still not have the cross border option after the update process."
        			, requestedTransportationElement.getTo().getCrossBorder());
        
        verifyTestUpdateLocations();
        
    }

	
	/**
	 * As the first case but with cross border not configured: the explicit false stays and the
	 * unset arrival flag stays null.
	 */
	@Test
    public void testUpdateLocations_explicitNoCrossBorderRequestedCrossBorderNotConfigured() {

		// --- Given
        final RequestedTransportationElement requestedTransportationElement = prepareTestUpdateLocations(new boolean[] {true, true}, new Boolean[] {false, null}, false);
        
        // --- When
        TransportationElementUpdateService.getInstanceOf().updateLocations(requestedTransportationElement, m_abstractFareDrivenUpdateServiceContext);

        // --- Then
        assertFalse("The departure location must still have the cross border option explicitly not requested after the update process."
        			, requestedTransportationElement.getFrom().getCrossBorder().booleanValue());
        assertNull("The arrival location must still have nothing requested regarding the cross border option after the update process."
    			, requestedTransportationElement.getTo().getCrossBorder());
        
        verifyTestUpdateLocations();
        
    }
	
	/**
	 * Only the departure has a radius, nothing is stated and cross border is not configured, so
	 * both flags must stay null.
	 */
	@Test
    public void testUpdateLocations_noRadiusRequestedCrossBorderNotConfigured() {

		// --- Given
        final RequestedTransportationElement requestedTransportationElement = prepareTestUpdateLocations(new boolean[] {true, false}, new Boolean[] {null, null}, false);
        
        // --- When
        TransportationElementUpdateService.getInstanceOf().updateLocations(requestedTransportationElement, m_abstractFareDrivenUpdateServiceContext);

        // --- Then
        assertNull("The departure location must still have nothing requested regarding the cross border option after the update process."
    			, requestedTransportationElement.getFrom().getCrossBorder());
        // arrival location has no radius requested, thus cross border shall not be considered
        assertNull("The departure location must still have nothing requested regarding the cross border option after the update process."
    			, requestedTransportationElement.getTo().getCrossBorder());
        
        verifyTestUpdateLocations();
        
    }
	
    /**
     * Index 0 of each array describes the departure and index 1 the arrival. A cross-border value
     * is applied only when that location has a radius and the value is non-null, so null means
     * leave the flag unset. crossBorderConfigured is what the mocked settings return from
     * isUseCrossBorder.
     */
    private RequestedTransportationElement prepareTestUpdateLocations(boolean[] radiusRequested, Boolean[] crossBorderRequested, boolean crossBorderConfigured) {

    	// --- Given
        PowerMockito.mockStatic(MultiAirportSearchProcessor.class);
        // The static check returns false for whatever parameter context updateLocations passes in.
        Mockito.when(MultiAirportSearchProcessor.isCustomMultiAirportEnabled(Matchers.any(ParameterContext.class))).thenReturn(Boolean.FALSE);
        
        m_abstractFareDrivenUpdateServiceContext = Mockito.mock(AbstractFareDrivenUpdateServiceContext.class);
        
        final FareDrivenSiteSettings fareDrivenSiteSettings = Mockito.mock(FareDrivenSiteSettings.class);
        Mockito.when(fareDrivenSiteSettings.isUseCrossBorder()).thenReturn(crossBorderConfigured);
        // Calls made inside when for stubbing are not counted by the verifications in
        // verifyTestUpdateLocations.
        Mockito.when(m_abstractFareDrivenUpdateServiceContext.settings()).thenReturn(fareDrivenSiteSettings);

        /* Create RequestedTransportationElement based on requested parameters (radius and cross border requested for locations) */
        final RequestedTransportationElement requestedTransportationElement = new RequestedTransportationElement();
        final RequestedLocation from = new RequestedLocation();
        requestedTransportationElement.setFrom(from);
        final RequestedLocation to	 = new RequestedLocation();
        requestedTransportationElement.setTo(to);
        
        // Config departure location from
        if (radiusRequested[0]) {
        	from.setRadius(100);
            if (crossBorderRequested[0] != null) from.setCrossBorder(crossBorderRequested[0]);
        }

        // Config arrival location to
        if (radiusRequested[1]) {
        	to.setRadius(200);
            if (crossBorderRequested[1] != null) to.setCrossBorder(crossBorderRequested[1]);
        }

		return requestedTransportationElement;
		
    }
    
    private void verifyTestUpdateLocations() {

		 // --- Verify
        Mockito.verify(m_abstractFareDrivenUpdateServiceContext).getSiteContext();
        // Calling settings() on the mock here is itself recorded as an invocation; the verify then
        // requires exactly one isUseCrossBorder call.
        Mockito.verify(m_abstractFareDrivenUpdateServiceContext.settings()).isUseCrossBorder();
        // The expected count of two includes the settings() call made by the line above, so the
        // service itself must call settings() exactly once.
        Mockito.verify(m_abstractFareDrivenUpdateServiceContext, Mockito.times(2)).settings();
        // Apart from one getSiteContext call and those settings calls, nothing else may have
        // touched the context, and the settings mock may have seen only the single
        // isUseCrossBorder call.
        Mockito.verifyNoMoreInteractions(m_abstractFareDrivenUpdateServiceContext);
        Mockito.verifyNoMoreInteractions(m_abstractFareDrivenUpdateServiceContext.settings());
        
    }

}
