package com.dalrotia.ocg.standard.business.fare;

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
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * J19, J26, J27, J28: the mini rule of a fare class from the site database, and the mileage,
 * excess baggage and tax information entries answered by the reservation-system stand-in, through
 * the Fare bean deployed in the container.
 */
public class FareBeanCrypticJobsTest
{
    private static Context s_context;

    private static Fare s_bean;

    private static SiteContext s_site;

    @BeforeClass
    public static void boot() throws Exception
    {
        s_context = EmbeddedContainer.boot();
        s_bean = EmbeddedContainer.home(s_context, "com.dalrotia.ocg.standard.business.fare.Fare", FareHome.class)
            .create();
        s_site = EmbeddedContainer.site();
    }

    @AfterClass
    public static void close() throws Exception
    {
        s_context.close();
    }

    private static RequestedTransportationElement element(String from, String to)
    {
        RequestedTransportationElement element = new RequestedTransportationElement();
        element.setFrom(location(from));
        element.setTo(location(to));
        return element;
    }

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
        Assert.assertEquals("ZAYOW", result.getString("RULE_NAME"));
        Assert.assertTrue(result.getString("TEXT_DESCRIPTION").startsWith("Changes are not allowed"));
    }

    @Test
    public void mileageOfTheRoutingIsAddedUpByTheReservationSystem() throws Exception
    {
        MileageCalculationInput input = new MileageCalculationInput();
        input.addRequestedTransportationElement(element("NCE", "PAR"));
        input.addRequestedTransportationElement(element("PAR", "LON"));
        String screen = s_bean.calculateMileage(input, s_site).getMileageCalculationOutput()
            .getRawMileageCalculationOutput();
        Assert.assertTrue(screen, screen.contains("LON     214   639"));
    }

    @Test
    public void excessBaggageIsChargedByTheKiloOfTheCityPair() throws Exception
    {
        ExcessBaggageRatesInput input = new ExcessBaggageRatesInput();
        input.addRequestedTransportationElement(element("NCE", "LON"));
        BaggageAllowance baggage = new BaggageAllowance();
        baggage.setQuantity(12.5);
        TransportationElementAvailabilityPreference preference = new TransportationElementAvailabilityPreference();
        preference.setBaggage(baggage);
        RequestedElementPreference elementPreference = new RequestedElementPreference();
        elementPreference.setAvailabilityPreference(preference);
        input.addRequestedElementPreference(elementPreference);
        String screen = s_bean.calculateExcessBaggageRates(input, s_site).getExcessBaggageRatesOutput()
            .getRawExcessBaggageRatesOutput();
        Assert.assertTrue(screen, screen.contains("12.5 KG  EUR 150.00"));
    }

    @Test
    public void taxesOfTheCountryAreListedByTheReservationSystem() throws Exception
    {
        DataMap request = new DataMap();
        request.put("FUNCTION_TYPE", "TAX");
        request.put("COUNTRY_CODE", "FR");
        DataMap input = new DataMap();
        input.put("REQUEST", request);
        String screen = s_bean.processTaxInformation(input, s_site).getString("RAW_TAX_INFORMATION");
        Assert.assertTrue(screen, screen.contains("QX   AIRPORT TAX"));
        Assert.assertFalse(screen, screen.contains("UB"));
    }
}
