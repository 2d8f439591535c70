/*
 * Runs fare bean operations in an embedded container against a site context. It covers mini rules
 * read from the site database, checks of minimum connecting time, and mileage, excess baggage and
 * tax screens answered by the reservation system. The container, the bean and the site are created
 * once before all tests and shared by them. flight() and checkConnection() build the request maps
 * that the connecting-time tests send, while element() and location() build the requested elements
 * that the mileage and baggage inputs take.
 */
package com.dalrotia.ocg.standard.business.fare;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;

import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.BaggageAllowance;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.TransportationElementAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationInput;
import com.dalrotia.ocg.standard.EmbeddedContainer;
import com.dalrotia.ocg.standard.business.fare.taxinformation.TaxInformation;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Mini rules, mileage, excess baggage, tax information and minimum connecting time: the mini rule
 * of a fare class or of a rule code from the site database, and the mileage, excess baggage, tax
 * information and minimum connecting time entries answered by the reservation-system stand-in,
 * through the Fare bean deployed in the container.
 */
public class FareBeanCrypticJobsTest
{
    /**
     * Closed once after all tests.
     */
    private static Context s_context;

    /**
     * A single bean, created at boot and used by every test.
     */
    private static Fare s_bean;

    /**
     * The site context passed to every bean call.
     */
    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        // Looks the Fare home up by its full interface name and creates the bean once for the
        // class.
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    /**
     * Builds a requested element from one location code to another.
     */
    private static RequestedTransportationElement element(String from, String to)
    {
        RequestedTransportationElement element = new RequestedTransportationElement();
        element.setFrom(location(from));
        element.setTo(location(to));
        return element;
    }

    /**
     * Wraps a code in a CodeDescriptor, then a Location, then a RequestedLocation holding that one
     * location.
     */
    private static RequestedLocation location(String code)
    {
        CodeDescriptor city = new CodeDescriptor();
        city.setCode(code);
        Location location = new Location();
        location.setLocation(city);
        RequestedLocation requested = new RequestedLocation();
        requested.addLocation(location);
        return requested;
    }

    @Test
    public void miniRuleOfTheFareClassComesFromTheSiteDatabase() throws Exception
    {
        // Looks the rule up by carrier, rule community, fare basis, travel and booking dates, and
        // both ends of the trip.
        DataMap request = new DataMap();
        request.put("LANGUAGE", "GB");
        request.put("CARRIER_CODE", "ZA");
        request.put("RULE_COMMUNITY", "XDEFXDEF");
        request.put("FARE_BASIS", "YOW");
        request.put("TRAVEL_DATE", new Date());
        request.put("BOOKING_DATE", new Date());
        request.put("B_LOCATION_AIRPORT", "NCE");
        request.put("B_LOCATION_CITY", "NCE");
        request.put("B_LOCATION_COUNTRY", "FR");
        request.put("E_LOCATION_AIRPORT", "LHR");
        request.put("E_LOCATION_CITY", "LON");
        request.put("E_LOCATION_COUNTRY", "GB");
        DataMap result = s_bean.processGetFareMiniRule(request, s_site);
        Assert.assertEquals("SUCCESS", result.getString("TX_STATUS"));
        // The rule name is the carrier code followed by the fare basis: "ZA" and "YOW" give
        // "ZAYOW".
        Assert.assertEquals("ZAYOW", result.getString("RULE_NAME"));
        Assert.assertTrue(result.getString("TEXT_DESCRIPTION").startsWith("Changes are not allowed"));
    }

    @Test
    public void miniRuleOfARuleCodeIsDescribedByTheCommunityThatHoldsIt() throws Exception
    {
        // Here the rule is found by its code and community alone.
        DataMap request = new DataMap();
        request.put("RULE_CODE", "SAVER");
        request.put("RULE_COMMUNITY", "TESTTEST");
        request.put("LANGUAGE", "GB");
        DataMap result = s_bean.processGetFareMiniRule(request, s_site);
        // The whole reply is given as the failure message, so a lookup that finds no description
        // shows what came back.
        Assert.assertEquals(result.toString(), "false", result.getString("NO_DESCRIPTION"));
        Assert.assertEquals("ZA saver", result.getString("RULE_NAME"));
        Assert.assertTrue(result.getString("TEXT_DESCRIPTION").startsWith("Changes are allowed before departure"));
    }

    /** @return an element of one flight on the day in 20 days, from the hour and minute given */
    private static DataMap flight(String from, String fromCity, String to, String toCity, String airline, int hour, int minute)
    {
        // Calendar.getInstance starts from the current time, so only the date, hour and minute are
        // set. Seconds and milliseconds stay as they are when the call runs.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 20);
        date.set(Calendar.HOUR_OF_DAY, hour);
        date.set(Calendar.MINUTE, minute);
        DataMap origin = new DataMap();
        origin.put("LOCATION_CODE", from);
        origin.put("CITY_CODE", fromCity);
        DataMap destination = new DataMap();
        destination.put("LOCATION_CODE", to);
        destination.put("CITY_CODE", toCity);
        DataMap segment = new DataMap();
        segment.put("B_LOCATION", origin);
        segment.put("E_LOCATION", destination);
        segment.put("B_DATE", date.getTime());
        // Each flight lands 85 minutes after it leaves. A flight leaving at 12:00, for example,
        // lands at 13:25.
        date.add(Calendar.MINUTE, 85);
        segment.put("E_DATE", date.getTime());
        DataMap carrier = new DataMap();
        carrier.put("CODE", airline);
        segment.put("AIRLINE", carrier);
        segment.put("FLIGHT_NUMBER", "100");
        DataMap listSegment = new DataMap();
        // Each element holds a list with this single segment.
        listSegment.putSubDataList("LIST_SEGMENT").add(segment);
        DataMap element = new DataMap();
        element.put("ELEMENT", listSegment);
        return element;
    }

    /** @return the connection check of the two elements */
    private static DataMap checkConnection(DataMap in, DataMap out) throws Exception
    {
        DataMap flowSignature = new DataMap();
        // Both the TRANSACTION and the INITIAL_PRODUCT values go in the flow signature the check
        // reads.
        flowSignature.put("TRANSACTION", Integer.valueOf(1));
        flowSignature.put("INITIAL_PRODUCT", Integer.valueOf(9));
        DataMap request = new DataMap();
        request.put("TRIP_TYPE", "O");
        request.put("FLOW_SIGNATURE", flowSignature);
        // The arriving element comes first and the departing element second, so the connection is
        // measured from the first's arrival to the second's departure.
        request.putSubDataList("LIST_ITINERARY").add(in);
        request.getDataList("LIST_ITINERARY").add(out);
        return s_bean.checkMinimumConnectingTime(request, s_site);
    }

    @Test
    public void aConnectionShorterThanTheMinimumConnectingTimeOfTheAirportIsRefused() throws Exception
    {
        // lands at Charles de Gaulle at 13:25, leaves it at 14:05: one hour is needed there
        DataMap result = checkConnection(flight("NCE", "NCE", "CDG", "PAR", "ZA", 12, 0), flight("CDG", "PAR", "LHR", "LON", "ZB", 14, 5));

        // Landing at 13:25 and leaving at 14:05 leaves 40 minutes against the 60 required, so the
        // check fails.
        Assert.assertEquals(result.toString(), "FAIL", result.getString("TX_STATUS"));
        DataMap message = result.getAsDataList("LIST_MSG").getFirstDataMap();
        // The first message reports its number together with the required and actual times in
        // minutes.
        Assert.assertEquals("11110", message.getString("NUMBER"));
        Assert.assertEquals("60", message.getString("REQUIRED_MCT"));
        Assert.assertEquals("40", message.getString("ACTUAL_MCT"));
        // Leaving at 14:25 gives exactly 60 minutes, and the check passes, so a time equal to the
        // minimum is accepted.
        Assert.assertEquals("SUCCESS", checkConnection(flight("NCE", "NCE", "CDG", "PAR", "ZA", 12, 0),
            flight("CDG", "PAR", "LHR", "LON", "ZB", 14, 25)).getString("TX_STATUS"));
    }

    @Test
    public void aConnectionWhoseTimeCannotBeVerifiedNeedsTheGroundTimeOfTheSite() throws Exception
    {
        // Heathrow to Gatwick: the reservation system has no connecting time, the site asks two hours
        DataMap result = checkConnection(flight("NCE", "NCE", "LHR", "LON", "ZA", 8, 0), flight("LGW", "LON", "DUB", "DUB", "BA", 10, 55));

        // Landing at 9:25 and leaving at 10:55 gives 90 minutes, while the site asks for 120.
        Assert.assertEquals(result.toString(), "120", result.getAsDataList("LIST_MSG").getFirstDataMap().getString("REQUIRED_MCT"));
        // Leaving at 11:30 gives 125 minutes, which is enough.
        Assert.assertEquals("SUCCESS", checkConnection(flight("NCE", "NCE", "LHR", "LON", "ZA", 8, 0),
            flight("LGW", "LON", "DUB", "DUB", "BA", 11, 30)).getString("TX_STATUS"));
    }

    @Test
    public void mileageOfTheRoutingIsAddedUpByTheReservationSystem() throws Exception
    {
        MileageCalculationInput input = new MileageCalculationInput();
        // The routing goes NCE to PAR, then PAR to LON.
        input.addRequestedTransportationElement(element("NCE", "PAR"));
        input.addRequestedTransportationElement(element("PAR", "LON"));
        String screen = s_bean.calculateMileage(input, s_site).getMileageCalculationOutput()
            .getRawMileageCalculationOutput();
        // The raw screen is the failure message, so a wrong screen is shown in full. The line for
        // LON must carry the figures written here.
        Assert.assertTrue(screen, screen.contains("LON     214   639"));
    }

    @Test
    public void excessBaggageIsChargedByTheKiloOfTheCityPair() throws Exception
    {
        ExcessBaggageRatesInput input = new ExcessBaggageRatesInput();
        input.addRequestedTransportationElement(element("NCE", "LON"));
        BaggageAllowance baggage = new BaggageAllowance();
        // The baggage quantity reaches the input through a preference object set as the
        // availability preference of the element preference.
        baggage.setQuantity(12.5);
        TransportationElementAvailabilityPreference preference = new TransportationElementAvailabilityPreference();
        preference.setBaggage(baggage);
        RequestedElementPreference elementPreference = new RequestedElementPreference();
        elementPreference.setAvailabilityPreference(preference);
        input.addRequestedElementPreference(elementPreference);
        String screen = s_bean.calculateExcessBaggageRates(input, s_site).getExcessBaggageRatesOutput()
            .getRawExcessBaggageRatesOutput();
        // The screen must carry a line for 12.5 KG with the amount written here.
        Assert.assertTrue(screen, screen.contains("12.5 KG  EUR 150.00"));
    }

    @Test
    public void taxesOfTheCountryAreListedByTheReservationSystem() throws Exception
    {
        DataMap request = new DataMap();
        // Asks for the tax list of France.
        request.put("FUNCTION_TYPE", "TAX");
        request.put("COUNTRY_CODE", "FR");
        DataMap input = new DataMap();
        input.put("REQUEST", request);
        String screen = s_bean.processTaxInformation(input, s_site).getString("RAW_TAX_INFORMATION");
        Assert.assertTrue(screen, screen.contains("QX   AIRPORT TAX"));
        // The screen must list QX and must not mention UB.
        Assert.assertFalse(screen, screen.contains("UB"));
    }

    @Test
    public void taxInformationThatTheHostFailsToAnswerReportsTheSystemError() throws Exception
    {
        DataMap request = new DataMap();
        request.put("FUNCTION_TYPE", "PSC");
        request.put("COUNTRY_CODE", "GB");
        // processRequest is overridden to throw a RemoteException, so the error path runs without
        // any host reply.
        DataMap output = new TaxInformation()
        {
            @Override
            protected void processRequest(DataMap input, CommandContext commandCtx) throws RemoteException
            {
                throw new RemoteException("no answer");
            }
        }.process(EmbeddedContainer.map("REQUEST", request), null, s_site);
        // The RemoteException does not reach the caller. Instead the output's first message
        // carries number 9102.
        Assert.assertEquals(9102, output.getDataList("LIST_MSG").getDataMapAt(0).getInteger("NUMBER").intValue());
    }
}
