package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.middleware.ProviderContext;
import com.dalrotia.ocg.objectmodel.middleware.ProviderContextStatusEnum;
import com.dalrotia.ocg.standard.business.farecommon.Settings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test cases for Ticket.
 * 
 */
public class TestTicket {

	@Test
	public void testBackendIdAssociation() {		
		Ticket ticket = new Ticket();
		String backendId = "string backend id test";
		String  backendId1 = "another string backend id test";
		
		Traveller traveller = new NonInfant();
		traveller.setTravellerId(0);
		Traveller traveller1 = new NonInfant();
		traveller.setTravellerId(1);
		
		// Associations keep insertion order: index 0 holds the first backend id added and index 1
		// the second.
		ticket.addBackendIdAssociation(backendId, traveller);
		ticket.addBackendIdAssociation(backendId1, traveller1);
		Assert.assertEquals(backendId, ticket.getBackendIdAssociationList().get(0).getFirst().getBackendId());
		Assert.assertEquals(backendId1, ticket.getBackendIdAssociationList().get(1).getFirst().getBackendId());
	}
	
	@Test
	public void testBackendControlStatus() {
		Ticket ticket = new Ticket();
		ProviderContextStatusEnum backendStatus = ProviderContextStatusEnum.UNKNOWN;
		
		// No provider context is set beforehand, so setting the control status must create one.
		// Each status uses a fresh Ticket so that this creation path runs every time.
		ticket.setContextControlStatus(backendStatus);
		Assert.assertEquals(backendStatus, ticket.getContextControlStatus());
		Assert.assertNotNull(ticket.getProviderContext());
		Assert.assertEquals(backendStatus, ticket.getProviderContext().getControlStatus());
		
		ticket = new Ticket();
		backendStatus = ProviderContextStatusEnum.UNCONTROLLED;
		
		ticket.setContextControlStatus(backendStatus);
		Assert.assertEquals(backendStatus, ticket.getContextControlStatus());
		Assert.assertNotNull(ticket.getProviderContext());
		Assert.assertEquals(backendStatus, ticket.getProviderContext().getControlStatus());
		
		ticket = new Ticket();
		backendStatus = ProviderContextStatusEnum.CONTROLLED_GLOBALLY ;
		
		ticket.setContextControlStatus(backendStatus);
		Assert.assertEquals(backendStatus, ticket.getContextControlStatus());
		Assert.assertNotNull(ticket.getProviderContext());
		Assert.assertEquals(backendStatus, ticket.getProviderContext().getControlStatus());
		
		ticket = new Ticket();
		backendStatus = ProviderContextStatusEnum.CONTROLLED_TRANSACTIONALLY;
		
		ticket.setContextControlStatus(backendStatus);
		Assert.assertEquals(backendStatus, ticket.getContextControlStatus());
		Assert.assertNotNull(ticket.getProviderContext());
		Assert.assertEquals(backendStatus, ticket.getProviderContext().getControlStatus());
	}
	
	@Test
	public void testBackendId() {
		Ticket ticket = new Ticket();
		String backendId = "string backend id test";
		
		ticket.setProviderContext(new ProviderContext());
		Assert.assertTrue(ticket.hasProviderContext());
		// The backend id is set through the returned context and read back through the ticket, so
		// the getter must hand out the same context it holds.
		ticket.getProviderContext().setBackendId(backendId);
		
		Assert.assertNotNull(ticket.getProviderContext());
		Assert.assertEquals(backendId, ticket.getProviderContext().getBackendId());
	}
    
    @Test
    public void testAddAllTicketSegmentData() {
        Ticket initial = new Ticket();
        Ticket newone = new Ticket();

        // A null source and a source with no segment data both report false.
        Assert.assertFalse(newone.addAllTicketSegmentData(null));
        Assert.assertFalse(newone.addAllTicketSegmentData(initial));

        initial.addTicketSegmentData(new TicketSegmentData());
        // A null entry is added next to a real one, and only the real one is counted after the
        // copy.
        initial.addTicketSegmentData(null);

        Assert.assertTrue(newone.addAllTicketSegmentData(initial));
        Assert.assertEquals(1, newone.getNumberOfTicketSegmentData());
    }
    
    /**
     * Rebook balance fee is not allocated to each traveller type. Here we
     * utilise the number of tickets of this traveller type.
     */
    @Test
    public void testSetUpRebookBalance() {
        // init
        Ticket ticket = new Ticket();
        // The rebook balance is set as floats, hence the 0.01 tolerance below. Expected for 10
        // tickets: amount 34.12 * 10 = 341.2, tax 18.52 * 10 = 185.2, amount without tax (34.12 -
        // 18.52) * 10 = 156.0.
        Amount amount = new Amount(102.56d, 56.21d, false);

        GlobalBalance rebookBalance = new GlobalBalance();
        rebookBalance.setAmount(34.12f);
        rebookBalance.setTax(18.52f);
        amount.setRebookBalance(rebookBalance);

        Amount travellerTypeAmount = new Amount();
        int numberOfSuchTickets = 10;
        // test
        ticket.setUpRebookBalance(amount, travellerTypeAmount, numberOfSuchTickets);

        // check allocation for 10 tickets. (34.12 * 10 tickets = 341.2)
        Assert.assertEquals(3.412d * 100, travellerTypeAmount.getRebookBalance().getAmount(), 0.01d);
        // getTax returns an object here, so it is narrowed with floatValue before comparing.
        Assert.assertEquals(1.852d * 100, travellerTypeAmount.getRebookBalance().getTax().floatValue(), 0.01d);
        Assert.assertEquals(1.56d * 100, travellerTypeAmount.getRebookBalance().getAmountWithoutTax(), 0.01d);
    }

    /**
     * Check that adding an amount with a redemption fee associated to a
     * traveller, enables the amount to take into account this redemption fee.
     */
    @Test
    public void testDetermineTravellerTypeAmount() {
        // adding traveler and traveler info
        Ticket ticket = new Ticket();
        List<TravellerInfo> listTravellerInfo = new ArrayList<TravellerInfo>();
        ticket.setListTravellerInfo(listTravellerInfo);
        // first traveler
        TravellerInfo travellerInfo = new TravellerInfo();
        // The traveller infos are added to the list after it has been set on the ticket.
        listTravellerInfo.add(travellerInfo);
        // second traveler
        TravellerInfo travellerInfo2 = new TravellerInfo();
        listTravellerInfo.add(travellerInfo2);

        // adding amount value without the redemption fee
        Amount amount = new Amount(100.0D, 10.0D, false);
        List<Fee> listFee = new ArrayList<Fee>();
        amount.setListFee(listFee);
        // adding redemption fee (type code 7)
        Fee redemptionFee = new Fee(7);
        redemptionFee.addValue(60.0F, 7);
        listFee.add(redemptionFee);
        Settings settings = new Settings();

        // call the function which computes the amount
        // for each Traveller types
        Amount travellerTypeAmount = ticket.determineTravellerTypeAmount(settings, amount);

        // The redemption fee must reach the traveller-type amount as a single fee with type code
        // 7.
        Assert.assertNotNull(travellerTypeAmount);
        // /////////////////////////////////////
        // check the traveller Amount list fee
        Assert.assertNotNull(travellerTypeAmount.getListFee());
        // the copied list shouln't be empty even if there is a toBePaid
        Assert.assertFalse(travellerTypeAmount.getListFee().isEmpty());
        // there is one value in the list because some fee is not split across
        // all travellers
        Assert.assertEquals(travellerTypeAmount.getListFee().size(), 1l);
        // ensure the first fee is the redemption fee.
        if (travellerTypeAmount.getListFee().get(0) != null) {
            Fee feeFromList = travellerTypeAmount.getListFee().get(0);
            Assert.assertEquals(feeFromList.getTypeCode(), 7l);
        }

        // Now, remove the redemption fee.
        amount.getListFee().remove(redemptionFee);
        // call the same function working as above
        travellerTypeAmount = ticket.determineTravellerTypeAmount(settings, amount);

        // With no fee left, the traveller-type fee list is null, not an empty list.
        Assert.assertNotNull(travellerTypeAmount);
        // service fee are not able to split between traveller
        Assert.assertNull(travellerTypeAmount.getListFee());

    }

    @Test
    /**
     * Test the allocation of non-discounted tariff fares to traveller types.
     */
    public void testNonDiscountedFares() {
        // add a non-discounted tariff fare to the total amount
        Amount amount = new Amount(102.56d, 56.21d, false);
        // Without tax 50.52 plus tax 9.68 gives 60.2 with tax. Ten travellers give 505.20, 602.0
        // and 96.80.
        addNonDiscountedFare(amount, "50.52", "60.2", "9.68", "BFA");

        Ticket ticket = new Ticket();

        // 10 passengers
        int numberOfSuchTickets = 10;
        // mock a list of traveller infos
        List<TravellerInfo> mockListTravellerInfo = Mockito.mock(List.class);
        // Only size() is stubbed. The expected values below are ten times the input, matching this
        // traveller count.
        Mockito.when(mockListTravellerInfo.size()).thenReturn(numberOfSuchTickets);
        // set mock list of traveller infos
        ticket.setListTravellerInfo(mockListTravellerInfo);

        // call method allocating amounts (and therefore dispatching
        // non-discountedfares) to the passengers
        Amount travellerTypeAmount = ticket.determineTravellerTypeAmount(new Settings(), amount);
        // check dispatching of the non-discounted fares
        Map<String, AdditionalAmount> mapAdditionalAmount = travellerTypeAmount.getMapAdditionalAmount();

        // now, the map of additional amount at passenger level must not be null
        Assert.assertNotNull(mapAdditionalAmount);
        AdditionalAmount nonDiscountedBFA = travellerTypeAmount.getAdditionalAmountByType("BFA");

        // the non-discounted fare item must not be null
        Assert.assertNotNull(nonDiscountedBFA);
        // BigDecimal.equals also compares scale, so the results must keep the input scale:
        // "602.0", not "602.00".
        Assert.assertEquals(new BigDecimal("505.20"), nonDiscountedBFA.getAmountWithoutTax());
        Assert.assertEquals(new BigDecimal("602.0"), nonDiscountedBFA.getAmount());
        Assert.assertEquals(new BigDecimal("96.80"), nonDiscountedBFA.getTax());

        // All values null clears the whole additional-amount map on the total, and the recomputed
        // traveller-type amount then has no map at all.
        addNonDiscountedFare(amount, null, null, null, "BFA");

        travellerTypeAmount = ticket.determineTravellerTypeAmount(new Settings(), amount);
        Assert.assertNull(travellerTypeAmount.getMapAdditionalAmount());

    }

    /**
     * Useful methid used in two test scenarii.
     * 
     * @param amount
     *            The amount to which we add the non-discounted fare.
     * @param amountWithoutTaxND
     *            amount without taxes; if all values are null, the
     *            non-discounted fares are removed.
     * @param amountND
     *            amount including taxes, null if no taxes involved.
     * @param taxND
     *            only useful if amount including taxes is present.
     * @param amountType
     *            amount type for the new added non-discounted fare.
     */
    private void addNonDiscountedFare(Amount amount, String amountWithoutTaxND, String amountND, String taxND,
            String amountType) {
        // This branch drops every additional amount, not only those of amountType, which is unused
        // here.
        if ((amountWithoutTaxND == null) && (amountND == null) && (taxND == null)) {
            // remove non-discounted fare information from add. amounts
            amount.setMapAdditionalAmount(null);
        } else {
            // add a non-discounted tariff fare to the total amount
            AdditionalAmount nonDiscountedFareAmount = new AdditionalAmount(amountType);
            // Each value is set only when given. The PND test shows that values left unset read
            // back as null.
            if (amountWithoutTaxND != null) {
                nonDiscountedFareAmount.setAmountWithoutTax(new BigDecimal(amountWithoutTaxND));
            }
            if (amountND != null) {
                nonDiscountedFareAmount.setAmount(new BigDecimal(amountND));
            }
            if (taxND != null) {
                nonDiscountedFareAmount.setTax(new BigDecimal(taxND));
            }

            amount.addAdditionalAmount(nonDiscountedFareAmount);
        }
    }

    /**
     * Verifies that we allocate Pckage tariff amounts to adult/child
     * passengers.
     */
    @Test
    public void testPTCNonDiscountedFares() {
        // add an non-discounted amount to the total amount
        Amount amount = new Amount(112.56d, 66.21d, false);
        // Only the value without tax is given: 70.52 * 10 = 705.20. Amount and tax stay null at
        // traveller level rather than becoming zero.
        addNonDiscountedFare(amount, "70.52", null, null, "PND");
        Ticket ticket = new Ticket();

        // 10 passengers
        int numberOfSuchTickets = 10;
        // mock a list of traveller infos
        List<TravellerInfo> mockListTravellerInfo = Mockito.mock(List.class);
        Mockito.when(mockListTravellerInfo.size()).thenReturn(numberOfSuchTickets);
        // set mock list of traveller infos
        ticket.setListTravellerInfo(mockListTravellerInfo);

        // call method allocating amounts (and therefore dispatching
        // non-discountedfares) to the passengers
        Amount travellerTypeAmount = ticket.determineTravellerTypeAmount(new Settings(), amount);
        // check dispatching of the non-discounted fares
        Map<String, AdditionalAmount> mapAdditionalAmount = travellerTypeAmount.getMapAdditionalAmount();

        // now, the map of additional amount at passenger level must not be null
        Assert.assertNotNull(mapAdditionalAmount);
        AdditionalAmount nonDiscountedPND = travellerTypeAmount.getAdditionalAmountByType("PND");

        // the non-discounted fare item must not be null
        Assert.assertNotNull(nonDiscountedPND);
        Assert.assertEquals(new BigDecimal("705.20"), nonDiscountedPND.getAmountWithoutTax());
        Assert.assertNull(nonDiscountedPND.getAmount());
        Assert.assertNull(nonDiscountedPND.getTax());

        addNonDiscountedFare(amount, null, null, null, "PND");

        travellerTypeAmount = ticket.determineTravellerTypeAmount(new Settings(), amount);
        Assert.assertNull(travellerTypeAmount.getMapAdditionalAmount());

    }
    
    /**
     * Checks if some data stored in an instance of the class Ticket survives a 
     * Java object serialization/de-serialization.
     */
    @Test
    public void testTicketWithSEMSerialization() {
        
        // A ticket with 11 segments and 17 travellers of alternating subtypes is round-tripped
        // through Java serialization. Ids, order, subtypes and provider context are checked
        // afterwards.
        Ticket ticket = new Ticket();
        
        // Step 1. Add some ticket segment datas
        
        // Prepare a List of ticket segment datas
        List<TicketSegmentData> listOfSegments = new ArrayList<TicketSegmentData>();
        // Segment ids equal their position, so the loop after deserialization can check that order
        // is kept.
        for (int segIdx=0; segIdx < 11; segIdx++) {
            TicketSegmentData segment = new TicketSegmentData();
            Segment seg = new Segment();
            seg.setId(segIdx);
            segment.setSegment(seg);
            
            listOfSegments.add(segment);
        }

        // Add stuff to the ticket       
        ticket.createTicketSegmentDatas(listOfSegments.size());
        for (Iterator<TicketSegmentData> segmentData = listOfSegments.iterator(); segmentData.hasNext(); )
            ticket.addTicketSegmentData(segmentData.next());
        
        // Step 2. Add some traveller infos
        
        // Add something to the travelers that will go into the ticket
        List<Traveller> listOfTravellers = new ArrayList<Traveller>();
        for (int tidx=0; tidx < 17; tidx++) {
            Traveller traveller = null;
            // Even ids are NonInfant and odd ids are Infant. Step 5 checks that each subtype
            // survives.
            if (tidx%2 == 0)
                traveller = new NonInfant();
            else
                traveller = new Infant();
            
            traveller.setTravellerId(tidx);
            listOfTravellers.add(traveller);
        }

        ticket.createListTravelers(listOfTravellers.size());
        String backendId = "string backend id test";
        for (Iterator<Traveller> traveller = listOfTravellers.iterator(); traveller.hasNext();) {
            Traveller traveller2 = traveller.next();
            ticket.addTraveler(traveller2);
            // Every traveller gets the same backend id. Only the first two associations are
            // checked after the round trip.
            ticket.addBackendIdAssociation(backendId, traveller2);
        }
        
        ProviderContextStatusEnum backendStatus = ProviderContextStatusEnum.CONTROLLED_GLOBALLY;
        
        // This creates the provider context, which Step 6 expects to find on the copy.
        ticket.setContextControlStatus(backendStatus);
        
        // Step 3. De-Serialize/Serialize the Ticket
        Ticket deserializedTicket = (Ticket)serializeDeserialize(ticket);
        Assert.assertNotNull(deserializedTicket);
        
        // Step 4. Check that ticket segment datas have withstood serialization
        Assert.assertEquals(11, deserializedTicket.getNumberOfTicketSegmentData());
        // The counter checks that segments come back in insertion order, starting at id 0.
        int segIdx=0;
        for (Ticket.TicketSegmentDataIterator segments = deserializedTicket.ticketSegmentDataIterator();
             segments.hasNext();) {
            TicketSegmentData segment = segments.next();
            Assert.assertNotNull(segment);
            Assert.assertNotNull(segment.getSegment());
            Assert.assertEquals(segIdx++, segment.getSegment().getId());
        }
        
        // Step 5. Check that traveller infos have withstood serialization
        Assert.assertEquals(17, deserializedTicket.getNumberOfTravellerInfos());
        // The counter checks both order and subtype of the traveller infos after deserialization.
        int tid = 0;
        for (Ticket.TravellerInfoIterator trinfos = deserializedTicket.travellerInfoIterator();
             trinfos.hasNext();) {
            TravellerInfo trinfo = trinfos.next();
            Assert.assertNotNull(trinfo);
            Assert.assertNotNull(trinfo.getTraveller());
            Assert.assertEquals(tid, trinfo.getTraveller().getTravellerId());
            if (tid%2 == 0)
                Assert.assertTrue(trinfo.getTraveller() instanceof NonInfant);
            else
                Assert.assertTrue(trinfo.getTraveller() instanceof Infant);
            
            tid++;
        }
        
        // Step 6. Check that the provider context has withstood serialization
        Assert.assertNotNull(deserializedTicket.getProviderContext());
        Assert.assertEquals(ProviderContextStatusEnum.CONTROLLED_GLOBALLY,
                     deserializedTicket.getContextControlStatus());
        Assert.assertEquals(ProviderContextStatusEnum.CONTROLLED_GLOBALLY,
                     deserializedTicket.getProviderContext().getControlStatus());
        Assert.assertEquals(backendId, deserializedTicket.getBackendIdAssociationList().get(0).getFirst().getBackendId());
        Assert.assertEquals(backendId, deserializedTicket.getBackendIdAssociationList().get(1).getFirst().getBackendId());
    }
    
    /**
     * Checks if the Externalizable interface of a Ticket is propagated to the ProviderContext.
     * (Serialization is tested at the same time to simplify the test case).
     */
    @Test
    public void testTicketWithSEMAsExternalizable() {
        
        // Creating a Ticket
        Ticket ticket = new Ticket();
        
        // Setting a ProviderContext with method call detection
        String backendId = "string backend id test";
        // The detector records calls to readExternal and writeExternal. writeCalled is checked on
        // this original instance, readCalled on the copy.
        MethodCallDetector providerContext = new MethodCallDetector();
        providerContext.setBackendId(backendId);
        ProviderContextStatusEnum backendStatus = ProviderContextStatusEnum.CONTROLLED_TRANSACTIONALLY;
        providerContext.setControlStatus(backendStatus);
        ticket.setProviderContext(providerContext);
        
        // Serialization/Unserialization & Externalizable interface test
        Ticket desrializedTicket = (Ticket)serializeDeserialize(ticket);
        
        // Check that the Externalizable interface's write method was called
        Assert.assertTrue(providerContext.writeCalled);
        
        // Check that the Externalizable interface's read method was called
        Assert.assertNotNull(desrializedTicket.getProviderContext());
        // readExternal sets this flag on the new instance during reading, so true proves that the
        // Ticket's deserialization went through the context's own readExternal.
        Assert.assertTrue(((MethodCallDetector)desrializedTicket.getProviderContext()).readCalled);
    }
    
    /**
     * Writes the ticket to an in-memory buffer and reads it back. Any IOException or
     * ClassNotFoundException turns into a test failure, and the caller casts the result.
     */
    protected Object serializeDeserialize(Ticket ticket)
    {
        ByteArrayOutputStream objectSerialization = new ByteArrayOutputStream();
        try {
            new ObjectOutputStream(objectSerialization).writeObject(ticket);
        } catch (IOException exception)
        {
            // Assert.fail throws, so the code never goes on to read back a failed write.
            Assert.fail("Serialization failed" + exception);
        }
        
        // De-Serialization of the ticket
        Object deserializedTicket = null;
        ByteArrayInputStream objectDeserialization =
            new ByteArrayInputStream(objectSerialization.toByteArray());
        try {
            deserializedTicket = new ObjectInputStream(objectDeserialization).readObject();
        } catch (IOException exception)
        {
            Assert.fail("De-Serialization failed" + exception);
        } catch (ClassNotFoundException exception)
        {
            Assert.fail("Not a Ticket object seen in deserialization");
        }
        return deserializedTicket;
    }
    
    /**
     * Sub-class of ProviderContext used to detect call to readExternal &
     * writeExternal
     * 
     */    
    static class MethodCallDetector extends ProviderContext
    {
        /**
         * These flags are not part of what writeExternal writes. The copy's readCalled starts
         * false and becomes true only if readExternal runs on it.
         */
        transient boolean writeCalled = false;
        transient boolean readCalled = false;
    
        /**
         * Externalizable needs a public no-argument constructor to rebuild the object before
         * readExternal runs.
         */
        public MethodCallDetector() {
        }
    
        /**
         * Detects and calls super's implementation of readExternal.
         * @see com.dalrotia.ocg.objectmodel.middleware.ProviderContext
         */
        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // The flag is set before delegating, so it stays true even if the superclass read
            // throws.
            readCalled = true;
            super.readExternal(in);
        }
    
        /**
         * Detects and calls super's implementation of writeExternal.
         * @see com.dalrotia.ocg.objectmodel.middleware.ProviderContext
         */
        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            // The flag is set before delegating, so it stays true even if the superclass write
            // throws.
            writeCalled = true;
            super.writeExternal(out);
        }
    }
}
