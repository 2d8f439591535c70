/*
 * Checks that updateFromResponse copies pricing figures from a mocked PriceItineraryTripResponse
 * into a fresh Amount. Each test builds its own FareContext, Amount and mock, so nothing is shared
 * between tests. Stubs answer only the exact indices given, and any other call falls back to
 * Mockito defaults: null for objects and 0 for primitives. The first test reads back the BFA and
 * PND additional amounts from a single update. The last two tests differ only in getMilesAmount, 0
 * against -1, which pins when miles are set.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.AmountPriceRequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.access.PriceItineraryTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.util.CurrencyFormat;

import java.math.BigDecimal;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test case.
 */
public class TestAmountCommonPricingRequestFiller
{
    /**
     * Test updateFromResponse method.
     *
     * @throws FareBaseException
     */
    @Test
    public final void testUpdateFromResponse() throws FareBaseException
    {
        AmountCommonPricingRequestFiller requestFiller = AmountPriceRequestFiller.getInstanceOf();
        // The fourth argument is passed as 0, the currency format keeps two decimals, and the site
        // context is a mock with no parameters set up here.
        FareContext fareContext = new FareContext(new MockSiteContext(), new ErrorList(),
                new Settings(), 0, new CurrencyFormat("0.00"), new DecodeCache());
        Amount amount = new Amount();
        // Because the concrete PriceItineraryTripResponse class is mocked, the stubs below take
        // effect only if the filler asks for the index pair (0, 0); any other indices would get
        // null.
        TripListResponse response = Mockito.mock(PriceItineraryTripResponse.class);

        BigDecimal bfaAmount = new BigDecimal("90.5");
        Mockito.when(response.getPassengerNonDiscountedBaseFareAmount(0, 0)).thenReturn(bfaAmount);
        BigDecimal pndAmount = new BigDecimal("190.5");
        Mockito.when(response.getPassengerPTCNonDiscountedAmount(0, 0)).thenReturn(pndAmount);
        // With a base of 90.5 and a tax of 25.35, the BFA total asserted later is 90.5 + 25.35 =
        // 115.85.
        Double tax = Double.valueOf("25.35");
        Mockito.when(response.getPassengerTaxAmount(0, 0)).thenReturn(tax);

        // A single update fills the Amount that both helper methods then inspect, so the helpers
        // only read it and never reset it.
        requestFiller.updateFromResponse(fareContext, response, amount);

        testUpdateNonDiscountedBaseFareAmount(amount);
        testUpdatePTCNonDiscountedAmount(amount);
    }

    /**
     * Test non discounted PTC amount for PND.
     * @param amount
     *              The amount entity.
     *
     * @throws FareBaseException
     */
    private void testUpdatePTCNonDiscountedAmount(Amount amount) throws FareBaseException
    {
        // test amount
        Assert.assertNotNull(Float.valueOf(amount.getTax()));
        // A delta of 0.0 demands exact equality, so the stored tax must be exactly 25.35f, the
        // float nearest to the stubbed double.
        Assert.assertEquals(25.35f, amount.getTax(), 0.0);

        Assert.assertNotNull(amount.getMapAdditionalAmount());

        AdditionalAmount additionalAmount = amount.getAdditionalAmountByType("PND");
        Assert.assertNotNull(additionalAmount);
        // PND keeps only its amount without tax, 190.5; unlike BFA, it gets no tax and no total.
        Assert.assertEquals("190.5", additionalAmount.getAmountWithoutTax().toString());
        Assert.assertNull(additionalAmount.getTax());
        Assert.assertNull(additionalAmount.getAmount());
    }

    /**
     * Test non discounted base amount for BFA.
     * @param amount
     *              The amount entity.
     *
     * @throws FareBaseException
     */
    private void testUpdateNonDiscountedBaseFareAmount(Amount amount) throws FareBaseException
    {
        // test amount
        Assert.assertNotNull(Float.valueOf(amount.getTax()));
        Assert.assertEquals(25.35f, amount.getTax(), 0.0);

        Assert.assertNotNull(amount.getMapAdditionalAmount());

        AdditionalAmount additionalAmount = amount.getAdditionalAmountByType("BFA");
        Assert.assertNotNull(additionalAmount);
        // Comparing the BigDecimal strings also checks scale: 90.5 must keep one decimal, and the
        // total 115.85 must keep two.
        Assert.assertEquals("90.5", additionalAmount.getAmountWithoutTax().toString());
        Assert.assertEquals("25.35", additionalAmount.getTax().toString());
        Assert.assertEquals("115.85", additionalAmount.getAmount().toString());
    }

    /**
     * Test case for redemption
     * @throws FareBaseException
     */
    @Test
    public final void testUpdateFromResponseForRedemption() throws FareBaseException
    {
        AmountCommonPricingRequestFiller requestFiller = AmountPriceRequestFiller.getInstanceOf();
        FareContext fareContext = new FareContext(new MockSiteContext(), new ErrorList(),
                new Settings(), 0, new CurrencyFormat("0.00"), new DecodeCache());
        Amount amount = new Amount();
        TripListResponse response = Mockito.mock(PriceItineraryTripResponse.class);

        // A miles amount of 0 still counts as present: with upgrade miles at -1 and no converted
        // cash, miles must be set.
        Mockito.when(response.getMilesAmount(0)).thenReturn(Integer.valueOf(0));
        Mockito.when(response.getMilesForUpgrade(0)).thenReturn(Integer.valueOf(-1));
        Mockito.when(response.getConvertedCashAmount(0, 0)).thenReturn(null);


        requestFiller.updateFromResponse(fareContext, response, amount);

        Assert.assertNotNull(amount.getMiles());
    }

    /**
     * Test case for revenue
     * @throws FareBaseException
     */
    @Test
    public final void testUpdateFromResponseForRevenue() throws FareBaseException
    {
        AmountCommonPricingRequestFiller requestFiller = AmountPriceRequestFiller.getInstanceOf();
        FareContext fareContext = new FareContext(new MockSiteContext(), new ErrorList(),
                new Settings(), 0, new CurrencyFormat("0.00"), new DecodeCache());
        Amount amount = new Amount();
        TripListResponse response = Mockito.mock(PriceItineraryTripResponse.class);

        // This is identical to the redemption case except that the miles amount is -1, which must
        // leave miles null.
        Mockito.when(response.getMilesAmount(0)).thenReturn(Integer.valueOf(-1));
        Mockito.when(response.getMilesForUpgrade(0)).thenReturn(Integer.valueOf(-1));
        Mockito.when(response.getConvertedCashAmount(0, 0)).thenReturn(null);


        requestFiller.updateFromResponse(fareContext, response, amount);

        Assert.assertNull(amount.getMiles());
    }
}
