/*
 * Checks how BookedTripListInformativeRepriceRequestFiller.updateFromResponse treats the types of
 * its response and entity. A RepricingItineraryTripResponse built from two nulls with a TripList
 * must not raise FareTechnicalException, and a MockTripListResponse with a Tax is expected to
 * raise one carrying the invalid class cast message.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.MockTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestBookedTripListInformativeRepriceRequestFiller extends ExtendedTestCase {

    @SuppressWarnings("unchecked")
    public void testUpdateFromResponse() {

        BookedTripListInformativeRepriceRequestFiller filler = new BookedTripListInformativeRepriceRequestFiller();

        RebookTripListResponse tripListResponse;
        Response badResponse;
        TripList bookedTripList;
        Tax badEntityTax;

        // All good classes should be provided for correct execution
        tripListResponse = new RepricingItineraryTripResponse(null, null);
        bookedTripList = new TripList();

        try {
            filler.updateFromResponse(null, tripListResponse, bookedTripList);
        } catch (Exception e) {
            // Other exception types are swallowed, so only a type-check rejection of this valid
            // pairing fails the test.
            assertFalse(e instanceof FareTechnicalException);
        }

        // Now just test if a bad response is provided
        badResponse = new MockTripListResponse();
        badEntityTax = new Tax();

        try {
            // The assertions below run only if this call throws; when it returns normally nothing
            // is checked for this pairing.
            filler.updateFromResponse(null, badResponse, badEntityTax);
        } catch (Exception e) {
            assertTrue(e instanceof FareTechnicalException);
            assertTrue(((FareTechnicalException) e).getMessage().contains("Invalid class cast. "));
        }
    }
}
