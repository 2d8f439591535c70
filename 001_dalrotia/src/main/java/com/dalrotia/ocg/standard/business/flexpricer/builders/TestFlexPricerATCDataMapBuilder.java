/*
 * Tests that feed hand-built ticket and segment entities through the ticket and segment data-map
 * builders, then check the keys and values of the DataMaps they return. setUp builds a rebooking
 * flow signature and wraps it in a default builder context, which both tests pass to their builder
 * through m_dmBuilderCtx. createMockTicket and createMockSegment supply the inputs. The ticket
 * test reads the first entry of two traveller price lists and hands each one to checkAmounts,
 * which asserts that the balances set on the mock ticket come back under their keys.
 */
package com.dalrotia.ocg.standard.business.flexpricer.builders;

import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Arrival;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Departure;
import com.dalrotia.ocg.standard.business.farecommon.entity.GlobalBalance;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerInfo;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderContext;
import com.dalrotia.ocg.standard.business.farecommon.todictionnary.DataMapBuilderTestHelper;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.SegmentDataMapBuilder;
import com.dalrotia.ocg.standard.business.flexpricer.builders.datamapbuilders.TicketDataMapBuilder;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.junit.Before;
import org.junit.Test;

public class TestFlexPricerATCDataMapBuilder extends ExtendedTestCase
{
   /**
    * Builder context, recreated in setUp before each test and set to null in tearDown; each build
    * call in this class receives it as its context argument.
    */
   private DataMapBuilderContext m_dmBuilderCtx;
   

   /**
    * @see junit.framework.TestCase#setUp()
    */
   @Before
   @Override
   public void setUp() throws Exception
   {
      // Initial product schedule and rebooking booking type are the flow settings the context is
      // built from; the first and last constructor arguments are left null.
      FlowSignature flowSignature = new FlowSignature(null, FlowSignature.INITIAL_PRODUCT_SCHEDULE, FlowSignature.BOOKING_TYPE_REBOOKING, null);
      m_dmBuilderCtx = DataMapBuilderTestHelper.createDefaultDataMapBuilderContext(flowSignature);
   }

   /* (non-Javadoc)
    * @see com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase#tearDown()
    */
   @Override
   protected void tearDown() throws Exception
   {
      super.tearDown();
      // Dropped after the superclass teardown so no test can reuse a context built for an earlier
      // one.
      m_dmBuilderCtx = null;
   }



   /**
    * @return a sample ticket with one adult traveller and its amounts
    */
   public Ticket createMockTicket()
   {
      // The same Amount object is passed to the Ticket constructor and, after its fields are
      // filled below, again to setAmount on both the ticket and the traveller info.
      Amount oAmount = new Amount();
      Ticket sampleTicket = new Ticket(oAmount, new CodeDescriptor("ADT"));

      Traveller sampleTraveller = new NonInfant();
      sampleTraveller.setType("ADT");

      // addTraveler returns the TravellerInfo for the added traveller; setting
      // repriceIsRevalidation to true here is what testTicketDataMapBuilder expects back as
      // REVALIDATION_INDICATOR TRUE.
      TravellerInfo travInfo =  sampleTicket.addTraveler(sampleTraveller);
      travInfo.setRepriceIsRevalidation(true);
      sampleTicket.createTicketSegmentDatas();

      oAmount.setAmount(150.0f);
      oAmount.setTax(35.0f);
      oAmount.setCurrency("EUR");

      // Each balance gets its own GlobalBalance, and checkAmounts expects these numbers: refund
      // 20, collect 10, rebook 10 with tax -5; total collect is only checked for presence.
      GlobalBalance refundBalance = new GlobalBalance();
      refundBalance.setAmount(20.0f);
      oAmount.setRefundBalance(refundBalance);
      
      GlobalBalance collectBalance = new GlobalBalance();
      collectBalance.setAmount(10.0f);
      oAmount.setCollectBalance(collectBalance);
      
      GlobalBalance totalCollectBalance = new GlobalBalance();
      totalCollectBalance.setAmount(10.0f);
      oAmount.setTotalCollectBalance(totalCollectBalance);
      
      GlobalBalance rebookBalance = new GlobalBalance();
      rebookBalance.setAmount(10.0f);
      // The rebook tax is the only negative value here and comes back as TAX -5 inside
      // REBOOK_BALANCE.
      rebookBalance.setTax(new Float(-5.0f));
      oAmount.setRebookBalance(rebookBalance);

      sampleTicket.setAmount(oAmount);
      travInfo.setAmount(oAmount);
      return sampleTicket;
   }
   /**
    * Builds a segment from NCE to PAR with airline and equipment codes, tattoo "1", not flown and
    * line number 3; testSegmentDataMapBuilder asserts only the last three.
    */
   public Segment createMockSegment()
   {
      Segment sampleSegment = new Segment();
      
     
      Departure departure = new Departure();
      Location dpLocation = new Location();
      departure.setFullLocation(dpLocation);
      departure.setLocation("NCE");
      sampleSegment.setDeparture(departure);

      Arrival arrival = new Arrival();
      Location arLocation = new Location();
      arrival.setFullLocation(arLocation);
      arrival.setLocation("PAR");
      sampleSegment.setArrival(arrival);
      CodeDescriptor airlineCD = new CodeDescriptor("AF");
      sampleSegment.setAirlineAttribute(airlineCD);
      CodeDescriptor equipementCD = new CodeDescriptor("A380");
      sampleSegment.setEquipmentAttribute(equipementCD);
      sampleSegment.setTattooNumber("1");
      sampleSegment.setIsFlown(Boolean.FALSE);
      sampleSegment.setLineNumber(new Integer(3));
      
      return sampleSegment;
   }
   /**
    * Builds the mock ticket with a null second argument. The first entry of both the per-type and
    * the per-traveller price lists goes through the same checkAmounts, because the ticket and its
    * traveller were given the same Amount.
    */
   @Test
   public void testTicketDataMapBuilder()
   {
      TicketDataMapBuilder oTicketDMBuilder = TicketDataMapBuilder.getInstanceOf();
      Ticket ticket = createMockTicket();
      DataMap ticketDM = oTicketDMBuilder.build(ticket, null, m_dmBuilderCtx);
      
      DataList listTraveller = ticketDM.getAsDataList("LIST_TRAVELLER");
      assertNotNull(listTraveller);
      Boolean revalIndicator = ticketDM.getBoolean("REVALIDATION_INDICATOR");
      assertEquals(Boolean.TRUE,revalIndicator );
      
      // check amounts
      DataMap oAmount = ticketDM.getAsDataList("LIST_TRAVELLER_TYPE_PRICE").getDataMapAt(0);
      checkAmounts(oAmount);

      oAmount = ticketDM.getAsDataList("LIST_TRAVELLER_PRICE").getDataMapAt(0);
      checkAmounts(oAmount);
   }
   
   /**
    * AMOUNT_WITHOUT_TAX, CURRENCY, EXCHANGE_RATE and TOTAL_COLLECT_BALANCE are only checked for
    * presence. Exact values are asserted for refund 20, collect 10, rebook 10 with tax -5, and
    * currency code EUR.
    */
   private void checkAmounts(DataMap oAmount)
   {
      assertNotNull(oAmount.getString("AMOUNT_WITHOUT_TAX"));

      DataMap refundBalance = oAmount.getDataMap("REFUND_BALANCE");
      assertNotNull(refundBalance );
      // Compared with Float.equals, so getFloat must return exactly 20.0 as a Float.
      assertEquals(new Float(20), refundBalance.getFloat("AMOUNT"));
      
      DataMap oCurrency = oAmount.getDataMap("CURRENCY");
      assertNotNull(oCurrency );
      // No exchange rate is set in createMockTicket, so only its presence in the built map is
      // asserted.
      String oExchangeRate = oAmount.getString("EXCHANGE_RATE");
      assertNotNull(oExchangeRate );
      
      DataMap collectBalance = oAmount.getDataMap("COLLECT_BALANCE");
      assertNotNull(collectBalance);

      DataMap totalCollectBalance = oAmount.getDataMap("TOTAL_COLLECT_BALANCE");
      assertNotNull(totalCollectBalance);

      DataMap rebookBalance = oAmount.getDataMap("REBOOK_BALANCE");
      assertNotNull(rebookBalance );
      assertNotNull(rebookBalance.getString("AMOUNT_WITHOUT_TAX"));

      assertEquals(new Float(10), rebookBalance.getFloat("AMOUNT"));
      assertEquals(new Float(-5), rebookBalance.getFloat("TAX"));

      assertEquals(new Float(10), collectBalance.getFloat("AMOUNT"));
      assertEquals("EUR", oCurrency.getString("CODE"));
   }
   
   @Test
   public void testSegmentDataMapBuilder()
   {
      // getInstanceOf's result is cast to SegmentDataMapBuilder, and build is called with just the
      // segment and the context.
      SegmentDataMapBuilder oSegmentDMBuilder = (SegmentDataMapBuilder) SegmentDataMapBuilder.getInstanceOf();
      
      Segment segment = createMockSegment();
      DataMap segmentDM = oSegmentDMBuilder.build(segment, m_dmBuilderCtx);

      // Each value set in createMockSegment comes back with its type. Flown is FALSE, the tattoo
      // is the String "1" and the line number is the Integer 3.
      Boolean oValueToCheck = segmentDM.getBoolean("BOOL_FLOWN");
      assertEquals(Boolean.FALSE, oValueToCheck);
      
      String tattooNumber = segmentDM.getString("SEGMENT_TATTOO");
      assertEquals("1", tattooNumber);
     
      Integer lineNumber = segmentDM.getInteger("LINE_NUMBER");
      assertEquals(new Integer(3), lineNumber);
      
      
   }
}
