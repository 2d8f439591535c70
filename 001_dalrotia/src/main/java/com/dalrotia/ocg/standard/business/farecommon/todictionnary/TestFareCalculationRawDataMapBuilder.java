/*
 * Checks that FareCalculationRawDataMapBuilder turns a FareCalculationRaw into a DataMap holding
 * the fare calculation line and its special charges. Each test builds the entity in one of three
 * ways: from parsed FQQ and FQH cryptic samples, from a repricing XML sample, or from an
 * informative pricing XML sample. All three go through FareCalculationFromCrypticBuilder and then
 * the shared createFareCalculationRawDataMap helper. checkFareCalculationDetails then compares the
 * resulting map with one expected line, which is also parsed to get the expected special charges.
 */
package com.dalrotia.ocg.standard.business.farecommon.todictionnary;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationSpecialCharge;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.VerticalFareLadderParser;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.access.standard.fare.output.reprice.TestRepriceItineraryResponseImpl;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.informativepricing.output.TestInformativePricingResponseImpl;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationFromCrypticBuilder;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.util.List;

public class TestFareCalculationRawDataMapBuilder extends ExtendedTestCase {
	
	/**
	 * Calls the builder with a null context, so every path here tests the build without a
	 * DataMapBuilderContext.
	 */
	private static DataMap createFareCalculationRawDataMap(FareCalculationRaw sampleFareCalculation) {
		return FareCalculationRawDataMapBuilder.getInstanceOf().build(sampleFareCalculation, null);
	}
	
	/**
	 * Public and static, so it can be called without an instance of this test. It returns the map
	 * built from a repricing sample, where the verb name is passed through to the test response
	 * together with the file name.
	 */
	public static DataMap createFareCalculationRawDataMapFromRepricingResponseSampleFile(String sampleFilename_repricingWebservicePackage, String verbNameForCommandType) 
	throws Exception {
		TestRepriceItineraryResponseImpl testRepriceResponseImpl = new TestRepriceItineraryResponseImpl(null);
		// The sample is loaded into the test response here, before getApiResponse reads it on the
		// next step.
		testRepriceResponseImpl.initializeRepricingResponse(sampleFilename_repricingWebservicePackage, verbNameForCommandType);
		
		RepriceItineraryResponse repriceApiResponse = testRepriceResponseImpl.getApiResponse();
		
		//fill FareCalculationRaw entity
		FareCalculationRaw fareCalculationRaw =FareCalculationFromCrypticBuilder.createFareCalculationFromPoweredResponse(repriceApiResponse);
		
		// The repricing and pricing paths meet here, so both produce their map in the same way as
		// the cryptic test.
		return createFareCalculationRawDataMap(fareCalculationRaw);
		
	}
	
	/**
	 * Same flow as the repricing variant, but the sample is read through the informative pricing
	 * test response and needs no verb name.
	 */
	public static DataMap createFareCalculationRawDataMapFromPricingResponseSampleFile(String sampleFilename_webserviceInformativePricingPackage)
	throws Exception{
		
		TestInformativePricingResponseImpl testInformativePricingResponseImpl =  new TestInformativePricingResponseImpl();
		testInformativePricingResponseImpl.initializePricingResponse(sampleFilename_webserviceInformativePricingPackage);
		
		PriceItineraryResponse informativePricingApiResponse =  testInformativePricingResponseImpl.getApiResponse();
		
		FareCalculationRaw fareCalculationRaw =FareCalculationFromCrypticBuilder.createFareCalculationFromPoweredResponse(
				informativePricingApiResponse);
        
		return createFareCalculationRawDataMap(fareCalculationRaw);		
	}
	
    /*
     * Test of build method of FareCalculationRawDataMapBuilder from cryptic responses.
     */
    public void testBuild_FromCrypticResponse() throws IOException, TransformationException, FareTechnicalException, CommandException {
    	
    	// Build a technical sample to make our tests
    	DisplayFareComponentsParser fqqParser = FareCalculationFromCrypticBuilder.getSampleDisplayFareComponentsParser("FQQ_RTwithInboundClassDiff.txt");
        // The FQQ sample supplies the fare components and the FQH sample supplies the vertical
        // fare ladder, and the next line combines both into a single FareCalculationRaw.
        VerticalFareLadderParser fqhParser = FareCalculationFromCrypticBuilder.getSampleVerticalFareLadderParser("FQHsample_MileageInformation.txt");
        FareCalculationRaw fareCalculationRaw = FareCalculationFromCrypticBuilder.createFareCalculationRawFromCrypticParsers(fqqParser, fqhParser);
        DataMap fareCalculationrawDM = createFareCalculationRawDataMap(fareCalculationRaw);
        
        // Must equal FARE_CALCULATION_LINE exactly, character for character. It is also the only
        // source of the expected special charges, so any change to its charge text changes the
        // expected list too.
        String expectedFareCalcLine = "10NOV07RIO AA X/E/MIA AA DFW AA DEN M3865.00AA X/E/DFW AA X/MIA AA RIO M2199.00"+
    							"D RIOMIA1360.00NUC7424.00END ROE1.000000";
        String poweredStyleFareCalcLine = "RIO AA X/E/MIA AA DFW AA DEN M3865.00AA X/E/DFW AA X/MIA AA RIO M2199.00"+
    							" D RIOMIA1360.00NUC7424.00END ROE1.000000 XF MIA4.50";
        //check results
        checkFareCalculationDetails(fareCalculationrawDM, expectedFareCalcLine);
    }
    
    /*
     * Test of build method of FareCalculationRawDataMapBuilder from a repricing response.
     */
    public void testBuild_FromRepricingResponse() throws Exception {
    	
    	String repricingSampleFile_accessPkg="RepricePNRWithLowestFareReply_withHackedFCA.xml";
    	DataMap fareCalculationrawDM = createFareCalculationRawDataMapFromRepricingResponseSampleFile(
    			repricingSampleFile_accessPkg, 
    			"PoweredTicketChanger_RePricePNRWithLowestFareReply");
    	
        String expectedFareCalcLine = "NYC CX YVR155.00CX NYC155.00NUC310.00END ROE1.000000 " +
				"ZP JFK3.50YVR3.50 XF JFK4.5";
        //check results
        checkFareCalculationDetails(fareCalculationrawDM, expectedFareCalcLine);
    }
    
	/**
	 * Parses the special charges out of the expected line and compares them with
	 * LIST_SPECIAL_CHARGE by count, then index by index on CODE, AMOUNT and LOCATION. It then
	 * compares the whole line.
	 */
	void checkFareCalculationDetails(DataMap fareCalculationrawDM, String expectedFareCalcLine ) {
		//check LIST_SPECIAL_CHARGE
        List expectedSpecialChargeList = FareCalculationSpecialCharge.parseListSpecialChargesFromRawTicketData(
				expectedFareCalcLine);
        DataList specialChargeDL = fareCalculationrawDM.getAsDataList("LIST_SPECIAL_CHARGE");
        // A null parse result and an absent DataList both count as zero, so a line with no charges
        // matches a map that has no list.
        int expectedNumberOfSpecialCharges = expectedSpecialChargeList==null?0:expectedSpecialChargeList.size();
        // If the expected count is above zero and the list is absent, this assertion fails, so the
        // loop below never reads a null list.
        assertEquals(expectedNumberOfSpecialCharges, specialChargeDL==null?0:specialChargeDL.size());
        // Charges are paired by position, so the builder must keep the order in which they appear
        // in the line.
        for (int chargeIndex=0;chargeIndex<expectedNumberOfSpecialCharges;chargeIndex++) {
        	DataMap specialChargeDM = specialChargeDL.getDataMapAt(chargeIndex);
        	FareCalculationSpecialCharge chargeItem = (FareCalculationSpecialCharge) expectedSpecialChargeList.get(chargeIndex);
        	assertEquals(chargeItem.getCode(), specialChargeDM.getString("CODE"));
        	assertEquals(chargeItem.getAmount(), specialChargeDM.getString("AMOUNT"));
        	assertEquals(chargeItem.getLocation(), specialChargeDM.getString("LOCATION"));        
        }
		//check the fare calculation line
        assertEquals(expectedFareCalcLine, fareCalculationrawDM.getString("FARE_CALCULATION_LINE"));

	}
}
