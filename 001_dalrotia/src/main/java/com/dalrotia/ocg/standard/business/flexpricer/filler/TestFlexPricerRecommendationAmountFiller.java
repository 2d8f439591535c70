/*
 * Tests FlexPricerRecommendationAmountFiller at recommendation 0, with a starting amount of 60.0
 * and 20.0 set on the filler. setUp loads three replies from XML package files, one with a BFA
 * amount, one with Q taxes and one upsell reply carrying card details, and wraps each in a
 * MockFareDrivenResponse. Each test calls buildAdditionalAmount, buildAdditionalTaxes,
 * buildCardFees or hasCardFeeReturned with the matching reply and checks the resulting amount or
 * flag.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filler;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.MockFunctionalResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.AdditionalAmount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Iterator;

/**
 * This will implement a test case to check the amount information that is present at the recommendation level
 */
public class TestFlexPricerRecommendationAmountFiller extends ExtendedTestCase
{
	/**
	 * Shared by all four tests; its recommendation index is 0 and its amount is set in setUp.
	 */
	private FlexPricerRecommendationAmountFiller		m_flexPricerRecommendationAmountFiller;
	private MockFareDrivenResponse			m_poweredFlexPricerCalendarResponse;
	/**
	 * Reply whose taxes the test expects to all carry code Q.
	 */
	private MockFareDrivenResponse      m_poweredFlexPricerCalendarResponse_wQ;
   /**
    * Reply read for its card details, used by both card fee tests.
    */
   private MockFareDrivenResponse      m_poweredFlexPricerCalendarResponse_CardDetails;

	@Override
	protected void setUp() throws Exception
	{
		super.setUp();
		final int recommendationNumber = 0;

		m_flexPricerRecommendationAmountFiller =  new FlexPricerRecommendationAmountFiller( recommendationNumber );
		
		// The 20.0 given here is the tax expected on the BFA entry in testBuildAdditionalAmount.
		final Amount amount = new Amount( Double.valueOf( 60.0 ).doubleValue(), Double.valueOf( 20.0 ).doubleValue(),false);
		m_flexPricerRecommendationAmountFiller.setAmount( amount );
    
      final DataMap dataMapFromFile = readDataMapFromXmlPackageFile( "FlexPricerPanelCommonResponse_withBFA.xml" );
      DataMap flexPricerResponseDM =  dataMapFromFile.getDataMap("Fare_FlexPricerCalendarReply");
      final MockFunctionalResponse flexPricerResponse = new MockFunctionalResponse(flexPricerResponseDM);
          
      m_poweredFlexPricerCalendarResponse = new MockFareDrivenResponse(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply");
      m_poweredFlexPricerCalendarResponse.setResponse(flexPricerResponse);     
      
      final DataMap dataMapFromFile_wQ = readDataMapFromXmlPackageFile( "FlexPricerPanelCommonResponse_withQ.xml" );
      DataMap flexPricerResponseDM_wQ =  dataMapFromFile_wQ.getDataMap("Fare_FlexPricerCalendarReply");
      final MockFunctionalResponse flexPricerResponse_wQ = new MockFunctionalResponse(flexPricerResponseDM_wQ);
          
      m_poweredFlexPricerCalendarResponse_wQ = new MockFareDrivenResponse(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply");
      m_poweredFlexPricerCalendarResponse_wQ.setResponse(flexPricerResponse_wQ);
      
      final DataMap dataMapFromFile__CardDetails = readDataMapFromXmlPackageFile( "FlexPricerUpsellReply_RoundTrip_FDNFDX.xml" );
      // This reply is read from the Fare_FlexPricerUpsellReply section, although it is wrapped
      // under the same PoweredCalendar_SearchReply name as the others.
      DataMap flexPricerResponseDM_CardDetails =  dataMapFromFile__CardDetails.getDataMap("Fare_FlexPricerUpsellReply");
      final MockFunctionalResponse flexPricerResponse_CardDetails = new MockFunctionalResponse(flexPricerResponseDM_CardDetails);
          
      m_poweredFlexPricerCalendarResponse_CardDetails = new MockFareDrivenResponse(PanelFillerHelper.createReplyStatusDM(), "PoweredCalendar_SearchReply");
      m_poweredFlexPricerCalendarResponse_CardDetails.setResponse(flexPricerResponse_CardDetails);    		
	}
		
	/**
	 * Test the correct package of the FP BFA amount information into the FL entity
	 */
	public void testBuildAdditionalAmount() throws TransformationException, IOException, FunctionalException
	{
		// Only the reply is supplied; the other arguments are null, as in the other tests of this
		// class.
		final Amount amount = m_flexPricerRecommendationAmountFiller.buildAdditionalAmount(null, m_poweredFlexPricerCalendarResponse, null, null);
       
      AdditionalAmount additionalAmount = amount.getAdditionalAmountByType("BFA");
      
      // 88.88 without tax plus the 20.0 tax gives the 108.88 total; BigDecimal equality also
      // requires these exact scales.
      assertEquals(additionalAmount.getAmount(), new BigDecimal( "108.88" ));
      assertEquals(additionalAmount.getAmountWithoutTax(), new BigDecimal( "88.88" ));
      assertEquals(additionalAmount.getTax(), new BigDecimal( "20.0" )); 
	}
	
	  /**
   * Test the correct package of the FP Taxes information into the FL entity
   */   
   public void testBuildAdditionalTaxes() throws TransformationException, IOException, FunctionalException{   
	   
	final Amount amount = m_flexPricerRecommendationAmountFiller.buildAdditionalTaxes(null, m_poweredFlexPricerCalendarResponse_wQ, null, null);
   Amount.TaxIterator taxIterator = amount.getTaxIterator();
   
   Tax tax = null;
   // The loop below would pass without any tax, so the presence of tax detail is asserted first.
   assertTrue(amount.hasTaxDetail());
   
   while(taxIterator.hasNext()){
      tax = taxIterator.next();
      // Every tax returned must have code Q, not only the first one.
      assertEquals(tax.getCode(), "Q");    
   }
	    
   }
   /**
    * Testing the insertion of card fees
    */
   public void testBuildCardFees() throws TransformationException, IOException, FunctionalException{   
	   
	   // Builds the card fees from the upsell reply with card details.
	   final Amount amount = m_flexPricerRecommendationAmountFiller.buildCardFees(null, m_poweredFlexPricerCalendarResponse_CardDetails, null, null);   
	   
	   Iterator<Fee> feeIter = amount.getListFee( ).iterator();   
	   Fee feeListFromContext = null;
	    
	   // Only the first fee is checked, and only if one exists; an empty fee list passes this
	   // test.
	   if(feeIter.hasNext()){
	      feeListFromContext = feeIter.next();
	      assertEquals(feeListFromContext.getType().getName(), "DCMINFEES");
	   }
	    
   }
   /**
    * Testing that card fees are reported as returned in the reply
    */
   public void testHasCardFees() throws TransformationException, IOException, FunctionalException{
      // Expects the upsell reply to report that card fees were returned; the first argument is
      // null.
      assertTrue(m_flexPricerRecommendationAmountFiller.hasCardFeeReturned(null, m_poweredFlexPricerCalendarResponse_CardDetails));
   }
   
   

}
