package com.dalrotia.ocg.standard.access.standard.fare.output.reprice;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FareCalculationSpecialCharge;
import com.dalrotia.ocg.standard.access.interfaces.fare.RepriceItineraryResponse;
import com.dalrotia.ocg.standard.util.FileToDataMapUtil;
import com.dalrotia.ocg.standard.util.SerializationTools;
import com.dalrotia.ocg.standard.util.unittesting.XPathTestCase;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;

/**
 * The Class TestRepriceItineraryResponseImpl.
 * Tests the parsing of repricing replies by RepriceItineraryResponseImpl.
 */
public class TestRepriceItineraryResponseImpl extends XPathTestCase {

	/**
	 * Instantiates a new repricing response test.
	 */
	public TestRepriceItineraryResponseImpl( String testname ) {
		super(testname);
	}

	/** The repricing response under test. */
	private RepriceItineraryResponse m_repriceItineraryResponse = null;

	@Override
	protected void tearDown() throws Exception {
		super.tearDown();
		// Cleared after each test so a later test that fails before parsing cannot read the
		// previous test's response.
		m_repriceItineraryResponse = null;
	}

	/**
	 * Test repricing reply with an application error.
	 *
	 * @throws Exception the exception
	 */
	public void testRepriceResponseErrorApplication() throws Exception {
		// The error reply must make parsing throw FunctionalException; reaching fail() means the
		// error went undetected.
		try {
			// Transform file content.
			checkSuccessfulApiResponse( "RepricePNRWithLowestFareReply_ApplicationError.xml", "PoweredTicketChanger_RePricePNRWithLowestFareReply" );

			// No exception has been thrown here: to be checked.
			fail( "Expecting a functional exception to be thrown here." );
		} catch ( final FunctionalException functionalException ) {
			assertTrue( functionalException.hasError() );
		}
	}

	/**
	 * Test repricing reply with a generic error.
	 *
	 * @throws Exception the exception
	 */
	public void testRepriceResponseErrorGeneric() throws Exception {

		try {
			// Transform file content.
			checkSuccessfulApiResponse( "MessageOnlyReply.xml", "PoweredTicketChanger_RePricePNRWithLowestFareReply" );

			// No exception has been thrown here: to be checked.
			fail( "Expecting a functional exception to be thrown here." );
		} catch ( final FunctionalException functionalException ) {
			// Checks the error at index 0, where the application-error test only checks that the
			// exception has an error.
			assertTrue( functionalException.hasError(0) );
		}
	}

	@Test
	public void testGetReusableRefundable(){
		
	}

	/**
	 * Test successful repricing of PNR with booking class.
	 *
	 * @throws Exception the exception
	 */
	public void testRepricePNRWithBookingClassSuccess() throws Exception {
		// The root tag name must match the reply's root element, because both the parser and every
		// XPath check are keyed on it.
		checkSuccessfulApiResponse( "RepricePNRWithBookingClassReply.xml", "PoweredTicketChanger_RePricePNRWithBookingClassReply" );
	}

	/**
	 * Test successful repricing of PNR with lowest fare.
	 *
	 * @throws Exception the exception
	 */
	public void testRepricePNRWithLowestFareSuccess() throws Exception {
		checkSuccessfulApiResponse( "RepricePNRWithLowestFareReply.xml", "PoweredTicketChanger_RePricePNRWithLowestFareReply" );

	}

	/**
	 * Parses the response from the sample xml string.
	 *
	 * @param rootReplyTagName the root reply tag name
	 * @throws Exception the exception
	 */
	final void parseResponseFromXmlStringMember( final String rootReplyTagName ) throws Exception {
		// Parse sample data into data map.
		final DataMap sampleApiResponseDM = parseDataMapFromXmlString( m_sampleXmlData );

		// Get API response
		final RepriceItineraryResponseImpl repriceItineraryResponse = new RepriceItineraryResponseImpl( rootReplyTagName, sampleApiResponseDM );

		// Serialize the object for automated tests.
		m_repriceItineraryResponse = (RepriceItineraryResponseImpl) SerializationTools.clone( repriceItineraryResponse );
	}

	/**
	 * Check re pricing API successful response.
	 *
	 * @param xmlFilename the sample reply file
	 * @param repricingVerbFullName the root reply tag name
	 * @throws Exception the exception
	 */
	final void checkSuccessfulApiResponse( final String xmlFilename, final String repricingVerbFullName ) throws Exception {
		// Read sample xml file.
		initializeRepricingResponse( xmlFilename, repricingVerbFullName );

		// Check elements
		final int fareListCount = countNumberOfXPathElements( "/" + repricingVerbFullName + "/fareList" );
		// Each fareList element in the reply must yield one passenger in the parsed response.
		assertEquals( fareListCount, m_repriceItineraryResponse.getNumberOfPassengers() );

		// The index is zero-based for the response getters; the XPath builders add 1 because XPath
		// positions start at 1.
		for ( int requestedSegmentIndex = 0; requestedSegmentIndex < fareListCount; ++requestedSegmentIndex ) {
			checkRawFareCalculation( repricingVerbFullName, requestedSegmentIndex );
			checkFareBalanceAmount( repricingVerbFullName, requestedSegmentIndex );
		}
	}

	/**
	 * Gets the api response.
	 *
	 * @return the api response
	 */
	public final RepriceItineraryResponse getApiResponse() {
		return m_repriceItineraryResponse;
	}

	/**
	 * Initialize re pricing response.
	 *
	 * @param xmlFilename the xml filename
	 * @param repricingVerbFullName the re pricing full name
	 * @throws Exception the exception
	 */
	public final void initializeRepricingResponse( final String xmlFilename, final String repricingVerbFullName ) throws Exception {
		// Load sample xml file.
		final String xmlSampleReply = this.readContentFromPackageFile( xmlFilename );
		// Must run before parsing: the parser reads the sample back from m_sampleXmlData, and
		// later XPath checks query the same document.
		setSampleXmlData( xmlSampleReply );

		// Parse data map.
		parseResponseFromXmlStringMember( repricingVerbFullName );
	}

	/**
	 * Check raw fare calculation.
	 *
	 * @param repricingVerbFullName the repricing verb full name
	 * @param requestedSegmentIndex the requested segment index
	 */
	private void checkRawFareCalculation( final String repricingVerbFullName, final int requestedSegmentIndex ) {
		// Check the raw fare calculation line.
		final String fareRawCalculationPath = new StringBuilder( "/" ).append( repricingVerbFullName ).append( "/" ).append( "fareList[" ).append( requestedSegmentIndex + 1 ).append( "]/" ).append( "otherPricingInfo/attributeDetails[attributeType=\"FCA\"]/attributeDescription" )
				.toString();
		// Reply index 0 is compared with fareList[1], the FCA-typed attribute description.
		final String actualFareCalcLine = m_repriceItineraryResponse.getFareCalculationRawResponse( requestedSegmentIndex );
		assertXPathEqualsValue( fareRawCalculationPath, actualFareCalcLine );

		// Check also for the special charges in the fare calculation.
		final List expectedSpecialChargeList = FareCalculationSpecialCharge.parseListSpecialChargesFromRawTicketData( actualFareCalcLine );
		// The expected charges are parsed from the response's own raw line. A null list means the
		// line has no special charges, so the response must report zero.
		if ( expectedSpecialChargeList == null ) {
			assertEquals( 0, m_repriceItineraryResponse.getNumberOfFareCalculationSpecialCharges( requestedSegmentIndex ) );
		} else {
			final int numberOfExpectedSpecialCharges = expectedSpecialChargeList.size();
			// The counts must agree before the loop, so that every get(chargeIndex) below stays in
			// range.
			assertEquals( numberOfExpectedSpecialCharges, m_repriceItineraryResponse.getNumberOfFareCalculationSpecialCharges( requestedSegmentIndex ) );

			// Read all special charges from fare calculation.
			for ( int chargeIndex = 0; chargeIndex < numberOfExpectedSpecialCharges; ++chargeIndex ) {
				// compare FareCalculationSpecialCharge code.
				assertEquals( ((FareCalculationSpecialCharge) expectedSpecialChargeList.get( chargeIndex )).getCode(), m_repriceItineraryResponse.getFareCalculationSpecialChargeCode( requestedSegmentIndex, chargeIndex ) );

				// compare FareCalculationSpecialCharge amount.
				assertEquals( ((FareCalculationSpecialCharge) expectedSpecialChargeList.get( chargeIndex )).getAmount(), m_repriceItineraryResponse.getFareCalculationSpecialChargeAmount( requestedSegmentIndex, chargeIndex ) );

				// compare FareCalculationSpecialCharge location.
				assertEquals( ((FareCalculationSpecialCharge) expectedSpecialChargeList.get( chargeIndex )).getLocation(), m_repriceItineraryResponse.getFareCalculationSpecialChargeLocation( requestedSegmentIndex, chargeIndex ) );
			}

		}
	}

	/**
	 * Check fare balance amount.
	 *
	 * @param repricingVerbFullName the repricing verb full name
	 * @param requestedSegmentIndex the requested segment index
	 */
	private void checkFareBalanceAmount( final String repricingVerbFullName, final int requestedSegmentIndex ) {
		// Compare the reissue balance info -> monetary detail -> amount for each passenger.
		final String fareBalanceAmountPath = new StringBuilder( "/" ).append( repricingVerbFullName ).append( "/" ).append( "fareList[" ).append( requestedSegmentIndex + 1 ).append( "]/" ).append(
				"automaticReissueInfo/firstDpiGroup/reissueBalanceInfo/monetaryDetails[typeQualifier=\"BEQ\"]/amount" ).toString();
		// Compared with the BEQ-qualified reissue balance amount of the fareList at the same
		// position.
		assertXPathEqualsValue( fareBalanceAmountPath, new Double( m_repriceItineraryResponse.getBaseFareBalance( requestedSegmentIndex, 0 ) ) );
		
	}

	public void testNonRefundableValue() throws Exception{
		// Parsing only has to succeed here; the assertions below read the sample XML, not
		// m_repriceItineraryResponse.
		initializeRepricingResponse( "RepricePNRWithLowestFareReply_NonRefundable.xml", "PoweredTicketChanger_RePricePNRWithLowestFareReply" );
		// An unindexed fareList step selects the first fareList in the sample.
		assertXPathEqualsValue( "/PoweredTicketChanger_RePricePNRWithLowestFareReply/fareList/automaticReissueInfo/secondDpiGroup/issueBalanceInfo/otherMonetaryDetails[typeQualifier='NEQ']/typeQualifier", "NEQ");
		assertXPathEqualsValue( "/PoweredTicketChanger_RePricePNRWithLowestFareReply/fareList/automaticReissueInfo/secondDpiGroup/issueBalanceInfo/otherMonetaryDetails[typeQualifier='NEQ']/amount", "401.87");
		assertXPathEqualsValue( "/PoweredTicketChanger_RePricePNRWithLowestFareReply/fareList/automaticReissueInfo/secondDpiGroup/issueBalanceInfo/otherMonetaryDetails[typeQualifier='NEQ']/currency", "USD");

	}

	public void testGetOldTotalAmount() throws Exception{
		// These tests build the response directly from TestDataUtils data, without the XML sample
		// or the serialization round trip.
		final RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAM());

		assertEquals(new Double("139.32"),reprice.getOldTotalAmount(0));
	}

	public void testGetPenaltyAmount() throws Exception{
		RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAM());
		// The same penalty amount that TestsFirstDpiGroup reads as the string "36.00", here
		// returned as a Double.
		assertEquals (new Double (36.00),reprice.getPenaltyAmount(0,0));
	}

	public void testGetNoShowFeeAmount() throws Exception{
		final RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAM());

		assertEquals(new Double (54321.12),reprice.getNoShowFeeAmount(0,0));
	}

	public void testGetPenaltyTaxCode() throws Exception{
		final RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAM());

		assertEquals("CT", reprice.getPenaltyTaxCode(0));
	}

	public void testGetNoShowFeeTaxCode() throws Exception{
		final RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAM());
		
		assertEquals("NS", reprice.getNoShowTaxCode(0));
	}

	public void testGetOldTotalAmountWithoutITO() throws Exception{
		final RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAMWithoutITO());

		// When the ITO data is absent the old total is reported as -1 rather than throwing.
		assertEquals(new Double(-1), new Double(reprice.getOldTotalAmount(0)));
	}

	public void testGetOldTotalAmountWithoutAutomaticReissueInfo() throws Exception{
		final RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAMWithoutAutomaticReissueInfo());

		// A missing automaticReissueInfo block also yields -1, not an exception.
		assertEquals(new Double(-1), new Double(reprice.getOldTotalAmount(0)));
	}

	public void testGetNumberOfDigitsInAmounts() throws Exception{
		final RepriceItineraryResponseImpl reprice = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply",TestDataUtils.loadDataMapTAMWithoutAutomaticReissueInfo());

		// Expected to be 2 even without automaticReissueInfo, so the digit count does not come
		// from that block.
		assertEquals(2,reprice.getNumberOfDigitsInAmounts());
	}
	
	/**
	 * Wraps one fare data map in the shape the constructor reads: root tag, then a fareList list,
	 * then the fare. The fare is index 0.
	 */
	private DataMap init(String fileName) throws IOException, TransformationException{
		DataMap dmOutFromBackend = new DataMap();
		
		final DataMap dmFare = FileToDataMapUtil.readDataMapFromXmlPackageFile(this, fileName);
        DataList dlFare = new DataList();
		dlFare.add(dmFare);
		
		DataMap dmResponse = new DataMap();
		dmResponse.put("fareList", dlFare);
		
		// This key must equal the root tag name passed to the constructor, or the fareList is not
		// found.
		dmOutFromBackend.put("PoweredTicketChanger_RePricePNRWithLowestFareReply", dmResponse);
        
        return dmOutFromBackend;
	}
	
	public void testGetPassengerMileageAccrualAmount_NoMA() throws IOException, TransformationException, FunctionalException{
		DataMap dmOutFromBackend = init("..//common//fareDataMapInFromBackend_ATCnoMA.xml");
    	
		RepriceItineraryResponseImpl impl = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply", dmOutFromBackend);
		Integer mileage = impl.getPassengerMileageAccrualAmount(0);

		// No mileage accrual data gives null, not 0.
		assertNull("Expected null", mileage);		
	}
	
	public void testGetPassengerMileageAccrualAmount_withMA() throws IOException, TransformationException, FunctionalException{
		DataMap dmOutFromBackend = init("..//common//fareDataMapInFromBackend_ATCwithMA.xml");
    	
		RepriceItineraryResponseImpl impl = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply", dmOutFromBackend);
		Integer mileage = impl.getPassengerMileageAccrualAmount(0);

		assertNotNull("Expected 1000", mileage);
		assertEquals(Integer.valueOf("1000"), mileage);		
	}
	
	public void testGetPassengerReuRefAmount() throws TransformationException, IOException, FunctionalException{
		DataMap dmOutFromBackend = init("..//common//fareDataMapInFromBackend_ATCwithREUREF.xml");
    	
		RepriceItineraryResponseImpl impl = new RepriceItineraryResponseImpl("PoweredTicketChanger_RePricePNRWithLowestFareReply", dmOutFromBackend);
		// Both amounts come from the same fare entry.
		BigDecimal reu = impl.getPassengerReusableAmount(0);
		BigDecimal ref = impl.getPassengerRefundableAmount(0);

		// Compared as strings, so the scale is pinned too: "100.00" passes, but a value of 100
		// with no decimals would not.
		assertEquals("100.00", reu.toString());
		assertEquals("150.00", ref.toString());
	}
}
