/*
 * Exercises TicketBuilder's static builders against a Mockito mock of the fare-driven response,
 * wrapped in a FareDrivenAccessWrapperResponse, so no real pricing reply is parsed. Each test
 * builds a command context and a fare response through the private prepare helpers, then calls
 * createTicketInfo or createSegmentPricingInfo. The ticket tests check how many additional pricing
 * infos come back and which one flags form-of-payment fees. The segment tests check which
 * dictionary fare family ends up as the segment's fare division. The scenario overload of
 * prepareFareResponse adds break-point and fare-family-reference stubs on top of those set by the
 * basic overload.
 */
package com.dalrotia.ocg.standard.business.faredriven.filler;

import static org.mockito.Matchers.anyInt;
import static org.mockito.Mockito.when;

import com.dalrotia.ocg.objectmodel.air.AirlineFareFamily;
import com.dalrotia.ocg.objectmodel.air.pricing.AirFareSegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.pricing.SegmentPricingInfo;
import com.dalrotia.ocg.objectmodel.common.pricing.AdditionalPricingInfoTypeEnum;
import com.dalrotia.ocg.objectmodel.common.ticket.TicketInfo;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.FareDrivenResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareDrivenAccessWrapperResponse;
import com.dalrotia.ocg.standard.business.farecommon.wrapper.FareResponse;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.middleware.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * Test the TicketBuilder without the help of TicketFiller
 * 
 * 
 */
public class TestTicketBuilder {
  
  @Test
  public void testCreateTicketInfo_NoPricingMessage_NoPriceType() {
  
    // Neither a pricing message nor price types are stubbed, so the mock's default answers give
    // zero ticket fares and zero price types. The builder is expected to return null rather than
    // an empty TicketInfo. The -1 indexes are placeholders: every base stub uses anyInt, so the
    // index values never select different data.
    CommandContext commandContext = this.prepareCommandContext();
    FareResponse fareResponse = this.prepareFareResponse(false, null);
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);
    Assert.assertNull(ticketInfo);
  }
  
  @Test
  public void testCreateTicketInfo_PricingMessageOnly() {
  
    CommandContext commandContext = this.prepareCommandContext();
    FareResponse fareResponse = this.prepareFareResponse(true, null);
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);
    
    /* One, and only one, additional pricing info must be present */
    Assert.assertEquals(1L, ticketInfo.getAdditionalInfosSize());
    // The single info comes from the stubbed PEN/70 pricing message, so it must not be the
    // fees-eligibility type.
    Assert.assertFalse(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE.equals(ticketInfo.getAdditionalInfoAt(0).getType()));
    
  }
  
  @Test
  public void testCreateTicketInfo_OBFeesPriceTypeOnly_OBI() {
  
    CommandContext commandContext = this.prepareCommandContext();
    // OBI alone is enough for the builder to add the form-of-payment fees eligibility info.
    FareResponse fareResponse = this.prepareFareResponse(false, new String[] { "OBI" });
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);
    
    Assert.assertEquals(1L, ticketInfo.getAdditionalInfosSize());
    Assert.assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, ticketInfo.getAdditionalInfoAt(0).getType());
  }
  
  @Test
  public void testCreateTicketInfo_OBFeesPriceTypesOnly_OBF_OBV() {
  
    CommandContext commandContext = this.prepareCommandContext();
    // Two OB price types still yield one eligibility info, so the test expects the builder to add
    // it at most once per ticket rather than once per matching price type.
    FareResponse fareResponse = this.prepareFareResponse(false, new String[] { "OBF", "OBV" });
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);
    
    Assert.assertEquals(1L, ticketInfo.getAdditionalInfosSize());
    Assert.assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, ticketInfo.getAdditionalInfoAt(0).getType());
  }
  
  @Test
  public void testCreateTicketInfo_OBFeesPriceTypeOnly_OBV() {
  
    CommandContext commandContext = this.prepareCommandContext();
    // Unlike OBI and OBF, OBV alone is expected not to mark the ticket as fees eligible. With no
    // pricing message either, nothing is added and the result is null.
    FareResponse fareResponse = this.prepareFareResponse(false, new String[] { "OBV" });
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);
    
    Assert.assertNull(ticketInfo);
  }
  
  @Test
  public void testCreateTicketInfo_NonOBFeesPriceTypeOnly_RP() {
  
    CommandContext commandContext = this.prepareCommandContext();
    // A non-OB price type such as RP contributes no additional info, so the result is null.
    FareResponse fareResponse = this.prepareFareResponse(false, new String[] { "RP" });
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);
    
    Assert.assertNull(ticketInfo);
  }

  @Test
  public void testCreateTicketInfo_NonOBFeesAndOBFeesPriceTypesOnly_RP_OBI() {
  
    CommandContext commandContext = this.prepareCommandContext();
    // RP is read first, but that does not stop the later OBI from producing the eligibility info,
    // and RP itself adds no entry.
    FareResponse fareResponse = this.prepareFareResponse(false, new String[] { "RP", "OBI" });

    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);

    Assert.assertEquals(1L, ticketInfo.getAdditionalInfosSize());
    Assert.assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, ticketInfo.getAdditionalInfoAt(0).getType());
  }
  
  @Test
  public void testCreateTicketInfo_PricingMessageAndOBFeesPriceTypes_OBF_OBV() {
  
    CommandContext commandContext = this.prepareCommandContext();
    FareResponse fareResponse = this.prepareFareResponse(true, new String[] { "OBF", "OBV" });
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);

    // The pricing message info is expected at index 0 and the eligibility info at index 1, so
    // message infos are added before price-type infos.
    Assert.assertEquals(2L, ticketInfo.getAdditionalInfosSize());
    Assert.assertFalse(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE.equals(ticketInfo.getAdditionalInfoAt(0).getType()));
    
    Assert.assertEquals(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE, ticketInfo.getAdditionalInfoAt(1).getType());
  }
  
  @Test
  public void testCreateTicketInfo_PricingMessageAndNonOBFeesPriceType_RP() {
  
    CommandContext commandContext = this.prepareCommandContext();
    FareResponse fareResponse = this.prepareFareResponse(true, new String[] { "RP" });
    
    TicketInfo ticketInfo = TicketBuilder.createTicketInfo(fareResponse, -1, -1, commandContext);
    
    Assert.assertEquals(1L, ticketInfo.getAdditionalInfosSize());
    Assert.assertFalse(AdditionalPricingInfoTypeEnum.FORM_OF_PAYMENT_FEES_ELIGIBLE.equals(ticketInfo.getAdditionalInfoAt(0).getType()));
  }
  
  @Test
  public void testCreateSegmentPricingInfo_NoFareFamily() {
  
    CommandContext commandContext = this.prepareCommandContext();
    // No scenario is applied, so the fare family reference counts default to zero and the segment
    // gets no fare division.
    FareResponse fareResponse = this.prepareFareResponse(true, new String[] { "RP" });
	    
    Map<Integer, AirlineFareFamily> fareFamiliesDictionary = this.prepareFareFamilyDictionary();
    
    // Indexes are passed as (recommendation, 0, 0, segment), matching the positions used by the
    // scenario stubs. Only the first and the last vary in these tests.
    SegmentPricingInfo segmentPricingInfo = TicketBuilder.createSegmentPricingInfo(fareResponse, 0, 0, 0, 0, commandContext, fareFamiliesDictionary);
	  
    AirFareSegmentPricingInfo airFareSegmentPricingInfo = (AirFareSegmentPricingInfo)segmentPricingInfo;
    Assert.assertNull(airFareSegmentPricingInfo.getFareDivision());
  }
  
  @Test
  public void testCreateSegmentPricingInfo_One_FareFamily() {
  
    CommandContext commandContext = this.prepareCommandContext();
    FareResponse fareResponse = this.prepareFareResponse(true, new String[] { "RP" }, 1);
	    
    Map<Integer, AirlineFareFamily> fareFamiliesDictionary = this.prepareFareFamilyDictionary();
    
    SegmentPricingInfo segmentPricingInfo = TicketBuilder.createSegmentPricingInfo(fareResponse, 0, 0, 0, 0, commandContext, fareFamiliesDictionary);
	  
    AirFareSegmentPricingInfo airFareSegmentPricingInfo = (AirFareSegmentPricingInfo)segmentPricingInfo;
    Assert.assertEquals(fareFamiliesDictionary.get(3), airFareSegmentPricingInfo.getFareDivision());
  }
  
  @Test
  public void testCreateSegmentPricingInfo_One_FareFamily_second_segment_1_reco() {
	  
	/**
	 * First reco:	NCE - LON			Fare Family 4 - Fake Fare Family 2 
	 * 				LON - WAS			Fare Family 4 - Fake Fare Family 2 
	 */
	  
    CommandContext commandContext = this.prepareCommandContext();
    FareResponse fareResponse = this.prepareFareResponse(true, new String[] { "RP" }, 2);
	    
    Map<Integer, AirlineFareFamily> fareFamiliesDictionary = this.prepareFareFamilyDictionary();
    
    SegmentPricingInfo segmentPricingInfo1 = TicketBuilder.createSegmentPricingInfo(fareResponse, 0, 0, 0, 0, commandContext, fareFamiliesDictionary);
    AirFareSegmentPricingInfo airFareSegmentPricingInfo1 = (AirFareSegmentPricingInfo)segmentPricingInfo1;
    // Segment 0 is not a break point and carries no fare family references, so right after it is
    // built its division is still null.
    Assert.assertNull(airFareSegmentPricingInfo1.getFareDivision());
    
    SegmentPricingInfo segmentPricingInfo2 = TicketBuilder.createSegmentPricingInfo(fareResponse, 0, 0, 0, 1, commandContext, fareFamiliesDictionary);
    AirFareSegmentPricingInfo airFareSegmentPricingInfo2 = (AirFareSegmentPricingInfo)segmentPricingInfo2;
    Assert.assertEquals(fareFamiliesDictionary.get(4), airFareSegmentPricingInfo1.getFareDivision());
    Assert.assertEquals(fareFamiliesDictionary.get(4), airFareSegmentPricingInfo2.getFareDivision());
  }
  
  @Test
  public void testCreateSegmentPricingInfo_One_FareFamily_on_2nd_reco() {
  	  
	    	/**
	    	 * 
	    	 * Fare Family on the second reco
	    	 * 
	    	 * First reco:	NCE - LON			No fare family
	    	 * 				LON - WAS			No fare family 
	    	 * 			
	    	 * 
	    	 * Second reco:	NCE - LON			Fare Family 3 - Fake Fare Family 1
	    	 * 				LON - WAS			Fare Family 3 - Fake Fare Family 1 
	    	 */
	    	 
  	  
        CommandContext commandContext = this.prepareCommandContext();
        FareResponse fareResponse = this.prepareFareResponse(true, new String[] { "RP" }, 3);
  	    
        Map<Integer, AirlineFareFamily> fareFamiliesDictionary = this.prepareFareFamilyDictionary();
        
        // The break point of recommendation 1 has only an R detail and an unsupported N detail
        // with a null line number, so neither segment gets a division.
        SegmentPricingInfo segmentPricingInfo1 = TicketBuilder.createSegmentPricingInfo(fareResponse, 0, 0, 0, 0, commandContext, fareFamiliesDictionary);
        SegmentPricingInfo segmentPricingInfo2 = TicketBuilder.createSegmentPricingInfo(fareResponse, 0, 0, 0, 1, commandContext, fareFamiliesDictionary);
        
        AirFareSegmentPricingInfo airFareSegmentPricingInfo1 = (AirFareSegmentPricingInfo)segmentPricingInfo1;
        AirFareSegmentPricingInfo airFareSegmentPricingInfo2 = (AirFareSegmentPricingInfo)segmentPricingInfo2;
        Assert.assertNull(airFareSegmentPricingInfo1.getFareDivision());
        Assert.assertNull(airFareSegmentPricingInfo2.getFareDivision());
      
        // Building recommendation 2 must not back-fill the segments of recommendation 1. The
        // repeated null assertions below check exactly that.
        SegmentPricingInfo segmentPricingInfo3 = TicketBuilder.createSegmentPricingInfo(fareResponse, 1, 0, 0, 0, commandContext, fareFamiliesDictionary);
        SegmentPricingInfo segmentPricingInfo4 = TicketBuilder.createSegmentPricingInfo(fareResponse, 1, 0, 0, 1, commandContext, fareFamiliesDictionary);
        
        /* The first recommendation must still have no fare family */
        Assert.assertNull(airFareSegmentPricingInfo1.getFareDivision());
        Assert.assertNull(airFareSegmentPricingInfo2.getFareDivision());
        
        AirFareSegmentPricingInfo airFareSegmentPricingInfo3 = (AirFareSegmentPricingInfo)segmentPricingInfo3;
        AirFareSegmentPricingInfo airFareSegmentPricingInfo4 = (AirFareSegmentPricingInfo)segmentPricingInfo4;
        
        Assert.assertEquals(fareFamiliesDictionary.get(3), airFareSegmentPricingInfo3.getFareDivision());
        Assert.assertEquals(fareFamiliesDictionary.get(3), airFareSegmentPricingInfo4.getFareDivision());
      }
  
  /**
   * Prepare the Map of fare families, keyed by lineNumber
 * @return the Map to give to the TicketBuilder
 */
private Map<Integer, AirlineFareFamily> prepareFareFamilyDictionary() {
	
    // Keys are the fare family line numbers that the stubbed references return as the strings "3"
    // and "4". The builder is expected to turn those strings into these Integer keys; any other
    // line number finds no entry in the HashMap.
    Map<Integer, AirlineFareFamily> dicoAirlineFareFamily = new HashMap<Integer, AirlineFareFamily>();
	    
    AirlineFareFamily airlineFareFamily1 = new AirlineFareFamily();
    airlineFareFamily1.setDescription("Fake Fare Family 1");
    CodeDescriptor code1 = new CodeDescriptor();
    code1.setCode("FF1");
    airlineFareFamily1.setIdentifier(code1);
    airlineFareFamily1.setPublishingCarrier("1A"); //$NON-NLS-1$
    
    AirlineFareFamily airlineFareFamily2 = new AirlineFareFamily();
    airlineFareFamily2.setDescription("Fake Fare Family 2");
    CodeDescriptor code2 = new CodeDescriptor();
    code2.setCode("FF2");
    airlineFareFamily2.setIdentifier(code2);
    airlineFareFamily2.setPublishingCarrier("1A"); //$NON-NLS-1$
    
    dicoAirlineFareFamily.put(3, airlineFareFamily1);
    dicoAirlineFareFamily.put(4, airlineFareFamily2);
    
    return dicoAirlineFareFamily;
  }

private FareResponse prepareFareResponse(boolean hasAPricingMessage, String[] priceTypes) {
    
    // Because the implementation class is mocked, every unstubbed method gives Mockito's default
    // answers: 0 for counts and null for strings. That is how the cases without a message or
    // without price types are produced.
    FareDrivenResponse fareDrivenResponse = Mockito.mock(FareDrivenResponseImpl.class);
    
    // Every stub in this block returns the same data for any indexes because of anyInt: one ticket
    // fare, with one subject and one description line.
    if (hasAPricingMessage) {
      /* Build the subjects data */
      when(fareDrivenResponse.getNumberOfTicketFares(anyInt(), anyInt())).thenReturn(1);
      when(fareDrivenResponse.getTicketFarePricingMessageSubject(anyInt(), anyInt(), anyInt())).thenReturn("PEN");
      when(fareDrivenResponse.getTicketFarePricingMessageCode(anyInt(), anyInt(), anyInt())).thenReturn("70");
      
      /* Build the pricing message description */
      when(fareDrivenResponse.getNumberOfTicketFarePricingMessageDescriptions(anyInt(), anyInt(), anyInt())).thenReturn(1);
      when(fareDrivenResponse.getTicketFarePricingMessage(anyInt(), anyInt(), anyInt(), anyInt())).thenReturn("TICKETS ARE NON-REFUNDABLE");
    }
    
    if (priceTypes != null) {
      /* Build the price types data (only 1 PU is enough for this test) */
      when(fareDrivenResponse.getTicketNumberOfPriceType(anyInt(), anyInt())).thenReturn(priceTypes.length);
      // thenReturn(first, rest...) hands out the values in call order and then keeps repeating the
      // last one. With anyInt, every index shares this single sequence, so each read gets the next
      // value regardless of which index it asks for. Example: {"RP","OBI"} gives RP on the first
      // read, then OBI on the second read and on every later one.
      if (priceTypes.length > 1) {
        // The split is needed because thenReturn takes the first value apart from the varargs
        // rest. The cast holds because subarray builds its result with the input array's component
        // type.
        String[] subPriceTypes = (String[]) ArrayUtils.subarray(priceTypes, 1, priceTypes.length);
        when(fareDrivenResponse.getTicketPriceType(anyInt(), anyInt(), anyInt())).thenReturn(priceTypes[0], subPriceTypes);
      } else {
        when(fareDrivenResponse.getTicketPriceType(anyInt(), anyInt(), anyInt())).thenReturn(priceTypes[0]);
      }
    }
   
    // The builder only ever sees this wrapper, so the mock's answers reach TicketBuilder through
    // FareResponse methods.
    return new FareDrivenAccessWrapperResponse(fareDrivenResponse);
  }

   /**
   * Prepare a fare response whose segments reference fare families, according to the given scenario
  **/
  private FareResponse prepareFareResponse(boolean hasAPricingMessage, String[] priceTypes, int scenario) {
	  
	// The base stubs are set first. The scenario stubs below use exact indexes, so they only
	// answer for the recommendation and segment positions listed.
	FareResponse response = this.prepareFareResponse(hasAPricingMessage, priceTypes);

	// response is the wrapper, not the mock. Mockito's when stubs the last call made on a mock, so
	// each line below only takes effect if the wrapper method calls the mocked FareDrivenResponse
	// with the same indexes.
	switch(scenario) {
	
		/* One first fare family */
		case 1:
		
		 /**
		  * NCE - LON			Fare Family 3 - Fake Fare Family 1
		  * LON - WAS
		  * 
		  */
			
			/* Prepare BreakPoints info */
			when(response.getTicketSegmentBreakPoint(0,0,0,0)).thenReturn("Y");
			
			/* Prepare fare families */
		    when(response.getNumberOfTicketSegmentFareFamilyRefDetails(0, 0, 0, 0)).thenReturn(2); //Reco, then FKI
		    when(response.getTicketSegmentFareFamilyRefQualifier(0, 0, 0, 0, 0)).thenReturn("R"); //Reco
		    when(response.getTicketSegmentFareFamilyRefQualifier(0, 0, 0, 0, 1)).thenReturn("F"); //FKI
		    // The line number is read from the F detail at index 1, not from the R detail before
		    // it.
		    when(response.getTicketSegmentFareFamilyRefNumber(0, 0, 0, 0, 1)).thenReturn("3"); //FareFamily line number
			
			break;
			
		/* One second fare family */
		case 2:
			 /**
			  * NCE - LON			Fare Family 4 - Fake Fare Family 2
			  * LON - WAS
			  * 
			  */			
			
			/* Prepare BreakPoints info */
		    when(response.getTicketSegmentBreakPoint(0,0,0,0)).thenReturn("N");
		    // Segment 0 is marked N, so the fare family is only found at segment 1, the break
		    // point. That is why the test expects it to be applied back to segment 0.
		    when(response.getTicketSegmentBreakPoint(0,0,0,1)).thenReturn("Y");
					
		    /* Prepare fare families */
		    when(response.getNumberOfTicketSegmentFareFamilyRefDetails(0, 0, 0, 1)).thenReturn(2); //Reco, then FKI
		    when(response.getTicketSegmentFareFamilyRefQualifier(0, 0, 0, 1, 0)).thenReturn("R"); //Reco
		    when(response.getTicketSegmentFareFamilyRefQualifier(0, 0, 0, 1, 1)).thenReturn("F"); //FKI
		    when(response.getTicketSegmentFareFamilyRefNumber(0, 0, 0, 1, 1)).thenReturn("4"); //FareFamily line number
			break;
			
		/* Fare family on the second recommendation only */
		case 3:
			 /**
			  * Recommendation 1:	no fare family
			  * Recommendation 2:	Fare Family 3 - Fake Fare Family 1
			  * 
			  */	
			
			/* Prepare BreakPoints info - Recommendation 1 */
		    when(response.getTicketSegmentBreakPoint(0,0,0,0)).thenReturn("N");
		    when(response.getTicketSegmentBreakPoint(0,0,0,1)).thenReturn("Y");
			
		    /* Prepare fare families - Recommendation 1 */
		    when(response.getNumberOfTicketSegmentFareFamilyRefDetails(0, 0, 0, 1)).thenReturn(2); //Reco, then unsupported qualifier
		    when(response.getTicketSegmentFareFamilyRefQualifier(0, 0, 0, 1, 0)).thenReturn("R"); //Reco
		    // N is a qualifier the builder is expected to ignore. The null line number also means
		    // no dictionary entry is matched for this detail.
		    when(response.getTicketSegmentFareFamilyRefQualifier(0, 0, 0, 1, 1)).thenReturn("N"); //not supported
		    when(response.getTicketSegmentFareFamilyRefNumber(0, 0, 0, 1, 1)).thenReturn(null); //FareFamily line number
		    
		    /* Prepare BreakPoints info - Recommendation 2 */
		    when(response.getTicketSegmentBreakPoint(1,0,0,0)).thenReturn("N");
		    // Recommendation 2 uses first index 1. Its single detail is F at index 0, so the
		    // builder cannot rely on an R detail coming first.
		    when(response.getTicketSegmentBreakPoint(1,0,0,1)).thenReturn("Y");
					
		    /* Prepare fare families - Recommendation 2 */
		    when(response.getNumberOfTicketSegmentFareFamilyRefDetails(1, 0, 0, 1)).thenReturn(1); //FKI
		    when(response.getTicketSegmentFareFamilyRefQualifier(1, 0, 0, 1, 0)).thenReturn("F"); //FKI
		    when(response.getTicketSegmentFareFamilyRefNumber(1, 0, 0, 1, 0)).thenReturn("3"); //FareFamily line number
			break;

		// Any other scenario keeps only the base stubs, giving the same response as the
		// two-argument overload.
		default:		
			break;
	}
	
    return response;
  }
  
  private CommandContext prepareCommandContext() {
    
    CommandContext commandContext = null;
    try {
      // If the constructor throws, Assert.fail throws in turn, so the null initial value never
      // reaches a test.
      commandContext = new MockFareDrivenCommandContext(new CoreAvailabilityInput());
    } catch (FareInvalidConfigException e) {
      Assert.fail("FareInvalidConfigException raised while creating the CommandContext");
    }
    return commandContext;
  }
}
