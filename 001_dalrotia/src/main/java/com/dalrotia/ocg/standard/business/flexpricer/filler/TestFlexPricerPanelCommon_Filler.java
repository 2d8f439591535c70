/*
 * Unit tests for CalendarPanelFiller, run against a calendar reply read from an XML package file.
 * setUp builds a one-adult traveller group, a mock site context with settings and an
 * unavailability reason list, a flow signature, and a LightCalendarRequest for a FRA to LON
 * search. It also stores the reply, the filler and an empty Panel in fields. The two response
 * tests pass these fields to updateFromResponse, which fills the Panel. They then walk its day
 * proposal, recommendation, PNR tickets, ticket and segment data levels, asserting on each
 * segment. The other tests call determinePnrTicketsAmount, createAmount and copyCardFees directly
 * on hand-built amounts.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.AbstractFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.discount.TestFareDiscountTools;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Search;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.flexpricer.api.AbstractFlexPricerRequestImpl;
import com.dalrotia.ocg.standard.business.flexpricer.api.LightCalendarRequest;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestOptions;
import com.dalrotia.ocg.standard.business.flexpricer.api.RequestSpecificOptions;
import com.dalrotia.ocg.standard.business.flexpricer.context.MockFlexPricerContext;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TestFlexPricerPanelCommon_Filler extends ExtendedTestCase
{

	/**
	 * Filler under test, built in setUp from the traveller group and a new DecodeCache; testAddFee
	 * uses its own local instance instead.
	 */
	private CalendarPanelFiller			m_calendarPanelFiller;
	
	/**
	 * Reply passed to updateFromResponse; it wraps the PoweredCalendar_SearchReply section of the
	 * XML file.
	 */
	private AbstractFareDrivenResponse			m_poweredFlexPricerCalendarResponse;

	private MockFlexPricerContext					m_flexPricerContext;
	
	
	/**
	 * Request passed to updateFromResponse along with the context and reply; it shares the group
	 * and search with the filler and the Panel.
	 */
	private AbstractFlexPricerRequestImpl	m_flexPricerRequest;
	/**
	 * Panel filled by updateFromResponse and then walked by the checks; it starts empty except for
	 * the search info set in setUp.
	 */
	private Panel m_entity;
	
	private String ticketDesignator="OPFPCH";

	@Override
	protected void setUp() throws Exception
	{
		super.setUp();

		final String site = "Site";
		final String language = "Language";
		final String adult = "ADT";
		// Kept at 1 to match the single adult traveller added to the group.
		final int numberOfNonInfants = 1;

		final Traveller traveller = new NonInfant();
		traveller.setType( adult );

		final TravellerGroup group = new TravellerGroup();
		group.add( traveller );
		group.setNumberOfNonInfants( numberOfNonInfants );

		final DataMap dataMapFromFile = readDataMapFromXmlPackageFile( "FlexPricerPanelCommonResponseDM.xml" );
		
      // Only this named section of the file's data map becomes the functional response.
      DataMap flexPricerResponseDM =  dataMapFromFile.getDataMap("PoweredCalendar_SearchReply");
      final MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);
          
      // The reply status comes from PanelFillerHelper, and the functional response is attached on
      // the next line, so the wrapper is complete before any test uses it.
      m_poweredFlexPricerCalendarResponse = new FareDrivenResponseImpl(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply");
      m_poweredFlexPricerCalendarResponse.setResponse(flexPricerResponse);
          
		m_calendarPanelFiller= new CalendarPanelFiller( group, new DecodeCache() );
		m_entity = new Panel();

		final MockSiteContext siteContext = new MockSiteContext( site, language );

		// These three parameters are put before Settings.standardInit receives the site context;
		// the later parameters are added after that call.
		siteContext.putParameter( "SITE_FP_WITHHOLD_SURCHARG", Boolean.FALSE );
		siteContext.putParameter( "SITE_FP_WITHHOLD_TAXES", Boolean.FALSE );
		siteContext.putParameter( "SITE_FP_FLIGHTS_IN_CAL", Boolean.TRUE );
		final Settings settings = new Settings();
		settings.standardInit( -1, null, siteContext );

		// Maps unavailability codes to display texts and is registered below as the
		// SL_UNAVAILABILITY_REASON stored procedure of the site context.
		final DataList reasonGL = new DataList();
		reasonGL.putAttribute( "NIT", "Itinerary not available" );
		reasonGL.putAttribute( "NAV", "Flight not available" );
		reasonGL.putAttribute( "NFA", "Fare not available" );
		reasonGL.putAttribute( "NJO", "No journey found due to time crossover" );
		reasonGL.putAttribute( "CDC", "No journey found due to date crossover" );
		reasonGL.putAttribute( "ANY", "Unavailable" );
		TestFareDiscountTools.configureSpanishResidentProgrammeSettings(siteContext);
		siteContext.putStoreProc( "SL_UNAVAILABILITY_REASON", reasonGL );
		siteContext.putParameter( "SITE_FP_CAL_DISP_NA_DATE", Boolean.TRUE );

		// The context must hold the site context and settings before specificOptions.init receives
		// it a few lines below.
		m_flexPricerContext = new MockFlexPricerContext( "Site", "Language" );
		m_flexPricerContext.setSiteContext( siteContext );
		m_flexPricerContext.setSettings( settings );

		
		final RequestOptions request = new RequestOptions();
		// The same Search object is given to the request options, the request and the Panel, so
		// all three describe one FRA to LON search.
		final Search search = PanelFillerHelper.createSearch("FRA", "LON","R", "I");
		final RequestSpecificOptions specificOptions = new RequestSpecificOptions();
		specificOptions.init( search, m_flexPricerContext );
		m_flexPricerRequest = new LightCalendarRequest( group, search, request, specificOptions, null );

		m_entity.setSearchInfo( search );
		
		// Set last, after the request is built, and before any test calls the filler with this
		// context.
		m_flexPricerContext.setFlowSignature( new FlowSignature( FlowSignature.TRANSACTION_AVAILABILITY, FlowSignature.INITIAL_PRODUCT_FLEXPRICER, FlowSignature.BOOKING_TYPE_BOOKING_FOR_REBOOKING, null ) );

	}


	public void testUpdateFromResponse() throws FareBaseException
	{
		// A new FlexPricerCache is passed on each call, so no cached state carries over from
		// another test.
		m_calendarPanelFiller.updateFromResponse( m_flexPricerContext, m_poweredFlexPricerCalendarResponse, m_entity, new FlexPricerCache(), m_flexPricerRequest );
		
		// check the result
		this.checkTicketDesignator();
	}
   /**
	 * Checks that every ticket segment data inside the panel has a ticket designator.
   */
   private void checkTicketDesignator()
   {
      // If the filler creates no day proposals, the nested loops below never run and the check
      // passes with only this assertion.
      assertNotNull("The Panel should not be null ", m_entity);

      // Walks all five levels of the Panel tree; every element met at each level must be non-null,
      // and so must each segment's ticket designator.
      for (Panel.DayProposalIterator iter = m_entity.dayProposalIterator(); iter.hasNext();)
      {
         DayProposal dayProposal = iter.next();
         assertNotNull(dayProposal);
         for (DayProposal.RecommendationIterator recoIter = dayProposal.recommendationIterator(); recoIter.hasNext();)
         {
            Recommendation reco = recoIter.next();
            assertNotNull(reco);
            for (Recommendation.PnrTicketsIterator pnrTcktIter = reco.pnrTicketsIterator(); pnrTcktIter.hasNext();)
            {
               PnrTickets pnrTickets = pnrTcktIter.next();
               assertNotNull(pnrTickets);

               for (PnrTickets.TicketIterator tcktIter = pnrTickets.ticketIterator(); tcktIter.hasNext();)
               {
                  Ticket ticket = tcktIter.next();
                  assertNotNull(ticket);

                  for (Ticket.TicketSegmentDataIterator tcktSegDataIter = ticket.ticketSegmentDataIterator(); tcktSegDataIter.hasNext();)
                  {
                     TicketSegmentData tcktSegData = tcktSegDataIter.next();
                     assertNotNull( tcktSegData);
                     assertNotNull(tcktSegData.getTicketDesignator());

                  }
               }
            }
         }
      }
   }
   /**
	 * Checks that the BFA additional amount of the trip amount is kept in the PNR tickets amount.
	 */
   public void testDeterminePnrTicketsAmount_BFA()
	{
		// The BFA detail below is consistent in itself: 8839.65 without tax plus 2560.80 tax gives
		// the 11400.45 amount.
		final Amount tripAmount = new Amount( Double.valueOf( 9400.45 ).doubleValue(), Double.valueOf( 2560.80 ).doubleValue(),false);

		final AdditionalAmount additionalAmount = new AdditionalAmount("BFA");
		additionalAmount.setAmount(new BigDecimal("11400.45"));      
      additionalAmount.setAmountWithoutTax(new BigDecimal ("8839.65"));
      additionalAmount.setTax(new BigDecimal("2560.80"));
      
      Map<String,AdditionalAmount> mapAdditionalAmount = new HashMap<String,AdditionalAmount>();
      mapAdditionalAmount.put("BFA", additionalAmount);
      tripAmount.setMapAdditionalAmount(mapAdditionalAmount);
        
		// Only the trip amount is supplied; the two leading arguments are null and the flag is
		// false.
		final Amount newAmount =m_calendarPanelFiller.determinePnrTicketsAmount(null, null, tripAmount, false);
      
      assertTrue(newAmount.hasAdditionalAmountByType("BFA"));
      AdditionalAmount newAdditionalAmount = newAmount.getAdditionalAmountByType("BFA");      
      assertEquals(newAdditionalAmount.getType(),additionalAmount.getType());
      // BigDecimal equals also compares scale, so the copied amounts must keep the scale of the
      // strings used above, for example 11400.45 with two decimals.
      assertEquals(newAdditionalAmount.getAmount(),additionalAmount.getAmount());
      assertEquals(newAdditionalAmount.getAmountWithoutTax(),additionalAmount.getAmountWithoutTax());
      assertEquals(newAdditionalAmount.getTax(),additionalAmount.getTax());
      

	}
   
   
   /**
    * Uses the same trip amount and BFA detail as the previous test, but goes through createAmount
    * rather than determinePnrTicketsAmount.
    */
   public void testCreateAmount_BFA()
      {
         final Amount tripAmount = new Amount( Double.valueOf( 9400.45 ).doubleValue(), Double.valueOf( 2560.80 ).doubleValue(),false);

         final AdditionalAmount additionalAmount = new AdditionalAmount("BFA");
         additionalAmount.setAmount(new BigDecimal("11400.45"));      
         additionalAmount.setAmountWithoutTax(new BigDecimal ("8839.65"));
         additionalAmount.setTax(new BigDecimal("2560.80"));
         
         Map<String,AdditionalAmount> mapAdditionalAmount = new HashMap<String,AdditionalAmount>();
         mapAdditionalAmount.put("BFA", additionalAmount);
         tripAmount.setMapAdditionalAmount(mapAdditionalAmount);
           
         // The returned amount must still carry the BFA entry under the same key with equal type,
         // amount, amount without tax and tax.
         final Amount newAmount =m_calendarPanelFiller.createAmount(tripAmount);
         
         assertTrue(newAmount.hasAdditionalAmountByType("BFA"));
         AdditionalAmount newAdditionalAmount = newAmount.getAdditionalAmountByType("BFA");      
         assertEquals(newAdditionalAmount.getType(),additionalAmount.getType());
         assertEquals(newAdditionalAmount.getAmount(),additionalAmount.getAmount());
         assertEquals(newAdditionalAmount.getAmountWithoutTax(),additionalAmount.getAmountWithoutTax());
         assertEquals(newAdditionalAmount.getTax(),additionalAmount.getTax());
           

      }
   
   /**
   * Checks that every ticket segment data of the calendar panel has a discount code.
   * No particular value is checked.
   * 
   * @throws FareBaseException
   */
   public void testDiscountCode() throws FareBaseException
   {  
      // Fills the Panel in the same way as testUpdateFromResponse, then walks the same tree and
      // checks discount codes instead of ticket designators.
      m_calendarPanelFiller.updateFromResponse( m_flexPricerContext, m_poweredFlexPricerCalendarResponse, m_entity, new FlexPricerCache(), m_flexPricerRequest );
      assertNotNull( "The Panel should not be null ", m_entity );

      for ( Panel.DayProposalIterator iter = m_entity.dayProposalIterator(); iter.hasNext(); )
      {
         final DayProposal dayProposal = iter.next();
         assertNotNull( dayProposal );
         DayProposal.RecommendationIterator recoIter = dayProposal.recommendationIterator();
         while ( recoIter.hasNext() )
         {
            final Recommendation reco = recoIter.next();
            assertNotNull( reco );
            for ( Recommendation.PnrTicketsIterator pnrTcktIter = reco.pnrTicketsIterator(); pnrTcktIter.hasNext(); )
            {
               final PnrTickets pnrTickets = pnrTcktIter.next();
               assertNotNull( pnrTickets );

               for ( PnrTickets.TicketIterator tcktIter = pnrTickets.ticketIterator(); tcktIter.hasNext(); )
               {
                  final Ticket ticket = tcktIter.next();
                  assertNotNull( ticket );

                  for ( Ticket.TicketSegmentDataIterator tcktSegDataIter = ticket.ticketSegmentDataIterator(); tcktSegDataIter.hasNext(); )
                  {
                     final TicketSegmentData tsd = tcktSegDataIter.next();
                     assertNotNull( tsd );
                     assertNotNull( tsd.getDiscountCode() );
                  }
               }
            }
         }
      }
   }
   /**
    * 
    * This will test the copy of card fees from one amount to another
    */
   @Test
   public void testAddFee() throws Exception{
      // Only the fee list matters here, so both amounts are created with the no-argument
      // constructor.
      Amount fromAmount = new Amount();
      Amount toAmount = new Amount();
      // Null group and decode cache are enough for copyCardFees in this test; this local filler
      // hides the field of the same name.
      CalendarPanelFiller m_calendarPanelFiller= new CalendarPanelFiller( null, null );
      // Fees are looked up by these numbers, 18 and 19, when the assertions read the target
      // amount.
      Fee fee = new Fee(18);
      fee.addValue(38.5f, 0);
      fee.getType().setName("DCMAXFEES");
      Fee fee2 = new Fee(19);
      fee2.addValue(10.5f, 0);
      fee2.getType().setName("DCMINFEES");
      fromAmount.addFee( fee );
      fromAmount.addFee( fee2 );
      m_calendarPanelFiller.copyCardFees(fromAmount,toAmount);
      // Boxing both sides with Float.valueOf makes assertEquals compare the values exactly, so
      // 38.5 must arrive unchanged.
      assertEquals(Float.valueOf(toAmount.getFee(18).getFirstValue().getFloatValue()), Float.valueOf(38.5f) );
      assertEquals(Float.valueOf(toAmount.getFee(19).getFirstValue().getFloatValue()), Float.valueOf(10.5f) );
   }

}
