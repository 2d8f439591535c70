/*
 * Checks RebookFeeInformativeRepricingRequestFiller in two ways: fillRequest must accept three
 * nulls, and updateFromResponse must copy the rebook fee and tax code from a mocked
 * RebookTripListResponse into an Amount, then reject an entity of the wrong type with a
 * FareTechnicalException. Each test builds its own filler, so no state is shared between them.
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

/**
 * Tests for RebookFeeInformativeRepricingRequestFiller.java
 * 
 * @see RebookFeeInformativeRepricingRequestFiller
 */
public class TestsRebookFeeInformativeRepricingRequestFiller {

    /**
     * Test that filling the request accepts null arguments without throwing.
     */
    @Test
    public final void testFillRequest() {

        RebookFeeInformativeRepricingRequestFiller filler = new RebookFeeInformativeRepricingRequestFiller();
        
        // Nothing is asserted; the test passes as long as this call returns without throwing.
        filler.fillRequest(null, null, null);
    }
    
    /**
     * Test that Updating an Amount entity with Rebook Fee Amount from a provided
     * RebookTripListResponse is done well.
     */
    @SuppressWarnings("unchecked")
    @Test
    public final void testUpdateFromResponse() {
    
        // 2500 is exact in float and double alike, so the zero-delta check below holds even if
        // Amount keeps float precision.
        double penaltyAmount = 2500d;
        String penaltyTaxCode = "OD";
        
        CollectionInfo expectedCollectionInfo = new CollectionInfo();
        expectedCollectionInfo.setCollectAs(CollectAs.TAX);
        expectedCollectionInfo.setDocumentType(CollectionDocumentType.TICKET);
        expectedCollectionInfo.setTaxCode(penaltyTaxCode);
        
        // Trust reflexive implementation of equals of CollectionInfo Entity
        
        RebookTripListResponse response = Mockito.mock(RebookTripListResponse.class);
        
        // Stubs answer only for indices 0,0 and 0; the filler must ask for exactly these, as other
        // arguments yield 0.0 and null.
        Mockito.when(response.getPassengerRebookFeeAmount(0, 0)).thenReturn(penaltyAmount);
        Mockito.when(response.getPassengerRebookFeeTaxCode(0)).thenReturn(penaltyTaxCode);
        
        RebookFeeInformativeRepricingRequestFiller filler = new RebookFeeInformativeRepricingRequestFiller();
        Amount amount = new Amount();
    
        try {

            filler.updateFromResponse(null, response, amount);
            
            double rebookFee = amount.getAmount();
            Assert.assertEquals(penaltyAmount, rebookFee, 0d);
            // Passes only if CollectionInfo.equals finds the filler's object equal to one built
            // with TAX, TICKET and the stubbed code.
            Assert.assertEquals(expectedCollectionInfo, amount.getCollectionInformation());

        } catch (FareBaseException e) {
            // Only FareBaseException is caught; other exceptions escape and error the test.
            Assert.fail("Exception shouldn't have been thrown for valid classes.");
        }

        Tax badEntityTax = new Tax();
    
        try {
            
            filler.updateFromResponse(null, null, null);
            filler.updateFromResponse(null, response, badEntityTax);
            // Assert.fail throws an AssertionError, not an Exception, so it escapes the catch
            // below and fails the test.
            Assert.fail("Exception should have been thrown for invalid classes.");

        } catch (Exception e) {

            Assert.assertTrue(e instanceof FareTechnicalException);
            Assert.assertTrue(((FareTechnicalException) e).getMessage().contains("Invalid class cast. "));
        }
    }
}
