package com.dalrotia.ocg.standard.business.multiplepricing.todictionary;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.TripListDataMapBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;

/**
 * Unit tests for TripListMultiplePricingDataMapBuilder class.
 */
public class TestTripListMultiplePricingDataMapBuilder extends ExtendedTestCase {

    /**
     * Multiple Pricing data Map Builder.
     */
    private TripListDataMapBuilder m_tripListMultiplePricingDataMapBuilder;

    /** The DataMapBuilderContext context. */
    private final DataMapBuilderContext m_context = DataMapBuilderTestHelper
            .createDefaultDataMapBuilderContext(new FlowSignature(FlowSignature.TRANSACTION_FARING,
                    FlowSignature.INITIAL_PRODUCT_SCHEDULE, FlowSignature.BOOKING_TYPE_REBOOKING, null));

    /**
     * @see junit.framework.TestCase#setUp()
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();
    }

    /**
     * @see junit.framework.TestCase#tearDown()
     */
    @Override
    public void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Test method for TripListMultiplePricingDataMapBuilder#addFullyProviderSupportedTag(DataMap, DataMap).
     * 
     * @throws IOException
     *             If file to import does not exist
     * @throws TransformationException
     *             Failure due to conversion of the content file to a DataMap.
     */
    public void testShouldAddFullyProviderSupportedTag() throws TransformationException, IOException {
        // The fixture is read from the test's own package and has a hybrid carrier with no TLA
        // tag.
        DataMap fareResponse = readDataMapFromXmlPackageFile("FareResponseHybridCarrierWithoutTLATag.xml");
        // Only the first itinerary is passed in, but the check below runs over every trip fare in
        // the whole response.
        DataMap itineraryDM = ((DataList) fareResponse.get("LIST_ITINERARY")).getFirstDataMap();

        TripListMultiplePricingDataMapBuilder.addFullyProviderSupportedTag(fareResponse, itineraryDM);

        // every entry of LIST_TRIP_FARE must carry the FULLY_PROVIDER_SUPPORTED tag
        DataList listTripFare = (DataList) fareResponse.getByXPath("LIST_TRIP_FARE");
        // Counts trip fares carrying the tag; any non-null value counts, and the value itself is
        // not checked.
        int d = 0;
        for (int i = 0; i < listTripFare.size(); i++) {
            DataMap singleDMTripFare = listTripFare.getDataMapAt(i);
            Object tagValue = singleDMTripFare.get("FULLY_PROVIDER_SUPPORTED");
            if (tagValue != null) {
                d++;
            }
        }

        // Passes only if every entry has the tag; an empty LIST_TRIP_FARE also passes, as 0 equals
        // 0.
        assertEquals(listTripFare.size(), d);
    }
}
