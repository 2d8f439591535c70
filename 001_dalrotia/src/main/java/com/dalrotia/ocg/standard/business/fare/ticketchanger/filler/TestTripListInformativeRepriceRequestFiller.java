/*
 * Checks that the informative reprice filler's per-trip step adds up the fees of every ticket in a
 * trip. The test puts two tickets sharing one amount into a trip and expects the trip's no-show
 * and rebook fees to be twice the ticket values.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.filler;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestTripListInformativeRepriceRequestFiller {
	private TripListInformativeRepriceRequestFiller m_filler;
    /**
     * The builder context is made for a faring transaction that starts from schedule in a
     * rebooking flow, with the last signature field left null.
     */
    private final DataMapBuilderContext m_context = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext(new FlowSignature(
            FlowSignature.TRANSACTION_FARING, FlowSignature.INITIAL_PRODUCT_SCHEDULE, FlowSignature.BOOKING_TYPE_REBOOKING,
            null));
    private FareContext m_fareContext = new MockFareContext();

    @Before
    public void setUp() {
        m_filler = new TripListInformativeRepriceRequestFiller(m_context);
    }

    @Test
    public void testAddPnrTickets() {
    	// Create two tickets sharing the same amount in one trip
    	Amount amount = new Amount();
    	Amount noShowFee = new Amount();
    	noShowFee.setAmount(1234.12f);
    	Amount rebookFee = new Amount();
    	rebookFee.setAmount(4321.21f);
    	
    	amount.setNoShowFee(noShowFee);
    	amount.setRebookFee(rebookFee);
    	PnrTickets pnrTickets = new PnrTickets();
    	pnrTickets.setAmount(amount);
    	PnrTickets pnrTickets2 = new PnrTickets();
    	pnrTickets2.setAmount(amount);
    	
    	
    	Trip trip = new Trip();
    	trip.addPnrTickets(pnrTickets);
    	trip.addPnrTickets(pnrTickets2);
    	TripList tripList = new TripList();
    	tripList.addTrip(trip);
    	// The list is set as its own booked trip list, so the booked and current trips are the
    	// same objects.
    	tripList.setBookedTripList(tripList);
    	
        m_filler.tripExtraProcess(m_fareContext, tripList, trip);
        // The expected value is the float sum 1234.12f + 1234.12f, which prints as about 2468.24.
        // The zero delta needs an exact float match, hence the long literal.
        Assert.assertEquals("", 2468.2399900f , trip.getAmount().getNoShowFee().getAmount(), 0d);
        // 4321.21f doubled is 8642.42 in decimal arithmetic, but the float result is 8642.41992,
        // and that is the value matched exactly.
        Assert.assertEquals("", 8642.41992F , trip.getAmount().getRebookFee().getAmount(), 0d);
    }


}
