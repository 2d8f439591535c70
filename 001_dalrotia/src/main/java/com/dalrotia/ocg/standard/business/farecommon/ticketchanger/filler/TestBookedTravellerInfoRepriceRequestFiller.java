/*
 * Checks how BookedTravellerInfoRepriceRequestFiller.updateFromResponse treats the types of the
 * response and entity it is given. A RepricingItineraryTripResponse built from two nulls paired
 * with a TravellerInfo must not raise FareTechnicalException, while a MockTripListResponse paired
 * with a Tax must raise one whose message contains the invalid class cast text.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.MockTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.RepricingItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;

public class TestBookedTravellerInfoRepriceRequestFiller extends ExtendedTestCase {

    @SuppressWarnings("unchecked")
    public void testUpdateFromResponse() {

        BookedTravellerInfoRepriceRequestFiller filler = new BookedTravellerInfoRepriceRequestFiller();
        RebookTripListResponse rebookResponse;
        Response badResponse;
        Tax badEntityTax;

        TravellerInfo travInfo = new TravellerInfo();

        //All good classes should be provided for correct execution
        rebookResponse = new RepricingItineraryTripResponse(null, null);

        try {
            filler.updateFromResponse(null, rebookResponse, travInfo);
        } catch (Exception e) {
            // Any other exception is swallowed, so this block proves only that the type check
            // accepts the pairing, not that the update succeeds.
            assertFalse(e instanceof FareTechnicalException);
        }

        //Now just test if a bad response is provided
        badEntityTax = new Tax();
        badResponse = new MockTripListResponse();

        try {
            filler.updateFromResponse(null, badResponse, badEntityTax);
            // Reached only when the mismatched call returns normally, which must fail the test.
            fail("Exception should have been thrown for invalid classes.");
        } catch (Exception e) {
            assertTrue(e instanceof FareTechnicalException);
            assertTrue(((FareTechnicalException) e).getMessage().contains("Invalid class cast. "));
        }
    }
}
