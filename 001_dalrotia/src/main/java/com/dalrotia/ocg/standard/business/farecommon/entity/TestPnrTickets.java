/*
 * Exercises PnrTickets.determinePnrAmount, which combines the Amount of each added Ticket into a
 * PNR-level Amount, and the miscellaneous-document list. Two helpers build tickets with optional
 * BFA/PND additional amounts or award-miles data, plus a mocked traveller list whose size() sets
 * how many travellers the ticket covers. The first test expects BFA and PND totals weighted by
 * that count, and null totals when only some tickets carry them. The second expects repricing
 * award miles to be summed across tickets when award flow and published-miles pricing are on.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.pricing.RepricingAwardInfo;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Class to unit test PnrTickets.
 */
public class TestPnrTickets {

    @Test
    public final void testDeterminePnrAmountNonDiscountedFares() {
        PnrTickets pnrTickets = new PnrTickets();
        
        // Only Settings and DecodeCache are real objects here; the other arguments are null or 0.
        FareContext fareContext = new FareContext(null, null, new Settings(), 0,
                null, new DecodeCache());
        //case for 3 non discounted fares
        pnrTickets.createListTickets();
        // Traveller counts 2, 1, 1 weight each ticket: BFA without tax 2 x 50.4 + 40.4 + 0 =
        // 141.2, with tax 2 x 55.5 + 44.5 = 155.5, tax 2 x 4.1 + 3.1 = 11.3, and PND 2 x 70.5 +
        // 38.78 = 179.78.
        pnrTickets.addTicket(createNewTicket(2, "50.4", "55.5", "4.1", "70.5"));
        pnrTickets.addTicket(createNewTicket(1, "40.4", "44.5", "3.1", "38.78"));
        // The zero-valued ticket still carries BFA and PND entries, so it adds nothing to the sums
        // but keeps every ticket supplying both types.
        pnrTickets.addTicket(createNewTicket(1, "0", "0", "0", "0"));
                
        pnrTickets.determinePnrAmount(fareContext);
        
        Amount amount = pnrTickets.getAmount();
        Assert.assertNotNull(amount);
        
        Assert.assertTrue(amount.hasAdditionalAmountByType("BFA"));
        AdditionalAmount bfaFare = amount.getAdditionalAmountByType("BFA");
        Assert.assertEquals(new BigDecimal("141.2"), bfaFare.getAmountWithoutTax());
        Assert.assertEquals(new BigDecimal("155.5"), bfaFare.getAmount());
        Assert.assertEquals(new BigDecimal("11.3"), bfaFare.getTax());
        
        Assert.assertTrue(amount.hasAdditionalAmountByType("PND"));
        AdditionalAmount pndFare = amount.getAdditionalAmountByType("PND");
        Assert.assertEquals(new BigDecimal("179.78"), pndFare.getAmountWithoutTax());
        // The tickets' PND entries only had amountWithoutTax set, so the PND total is expected to
        // have no amount and no tax.
        Assert.assertNull(pndFare.getAmount());
        Assert.assertNull(pndFare.getTax());
        
        //case for 3 tickets without non discounted fares
        pnrTickets.createListTickets();
        // A fresh Amount replaces the totals computed for the previous case before
        // determinePnrAmount runs again.
        pnrTickets.setAmount(new Amount());        
        // Null for all four values means no BFA or PND entry is attached to these tickets.
        pnrTickets.addTicket(createNewTicket(1, null, null, null, null));
        pnrTickets.addTicket(createNewTicket(3, null, null, null, null));
        pnrTickets.addTicket(createNewTicket(2, null, null, null, null));
                
        pnrTickets.determinePnrAmount(fareContext);
        
        amount = pnrTickets.getAmount();
        Assert.assertNotNull(amount);
        
        Assert.assertFalse(amount.hasAdditionalAmountByType("BFA"));    
        
        Assert.assertFalse(amount.hasAdditionalAmountByType("PND"));
        
        //case for 3 tickets, but only some have information about this issue
        pnrTickets.createListTickets();
        pnrTickets.setAmount(new Amount());
        // Mixed case: one ticket has only PND, one only BFA, one neither; both totals are expected
        // to be absent rather than partial sums.
        pnrTickets.addTicket(createNewTicket(2, null, null, null, "25.52"));
        pnrTickets.addTicket(createNewTicket(3, "50.50", "56.0", "5.5", null));
        pnrTickets.addTicket(createNewTicket(1, null, null, null, null));
                
        pnrTickets.determinePnrAmount(fareContext);
                    
        amount = pnrTickets.getAmount();
        Assert.assertNotNull(amount); 
        
        Assert.assertNull(amount.getAdditionalAmountByType("BFA"));
        
        Assert.assertNull(amount.getAdditionalAmountByType("PND"));
        
    }
    
    @Test
    public final void testDeterminePnrAmountAwardMilesForRebooking() {
        Settings settings = new Settings();
        FareContext fareContext = new FareContext(null, null, settings, 0,
                null, new DecodeCache());
        
        int numberOfSuchTickets = 1;
        int awardMilesAmount = 500;
        
        // Both flags are set on the Settings instance passed to fareContext, before any
        // determinePnrAmount call.
        settings.setAwardFlow(true);
        settings.setPricingWithPublishedMiles(true);
        
        PnrTickets pnrTickets = new PnrTickets();
        pnrTickets.createListTickets();
        
        pnrTickets.addTicket(createNewTicketWithAwardMiles(numberOfSuchTickets, awardMilesAmount));       
        pnrTickets.determinePnrAmount(fareContext);          
        Assert.assertNotNull(pnrTickets.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo());
        // One ticket with one traveller and 500 miles gives a PNR milesBalance of 500.
        Assert.assertEquals(awardMilesAmount, pnrTickets.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo().getMilesBalance().intValue());

        pnrTickets = new PnrTickets();
        pnrTickets.createListTickets();
        
        pnrTickets.addTicket(createNewTicketWithAwardMiles(numberOfSuchTickets, awardMilesAmount));  
        pnrTickets.addTicket(createNewTicketWithAwardMiles(numberOfSuchTickets, awardMilesAmount));       
        pnrTickets.determinePnrAmount(fareContext);          
        Assert.assertNotNull(pnrTickets.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo());
        // Two such tickets give 500 + 500 = 1000, so balances are added across tickets.
        Assert.assertEquals(awardMilesAmount * 2, pnrTickets.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo().getMilesBalance().intValue());

        
        pnrTickets = new PnrTickets();
        pnrTickets.createListTickets();
        // A ticket with no Miles set: the award-miles object is still expected to exist, with null
        // repricing info and null tax-exclusive miles.
        pnrTickets.addTicket(createNewTicket(3, "50.50", "56.0", "5.5", null));
        pnrTickets.determinePnrAmount(fareContext);
        Assert.assertNull(pnrTickets.getAmount().getMiles().getAwardMiles().getRepricingAwardInfo());
        Assert.assertNull(pnrTickets.getAmount().getMiles().getAwardMiles().getMilesTaxExclusive());


    }
    
    /**
     * The base Amount of 102.56 and 56.21 in USD is the same for every ticket; only the optional
     * entries vary. A BFA entry is added when any of its three values is given, and each field is
     * set only when non-null; a PND entry is added only when a value without tax is given.
     */
    private Ticket createNewTicket(int numberOfSuchTickets, String amountWithoutTaxBFA, 
            String amountBFA, String taxBFA, String amountWithoutTaxPND){
        Ticket ticket = new Ticket();
        Amount amount =new Amount(102.56, 56.21, false);        
        amount.setCurrency("USD");
        
        if (amountWithoutTaxBFA != null || amountBFA != null || taxBFA != null){
            AdditionalAmount nonDiscountedFareAmount = new AdditionalAmount("BFA");
            amount.addAdditionalAmount(nonDiscountedFareAmount);
            if (amountWithoutTaxBFA != null)
                nonDiscountedFareAmount.setAmountWithoutTax(new BigDecimal(amountWithoutTaxBFA));
           
            if (amountBFA != null)
                nonDiscountedFareAmount.setAmount(new BigDecimal(amountBFA));
           
            if (taxBFA != null)
                nonDiscountedFareAmount.setTax(new BigDecimal(taxBFA));
            
        }
        
        if (amountWithoutTaxPND != null){
            AdditionalAmount nonDiscountedFareAmount = new AdditionalAmount("PND");
            amount.addAdditionalAmount(nonDiscountedFareAmount);
            nonDiscountedFareAmount.setAmountWithoutTax(new BigDecimal(amountWithoutTaxPND));
           
        }
        
        
        ticket.setAmount(amount);
        
        // Only size() is stubbed, returning the traveller count that weights this ticket's
        // amounts; other List calls fall back to Mockito's defaults.
        List<TravellerInfo> mockListTravellerInfo = Mockito.mock(List.class);
        Mockito.when(mockListTravellerInfo.size()).thenReturn(numberOfSuchTickets);
        ticket.setListTravellerInfo(mockListTravellerInfo);
        
        return ticket;
        
    }
    
    /**
     * Puts the same quantity into the tax-exclusive MilesOption and into the repricing balance,
     * miles fare and old miles fare, so the PNR balance can be compared directly with the input.
     */
    private Ticket createNewTicketWithAwardMiles(int numberOfSuchTickets, int awardMilesQty){
        Ticket ticket = new Ticket();
        Amount amount =new Amount(102.56, 56.21, false);        
        amount.setCurrency("USD");
        
        MilesOption milesTaxExclusive = new MilesOption(awardMilesQty);

        Miles miles = new Miles();
        miles.setMilesTaxExclusive(milesTaxExclusive);
        
        RepricingAwardInfo repricingAwardInfo = new RepricingAwardInfo();
        repricingAwardInfo.setMilesBalance(awardMilesQty);
        repricingAwardInfo.setMilesFare(awardMilesQty);
        repricingAwardInfo.setOldMilesFare(awardMilesQty);
        miles.getAwardMiles().setRepricingAwardInfo(repricingAwardInfo);  
        
        amount.setMiles(miles);      
        
        ticket.setAmount(amount);
        
        List<TravellerInfo> mockListTravellerInfo = Mockito.mock(List.class);
        Mockito.when(mockListTravellerInfo.size()).thenReturn(numberOfSuchTickets);
        ticket.setListTravellerInfo(mockListTravellerInfo);
        
        return ticket;
        
    }
    
    /**
     * Passes only if UnsupportedOperationException is thrown; the add on the list returned by
     * getListMiscellaneousDocument is the step expected to throw, so that list must reject
     * changes, and the lines after it do not run when it does.
     */
    @Test(expected = java.lang.UnsupportedOperationException.class)
    public void testListMiscDocs() {
        
        // A new PnrTickets is expected to report no documents and a count of 0 before anything is
        // added.
        PnrTickets pnrTickets = new PnrTickets();
        //check behavior has misc document on a pnr
        Assert.assertFalse(pnrTickets.hasMiscellaneousDocuments());
        
        //check behavior for get number of misc document on a pnr
        Assert.assertEquals(0, pnrTickets.getNumberOfMiscellaneousDocument());
        
        //test add misc document
        MiscellaneousDocument doc = new MiscellaneousDocument("MCO", "2");
        pnrTickets.addMiscellaneousDocument(doc);
        
        Assert.assertTrue(pnrTickets.hasMiscellaneousDocuments());
        Assert.assertEquals(1, pnrTickets.getNumberOfMiscellaneousDocument());        
        
        List<MiscellaneousDocument>  listMiscDocs = pnrTickets.getListMiscellaneousDocument();
        listMiscDocs.add(doc);
        
        PnrTickets pnrTickets2 = new PnrTickets();
        Assert.assertNotNull(pnrTickets2.getListMiscellaneousDocument());
        
    }

}
