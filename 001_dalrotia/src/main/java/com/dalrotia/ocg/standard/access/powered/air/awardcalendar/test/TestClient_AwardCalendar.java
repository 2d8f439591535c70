/*
 * Sends one award calendar request through AwardCalendarCommandImpl, using the verb handler
 * inherited from TstCase, and asserts that a response comes back. The request carries fixed
 * airline, tier, member and route values and one bound covering 92 days from four weeks ago.
 * FunctionalException and other exceptions are printed rather than rethrown, so only a null
 * response fails the test.
 */
package com.dalrotia.ocg.standard.access.powered.air.awardcalendar.test;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarBoundRequestImpl;
import com.dalrotia.ocg.standard.access.implementation.air.award.AwardCalendarRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarRequest;
import com.dalrotia.ocg.standard.access.interfaces.air.award.AwardCalendarResponse;
import com.dalrotia.ocg.standard.access.powered.TstCase;
import com.dalrotia.ocg.standard.access.powered.air.awardcalendar.AwardCalendarCommandImpl;

import java.util.Calendar;

import junit.textui.TestRunner;

/**
 * Test Client for getting Award Calendar.
 * 
 */
public class TestClient_AwardCalendar extends TstCase {

    /** Current AwardCalendarCommand instance used. */
    private AwardCalendarCommandImpl m_cmd = new AwardCalendarCommandImpl();

    public TestClient_AwardCalendar(String name) throws Exception { super(name, 3); }

    public static void main(String[] args){
        TestRunner.run(TestClient_AwardCalendar.class);
    }

    public void test(){
        processOneTest();
    }

    /**
     * One test with a standard API request.
     */
    private void processOneTest(){
        try {
            AwardCalendarRequest request = buildRequest(-2);

            AwardCalendarResponse response;
            response = m_cmd.execute(request, m_verbHandler);
            // assertNotNull throws an AssertionFailedError, which is an Error, so neither catch
            // clause below intercepts it.
            assertNotNull(response);
        } catch (FunctionalException fe){
            System.out.println("A wonderful FunctionalException occurred : " + fe.getMessage());
        } catch (Exception e){
            System.out.println("Trouble while getting award calendar");
            e.printStackTrace(System.out);
        }
    }

    /**
     * Builds an Award Calendar Request.
     * @return The Request for the API.
     */
    private AwardCalendarRequest buildRequest(int iCabin){
        AwardCalendarRequestImpl request = new AwardCalendarRequestImpl();

        // Set the inputs
        request.setAirlineCode("QF");
        request.setCabin(iCabin);
        request.setTierLevel("4");

        request.setPassengerName("ETRAVEL");
        request.setAwardCardNumber("10382122");

        AwardCalendarBoundRequestImpl bound = new AwardCalendarBoundRequestImpl();

        // Go back four weeks from the current date
        Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_YEAR, -7*4);

        // The begin date keeps the current time of day, moved back 28 days, so with the 92-day
        // span the window reaches about 64 days past today.
        bound.setBeginDate(c.getTime());
        bound.setDepartureAirport("MEL");
        bound.setArrivalAirport("SYD");
        bound.setCalendarSpan(92);
        bound.setNumberOfPassengers(1);

        // The request carries this single bound, added once all of its fields are set.
        request.addBound(bound);
        return request;
    }
}
