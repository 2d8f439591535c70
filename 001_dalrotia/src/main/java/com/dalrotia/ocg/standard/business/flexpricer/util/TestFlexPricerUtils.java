/*
 * Sets up a fare shopper that has one booked trip and one panel whose issue amount is 15 with tax
 * 10 in AUD, then runs processMissingAmountsInBookedTrip on it. The test expects those panel
 * values to reach both the booked trip's amount and the amount of its first PNR ticket.
 */
package com.dalrotia.ocg.standard.business.flexpricer.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Junit test
 */
public class TestFlexPricerUtils {
    
    /**
     * Rebuilt before each test by setUp and dropped by tearDown, so no state carries over between
     * tests.
     */
    private FareShopper m_fareShopper;


    @Before
    public void setUp() {
        m_fareShopper = new FareShopper();
        TripList bookedTripList = new TripList();
        // The trip starts with no amount and no ticket; both are read back only after the call
        // under test.
        Trip bookedTrip = new Trip();
        bookedTripList.addTrip(bookedTrip);
        Panel panel = new Panel();
        m_fareShopper.createListPanel();
        m_fareShopper.addPanel(panel);
        m_fareShopper.setBookedTrip(bookedTripList);
        Amount issueAmount = new Amount();
        issueAmount.setTax(10);
        issueAmount.setAmount(15);
        issueAmount.setCurrency("AUD");
        issueAmount.setCurrencyAttribute(new CodeDescriptor("AUD"));
        panel.setIssueAmount(issueAmount);
    }

    @After
    public void tearDown() {
        m_fareShopper = null;
    }

    @Test
    public void testProcessMissingAmountsInBookedTrip() {
        FlexPricerUtils.processMissingAmountsInBookedTrip(m_fareShopper);
        Amount issueAmountUpdated = m_fareShopper.getBookedTrip().getTripAt(0).getAmount();
        // setUp never adds a ticket, so this read depends on the trip as left by
        // processMissingAmountsInBookedTrip.
        Amount issueAmountUpdatedTicket = m_fareShopper.getBookedTrip().getTripAt(0).getPnrTicketsAt(0).getAmount();
        // The floats 15f and 10f widen to exactly 15.0 and 10.0, so Double equality here is exact.
        Assert.assertEquals(new Double(15f), new Double(issueAmountUpdated.getAmount()));
        Assert.assertEquals(new Double(10f), new Double(issueAmountUpdated.getTax()));
        Assert.assertEquals("AUD", issueAmountUpdated.getCurrency());
        // A new CodeDescriptor is compared, so this passes only if CodeDescriptor equality
        // compares values rather than instances.
        Assert.assertEquals(new CodeDescriptor("AUD"), issueAmountUpdated.getCurrencyAttribute());
        Assert.assertEquals(new Double(15f), new Double(issueAmountUpdatedTicket.getAmount()));
        Assert.assertEquals(new Double(10f), new Double(issueAmountUpdatedTicket.getTax()));
        Assert.assertEquals("AUD", issueAmountUpdatedTicket.getCurrency());
        Assert.assertEquals(new CodeDescriptor("AUD"), issueAmountUpdatedTicket.getCurrencyAttribute());

    }
}
