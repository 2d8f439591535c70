/*
 * Integration tests of the Advertisement bean in an embedded container that is booted once per
 * class. getAirFeatures takes a request of flights and booking classes and returns advertisements
 * that point back to flight and class references. getAirFeaturesForRecommendations attaches
 * labels, texts and media to the legs of each recommendation. Both tests read from the same
 * deployed data, so the expected labels and texts must match across them.
 */
package com.dalrotia.cdp.services.ejb.airfare;

import java.util.ArrayList;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.CSConnectorContext;
import com.dalrotia.cdp.domain.airfare.Advertisements;
import com.dalrotia.cdp.domain.airfare.AirFeaturesFlights;
import com.dalrotia.cdp.domain.airfare.Leg;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.domain.dataset.DsDate;
import com.dalrotia.ocg.standard.EmbeddedContainer;

/**
 * The air features (advertisements) of the airlines and booking classes of the flights.
 */
public class AdvertisementBeanTest {

    /**
     * Set by boot before any test and closed by close after the last one. Every test looks up its
     * home through it.
     */
    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    /**
     * Gives the flight at index the reference index + 1, so flight 0 is "1". The class reference
     * is the airline joined to the class, for example "6X" and "J" give "6XJ". getItem(i, true)
     * creates the class entry, and the following getItem(i) reads that same entry back to set its
     * reference.
     */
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
        // Looks the home up under the literal name "Advertisement" and narrows it with
        // PortableRemoteObject. The second test reaches the same bean through
        // EmbeddedContainer.home and AdvertisementHome.JNDI_NAME.
        AdvertisementHome home = (AdvertisementHome) PortableRemoteObject.narrow(s_context.lookup("Advertisement"), AdvertisementHome.class);
        AirFeaturesFlights request = new AirFeaturesFlights();
        request.setIsIntranet(Boolean.FALSE);
        request.setIsHTMSupported(Boolean.FALSE);
        // Flight "1" is 6X in Y and J, and flight "2" is 7Y in M. The assertions below depend on
        // those references and classes.
        flight(request, 0, "6X", new String[] { "Y", "J" });
        flight(request, 1, "7Y", new String[] { "M" });
        Advertisements result = home.create().getAirFeatures(new CSConnectorContext(), request);
        Advertisements.AdvertisementList list = result.getAdvertisementList();
        // Three advertisements come back. The first, the 6X beds, applies to flight "1" only in
        // class J, so its one booking class reference is "6XJ" and Y is not listed. The third
        // applies to flight "2".
        Assert.assertEquals(3, list.getSize());
        Advertisements.AdvertisementList.Advertisement beds = list.getItem(0);
        Assert.assertEquals("ADV6X01", beds.getAdvertisementId());
        // The information levels are read by position: level 0 carries the level code, level 1 the
        // text and level 2 the media URL.
        Assert.assertEquals("LBL", beds.getAdvertisementInformationLevel().getItem(0).getLevel());
        Assert.assertEquals("Lie-flat beds in business class", beds.getAdvertisementInformationLevel().getItem(1).getTextArray().getItem(0).getText());
        Assert.assertEquals("media/6X/bed.gif", beds.getAdvertisementInformationLevel().getItem(2).getMediaURL());
        Assert.assertEquals("1", beds.getFlightReferences().getItem(0).getFlightReference());
        Assert.assertEquals(1, beds.getFlightReferences().getItem(0).getBookingClassReferences().getSize());
        Assert.assertEquals("6XJ", beds.getFlightReferences().getItem(0).getBookingClassReferences().getItem(0).getBookingClassReference());
        Assert.assertEquals("2", list.getItem(2).getFlightReferences().getItem(0).getFlightReference());
    }

    /**
     * Builds an MP recommendation with one flight of one leg on the given carrier and sets the
     * booking class on leg indicator 0. The true flags create each missing list and item along the
     * way.
     */
    private static Recommendation recommendation(String airline, String bookingClass) {
        Recommendation recommendation = new Recommendation();
        recommendation.setProvider("MP");
        Leg leg = recommendation.getFlights(true).getItem(0, true).getLegs(true).getItem(0, true);
        leg.setMktCarrier(airline);
        leg.setFlightNo("321");
        leg.getDeparture().setAirport("CDG");
        leg.getDeparture().setDate(new DsDate("20032030"));
        leg.getArrival().setAirport("NCE");
        recommendation.getLegsIndicators(true).getItem(0, true).setSeatClass(bookingClass);
        return recommendation;
    }

    @Test
    public void theLegsOfTheRecommendationsGetTheLabelTextAndMediaOfTheirAdvertisements() throws Exception {
        ArrayList<Recommendation> recommendations = new ArrayList<Recommendation>();
        recommendations.add(recommendation("6X", "J"));
        recommendations.add(recommendation("6X", "Y"));
        AirFeaturesFlights request = new AirFeaturesFlights();
        request.setIsIntranet(Boolean.FALSE);
        request.setIsHTMSupported(Boolean.FALSE);
        Advertisement bean = EmbeddedContainer.home(s_context, AdvertisementHome.JNDI_NAME, AdvertisementHome.class).create();
        ArrayList<?> result = bean.getAirFeaturesForRecommendations(new CSConnectorContext(), request, recommendations);
        // The result is read in input order: element 0 is the J recommendation and element 1 is
        // the Y one.
        Leg.AirFeaturesList business = ((Recommendation) result.get(0)).getFlights().getItem(0).getLegs().getItem(0).getAirFeaturesList();
        Assert.assertEquals(2, business.getSize());
        Assert.assertEquals("Beds", business.getItem(0).getLabel());
        Assert.assertEquals("Lie-flat beds in business class", business.getItem(0).getTextArray().getItem(0).getText());
        Assert.assertEquals("media/6X/bed.gif", business.getItem(0).getMediaURL());
        Assert.assertEquals("Wifi", business.getItem(1).getLabel());
        // A feature without media comes back with an empty string, not null.
        Assert.assertEquals("", business.getItem(1).getMediaURL());
        // the beds are advertised in business class only
        Leg.AirFeaturesList economy = ((Recommendation) result.get(1)).getFlights().getItem(0).getLegs().getItem(0).getAirFeaturesList();
        // Economy gets only the wifi feature, and its text differs from the one under the business
        // leg.
        Assert.assertEquals(1, economy.getSize());
        Assert.assertEquals("Wifi on board", economy.getItem(0).getTextArray().getItem(0).getText());
    }
}
