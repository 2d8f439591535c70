/*
 * Tests Trip.determineTripAmount by filling a Trip with PnrTickets and reading the combined Amount
 * back through getAmount. Every Trip needs createPnrTickets before any ticket is added. Two
 * helpers each build one ticket: one with optional BFA and PND additional amounts made from
 * decimal strings, the other with award miles and repricing data. The first test checks per-type
 * sums of the cash amounts. The second runs the award-miles checks for three balance and fare
 * combinations.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

import java.math.BigDecimal;

import org.junit.Assert;
import org.junit.Test;

/**
 * Class Responsible to Test the trip amount computation.
 * 
 */
public class TestTrip
{
    /**
     * Tests the determineTripAmount method when there are BFA, PND amounts
     */
    @Test
    public final void testDetermineTripAmountNonDiscountedFares()
    {
        Trip trip = new Trip();
        FareContext fareContext = new FareContext(null, null, new Settings(), 0, null, new DecodeCache());

        trip.createPnrTickets();
        trip.addPnrTickets(createNewPnrTicket(0, "50.4", "55.1", "3.7", "25.89"));
        trip.addPnrTickets(createNewPnrTicket(0, "40.4", "42.6", "2.1", "75.89"));
        trip.addPnrTickets(createNewPnrTicket(0, "0", "0", "0", "0"));

        trip.determineTripAmount(fareContext);
        Amount amount = trip.getAmount();

        Assert.assertNotNull(amount);
        Assert.assertNotNull(amount.getMapAdditionalAmount());

        // Non-discounted fares test
        Assert.assertTrue(amount.hasAdditionalAmountByType("BFA"));
        // Each BFA field is summed separately over the three tickets, and the all-zero ticket adds
        // nothing: 50.4 + 40.4 = 90.8 without tax, 55.1 + 42.6 = 97.7, and 3.7 + 2.1 = 5.8 tax.
        // Comparing toString output also checks the BigDecimal scale.
        AdditionalAmount nonDiscountedBaseFare = amount.getAdditionalAmountByType("BFA");
        // Test BFA value
        Assert.assertEquals("90.8", nonDiscountedBaseFare.getAmountWithoutTax().toString());
        Assert.assertEquals("97.7", nonDiscountedBaseFare.getAmount().toString());
        Assert.assertEquals("5.8", nonDiscountedBaseFare.getTax().toString());

        Assert.assertTrue(amount.hasAdditionalAmountByType("PND"));
        AdditionalAmount PTCNonDiscounted = amount.getAdditionalAmountByType("PND");
        // PND only ever gets amountWithoutTax, so 25.89 + 75.89 = 101.78 is expected and its other
        // two fields stay null.
        Assert.assertEquals("101.78", PTCNonDiscounted.getAmountWithoutTax().toString());
        Assert.assertNull(PTCNonDiscounted.getAmount());
        Assert.assertNull(PTCNonDiscounted.getTax());

        // Null values for BFA
        trip = new Trip();
        trip.createPnrTickets();
        // With all values null the helper adds no additional amount, so the result is expected to
        // have no map at all, not an empty one.
        trip.addPnrTickets(createNewPnrTicket(0, null, null, null, null));
        trip.addPnrTickets(createNewPnrTicket(0, null, null, null, null));
        trip.addPnrTickets(createNewPnrTicket(0, null, null, null, null));

        trip.determineTripAmount(fareContext);
        amount = trip.getAmount();

        Assert.assertNotNull(amount);
        Assert.assertNull(amount.getMapAdditionalAmount());
        Assert.assertFalse(amount.hasAdditionalAmountByType("BFA"));
        Assert.assertFalse(amount.hasAdditionalAmountByType("PND"));

        // Mixed null and non-null values for BFA values
        trip = new Trip();
        trip.createPnrTickets();
        // The first ticket has no additional amounts, the second has BFA but no PND, and the third
        // has BFA without amount or tax. Despite these partial values, the result is expected to
        // have neither type and no map.
        trip.addPnrTickets(createNewPnrTicket(0, null, null, null, null));
        trip.addPnrTickets(createNewPnrTicket(0, "50.50", "55.60", "5.10", null));
        trip.addPnrTickets(createNewPnrTicket(0, "50.2", null, null, "50.75"));

        trip.determineTripAmount(fareContext);
        amount = trip.getAmount();

        Assert.assertNotNull(amount);
        Assert.assertNull(amount.getMapAdditionalAmount());
        Assert.assertFalse(amount.hasAdditionalAmountByType("BFA"));
        Assert.assertFalse(amount.hasAdditionalAmountByType("PND"));

    }

    /**
     * Tests the determineTripAmount method when there are award miles amounts
     */
    @Test
    public final void testDetermineTripAmountAwardMiles()
    {
        int milesBalance = 500;
        int milesFare = 1500;
        int oldMilesFare = 1000;
        // The three cases are a positive balance with a rising fare, a negative balance of -500
        // with a falling fare, and a zero balance with an unchanged fare.
        executeTests(milesBalance, milesFare, oldMilesFare);

        milesBalance = -500;
        milesFare = 500;
        oldMilesFare = 1000;
        executeTests(milesBalance, milesFare, oldMilesFare);

        milesBalance = 0;
        milesFare = 500;
        oldMilesFare = 500;
        executeTests(milesBalance, milesFare, oldMilesFare);
    }

    private void executeTests(int milesBalance, int milesFare, int oldMilesFare)
    {
        Settings settings = new Settings();
        FareContext fareContext = new FareContext(null, null, settings, 0, null, new DecodeCache());
        // The flags are set after the context is built, on the same Settings object that was
        // passed to it.
        settings.setAwardFlow(true);
        settings.setPricingWithPublishedMiles(true);

        // One PNR ticket
        Trip trip = new Trip();
        trip.createPnrTickets();
        trip.addPnrTickets(createNewPnrTicketForAwardMiles(1, milesBalance, milesFare, oldMilesFare));

        trip.determineTripAmount(fareContext);
        Assert.assertEquals(milesBalance, trip.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo().getMilesBalance().intValue());
        Assert.assertEquals(milesFare, trip.getAmount().getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());

        // Two PNR tickets
        trip = new Trip();
        trip.createPnrTickets();
        trip.addPnrTickets(createNewPnrTicketForAwardMiles(1, milesBalance, milesFare, oldMilesFare));
        trip.addPnrTickets(createNewPnrTicketForAwardMiles(1, milesBalance, milesFare, oldMilesFare));

        trip.determineTripAmount(fareContext);
        // Two identical tickets double both totals: balance 500 and fare 1500 become 1000 and
        // 3000, and a balance of -500 becomes -1000.
        Assert.assertEquals(milesBalance * 2, trip.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo().getMilesBalance().intValue());
        Assert.assertEquals(milesFare * 2, trip.getAmount().getMiles().getAwardMiles().getMilesTaxExclusive().getQuantity());

        // cash fare
        trip = new Trip();
        trip.createPnrTickets();
        // A ticket without Miles must still give a trip Amount whose Miles and award miles exist,
        // or the chained getters below would fail, while both award fields stay null.
        trip.addPnrTickets(createNewPnrTicket(1, "100", "200", "50", null));
        trip.determineTripAmount(fareContext);
        Assert.assertNull(trip.getAmount().getMiles().getAwardMiles().getMilesTaxExclusive());
        Assert.assertNull(trip.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo());
    }

    private PnrTickets createNewPnrTicket(int numberOfSuchTickets, String amountWithoutTaxBFA, String amountBFA, String taxBFA,
            String amountWithoutTaxPND)
    {
        PnrTickets pnrTicket = new PnrTickets();
        Amount amount = new Amount(102.56, 56.21, false);
        amount.setCurrency("USD");

        // BFA is added if any of its three values is given, and each field is set only from its
        // own non-null string, so a partial BFA amount keeps null fields.
        AdditionalAmount nonDiscountedFareAmount;
        // BFA value tests
        if (amountWithoutTaxBFA != null || amountBFA != null || taxBFA != null)
        {
            nonDiscountedFareAmount = new AdditionalAmount("BFA");
            amount.addAdditionalAmount(nonDiscountedFareAmount);

            if (amountWithoutTaxBFA != null)
            {
                nonDiscountedFareAmount.setAmountWithoutTax(new BigDecimal(amountWithoutTaxBFA));
            }
            if (amountBFA != null)
            {
                nonDiscountedFareAmount.setAmount(new BigDecimal(amountBFA));
            }
            if (taxBFA != null)
            {
                nonDiscountedFareAmount.setTax(new BigDecimal(taxBFA));
            }
        }

        // PND value test
        if (amountWithoutTaxPND != null)
        {
            nonDiscountedFareAmount = new AdditionalAmount("PND");
            amount.addAdditionalAmount(nonDiscountedFareAmount);
            nonDiscountedFareAmount.setAmountWithoutTax(new BigDecimal(amountWithoutTaxPND));
        }
        pnrTicket.setAmount(amount);
        return pnrTicket;
    }

    private PnrTickets createNewPnrTicketForAwardMiles(int numberOfSuchTickets, int milesBalance, int milesFare, int oldMilesFare)
    {
        PnrTickets pnrTicket = new PnrTickets();
        Amount amount = new Amount(102.56, 56.21, false);
        amount.setCurrency("USD");

        // The fare is stored twice: as the tax-exclusive miles option, which is read back as a
        // quantity, and in the repricing info beside the balance and old fare.
        MilesOption milesTaxExclusive = new MilesOption(milesFare);

        Miles miles = new Miles();
        miles.setMilesTaxExclusive(milesTaxExclusive);

        RepricingAwardInfo repricingAwardInfo = new RepricingAwardInfo();
        repricingAwardInfo.setMilesBalance(milesBalance);
        repricingAwardInfo.setMilesFare(milesFare);
        repricingAwardInfo.setOldMilesFare(oldMilesFare);

        miles.getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);
        amount.setMiles(miles);
        pnrTicket.setAmount(amount);
        return pnrTicket;
    }

}
