/*
 * Unit tests that feed mock flight-information responses from TestFlifoResponseImpl into a fresh
 * FlightInformationSender and check the DataMap that buildResponse returns. setUp builds a two-leg
 * mock before each test and derives from its durations the total elapsed time the sender is
 * expected to report; the other tests build their own mocks. The checks cover the total elapsed
 * time, the on-time performance list, where SECURED_FLIGHT appears (top level or on LIST_PLANNED
 * entries), and the change-of-gauge and terminal values per planned entry. Every expected literal
 * here must stay in step with the mock generators.
 */
package com.dalrotia.ocg.standard.business.flightinfo.sender;

import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.MockFlightInformationResponse;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestFlightInformationSender {
	
	/**
	 * Two-leg mock used by testCalculateTotalElapsedTimeWithStop; setUp replaces it before every
	 * test, so no test sees another's changes.
	 */
	private MockFlightInformationResponse m_flightInformationResponse;
	/**
	 * Expected TOTAL_ELAPSED_TIME, in the same units as the mock durations; recomputed in setUp
	 * from the current mock.
	 */
	private int m_totalTime = 0;

	/**
	 * Builds the mock leg information and the expected total elapsed time
	 * (both flight durations plus the stop duration of the second leg).
	 */
	@Before
	public void setUp() throws Exception {
		this.m_flightInformationResponse = TestFlifoResponseImpl.generateMockLegInformation();
		// Indexes 0 and 1 require the mock to have at least two legs, and intValue needs each
		// duration to be set; the first leg's stop is not added, so the expectation is that only
		// the second leg's stop counts. For example, flights of 120 and 90 with a stop of 45 give
		// 255.
		this.m_totalTime = 
			m_flightInformationResponse.getLegInformation()[0].getFlightDuration().intValue()
			+ m_flightInformationResponse.getLegInformation()[1].getFlightDuration().intValue()
			+ m_flightInformationResponse.getLegInformation()[1].getStopDuration().intValue();
	}

	/**
	 * Tests the total elapsed time calculation with a stop time :
	 * - test the existence of TOTAL_ELAPSED_TIME in DataMap
	 * - test TOTAL_ELAPSED_TIME value
	 * - test TOTAL_ELAPSED_TIME != ELAPSED to check the stop duration is included
	 */
	@Test
	public void testCalculateTotalElapsedTimeWithStop() {
		// getNewInstance is called for each build, so every response here comes from its own
		// sender instance.
		DataMap dmout = FlightInformationSender.getNewInstance().buildResponse(this.m_flightInformationResponse);
		Integer totalTime = dmout.getInteger("TOTAL_ELAPSED_TIME");
		Assert.assertNotNull("There should be an attribute TOTAL_ELAPSED_TIME in DataMap", totalTime);
		Assert.assertEquals("TOTAL_ELAPSED_TIME should equal the predefined value from generateMockLegInformation()", 
				this.m_totalTime, totalTime.intValue());
		Integer flightTime = dmout.getInteger("ELAPSED");
		// This only shows the stop is counted while the mock's stop duration is non-zero; if
		// ELAPSED were absent, equals(null) is false and the check still passes.
		Assert.assertTrue("Total time should not equal the flight time as there is a stop duration defined in generateMockLegInformation()",
				!totalTime.equals(flightTime));
	}

	/**
	 * 	Test :
	 * - the existence of ON TIME PERFORMANCE in DataMap
	 * - the value for  ON TIME ARRIVAL PERCENTAGE
	 * - the value for  LATE ARRIVAL PERCENTAGE
	 * - the value for  CANCELLATION PERCENTAGE
	 * - the value for  IS_LATE
	 * - the value for  VALIDITY_DATE
	 */
	@Test
	public void testUpdateOnTimePerformance(){
		
		Date april = null;
		try {
			// The month text is matched against the default locale's month names; on success the
			// result is the first of that month at midnight in the default time zone, and on
			// failure the trace is printed and april stays null, so the later equality fails.
			april = new SimpleDateFormat("MMMyy").parse("APR10");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		FlightInformationResponse flifoResponse = TestFlifoResponseImpl.generateMockOnTimeParameterInformation();
		DataMap dmout = FlightInformationSender.getNewInstance().buildResponse(flifoResponse);
		Assert.assertTrue(dmout.containsKey("LIST_ON_TIME_PERFORMANCE"));
		DataList dl = dmout.getAsDataList("LIST_ON_TIME_PERFORMANCE");
		
		// An empty list skips the loop, so then only the presence of LIST_ON_TIME_PERFORMANCE is
		// verified.
		for(int i=0; i<dl.getElementCount(); i++) {
			DataMap otp = dl.getDataMapAt(i);
			
			Assert.assertTrue((otp.containsKey("ON_TIME_PERFORMANCE")));
			DataMap otpElement = otp.getDataMap("ON_TIME_PERFORMANCE");
			
			Assert.assertTrue(otpElement.containsKey("ON_TIME_ARRIVAL_PERCENTAGE"));
			Integer onTimeArrival = otpElement.getInteger("ON_TIME_ARRIVAL_PERCENTAGE");
			// Every entry is expected to carry the same 25, 50 and 75 percentages and IS_LATE
			// false, as set up by the on-time mock.
			Assert.assertTrue(onTimeArrival.equals(new Integer(25)));
			
			Assert.assertTrue(otpElement.containsKey("LATE_ARRIVAL_PERCENTAGE"));
			Integer lateArrival = otpElement.getInteger("LATE_ARRIVAL_PERCENTAGE");
			Assert.assertTrue(lateArrival.equals(new Integer(50)));
			
			Assert.assertTrue(otpElement.containsKey("CANCELLATION_PERCENTAGE"));
			Integer cancellation = otpElement.getInteger("CANCELLATION_PERCENTAGE");
			Assert.assertTrue(cancellation.equals(new Integer(75)));
			
			Assert.assertTrue(otpElement.containsKey("IS_LATE"));
			Boolean isLate = otpElement.getBoolean("IS_LATE");
			Assert.assertTrue(isLate.equals(Boolean.FALSE));
			
			Assert.assertTrue(otpElement.containsKey("VALIDITY_DATE"));
			Date validity = otpElement.getDate("VALIDITY_DATE");
			// Date.equals compares exact milliseconds, so the sender must produce exactly midnight
			// on the first of the month.
			Assert.assertTrue(validity.equals(april));
		}
	}

	/**
	 * Check attribute SECURED_FLIGHT
	 */
	@Test
	public void testUpdateSecuredFlight() {
		
		// Case 1: No attribute
		FlightInformationResponse flifoResponse_1 = TestFlifoResponseImpl.generateMockLegInformation();
		DataMap dmout_1 = FlightInformationSender.getNewInstance().buildResponse(flifoResponse_1);
		// Plain two-leg mock: SECURED_FLIGHT must be absent both at the top level and on every
		// planned entry.
		Assert.assertFalse(dmout_1.containsKey("SECURED_FLIGHT"));
		DataList dl_1 = dmout_1.getAsDataList("LIST_PLANNED");
		for(int dlIndex = 0; dlIndex < dl_1.size(); dlIndex++)
		{
			DataMap dmPlanned = dl_1.getDataMapAt(dlIndex);
			Assert.assertFalse(dmPlanned.containsKey("SECURED_FLIGHT"));
		}
		
		
		// Case 2: The entire flight is defined as secured (PaxListInformationText data check)
		FlightInformationResponse flifoResponse_2 = TestFlifoResponseImpl.generateMockEntireSecuredFlightInformation();
		DataMap dmout_2 = FlightInformationSender.getNewInstance().buildResponse(flifoResponse_2);
		// A flight-wide secured mock sets the flag at the top level only, never on a planned
		// entry.
		Assert.assertTrue(dmout_2.containsKey("SECURED_FLIGHT"));
		DataList dl_2 = dmout_2.getAsDataList("LIST_PLANNED");
		for(int dlIndex = 0; dlIndex < dl_2.size(); dlIndex++)
		{
			DataMap dmPlanned = dl_2.getDataMapAt(dlIndex);
			// No Secured Flight has been put at boundary level
			Assert.assertFalse(dmPlanned.containsKey("SECURED_FLIGHT"));
		}
		
		// Case 3: Only one flight is secured (PaxListInformationText data check)
		FlightInformationResponse flifoResponse_3 = TestFlifoResponseImpl.generateMockOneLegSecuredFlightInformation();
		DataMap dmout_3 = FlightInformationSender.getNewInstance().buildResponse(flifoResponse_3);
		// With one secured leg only the top-level flag is checked.
		Assert.assertTrue(dmout_3.containsKey("SECURED_FLIGHT"));
		
		// Case 4: All secured legs flight
		FlightInformationResponse flifoResponse_4 = TestFlifoResponseImpl.generateMockAllSecuredLegsInformation();
		DataMap dmout_4 = FlightInformationSender.getNewInstance().buildResponse(flifoResponse_4);
		Assert.assertTrue(dmout_4.containsKey("LIST_PLANNED"));
		DataList dl_4 = dmout_4.getAsDataList("LIST_PLANNED");
		for(int i=0; i < dl_4.getElementCount(); i++)
		{
			DataMap dmPlanned = dl_4.getDataMapAt(i);
			// Each planned entry is assumed to have a LOCATION map with a non-null LOCATION_CODE,
			// since equals is called on it; entries at other locations are not checked.
			if(dmPlanned.getDataMap("LOCATION").getString("LOCATION_CODE").equals("LAX") ||
					dmPlanned.getDataMap("LOCATION").getString("LOCATION_CODE").equals("SYD"))
			{
				Assert.assertFalse(dmPlanned.containsKey("SECURED_FLIGHT"));
			}
		}
		// Even with every leg secured the flag sits at the top level, while the LAX and SYD
		// entries must not carry it.
		Assert.assertTrue(dmout_4.containsKey("SECURED_FLIGHT"));
		
		
		// Case 5: One flight secured, other not
		FlightInformationResponse flifoResponse_5 = TestFlifoResponseImpl.generateMockSomeSecuredLegsInformation();
		DataMap dmout_5 = FlightInformationSender.getNewInstance().buildResponse(flifoResponse_5);
		Assert.assertTrue(dmout_5.containsKey("LIST_PLANNED"));
		DataList dl_5 = dmout_5.getAsDataList("LIST_PLANNED");
		for(int i=0; i < dl_5.getElementCount(); i++)
		{
			DataMap dmPlanned = dl_5.getDataMapAt(i);
			if(dmPlanned.getDataMap("LOCATION").getString("LOCATION_CODE").equals("LAX"))
			{
				// The reverse of case 4: when only some legs are secured, the LAX entry carries
				// the flag and the top level does not.
				Assert.assertTrue(dmPlanned.containsKey("SECURED_FLIGHT"));
			}
		}
		Assert.assertFalse(dmout_5.containsKey("SECURED_FLIGHT"));
	}

	/**
	 * Check change of gauge and terminal attributes
	 */
	@Test
	public void testUpdateLegInformation() {
		
		// Case 1: No Change of Gauge
		FlightInformationResponse flifoResponse_1 = TestFlifoResponseImpl.generateMockLegInformation();
		DataMap dmout_1 = FlightInformationSender.getNewInstance().buildResponse(flifoResponse_1);
		Assert.assertTrue(dmout_1.containsKey("LIST_PLANNED"));
		DataList dl_1 = dmout_1.getAsDataList("LIST_PLANNED");
		// The two-leg mock must give exactly two planned entries.
		Assert.assertEquals(2, dl_1.getElementCount());
		for(int i=0; i < dl_1.getElementCount(); i++)
		{
			DataMap dmPlanned = dl_1.getDataMapAt(i);
			// containsKey is asserted first because assertFalse unboxes the Boolean, so a missing
			// value would throw instead of failing cleanly.
			Assert.assertTrue(dmPlanned.containsKey("CHANGE_OF_GAUGE"));
			Assert.assertFalse(dmPlanned.getBoolean("CHANGE_OF_GAUGE"));
		}
		// The first entry has only a departure terminal and the second only an arrival terminal,
		// the terminals of the trip's two ends.
		Assert.assertNull(dl_1.getDataMapAt(0).getString("ARRIVAL_TERMINAL"));
		Assert.assertEquals("Porte1", dl_1.getDataMapAt(0).getString("DEPARTURE_TERMINAL"));
		Assert.assertEquals("Gate3", dl_1.getDataMapAt(1).getString("ARRIVAL_TERMINAL"));
		Assert.assertNull(dl_1.getDataMapAt(1).getString("DEPARTURE_TERMINAL"));
	
		
		
		// Case 2: Three flight : Change of Gauge (TechnicalStop) on second leg
		FlightInformationResponse flifoResponse_2 = TestFlifoResponseImpl.generateMockTechnicalStopLegsInformation();
		DataMap dmout_2 = FlightInformationSender.getNewInstance().buildResponse(flifoResponse_2);
		Assert.assertTrue(dmout_2.containsKey("LIST_PLANNED"));
		DataList dl_2 = dmout_2.getAsDataList("LIST_PLANNED");
		Assert.assertEquals(3, dl_2.getElementCount());
		for(int i=0; i < dl_2.getElementCount(); i++)
		{
			DataMap dmPlanned = dl_2.getDataMapAt(i);
			Assert.assertTrue(dmPlanned.containsKey("CHANGE_OF_GAUGE"));
		}
		// Check Change of Gauge
		Assert.assertFalse(dl_2.getDataMapAt(0).getBoolean("CHANGE_OF_GAUGE"));
		// Only the middle entry of the three is flagged, for the technical stop.
		Assert.assertTrue(dl_2.getDataMapAt(1).getBoolean("CHANGE_OF_GAUGE"));
		Assert.assertFalse(dl_2.getDataMapAt(2).getBoolean("CHANGE_OF_GAUGE"));
		// Arrival and Departure terminal
		Assert.assertNull(dl_2.getDataMapAt(0).getString("ARRIVAL_TERMINAL"));
		Assert.assertEquals("Porte1", dl_2.getDataMapAt(0).getString("DEPARTURE_TERMINAL"));
		Assert.assertEquals("Gate3", dl_2.getDataMapAt(1).getString("ARRIVAL_TERMINAL"));
		Assert.assertNull(dl_2.getDataMapAt(1).getString("DEPARTURE_TERMINAL"));
		// Unlike the end entries in case 1, the third entry here carries both an arrival and a
		// departure terminal.
		Assert.assertEquals("1", dl_2.getDataMapAt(2).getString("ARRIVAL_TERMINAL"));
		Assert.assertEquals("6", dl_2.getDataMapAt(2).getString("DEPARTURE_TERMINAL"));
		
	}
}
