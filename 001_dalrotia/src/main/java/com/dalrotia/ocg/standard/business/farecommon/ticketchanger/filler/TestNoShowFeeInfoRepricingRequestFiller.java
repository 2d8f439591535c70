/*
 * Checks that NoShowFeeInfoRepricingRequestFiller copies a no-show fee and tax code from a mocked
 * RebookTripListResponse into an Amount, and rejects an entity of the wrong type. The expected
 * CollectionInfo is TAX on a TICKET with the stubbed code.
 */
package com.dalrotia.ocg.standard.business.farecommon.ticketchanger.filler;

import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.access.RebookTripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectAs;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionDocumentType;
import com.dalrotia.ocg.standard.business.farecommon.entity.CollectionInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class TestNoShowFeeInfoRepricingRequestFiller {

    @Test
    @SuppressWarnings("unchecked")
    public void testUpdateFromResponse() {

        // 1500 is exact in both float and double, so the zero-delta comparison holds even if
        // Amount keeps float precision.
        double noShowFeeAmount = 1500d;
        String noShowTaxCode = "NS";
        CollectionInfo expectedCollectionInfo = new CollectionInfo();
        expectedCollectionInfo.setCollectAs(CollectAs.TAX);
        expectedCollectionInfo.setDocumentType(CollectionDocumentType.TICKET);
        expectedCollectionInfo.setTaxCode(noShowTaxCode);

        RebookTripListResponse response = Mockito.mock(RebookTripListResponse.class);

        // Only the index arguments 0,0 and 0 are stubbed; any other arguments make the mock return
        // 0.0 and null.
        Mockito.when(response.getPassengerNoShowFeeAmount(0, 0)).thenReturn(noShowFeeAmount);
        Mockito.when(response.getPassengerNoShowTaxCode(0)).thenReturn(noShowTaxCode);

        NoShowFeeInfoRepricingRequestFiller filler = new NoShowFeeInfoRepricingRequestFiller();
        Amount amount = new Amount();

        try {
            filler.updateFromResponse(null, response, amount);

            double noShow = amount.getAmount();
            Assert.assertEquals(noShowFeeAmount, noShow, 0d);
            Assert.assertEquals(expectedCollectionInfo, amount.getCollectionInformation());

        } catch (FareBaseException e) {
            Assert.fail("Exception shouldn't have been thrown for invalid classes.");
        }

        Tax badEntityTax = new Tax();

        try {
            // If this all-null call throws, the next line is skipped and the catch still needs a
            // FareTechnicalException with the cast message.
            filler.updateFromResponse(null, null, null);
            filler.updateFromResponse(null, response, badEntityTax);
            // Assert.fail throws an AssertionError, which is not an Exception, so it bypasses the
            // catch and fails the test.
            Assert.fail("Exception should have been thrown for invalid classes.");
        } catch (Exception e) {
            Assert.assertTrue(e instanceof FareTechnicalException);
            Assert.assertTrue(((FareTechnicalException) e).getMessage().contains("Invalid class cast. "));
        }
    }
}
