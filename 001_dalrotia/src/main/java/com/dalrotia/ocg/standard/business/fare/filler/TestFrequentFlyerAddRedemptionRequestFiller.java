package com.dalrotia.ocg.standard.business.fare.filler;

import static org.mockito.Mockito.mock;

import com.dalrotia.ocg.standard.business.fare.request.FrequentFlyerAddRedemptionRequest;
import com.dalrotia.ocg.standard.business.fare.request.FrequentFlyerUpgradeAndSellRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

/**
 * Unit tests on {@link FrequentFlyerAddRedemptionRequestFiller} class
 * 
 */
@SuppressWarnings("boxing")
public class TestFrequentFlyerAddRedemptionRequestFiller extends ExtendedTestCase {

    /**
     * One filler instance serves the whole test object.
     */
    private FrequentFlyerAddRedemptionRequestFiller requestFiller = FrequentFlyerAddRedemptionRequestFiller.getInstance();

    // Success and error checks

    /**
     * tests the fillRequest method
     * 
     * @throws Exception
     *             in case of failure
     */
    public void testFillRequest() throws Exception {
        final TripList tripList = mock(TripList.class);

        // These are mocks of the expected request and entity types. The context is passed as null.
        final FrequentFlyerAddRedemptionRequest request = mock(FrequentFlyerAddRedemptionRequest.class);

        // call the fill request method
        this.requestFiller.fillRequest(null, request, tripList);

        // Reaching this line is the check: the call must not throw.
        assertTrue(true);
    }

    /**
     * Tests that we throw a FareBaseException when calling the fillRequest method with the wrong type request
     * 
     * @throws Exception
     *             in case of failure
     */
    public void testFillRequest_FailClassCastRequest() throws Exception {

        final TripList tripList = new TripList();
        // An upgrade-and-sell request where an add-redemption request is expected. A
        // FareBaseException is required; a ClassCastException would escape the catch and error the
        // test.
        final Request request = new FrequentFlyerUpgradeAndSellRequest();

        try {

            // call the fill request method
            this.requestFiller.fillRequest(null, request, tripList);

            // Reached only if no exception was thrown.
            fail("We should have thrown a FareBaseException");
        } catch (final FareBaseException fbe) {

            assertTrue(true);
        }
    }

    /**
     * Tests that we throw a FareBaseException when calling the fillRequest method with the wrong type entity
     * 
     * @throws Exception
     *             in case of failure
     */
    public void testFillRequest_FailClassCastEntity() throws Exception {

        // A plain Entity where a TripList is expected must also yield a FareBaseException.
        final Entity entity = new Entity();
        final Request request = new FrequentFlyerAddRedemptionRequest();

        try {

            // call the fill request method
            this.requestFiller.fillRequest(null, request, entity);

            fail("We should have thrown a FareBaseException");
        } catch (final FareBaseException fbe) {

            assertTrue(true);
        }
    }

}
