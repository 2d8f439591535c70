package com.dalrotia.ocg.standard;

import javax.naming.Context;
import javax.rmi.PortableRemoteObject;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

import com.dalrotia.cdp.connectors.context.ConnectorContext;
import com.dalrotia.cdp.domain.airfare.Recommendation;
import com.dalrotia.cdp.services.ejb.airfare.FareRules;
import com.dalrotia.cdp.services.ejb.airfare.FareRulesHome;

/**
 * Boots the EJB container as the start does, with the beans that META-INF/ejb-jar.xml declares,
 * and reaches them by the names their callers look up.
 */
public class TestStart {

    private static Context s_context;

    @BeforeClass
    public static void boot() throws Exception {
        s_context = EmbeddedContainer.boot();
    }

    @AfterClass
    public static void close() throws Exception {
        s_context.close();
    }

    @Test
    public void everyDeployedBeanIsCreatedFromTheHomesItsCallersLookUp() throws Exception {
        String[] names = { "com.dalrotia.ocg.standard.business.services.Services", "FareRules", "SecurityService",
            "com.dalrotia.ocg.standard.business.travelshopper.provider.connector.ejb.FakeProviderConnector",
            "Advertisement", "ProfileService", "OfficeProfile",
            "com.dalrotia.ocg.standard.business.air.itinerary.AirItinerary",
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItinerary",
            "business.modifyitinerary.ejb.ModifyItinerary", "com.dalrotia.ocg.standard.business.converter.Converter",
            "business.converter.Converter", "com.dalrotia.ocg.standard.business.timetable.TimeTable",
            "AirFareDisplay", "AirItineraryInformativeQuotation",
            "com.dalrotia.ocg.standard.business.air.availability.bean.AirAvailability", "AirAvailability",
            "business.air.availability.bean.AirAvailability", "business.availthenfare.AvailThenFare",
            "business.familypricer.FamilyPricer", "com.dalrotia.ocg.standard.business.fare.Fare",
            "business.fare.Fare", "com.dalrotia.ocg.standard.business.fareconsolidator.ejb.FareConsolidator",
            "FareShopper", "com.dalrotia.ocg.standard.business.flexpricer.ejb.FlexPricer",
            "com.dalrotia.ocg.standard.business.flightinfo.FlightInfo", "ejb/MasterPricer", "MasterPricer",
            "business.riogrande.ejb.RgCache", "business.travelshopper.availability.fare.bean.TravelShopper",
            "com.dalrotia.ocg.standard.business.travelshopper.ejb.TravelShopper", "TravelShopper",
            "com.dalrotia.ocg.standard.business.air.segment.SegmentStandaloneAvailability", "MultiSearch", "Booking",
            "Pricing", "PurchaseCondition", "Currency",
            "com.dalrotia.ocg.standard.business.modifyitinerary.ejb.ModifyItineraryLocal",
            "com.dalrotia.ocg.standard.business.converter.ConverterLocal", "business.familypricer.FamilyPricerLocal",
            "FamilyPricer", "ejb/MasterPricerLocal", "TravelShopper_Local" };
        for (String name : names) {
            Object home = s_context.lookup(name);
            Assert.assertNotNull(name, home.getClass().getMethod("create").invoke(home));
        }
    }

    @Test
    public void fareRulesComeBackAsANewRecommendationThroughTheRemoteHome() throws Exception {
        FareRulesHome home = (FareRulesHome) PortableRemoteObject.narrow(s_context.lookup(FareRulesHome.JNDI_NAME),
            FareRulesHome.class);
        FareRules fareRules = home.create();
        Recommendation asked = new Recommendation();
        asked.getErrorList().getList().setItem(0, new com.dalrotia.cdp.domain.errors.Error());
        Recommendation result = fareRules.getFareRules(new ConnectorContext(), asked);
        // The bean answers with a recommendation of its own: it has rules and no error.
        Assert.assertEquals(0, result.getErrorList().getList().getSize());
    }
}
