package com.dalrotia.cdp.services.ejb.airfare;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.Advertisements;
import com.dalrotia.cdp.domain.airfare.AirFeaturesFlights;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * J73: the air features (advertisements) of the airlines and booking classes of the flights.
 */
public class AdvertisementBeanTest {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    private static void flight(AirFeaturesFlights request, int index, String airline, String[] classes) {
        AirFeaturesFlights.ArrayOfFlights.Flight flight = request.getArrayOfFlights().getItem(index, true);
        flight.setFlightReference(String.valueOf(index + 1));
        flight.setAirline(airline);
        flight.setFrom("NCE");
        flight.setTo("LHR");
        flight.setDate("150126");
        for (int i = 0; i < classes.length; i++) {
            flight.getArrayOfClasses().getItem(i, true).setClassId(classes[i]);
            flight.getArrayOfClasses().getItem(i).setClassReference(airline + classes[i]);
        }
    }

    @Test
    public void eachAdvertisementComesBackWithTheFlightsAndClassesItAppliesTo() throws Exception {
        AdvertisementHome home = (AdvertisementHome) PortableRemoteObject.narrow(s_context.lookup("Advertisement"), AdvertisementHome.class);
        AirFeaturesFlights request = new AirFeaturesFlights();
        request.setIsIntranet(Boolean.FALSE);
        request.setIsHTMSupported(Boolean.FALSE);
        flight(request, 0, "6X", new String[] { "Y", "J" });
        flight(request, 1, "7Y", new String[] { "M" });
        Advertisements result = home.create().getAirFeatures(new CSConnectorContext(), request);
        Advertisements.AdvertisementList list = result.getAdvertisementList();
        Assert.assertEquals(3, list.getSize());
        Advertisements.AdvertisementList.Advertisement beds = list.getItem(0);
        Assert.assertEquals("ADV6X01", beds.getAdvertisementId());
        Assert.assertEquals("Lie-flat beds in business class", beds.getAdvertisementInformationLevel().getItem(0).getTextArray().getItem(0).getText());
        Assert.assertEquals("media/6X/bed.gif", beds.getAdvertisementInformationLevel().getItem(1).getMediaURL());
        Assert.assertEquals("1", beds.getFlightReferences().getItem(0).getFlightReference());
        Assert.assertEquals(1, beds.getFlightReferences().getItem(0).getBookingClassReferences().getSize());
        Assert.assertEquals("6XJ", beds.getFlightReferences().getItem(0).getBookingClassReferences().getItem(0).getBookingClassReference());
        Assert.assertEquals("2", list.getItem(2).getFlightReferences().getItem(0).getFlightReference());
    }
}
