/*
 * Tests the infant ticket image index computed by the traveller group pricing filler under two
 * settings. One setting comes from a flex pricer faring flow signature carrying the
 * one-way-display feature, and the other from the same signature with no features. setUp must
 * build the flow signatures and site context before initSettings, because both settings objects
 * are initialised from those fields. Each test passes index 0, index 0, a null response and a null
 * infant, and expects index 0.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class TestTravellerGroupPricingRequestFiller extends ExtendedTestCase {

    /**
     * Flow signatures and settings come in pairs: _OWD has the one-way-display feature, _Itin has
     * none.
     */
    FlowSignature flowSignature_OWD = null;
    FlowSignature flowSignature_Itin = null;

    Settings settings_OWD = null;
    Settings settings_Itin = null;

    MockSiteContext siteContext = null;
    TravellerGroupPricingRequestFiller filler = null;

    /**
     * These arguments are never reassigned, so both tests call with zeros and nulls.
     */
    int nonInfantTicketImageIndex = 0;
    int nonInfantIndex = 0;
    TripListResponse tripListResponse = null;
    Infant infant = null;

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        // The filler is created through its Extended subclass and stored under the base type.
        filler = new ExtendedTravellerGroupPricingRequestFiller();

        initFlowSignature();
        initSiteContext();
        initSettings();
    }

    private void initSettings() {
        settings_OWD = new Settings();
        // Both settings turn on price-only-pax-on-domestic-itinerary before flow initialisation,
        // so the two differ only in their flow signature.
        settings_OWD.sePriceOnlyPaxOnDomesticItinerary(true);
        settings_OWD.standardInitWithFlowSignature(flowSignature_OWD, siteContext);

        settings_Itin = new Settings();
        settings_Itin.sePriceOnlyPaxOnDomesticItinerary(true);
        settings_Itin.standardInitWithFlowSignature(flowSignature_Itin, siteContext);
    }

    private void initFlowSignature() {
        DataList features = new DataList();
        DataMap dmFeature = new DataMap();
        // A feature is a DataMap whose "CODE" entry holds the feature constant, collected in a
        // DataList.
        dmFeature.put("CODE", FlowSignature.FEATURE_ONE_WAY_DISPLAY);
        features.add(dmFeature);

        flowSignature_OWD = new FlowSignature(FlowSignature.TRANSACTION_FARING, null,
                FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING, features);
        // Identical to the signature above except for the null feature list.
        flowSignature_Itin = new FlowSignature(FlowSignature.TRANSACTION_FARING, null,
                FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING, null);
    }

    private void initSiteContext() {
        siteContext = new MockSiteContext();
    }

    /**
     * No annotation; the test runs through the ExtendedTestCase base like the method below.
     */
    public void testGetInfantTicketImageIndex_OWD() {
        int expectedInfantIndex = 0;
        int infantTicketImageIndex = filler.getInfantTicketImageIndex(settings_OWD, nonInfantTicketImageIndex,
                nonInfantIndex, tripListResponse, infant);

        assertEquals(expectedInfantIndex, infantTicketImageIndex);
    }

    public void testGetInfantTicketImageIndex_Itin() {
        int expectedInfantIndex = 0;
        int infantTicketImageIndex = filler.getInfantTicketImageIndex(settings_Itin, nonInfantTicketImageIndex,
                nonInfantIndex, tripListResponse, infant);

        assertEquals(expectedInfantIndex, infantTicketImageIndex);
    }

}
