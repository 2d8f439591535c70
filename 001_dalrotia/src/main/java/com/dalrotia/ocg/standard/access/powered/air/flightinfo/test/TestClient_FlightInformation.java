/*
 * Sends four flight information requests through FlightInformationCommandImpl and prints each
 * response field by field. Two builders set the carrier, flight number and optional city pair, and
 * they differ only in how the departure date is chosen: a shift in days from today, or a fixed day
 * and month within the current year. processTestMain runs the command with the inherited verb
 * handler. On a FunctionalException it takes the response carried by the exception and prints
 * which error flags it has, so a failed lookup can still yield a response. Only the last response
 * is checked further, for cancellation.
 */
package com.dalrotia.ocg.standard.access.powered.air.flightinfo.test;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.CommentResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.EquipmentInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationCommand;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationRequest;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationRequestImpl;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.FlightInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.LegInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.RealTimeInformationResponse;
import com.dalrotia.ocg.standard.access.interfaces.flightinfo.ServiceInformationResponse;
import com.dalrotia.ocg.standard.access.powered.air.flightinfo.FlightInformationCommandImpl;
import com.dalrotia.ocg.standard.access.powered.fare.common.util.apiv2.APIv2TestCase;

import java.util.Calendar;

import junit.textui.TestRunner;

/**
 * Test Client for Flight Information.
 * 
 */
public class TestClient_FlightInformation extends APIv2TestCase {

    /** Current FlightInformationCommand instance used. */
    private FlightInformationCommand m_cmd = new FlightInformationCommandImpl();

    public TestClient_FlightInformation(String name) throws Exception {
        // The name parameter is not passed on, and the superclass always receives the same two
        // fixed strings.
        super("APIv2_SEP_UAT", "MUCWW28AA");
    }

    public static void main(String[] args){
        TestRunner.run(TestClient_FlightInformation.class);
    }

    public void test(){
        FlightInformationResponse response = null;
        // Each call overwrites response, so only the last result reaches the assertion below; the
        // earlier calls fail the test only through the assertion inside processTestMain.
        response = processTest("AC", "502", null, null, -2, true);
        response = processTest("QF", "001", null, null, 0, true);
        // This call also fixes both end points and shifts the date 160 days ahead.
        response = processTest("HU", "7233", "PEK", "INC", 160, true);
        // Seven arguments select the day-and-month overload with day 25 and month 11, which
        // Calendar counts from zero, giving 25 December of the current year.
        response = processTest("AY", "811", null, null, 25, 11, true);
        assertTrue(response.isFlightCancelled());
    }

    /**
     * The overloads are told apart by argument count: this one takes a day and a month, the next a
     * single day shift, and both then share processTestMain.
     */
    private FlightInformationResponse processTest(String strAirlineCode, String strFlightNumber, String strDeparture, String strArrival, int day, int month, boolean bDisplayResult){
        FlightInformationRequest request = buildRequest(strAirlineCode, strFlightNumber, strDeparture, strArrival,day, month);
        return processTestMain(request, bDisplayResult);
    }

    private FlightInformationResponse processTest(String strAirlineCode, String strFlightNumber, String strDeparture, String strArrival, int iDayShift, boolean bDisplayResult){
        FlightInformationRequest request = buildRequest(strAirlineCode, strFlightNumber, strDeparture, strArrival, iDayShift);
        return processTestMain(request, bDisplayResult);
    }

    /**
     * Returns the command's response, or the response attached to a FunctionalException, or null
     * when execute threw without leaving one.
     */
    private FlightInformationResponse processTestMain(FlightInformationRequest request, boolean bDisplayResult){
        FlightInformationResponse response = null;
        try {
            response = m_cmd.execute(request, m_verbHandler);
            // An assertion failure is an Error, not an Exception, so neither catch clause below
            // intercepts it and a null response fails the test.
            assertNotNull(response);
            if( bDisplayResult ){
                System.out.println(displayResponse(response));
            }

        } catch (FunctionalException fe){
            System.out.println("A wonderful FunctionalException occurred : " + fe.getMessage());
            if( fe.getResponse() != null ){
                // The cast expects a FlightInformationResponse, and anything thrown here leaves
                // the method, because the sibling catch clause below does not cover code inside
                // this one.
                response = (FlightInformationResponse)(fe.getResponse());

                // Each flag is tested on its own, so one response can print several messages.
                if( response.hasCheckFlightNumberError() )
                    System.out.println("invalid flight number !!!");

                if( response.hasFlightNotOperationalError() )
                    System.out.println("flight not operational !!!");

                if( response.hasInvalidAirlineCodeError() )
                    System.out.println("invalid airline code !!!");

                if( response.hasInvalidCityPairError() )
                    System.out.println("invalid city pair !!!");

                if( response.hasInvalidRequestError() )
                    System.out.println("invalid request !!!");
            }
            else {
                System.out.println("No response in the FunctionalException ???");
            }

        } catch (Exception e){
            // If execute itself threw, response is still null here; if only displayResponse
            // failed, the response already received is returned.
            System.out.println("Trouble while getting flight info");
            e.printStackTrace(System.out);
        }

        return response;
    }

    /**
     * Builds an Flight Information Request.
     * @return The Request for the API.
     */
    private FlightInformationRequest buildRequest(String strAirlineCode, String strFlightNumber, String strDeparture, String strArrival, int iDayShift){
        FlightInformationRequestImpl request = new FlightInformationRequestImpl();

        // Set the inputs
        request.setAirlineCode(strAirlineCode);
        request.setFlightNumber(strFlightNumber);
        request.setDeparturePoint(strDeparture);
        request.setArrivalPoint(strArrival);

        // Add or remove days to the current date
        Calendar c = java.util.Calendar.getInstance();
        // Adding to DAY_OF_YEAR carries across year ends, so a shift of -2 on 1 January gives 30
        // December of the year before.
        c.add(java.util.Calendar.DAY_OF_YEAR, iDayShift);
        // The date keeps the current time of day, not midnight.
        request.setDepartureDate(c.getTime());
        
        return request;
    }

    private FlightInformationRequest buildRequest(String strAirlineCode, String strFlightNumber, String strDeparture, String strArrival, int day, int month){
        FlightInformationRequestImpl request = new FlightInformationRequestImpl();

        // Set the inputs
        request.setAirlineCode(strAirlineCode);
        request.setFlightNumber(strFlightNumber);
        request.setDeparturePoint(strDeparture);
        request.setArrivalPoint(strArrival);

        // Set month and day within the current year
        Calendar c = java.util.Calendar.getInstance();
        // Months are zero-based in Calendar, so 0 is January and 11 is December.
        c.set(java.util.Calendar.MONTH, month);
        // getTime makes the calendar resolve the month change now, before the day is set, so the
        // day is applied to whatever date that step produced; with month 11 the current day always
        // fits, since December has 31 days.
        c.getTime();
        c.set(java.util.Calendar.DATE, day);
        
        
        request.setDepartureDate(c.getTime());
        return request;
    }

    private String displayResponse(FlightInformationResponse response){
        // The first field starts the text and every later one is prefixed with CR LF, giving one
        // label and value per line.
        StringBuffer result = new StringBuffer();
        result.append("getAirlineCode : " + response.getAirlineCode());
        result.append("\r\ngetAirlineName : " + response.getAirlineName());
        result.append("\r\ngetFlightNumber : " + response.getFlightNumber());
        result.append("\r\ngetFlightNumberSuffix : " + response.getFlightNumberSuffix());
        result.append("\r\nisOperated : " + response.isOperated());
        result.append("\r\ngetOperatingAirlineCode : " + response.getOperatingAirlineCode());
        result.append("\r\ngetOperatingAirlineName : " + response.getOperatingAirlineName());
        result.append("\r\ngetDeparturePoint : " + response.getDeparturePoint());
        result.append("\r\ngetDepartureDate : " + response.getDepartureDate());
        result.append("\r\ngetArrivalPoint : " + response.getArrivalPoint());
        result.append("\r\ngetArrivalDate : " + response.getArrivalDate());
        result.append("\r\ngetDaysOfOperation : " + response.getDaysOfOperation());
        result.append("\r\ngetNumberOfStops : " + response.getNumberOfStops());
        result.append("\r\ngetTotalElapsedTime : " + response.getTotalElapsedTime());
        result.append("\r\nisFlightCancelled : " + response.isFlightCancelled());
         result.append("\r\nisETicketEligible : " + response.isETicketEligible());

        // Arrays of legs, services and real-time entries are null-checked before looping, and a
        // null leg array adds no lines at all.
        LegInformationResponse[] legs = response.getLegInformation();
        if( legs != null ){
            result.append("\r\ngetLegInformation : ");
            for( int iLeg = 0; iLeg < legs.length; iLeg++ ){
                // Every leg line starts with its index, for example "leg #1.getAirportCode : ..."
                // for the second leg.
                result.append("\r\nleg #"+iLeg+".getAirportCode : " + legs[iLeg].getAirportCode());

                EquipmentInformationResponse equipmentInformation = legs[iLeg].getEquipmentInformationResponse();
                // Equipment lines are left out for a leg without equipment information.
                if (equipmentInformation != null) {
                    result.append("\r\nleg #"+iLeg+".getEquipmentCode : " + equipmentInformation.getEquipmentCode());
                    result.append("\r\nleg #"+iLeg+".getEquipmentName : " + equipmentInformation.getEquipmentName());
                }

                result.append("\r\nleg #"+iLeg+".getScheduledDepartureDate : " + legs[iLeg].getScheduledDepartureDate());
                result.append("\r\nleg #"+iLeg+".getScheduledDepartureTerminal : " + legs[iLeg].getScheduledDepartureTerminal());

                result.append("\r\nleg #"+iLeg+".getScheduledArrivalDate : " + legs[iLeg].getScheduledArrivalDate());
                result.append("\r\nleg #"+iLeg+".getScheduledArrivalTerminal : " + legs[iLeg].getScheduledArrivalTerminal());
                result.append("\r\nleg #"+iLeg+".getFlightDuration : " + legs[iLeg].getFlightDuration());

                ServiceInformationResponse[] services = legs[iLeg].getServiceInformation();
                if( services != null ){
                    for( int iService = 0; iService < services.length; iService++ ){
                        result.append("\r\nleg #"+iLeg+".service #"+iService+".getClassOfService : " + services[iService].getClassOfService());
                        result.append("\r\nleg #"+iLeg+".service #"+iService+".getMealType       : " + services[iService].getMealType());
                    }
                }

                RealTimeInformationResponse[] realtimeinfos = legs[iLeg].getRealTimeInformation();
                if( realtimeinfos != null ){
                    for( int iRealTimeInfo = 0; iRealTimeInfo < realtimeinfos.length; iRealTimeInfo++ ){
                        result.append("\r\nleg #"+iLeg+".realtime #"+iRealTimeInfo+".getText          : " + realtimeinfos[iRealTimeInfo].getText());
                        result.append("\r\nleg #"+iLeg+".realtime #"+iRealTimeInfo+".getTimeQualifier : " + realtimeinfos[iRealTimeInfo].getTimeQualifier());
                    }
                }
            }
        }

        // Unlike legs, a missing comment array is still reported, as the line "getComment : null".
        CommentResponse[] comments = response.getComment();
        if( comments != null ){
            result.append("\r\ngetComment : ");
            for( int iComment = 0; iComment < comments.length; iComment++ ){
                result.append("\r\ncomment #"+iComment+".getArrivalPoint   : " + comments[iComment].getArrivalPoint());
                result.append("\r\ncomment #"+iComment+".getDeparturePoint : " + comments[iComment].getDeparturePoint());
                result.append("\r\ncomment #"+iComment+".getText           : " + comments[iComment].getText());
            }
        }
        else {
            result.append("\r\ngetComment : null");
        }

        return result.toString();
    }
}
