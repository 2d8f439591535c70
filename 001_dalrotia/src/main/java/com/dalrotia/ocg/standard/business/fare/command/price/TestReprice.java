/*
 * Tests Reprice.setFareCommand, which picks a fare command from the request DataMap and a
 * FlowSignature describing the transaction, booking type, initial product and features. setUp
 * builds a Reprice with a mocked FareContext and preloads the fare command with -1, so each test
 * can see whether setFareCommand changed the value or left it alone. The asserted results show
 * that the combination of signature fields, not a single field, decides the outcome: schedule
 * rebooking gives 1, certain ticket-changer flows give 0, and the other cases keep -1.
 */
package com.dalrotia.ocg.standard.business.fare.command.price;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptions;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Test;
import org.mockito.Mockito;

public class TestReprice extends ExtendedTestCase {

    /**
     * Rebuilt in setUp before each test, so a fare command written by one test never affects
     * another.
     */
    Reprice r;
    
    @Override
    protected void setUp()
        throws Exception {
        super.setUp();
        
        FareContext fcontext = Mockito.mock(FareContext.class);
        r = new Reprice(new FareCommandsAndOptions(false), fcontext, null);
        // The value -1 is a marker: a test that expects -1 is checking that setFareCommand made no
        // change.
        r.m_fareCommandImplementation.setFareCommand(-1);
    }

    @Test
    public void testSetFareCommand1() {
        
        DataMap dm = new DataMap();
        
        FlowSignature fs = new FlowSignature();
        // With PRICE_BY_INPUT set to true in the request and an empty signature, the command is
        // expected to stay at -1.
        dm.put("PRICE_BY_INPUT", true);
        
        r.setFareCommand(dm, fs);
        
        assertEquals(-1, r.m_fareCommandImplementation.getFareCommand());
    }
    
    @Test
    public void testSetFareCommand2() {
        
        DataMap dm = new DataMap();
        
        FlowSignature fs = new FlowSignature();
        // A faring transaction is expected to leave the command unchanged, both with the
        // fare-condition feature here and without it in the next test.
        fs.setTransaction(FlowSignature.TRANSACTION_FARING);
        fs.addFeature(FlowSignature.FEATURE_FARING_FOR_FARE_CONDITION);
        
        r.setFareCommand(dm, fs);
        
        assertEquals(-1, r.m_fareCommandImplementation.getFareCommand());
    }   

    @Test
    public void testSetFareCommand3() {
        
        DataMap dm = new DataMap();
        
        FlowSignature fs = new FlowSignature();
        fs.setTransaction(FlowSignature.TRANSACTION_FARING);
        r.setFareCommand(dm, fs);
        
        assertEquals(-1, r.m_fareCommandImplementation.getFareCommand());
    }     
    
    @Test
    public void testSetFareCommand4() {
        
        DataMap dm = new DataMap();
        
        FlowSignature fs = new FlowSignature();
        // Rebooking from a schedule initial product, with no features, is expected to set command
        // 1.
        fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
        fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
        r.setFareCommand(dm, fs);
        
        assertEquals(1, r.m_fareCommandImplementation.getFareCommand());
    }       
    

    @Test
    public void testSetFareCommand5() {
        
        DataMap dm = new DataMap();
        
        FlowSignature fs = new FlowSignature();
        // A FlexPricer initial product with rebooking and the ticket-changer feature is expected
        // to set command 0.
        fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_FLEXPRICER);
        fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
        fs.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        r.setFareCommand(dm, fs);
        
        assertEquals(0, r.m_fareCommandImplementation.getFareCommand());
    }        
    
    @Test
    public void testSetFareCommand6() {
        
        DataMap dm = new DataMap();
        
        FlowSignature fs = new FlowSignature();
        fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
        fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
        // Adding upgrade-with-miles to a schedule rebooking with ticket changer is expected to
        // give 0, not the 1 seen without features.
        fs.addFeature(FlowSignature.FEATURE_TICKET_CHANGER_UPGRADE_WITH_MILES);
        fs.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        r.setFareCommand(dm, fs);
        
        assertEquals(0, r.m_fareCommandImplementation.getFareCommand());
    }  

    @Test
    public void testSetFareCommand7() {
        
        DataMap dm = new DataMap();
        
        FlowSignature fs = new FlowSignature();
        fs.setBookingType(FlowSignature.BOOKING_TYPE_REBOOKING);
        fs.setInitialProduct(FlowSignature.INITIAL_PRODUCT_SCHEDULE);
        fs.addFeature(FlowSignature.FEATURE_TICKET_CHANGER);
        // Adding partial refund to the same schedule rebooking with ticket changer is expected to
        // leave the marker -1 in place.
        fs.addFeature(FlowSignature.FEATURE_PARTIAL_REFUND);        
        r.setFareCommand(dm, fs);
        
        assertEquals(-1, r.m_fareCommandImplementation.getFareCommand());
    }      
    
    
}
