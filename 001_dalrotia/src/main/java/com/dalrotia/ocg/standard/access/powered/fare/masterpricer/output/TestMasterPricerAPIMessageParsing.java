/*
 * Checks that the production parser turns a Master Pricer search reply into values that agree with
 * a direct XPath read of the same XML. A test loads a sample XML file from the package. It parses
 * that text twice: into a MasterPricerResponse and into a DOM Document. Both results are kept in
 * shared fields. The check methods then walk each nested level of the reply in the same way: first
 * they assert that the parser's count matches the XPath element count, then they compare each
 * field, turning the parser's 0-based index into XPath's 1-based position. The fee-error test
 * takes a different path: it builds a Panel through the filler and asserts that an error code was
 * recorded.
 */
package com.dalrotia.ocg.standard.access.powered.fare.masterpricer.output;

import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.standard.access.interfaces.masterpricer.MasterPricerResponse;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.standard.business.faredriven.context.FareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.context.MockFareDrivenCommandContext;
import com.dalrotia.ocg.standard.business.masterpricer.filler.MasterPricerFillerUtil;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import org.w3c.dom.Document;

/**
 * Checks that a Master Pricer API XML reply is parsed into the same values
 * that XPath reads from the raw document.
 */
public class TestMasterPricerAPIMessageParsing extends ExtendedTestCase
{
	/**
	 * Holds the parsed reply that parseResponseFromXmlStringMember fills. Every check method reads
	 * its counts and values from here, so it must be set before any check runs. It is null before
	 * parsing and after tearDown.
	 */
	private MasterPricerResponse m_poweredMasterPricerAPIresponse = null;
	/**
	 * DOM built from the same XML string as the parsed reply. XPath queries against it give the
	 * expected side of every assertion, so it must hold the same sample as
	 * m_poweredMasterPricerAPIresponse.
	 */
	protected Document m_Document;
	/**
	 * Raw XML text of the current sample. A test must assign it before calling
	 * parseResponseFromXmlStringMember, which reads it for both parses.
	 */
	protected String m_sampleApiXmlResponse;
	
	/**
	 * Feeds one string to two independent readers, the production parsing utility and an
	 * XPath-ready DOM builder, so that any disagreement found later comes from the parser and not
	 * from the input. If either call throws, the exception propagates and the calling test fails.
	 * In that case the fields assigned before the failure keep their new values.
	 */
	private void parseResponseFromXmlStringMember() throws Exception
	{
		// The parser runs first. If it throws, m_Document is left at its previous value, which is
		// null after tearDown.
		m_poweredMasterPricerAPIresponse = MasterPricerAPIParsingUtil.buildMasterPricerAccessResponse(m_sampleApiXmlResponse);
		
		//I need XPath
		m_Document = XPathUtil.getDomDocument(m_sampleApiXmlResponse);
	}
	
	/**
	 * Clears the sample text and both parsed forms after each test, so that large sample documents
	 * and their trees are not kept referenced past the test method.
	 */
	@Override
	protected void tearDown() throws Exception
	{
		// The superclass teardown runs before the fields are cleared. Its own cleanup therefore
		// still sees the objects from the test that just finished.
		super.tearDown();
		m_sampleApiXmlResponse = null;
		m_poweredMasterPricerAPIresponse = null;
		m_Document = null;
	}
	
	/**
	 * The full field-by-field comparison, gated by a system property. When the property is absent,
	 * the method only logs a warning and passes without reading any file.
	 */
	public void testMasterPricerApiResponseMessageParsing() throws Exception
    {
		
		// System.getProperty returns null only when the property is not set. Any value that is
		// set, whatever its content, enables the checks.
		if (System.getProperty("unit-test.run.long.testcases") == null) {
		    LoggerFactory.getLogger(getName())
			   .warn("Test disabled by default; if you want that test to be run, set the system property 'unit-test.run.long.testcases' to whatever value.");
		} else {
			
			// The sample file is resolved next to this test class in its package. The parse below
			// depends on this assignment.
			m_sampleApiXmlResponse = readContentFromPackageFile("sampleMasterPricerApiResponse.xml");
			// Both shared fields must be filled before the checks, because every check
			// dereferences the parsed response and queries the DOM.
			parseResponseFromXmlStringMember();
			
			// Each check stands alone, and they could run in any order. The first failing
			// assertion ends the test, so the checks after it do not run.
			checkReplyStatusParsing();
			checkCurrencyParsing();
			checkFlightDetailsParsing();
			checkRecommendationParsing();

		}
    }
	
	/**
	 * Parses a sample containing OB fares. The method makes no assertions, so it passes whenever
	 * the production parse and the DOM build both complete without throwing.
	 */
	public void testOBFares() throws Exception {
		m_sampleApiXmlResponse = readContentFromPackageFile("MasterPricerAPIResponse_OB_Fares.xml");
		parseResponseFromXmlStringMember();
	}
	
	/**
	 * Follows the filler path instead of parseResponseFromXmlStringMember. The shared response and
	 * DOM fields therefore stay unset for this test, and only the sample text field is used.
	 */
	public void testFeeReductionError() throws Exception {
		m_sampleApiXmlResponse = readContentFromPackageFile("MasterPricerAPIResponse_FeeError.xml");
		// The mock context wraps a freshly constructed CoreAvailabilityInput. The same instance is
		// queried afterwards for the errors that belong to the resulting panel, so both calls must
		// use this one object.
		FareDrivenCommandContext mockCommandCtx = new MockFareDrivenCommandContext(new CoreAvailabilityInput());
		// Turns the XML reply into a Panel using the mock context. The assertion below expects the
		// fee problem to be found in that context's error list for this panel.
		Panel panel = MasterPricerFillerUtil.
			createUpdatedPanelFromXmlResponse(m_sampleApiXmlResponse, mockCommandCtx);
    	// Looks up the error list that the context keeps for the panel just built. The panel
    	// returned above acts as the lookup key.
    	ErrorList errorList = mockCommandCtx.getErrorListForPanel(panel, false);
    	// The message constant is mapped to its user error code, an Integer, which is unboxed for
    	// the lookup. The test passes only if that code is present in the panel's error list.
    	assertTrue(errorList.isThere(ListMessageHandler.getUserErrorCode
    			(FareDrivenMessages.NO_FEE_RETURNED).intValue()) );
	}

	/**
	 * Compares the replyStatus/status entries. The parser's count must first equal the XPath
	 * element count, and then advisoryTypeInfo, notification and description are compared for each
	 * entry.
	 */
	protected void checkReplyStatusParsing() {

		// The parser's count sets the loop bound. Because the count is asserted equal to the DOM
		// count first, the loop never asks for an XPath position that does not exist.
		int numberOfReplyStatus = m_poweredMasterPricerAPIresponse.getNumberOfReplyStatus();
		// JUnit's assertEquals takes the expected value first, so the XPath result from the raw
		// document serves as the reference throughout this class.
		assertEquals(
			XPathUtil.countXPathElementsInDomDocument(m_Document, 
												"/PoweredLowestFare_SearchReply/replyStatus/status"), 
			numberOfReplyStatus);
		// With a count of zero, the loop body is skipped and only the count assertion has been
		// checked.
		for(int index=0; index<numberOfReplyStatus;index++){
			// The parser's accessors use 0-based indexes, while XPath positional predicates start
			// at 1. For example, index 0 becomes status[1] and index 2 becomes status[3].
			int tempIndex = index+1;
			// The advisory type text of the status at this position must match what the parser
			// returns for the same 0-based index.
			assertEquals(
				XPathUtil.getXPathValueInDomDocument(m_Document, 
													"/PoweredLowestFare_SearchReply/replyStatus/status["+ tempIndex +"]/advisoryTypeInfo"),
				m_poweredMasterPricerAPIresponse.getReplyStatusAdvisoryTypeInfo(index));
			// The notification is compared at the same status position as the advisory type above.
			assertEquals(
				XPathUtil.getXPathValueInDomDocument(m_Document, 
													"/PoweredLowestFare_SearchReply/replyStatus/status["+ tempIndex +"]/notification"),
				m_poweredMasterPricerAPIresponse.getReplyStatusNotification(index));
			// The description is compared last for this status. All three fields must match for
			// every status.
			assertEquals(
				XPathUtil.getXPathValueInDomDocument(m_Document, 
													"/PoweredLowestFare_SearchReply/replyStatus/status["+ tempIndex +"]/description"),
				m_poweredMasterPricerAPIresponse.getReplyStatusDescription(index));
		}
	}
	
	/**
	 * Each conversionRateDetail element counts as one currency entry. Its currency child is
	 * compared with the parser's currency at the same index.
	 */
	protected void checkCurrencyParsing() {
		
		// The number of currencies the parser reports must equal the number of
		// conversionRateDetail elements below.
		int numberOfCurrencies = m_poweredMasterPricerAPIresponse.getNumberOfCurrencies();
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, 
													"/PoweredLowestFare_SearchReply/conversionRate/conversionRateDetail"), 
				numberOfCurrencies);
		// The loop is bounded by the parser's count, which has just been proven equal to the DOM
		// count.
		for(int index=0; index<numberOfCurrencies;index++){
			
			// The 1-based position is computed inline here rather than in a local variable. Index
			// 0 reads conversionRateDetail[1]/currency.
			assertEquals(
					XPathUtil.getXPathValueInDomDocument(m_Document, 
														 "/PoweredLowestFare_SearchReply/conversionRate/conversionRateDetail[" + (index + 1) + "]/currency"),
					m_poweredMasterPricerAPIresponse.getCurrency(index));
		}
	}
	
	/**
	 * Walks three nested levels: flightIndex, then groupOfFlights, then flightDetails. At each
	 * level the count is checked before descending. For every flightDetails entry, five helper
	 * checks compare dates, locations, carrier and equipment, product flags, and technical stops.
	 */
	protected void checkFlightDetailsParsing() {
		
		// Check the flight index parsing
		checkFlightIndexParsing();
		// The parser's requested-segment count must equal the number of flightIndex elements. That
		// count bounds the outer loop.
		int numberOfFlightIndex = m_poweredMasterPricerAPIresponse.getNumberOfRequestedSegment();
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, 
									"/PoweredLowestFare_SearchReply/flightIndex"), 
				numberOfFlightIndex);
		// begin loop in flight index to step in flight proposal
		for (int requestedSegmentIndex=0; requestedSegmentIndex<numberOfFlightIndex; requestedSegmentIndex++){
			// The parser's proposed-segment count for this requested segment is matched against
			// the groupOfFlights elements under the same flightIndex.
			int numberOfProposedSegmentsForRequestedSegment = m_poweredMasterPricerAPIresponse.getNumberOfProposedSegments(requestedSegmentIndex);
			// This 1-based position is reused in both XPath paths built inside this iteration.
			int tempRequestedSegmentIndex = requestedSegmentIndex+1;
			// A mismatch here means the parser grouped flights under the wrong requested segment,
			// or dropped or added a group.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, 
										"/PoweredLowestFare_SearchReply/flightIndex["+tempRequestedSegmentIndex+"]/groupOfFlights"), 
					numberOfProposedSegmentsForRequestedSegment);
			// begin loop in flight proposal to step in flight details
			for (int proposedSegmentIndex=0; proposedSegmentIndex<numberOfProposedSegmentsForRequestedSegment; proposedSegmentIndex++){
				// Compares the proposal references of this groupOfFlights before its flight
				// details are walked.
				checkFlightProposal(requestedSegmentIndex,proposedSegmentIndex);
				
				// The number of flight segments inside one proposal must match the flightDetails
				// elements under the matching flightIndex and groupOfFlights pair.
				int numberOfFlightDetails = m_poweredMasterPricerAPIresponse.getNumberOfFlightSegments(requestedSegmentIndex,proposedSegmentIndex);
				// For example, requested index 1 and proposed index 0 give
				// flightIndex[2]/groupOfFlights[1].
				int tempProposedSegmentIndex = proposedSegmentIndex+1;
				// This count assertion guards the inner loop, so every later per-segment XPath
				// points at an existing flightDetails element.
				assertEquals(
						XPathUtil.countXPathElementsInDomDocument(m_Document, 
												"/PoweredLowestFare_SearchReply/flightIndex["+tempRequestedSegmentIndex+"]/groupOfFlights["+tempProposedSegmentIndex+"]/flightDetails"), 
						numberOfFlightDetails);
				// begin loop in flight details, here we can get the needed flight details
				for (int flightDetailsIndex=0; flightDetailsIndex<numberOfFlightDetails; flightDetailsIndex++){
					// Check the date and time details of the segment
					checkDateAndTimeDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
					
					// Check the location details of the segment
					checkLocationDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
					
					// Check the equipment details of the segment
					checkEquipmentDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
					
					// Check the product details of the segment
					checkProductDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
					
					// Check the technical stops of the segment
					checkTechnicalStopsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
				}
			}
		}
	}
	
	/**
	 * Walks each recommendation. It first checks the recommendation-level parts (warnings, price
	 * info, mini rules, segment flight references), then loops over its paxFareProduct entries and
	 * checks five groups of fare data for each.
	 */
	protected void checkRecommendationParsing() {
	
		// The parser's recommendation count must equal the number of recommendation elements. That
		// count bounds the outer loop.
		int numberOfRecomendations = m_poweredMasterPricerAPIresponse.getNumberOfRecommendation();
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, 
													"/PoweredLowestFare_SearchReply/recommendation"), 
				numberOfRecomendations);
		// begin loop in recommendations to step in pax fare products
		for (int requestedRecommendationIndex=0; requestedRecommendationIndex<numberOfRecomendations; requestedRecommendationIndex++){
			// Check warning messages for recommendations
			checkWarningMessageForRecommendations(requestedRecommendationIndex);
			
			// Check for monetary details for recommendations
			checkMonetaryDetailForRecommendation(requestedRecommendationIndex);
			
			// Check the miniRules for recommendations
			checkMiniRulesForRecommendations(requestedRecommendationIndex);
			
			// Check the segment flight references for recommendations
			checkSegmentFlightRefForRecommendation(requestedRecommendationIndex);
			
			// The parser calls these entries tickets, and each ticket index corresponds to one
			// paxFareProduct element of the same recommendation.
			int numberOfPaxFareProducts = m_poweredMasterPricerAPIresponse.getNumberOfTickets(requestedRecommendationIndex);
			// This is the recommendation's 1-based XPath position. For example, recommendation
			// index 0 becomes recommendation[1].
			int tempRequestedRecommendationIndex = requestedRecommendationIndex+1;
			// The ticket count must equal the paxFareProduct count before any per-product helper
			// builds paths from the product index.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, 
															  "/PoweredLowestFare_SearchReply/recommendation["+tempRequestedRecommendationIndex+"]/paxFareProduct"), 
					numberOfPaxFareProducts);
			// begin loop in pax fare products to get the required parameters
			for (int requestedProductIndex=0; requestedProductIndex<numberOfPaxFareProducts; requestedProductIndex++){
				// Check the fare details for pax fare
				checkFareDetailForPaxFare(requestedRecommendationIndex, requestedProductIndex);
				
				// Check the pax fare
				checkForPaxFare(requestedRecommendationIndex, requestedProductIndex);
				
				// Check warning messages for pax fare
				checkWarningMessageForPaxFare(requestedRecommendationIndex, requestedProductIndex);
				
				// Check fares for pax fare
				checkFareForPaxFare(requestedRecommendationIndex, requestedProductIndex);
				
				// Check fare details for pax fare
				checkFareDetailsForPaxFare(requestedRecommendationIndex, requestedProductIndex);
			}
		}
	}
	
	/**
	 * Checks each flightIndex's requested segment reference and its location forcings. It also
	 * asserts the flightIndex count, which bounds its loop.
	 */
	private void checkFlightIndexParsing() {
		
		// The parser's requested-segment count is compared with the number of flightIndex
		// elements, so the loop below stays within the DOM.
		int numberOfFlightIndex = m_poweredMasterPricerAPIresponse.getNumberOfRequestedSegment();
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, 
									"/PoweredLowestFare_SearchReply/flightIndex"), 
				numberOfFlightIndex);
		
		// begin loop in flight index to step in flight proposal
		for (int flightIndex=0; flightIndex<numberOfFlightIndex; flightIndex++){
			// This 1-based position selects the flightIndex element that matches the parser's
			// 0-based requested segment.
			int flightIndex_OneBased = flightIndex +1;
			
			// The text value of segmentRef is compared with the parser's reference. Its
			// locationForcing children are counted below under the same segmentRef element.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
					"/PoweredLowestFare_SearchReply/flightIndex["+flightIndex_OneBased+"]/requestedSegmentRef/segmentRef"),
					m_poweredMasterPricerAPIresponse.getRequestedSegmentReference(flightIndex));
			// Gets the number of location forcings the parser holds for this requested segment.
			int numberOfLocationForcing = m_poweredMasterPricerAPIresponse.getNumberOfRequestedSegmentLocationForcing(flightIndex);
			// The count must match the locationForcing elements nested inside segmentRef of the
			// same flightIndex.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, 
													"/PoweredLowestFare_SearchReply/flightIndex["+flightIndex_OneBased+"]/requestedSegmentRef/segmentRef/locationForcing"), 
					numberOfLocationForcing);
			// begin loop in location forcings
			for (int forcingIndex=0; forcingIndex<numberOfLocationForcing; forcingIndex++){
				// Converts the forcing index to XPath's 1-based form. For example, forcing index 1
				// becomes locationForcing[2].
				int tempForcingIndex = forcingIndex +1;
				// The airport or city qualifier of each forcing is compared at the matching
				// position.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
						"/PoweredLowestFare_SearchReply/flightIndex["+flightIndex_OneBased+"]/requestedSegmentRef/segmentRef/locationForcing["+tempForcingIndex+"]/airportCityQualifier"),
						m_poweredMasterPricerAPIresponse.getRequestedSegmentLocationForcingAirportCityQualifier(flightIndex, forcingIndex));
				// The segment number of the same forcing is compared last.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
						"/PoweredLowestFare_SearchReply/flightIndex["+flightIndex_OneBased+"]/requestedSegmentRef/segmentRef/locationForcing["+tempForcingIndex+"]/segmentNumber"),
						m_poweredMasterPricerAPIresponse.getRequestedSegmentLocationForcingSegmentNumber(flightIndex, forcingIndex));
			}
		}
	}
	
	/**
	 * Checks the flightProposal entries of one groupOfFlights, matching the reference and the unit
	 * qualifier of each. All paths share the prefix built once here.
	 */
	private void checkFlightProposal(int requestedSegmentIndex, int proposedSegmentIndex) 
	{
		// The two 0-based indexes are shifted to 1-based XPath positions before the path prefix is
		// assembled.
		int requestedSegmentIndex_OneBased = 1 + requestedSegmentIndex;
		int proposedSegmentIndex_OneBased = 1 + proposedSegmentIndex;
		// Example: indexes (0, 2) give
		// /PoweredLowestFare_SearchReply/flightIndex[1]/groupOfFlights[3].
		String flightSegmentElementPath = "/PoweredLowestFare_SearchReply/" + 
								"flightIndex[" + requestedSegmentIndex_OneBased + "]" +
								"/groupOfFlights[" + proposedSegmentIndex_OneBased + "]";
				
		// Gets the number of proposal details the parser holds for this group of flights.
		int numberOfFlightProposal = m_poweredMasterPricerAPIresponse.getNumberOfProposedSegmentDetails(requestedSegmentIndex, proposedSegmentIndex);
		// The count must match the flightProposal elements under propFlightGrDetail.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, flightSegmentElementPath + "/propFlightGrDetail/flightProposal"), 
				numberOfFlightProposal);
		// begin loop in flight proposal to get the required parameters
		for (int flightProposalIndex=0; flightProposalIndex<numberOfFlightProposal; flightProposalIndex++){
			// Converts the proposal index to XPath's 1-based position.
			int flightProposalIndex_OneBased = flightProposalIndex +1;
			
			// The reference of each proposal must match the parser's proposed segment reference at
			// the same index.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath+"/propFlightGrDetail/flightProposal["+flightProposalIndex_OneBased+"]/ref"), 
					m_poweredMasterPricerAPIresponse.getProposedSegmentReference(requestedSegmentIndex, proposedSegmentIndex, flightProposalIndex));
			// The unit qualifier is compared at the same flightProposal position.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath+"/propFlightGrDetail/flightProposal["+flightProposalIndex_OneBased+"]/unitQualifier"), 
					m_poweredMasterPricerAPIresponse.getProposedSegmentUnitQualifier(requestedSegmentIndex, proposedSegmentIndex, flightProposalIndex));
		}
	}
	
	/**
	 * Compares the five date and time fields of one flight segment. The values come from the
	 * productDateTime element under its flightInformation.
	 */
	private void checkDateAndTimeDetailsForProposedSegment(int requestedSegmentIndex, int proposedSegmentIndex, int flightDetailsIndex)
	{
		// The three indexes become XPath positions. For example, (0, 1, 0) selects
		// flightIndex[1]/groupOfFlights[2]/flightDetails[1].
		int requestedSegmentIndex_OneBased = 1 + requestedSegmentIndex;
		int proposedSegmentIndex_OneBased = 1 + proposedSegmentIndex;
		int flightDetailsIndex_OneBased = 1 + flightDetailsIndex;
		
		// The path ends at productDateTime. Each assertion below appends only the name of one
		// child element.
		String flightSegmentElementDateAndTimeDetailsPath = "/PoweredLowestFare_SearchReply/" +
						"flightIndex[" + requestedSegmentIndex_OneBased + "]" +
						"/groupOfFlights[" +proposedSegmentIndex_OneBased + "]" +
						"/flightDetails[" +flightDetailsIndex_OneBased+ "]" +
						"/flightInformation/productDateTime";

		// Departure date text from the DOM against the parser's departure date.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementDateAndTimeDetailsPath+"/dateOfDeparture"),
												m_poweredMasterPricerAPIresponse.getFlightSegmentDateOfDeparture(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Departure time, compared in the same way as the date.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementDateAndTimeDetailsPath+"/timeOfDeparture"), 
						m_poweredMasterPricerAPIresponse.getFlightSegmentTimeOfDeparture(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Arrival date.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementDateAndTimeDetailsPath+"/dateOfArrival"), 
						m_poweredMasterPricerAPIresponse.getFlightSegmentDateOfArrival(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Arrival time.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementDateAndTimeDetailsPath+"/timeOfArrival"), 
						m_poweredMasterPricerAPIresponse.getFlightSegmentTimeOfArrival(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// The dateVariation element is compared as raw text, the same as the other date fields.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementDateAndTimeDetailsPath+"/dateVariation"), 
						m_poweredMasterPricerAPIresponse.getFlightSegmentDateVariation(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
	}
	
	/**
	 * Compares the departure and arrival locations of one segment. Departure values are always
	 * read from location[1] and arrival values from location[2], so the parser must map the first
	 * two location elements in that order.
	 */
	private void checkLocationDetailsForProposedSegment(int requestedSegmentIndex, int proposedSegmentIndex, int flightDetailsIndex)
	{
		// The three indexes are shifted to 1-based XPath positions for the path prefix.
		int requestedSegmentIndex_OneBased = 1 + requestedSegmentIndex;
		int proposedSegmentIndex_OneBased = 1 + proposedSegmentIndex;
		int flightDetailsIndex_OneBased = 1 + flightDetailsIndex;
		
		// This prefix stops at flightDetails. The location paths below add
		// flightInformation/location[n] themselves.
		String flightSegmentElementPath = "/PoweredLowestFare_SearchReply/" + 
								"flightIndex[" + requestedSegmentIndex_OneBased + "]" +
								"/groupOfFlights[" + proposedSegmentIndex_OneBased + "]" +
								"/flightDetails[" + flightDetailsIndex_OneBased+ "]";

		
		// The departure location id comes from the first location element.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
												flightSegmentElementPath+"/flightInformation/location[1]/locationId"), 
												m_poweredMasterPricerAPIresponse.getFlightSegmentDepartureLocationId(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

		// The departure airport or city qualifier is read from the same first location element.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
												flightSegmentElementPath+"/flightInformation/location[1]/airportCityQualifier"), 
												m_poweredMasterPricerAPIresponse.getFlightSegmentDepartureAirportCityQualifier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

		// The departure terminal is also read from location[1].
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
												flightSegmentElementPath+"/flightInformation/location[1]/terminal"), 
												m_poweredMasterPricerAPIresponse.getFlightSegmentDepartureTerminal(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

		// The arrival location id comes from the second location element.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
												flightSegmentElementPath+"/flightInformation/location[2]/locationId"), 
												m_poweredMasterPricerAPIresponse.getFlightSegmentArrivalLocationId(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

		// The arrival airport or city qualifier is read from location[2].
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
												flightSegmentElementPath+"/flightInformation/location[2]/airportCityQualifier"), 
												m_poweredMasterPricerAPIresponse.getFlightSegmentArrivalAirportCityQualifier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

		// The arrival terminal is read from location[2], which completes the pair.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
												flightSegmentElementPath+"/flightInformation/location[2]/terminal"), 
												m_poweredMasterPricerAPIresponse.getFlightSegmentArrivalTerminal(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
	}
	
	/**
	 * Compares carrier, flight number and productDetail fields of one segment. It then checks the
	 * locationId list under productDetail, asserting the count first and then each value.
	 */
	private void checkEquipmentDetailsForProposedSegment(int requestedSegmentIndex, int proposedSegmentIndex, int flightDetailsIndex)
	{
		// The three indexes are shifted to 1-based XPath positions.
		int requestedSegmentIndex_OneBased = 1 + requestedSegmentIndex;
		int proposedSegmentIndex_OneBased = 1 + proposedSegmentIndex;
		int flightDetailsIndex_OneBased = 1 + flightDetailsIndex;
		
		//check the equipment type
		String flightSegmentElementFlightInfoPath = "/PoweredLowestFare_SearchReply/" +
				"flightIndex[" + requestedSegmentIndex_OneBased + "]" +
				"/groupOfFlights[" + proposedSegmentIndex_OneBased + "]" +
				"/flightDetails[" + flightDetailsIndex_OneBased + "]" +
				"/flightInformation";

		// Marketing carrier, read from companyId.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
													flightSegmentElementFlightInfoPath+"/companyId/marketingCarrier"), 
													m_poweredMasterPricerAPIresponse.getFlightSegmentMarketingCarrier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Operating carrier, read from the same companyId element.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
													flightSegmentElementFlightInfoPath+"/companyId/operatingCarrier"), 
													m_poweredMasterPricerAPIresponse.getFlightSegmentOperatingCarrier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// The flight number is a direct child of flightInformation and sits outside companyId.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
													flightSegmentElementFlightInfoPath+"/flightNumber"), 
													m_poweredMasterPricerAPIresponse.getFlightSegmentFlightNumber(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Equipment type comes from productDetail.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
													flightSegmentElementFlightInfoPath+"/productDetail/equipmentType"), 
													m_poweredMasterPricerAPIresponse.getFlightSegmentEquipmentType(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// The singular operatingDay element is compared with the parser's
		// getFlightSegmentOperatingDays.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
													flightSegmentElementFlightInfoPath+"/productDetail/operatingDay"), 
													m_poweredMasterPricerAPIresponse.getFlightSegmentOperatingDays(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// The technical stop number is compared as text from productDetail.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
													flightSegmentElementFlightInfoPath+"/productDetail/techStopNumber"), 
													m_poweredMasterPricerAPIresponse.getTechnicalStopNumber(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		
		// The number of locationId entries the parser reports for this segment's productDetail.
		int numberOfLocationsIds = m_poweredMasterPricerAPIresponse.getNumberOfTechnicalStopLocationIds(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
		// The count is checked against locationId children of productDetail. These are different
		// from the technicalStop elements checked in checkTechnicalStopsForProposedSegment.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, 
														  flightSegmentElementFlightInfoPath+"/productDetail/locationId"), 
				numberOfLocationsIds);
		// begin loop in technical stop locationIds
		for (int requestedLocationIdIndex=0; requestedLocationIdIndex<numberOfLocationsIds; requestedLocationIdIndex++){
			// Converts the location index to 1-based. For example, index 0 selects locationId[1].
			int requestedLocationIdIndex_OneBased = requestedLocationIdIndex+1;
			
			// This four-index getTechnicalStopLocationId call compares a productDetail locationId.
			// The five-index call of the same name in the technical stop check reads stopDetails
			// instead.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
												flightSegmentElementFlightInfoPath+"/productDetail/locationId["+requestedLocationIdIndex_OneBased+"]"), 
					m_poweredMasterPricerAPIresponse.getTechnicalStopLocationId(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex,requestedLocationIdIndex));
		}
	}
	
	/**
	 * Compares four flags from addProductDetail of one segment. The element holds no repeated
	 * children, so no count check is needed.
	 */
	private void checkProductDetailsForProposedSegment(int requestedSegmentIndex, int proposedSegmentIndex, int flightDetailsIndex)
	{
		// The indexes are shifted to 1-based positions for the path.
		int requestedSegmentIndex_OneBased = 1 + requestedSegmentIndex;
		int proposedSegmentIndex_OneBased = 1 + proposedSegmentIndex;
		int flightDetailsIndex_OneBased = 1 + flightDetailsIndex;
		
		// The path ends at addProductDetail. Each assertion appends the name of a single child.
		String flightSegmentElementAdditionalDetailsPath = "/PoweredLowestFare_SearchReply/" +
				"flightIndex[" + requestedSegmentIndex_OneBased + "]" +
				"/groupOfFlights[" + proposedSegmentIndex_OneBased + "]" +
				"/flightDetails[" + flightDetailsIndex_OneBased + "]" +
				"/flightInformation/addProductDetail";
		// Electronic ticketing flag.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
				flightSegmentElementAdditionalDetailsPath+"/electronicTicketing"), 
				m_poweredMasterPricerAPIresponse.getFlightSegmentElectronicTicketing(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Last seat available flag.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
				flightSegmentElementAdditionalDetailsPath+"/lastSeatAvailable"), 
				m_poweredMasterPricerAPIresponse.getFlightSegmentLastSeatAvailable(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Level of access, compared through the accessor exactly as it is named.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
				flightSegmentElementAdditionalDetailsPath+"/levelOfAccess"), 
				m_poweredMasterPricerAPIresponse.getFlightSegmentlLevelOfAccess(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
		// Product detail qualifier.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, 
				flightSegmentElementAdditionalDetailsPath+"/productDetailQualifier"), 
				m_poweredMasterPricerAPIresponse.getFlightSegmentProductDetailQualifier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

	}

	/**
	 * Walks two nested lists for one segment: technicalStop, then stopDetails inside each stop. It
	 * asserts both counts and then compares five fields for every stop detail.
	 */
	private void checkTechnicalStopsForProposedSegment(int requestedSegmentIndex, int proposedSegmentIndex, int flightDetailsIndex)
	{
		// The three indexes are shifted to 1-based XPath positions.
		int requestedSegmentIndex_OneBased = 1 + requestedSegmentIndex;
		int proposedSegmentIndex_OneBased = 1 + proposedSegmentIndex;
		int flightDetailsIndex_OneBased = 1 + flightDetailsIndex;
		
		// This prefix, ending at flightDetails, is extended twice below, once per nesting level.
		String flightSegmentElementPath = "/PoweredLowestFare_SearchReply/" +
				"flightIndex[" + requestedSegmentIndex_OneBased + "]" +
				"/groupOfFlights[" + proposedSegmentIndex_OneBased + "]" +
				"/flightDetails[" + flightDetailsIndex_OneBased + "]";
				
		// The parser's technical stop count for this segment.
		int numberOfTechnicalStops = m_poweredMasterPricerAPIresponse.getNumberOfTechnicalStops(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
		// The count must equal the technicalStop elements directly under this flightDetails.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop"), 
				numberOfTechnicalStops);
		// begin loop in technical stop
		for (int technicalStopIndex=0; technicalStopIndex<numberOfTechnicalStops; technicalStopIndex++){
			// Converts the stop index to 1-based. For example, stop index 0 becomes
			// technicalStop[1].
			int technicalStopIndex_OneBased = technicalStopIndex+1;
			// The stop-level path is built once per stop and reused for the detail count and the
			// detail paths.
			String flightSegmentElementTechnicalStopPath = flightSegmentElementPath + 
				"/technicalStop[" + technicalStopIndex_OneBased + "]";
			// The number of stopDetails the parser holds for this stop.
			int numberOfTechnicalStopsDetails = m_poweredMasterPricerAPIresponse.getNumberOfTechnicalStopDetails(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex,technicalStopIndex);
			// The count is checked before the inner loop builds paths from it.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, flightSegmentElementTechnicalStopPath + "/stopDetails"), 
					numberOfTechnicalStopsDetails);
			// begin loop in technical stop details
			for (int technicalStopDetailsIndex=0; technicalStopDetailsIndex<numberOfTechnicalStopsDetails; technicalStopDetailsIndex++){
				// Converts the detail index to 1-based.
				int technicalStopDetailsIndex_OneBased = technicalStopDetailsIndex+1;
				
				// Example: stop 1 and detail 0 give .../technicalStop[2]/stopDetails[1].
				String flightSegmentElementTechnicalStopStopDetailsPath = flightSegmentElementTechnicalStopPath + 
						"/stopDetails[" + technicalStopDetailsIndex_OneBased + "]";
				
				// Date qualifier of the stop detail.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementTechnicalStopStopDetailsPath+"/dateQualifier"), 
						m_poweredMasterPricerAPIresponse.getTechnicalStopDateQualifier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex, technicalStopIndex, technicalStopDetailsIndex));
				// Date of the stop detail.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementTechnicalStopStopDetailsPath+"/date"), 
						m_poweredMasterPricerAPIresponse.getTechnicalStopDate(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex, technicalStopIndex, technicalStopDetailsIndex));
				// The firstTime element is compared with the parser's getTechnicalStopTime.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementTechnicalStopStopDetailsPath+"/firstTime"), 
						m_poweredMasterPricerAPIresponse.getTechnicalStopTime(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex, technicalStopIndex, technicalStopDetailsIndex));
				// Equipment type at the stop.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementTechnicalStopStopDetailsPath+"/equipmentType"), 
						m_poweredMasterPricerAPIresponse.getTechnicalStopEquipmentType(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex, technicalStopIndex, technicalStopDetailsIndex));
				// The five-index overload reads the locationId of this stop detail.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,flightSegmentElementTechnicalStopStopDetailsPath+"/locationId"), 
						m_poweredMasterPricerAPIresponse.getTechnicalStopLocationId(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex, technicalStopIndex, technicalStopDetailsIndex));
			}
		}
	}
	
	/**
	 * Compares a recommendation's warningMessage entries: qualifier, code and language for each,
	 * then its list of description texts.
	 */
	private void checkWarningMessageForRecommendations(int requestedRecommendationIndex)
	{
		// Converts the recommendation index to 1-based for the path prefix.
		int requestedRecommendationIndex_OneBased = requestedRecommendationIndex+1;
		// This prefix is shared by every warning path in the method.
		String recommendationPath = "/PoweredLowestFare_SearchReply/" +
										"recommendation[" + requestedRecommendationIndex_OneBased + "]";
		
		// The parser's count of warning messages at recommendation level.
		int numberOfWarningMessages = m_poweredMasterPricerAPIresponse.getNumberOfRecommendationGroupWarningMessages(requestedRecommendationIndex);
		// The count must equal the warningMessage elements directly under this recommendation, not
		// those under its paxFareProduct entries.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/warningMessage"), 
				numberOfWarningMessages);
		// begin loop in warning message
		for (int requestedWarningIndex=0; requestedWarningIndex<numberOfWarningMessages; requestedWarningIndex++){
			// Converts the warning index to 1-based.
			int requestedWarningIndex_OneBased = requestedWarningIndex+1;
			
			// The messageQualifier element is compared with what the parser exposes as the warning
			// subject.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPath+"/warningMessage["+requestedWarningIndex_OneBased+"]/messageQualifier"), 
							m_poweredMasterPricerAPIresponse.getRecommendationGroupWarningMessageSubject(requestedRecommendationIndex, requestedWarningIndex));
			// Message code of the same warning.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPath+"/warningMessage["+requestedWarningIndex_OneBased+"]/messageCode"), 
							m_poweredMasterPricerAPIresponse.getRecommendationGroupWarningMessageCode(requestedRecommendationIndex, requestedWarningIndex));
			// Language of the same warning.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPath+"/warningMessage["+requestedWarningIndex_OneBased+"]/language"), 
							m_poweredMasterPricerAPIresponse.getRecommendationGroupWarningMessageLanguage(requestedRecommendationIndex, requestedWarningIndex));
			
			// The parser's number of free texts for this warning.
			int numberOfFreeTexts = m_poweredMasterPricerAPIresponse.getNumberOfRecommendationGroupWarningMessageTexts(requestedRecommendationIndex,requestedWarningIndex);
			// Free texts appear as repeated description elements under the warning.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/warningMessage["+requestedWarningIndex_OneBased+"]/description"), 
					numberOfFreeTexts);
			// begin loop in free texts of warning message
			for (int freeTextIndex=0; freeTextIndex<numberOfFreeTexts; freeTextIndex++){
				// Converts the free text index to 1-based.
				int freeTextIndex_OneBased = freeTextIndex+1;

				// Each description's text must match the parser's free text at the same index.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath+"/warningMessage["+requestedWarningIndex_OneBased+"]/description["+freeTextIndex_OneBased+"]") , 
							m_poweredMasterPricerAPIresponse.getRecommendationGroupWarningMessage(requestedRecommendationIndex, requestedWarningIndex, freeTextIndex));
			}
		}
	}
	
	/**
	 * Walks three nested lists under each recommendation's minirule entries. It first compares
	 * restriction type and category, then the ruleIndicator values, then each miniRules element
	 * with its interpretation and its list of values.
	 */
	private void checkMiniRulesForRecommendations(int requestedRecommendationIndex)
	{
		// Converts the recommendation index to 1-based.
		int requestedRecommendationIndex_OneBased = requestedRecommendationIndex+1;
		String recommendationPath = "/PoweredLowestFare_SearchReply/" +
										"recommendation[" + requestedRecommendationIndex_OneBased + "]";
		// The parser's count of minirule elements for this recommendation.
		int numberOfMinirules = m_poweredMasterPricerAPIresponse.getNumberOfMiniRules(requestedRecommendationIndex);
		// The count must equal the minirule elements under this recommendation.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule"), 
				numberOfMinirules);
		// begin loop in minirules
		for (int requestedMiniRuleIndex=0; requestedMiniRuleIndex<numberOfMinirules; requestedMiniRuleIndex++){
			// Converts the mini rule index to 1-based.
			int requestedMiniRuleIndex_OneBased = requestedMiniRuleIndex+1;
						
			// Restriction type of this minirule.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath+"/minirule["+requestedMiniRuleIndex_OneBased+"]/restrictionType"), 
						m_poweredMasterPricerAPIresponse.getMiniRuleRestrictionType(requestedRecommendationIndex, requestedMiniRuleIndex));
			// Category of this minirule.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPath+"/minirule["+requestedMiniRuleIndex_OneBased+"]/category"), 
						m_poweredMasterPricerAPIresponse.getMiniRuleCategory(requestedRecommendationIndex, requestedMiniRuleIndex));
			
			//get the number of rule indicators
			int numberOfIndicators = m_poweredMasterPricerAPIresponse.getNumberOfMiniRuleIndicators(requestedRecommendationIndex, requestedMiniRuleIndex);
			// The indicator count is compared with ruleIndicator elements found under indicator.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule["+requestedMiniRuleIndex_OneBased+"]/indicator/ruleIndicator"), 
					numberOfIndicators);
			// begin loop in rule indicators
			for (int indicatorIndex=0; indicatorIndex<numberOfIndicators; indicatorIndex++){
				// Converts the indicator index to 1-based.
				int inidcatorIndex_OneBased = indicatorIndex+1;
				
				// Each ruleIndicator text is compared at its position.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath+"/minirule["+requestedMiniRuleIndex_OneBased+"]/indicator/ruleIndicator["+inidcatorIndex_OneBased+"]"), 
								m_poweredMasterPricerAPIresponse.getMiniRuleIndicator(requestedRecommendationIndex, requestedMiniRuleIndex, indicatorIndex));
			}
			
			//get the number of mini rules
			int numberOfMiniRuleMiniRules = m_poweredMasterPricerAPIresponse.getNumberOfMiniRules(requestedRecommendationIndex,requestedMiniRuleIndex);
			// The two-argument getNumberOfMiniRules count is matched against the miniRules
			// children of this minirule.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule["+requestedMiniRuleIndex_OneBased+"]/miniRules"), 
					numberOfMiniRuleMiniRules);
			// begin mini rule
			for (int miniRuleIndex=0; miniRuleIndex<numberOfMiniRuleMiniRules; miniRuleIndex++){
				// Converts the inner miniRules index to 1-based.
				int miniRuleIndex_OneBased = miniRuleIndex+1;
				
				// Interpretation of this inner miniRules element.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/minirule["+requestedMiniRuleIndex_OneBased+"]/miniRules["+miniRuleIndex_OneBased+"]/interpretation"), 
								m_poweredMasterPricerAPIresponse.getMiniRuleInterpretation(requestedRecommendationIndex, requestedMiniRuleIndex, miniRuleIndex));
				
				//get the number of mini rules values
				int numberOfMiniRulesValues = m_poweredMasterPricerAPIresponse.getNumberOfMiniRuleValues(requestedRecommendationIndex,requestedMiniRuleIndex,miniRuleIndex);
				// The value count of this miniRules element is checked before the value loop.
				assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule["+requestedMiniRuleIndex_OneBased+"]/miniRules["+miniRuleIndex_OneBased+"]/value"), numberOfMiniRulesValues);
				// begin mini rule values
				for (int valueIndex=0; valueIndex<numberOfMiniRulesValues; valueIndex++){
					// Converts the value index to 1-based.
					int valueIndex_OneBased = valueIndex+1;
					
					// Each value text is compared. At this depth four indexes select it, and three
					// of them are shifted for XPath.
					assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/minirule["+requestedMiniRuleIndex_OneBased+"]/miniRules["+miniRuleIndex_OneBased+"]/value["+valueIndex_OneBased+"]"), 
							m_poweredMasterPricerAPIresponse.getMiniRuleValue(requestedRecommendationIndex, requestedMiniRuleIndex, miniRuleIndex, valueIndex));
				}
			}
		}
	}

	/**
	 * Compares monetaryDetail entries under the recommendation's recPriceInfo. Amounts are
	 * compared as numbers within a tolerance, and amount types and currencies as text.
	 */
	private void checkMonetaryDetailForRecommendation(int requestedRecommendationIndex)
	{		
		// Converts the recommendation index to 1-based.
		int requestedRecommendationIndex_OneBased = requestedRecommendationIndex+1;
		// The path stops at recPriceInfo. Each monetaryDetail is indexed below.
		String recommendationPriceInfoPath = "/PoweredLowestFare_SearchReply/" +
										"recommendation[" + requestedRecommendationIndex_OneBased + "]" +
										"/recPriceInfo";
		
		// The parser's count of price info entries for the recommendation.
		int numberOfMonetaryDetails = m_poweredMasterPricerAPIresponse.getNumberOfRecommendationGroupPriceInfos(requestedRecommendationIndex);
		// The count must equal the monetaryDetail elements inside recPriceInfo.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPriceInfoPath + "/monetaryDetail"), 
				numberOfMonetaryDetails);
		
		// begin loop in monetary details
		for (int monetaryDetailsIndex=0; monetaryDetailsIndex<numberOfMonetaryDetails; monetaryDetailsIndex++){
			// Converts the monetary index to 1-based.
			int monetaryDetailsIndex_OneBased = monetaryDetailsIndex+1;
			
			// Amount type, compared as text.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPriceInfoPath + 
					"/monetaryDetail["+ monetaryDetailsIndex_OneBased +"]/amountType"), 
					m_poweredMasterPricerAPIresponse.getRecommendationGroupPriceInfoAmountType(requestedRecommendationIndex,monetaryDetailsIndex));
			// The DOM text is parsed with Double.valueOf and compared with the parser's numeric
			// value, within 0.005. For example, 120.50 against 120.504 passes, but against 120.51
			// it fails.
			assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPriceInfoPath + 
					"/monetaryDetail["+ monetaryDetailsIndex_OneBased +"]/amount")).doubleValue(), 
					m_poweredMasterPricerAPIresponse.getRecommendationGroupPriceInfoAmount(requestedRecommendationIndex,monetaryDetailsIndex).doubleValue(),.005);
			// Currency of the same monetaryDetail.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPriceInfoPath + 
					"/monetaryDetail["+ monetaryDetailsIndex_OneBased +"]/currency"), 
					m_poweredMasterPricerAPIresponse.getRecommendationGroupPriceInfoCurrency(requestedRecommendationIndex,monetaryDetailsIndex));
		}
	}
	
	/**
	 * Compares each segmentFlightRef of a recommendation and, inside it, the qualifier and number
	 * of every referencingDetail.
	 */
	private void checkSegmentFlightRefForRecommendation(int requestedRecommendationIndex)
	{
		
		// Converts the recommendation index to 1-based.
		int requestedRecommendationIndex_OneBased = requestedRecommendationIndex+1;
		String recommendationPath = "/PoweredLowestFare_SearchReply/" +
										"recommendation[" + requestedRecommendationIndex_OneBased + "]";
		
		// The parser's count of segment flight references.
		int numberOfSegmentFlightRef = m_poweredMasterPricerAPIresponse.getNumberOfRecommendationGroupSegmentFlightRef(requestedRecommendationIndex);
		// The count must equal the segmentFlightRef elements under this recommendation.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/segmentFlightRef"), 
				numberOfSegmentFlightRef);
		
		// begin loop in segment flight ref
		for (int segmentFlightRefIndex=0; segmentFlightRefIndex<numberOfSegmentFlightRef; segmentFlightRefIndex++){
			// Converts the reference index to 1-based.
			int tempSegmentFlightRefIndex = segmentFlightRefIndex+1;
			
			// The number of referencing details the parser holds for this reference.
			int numberOfReferencingDetail = m_poweredMasterPricerAPIresponse.getNumberOfRecommendationGroupSegmentFlightReferencingDetails(requestedRecommendationIndex, segmentFlightRefIndex);
			// The count is checked before the inner loop.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document,recommendationPath+"/segmentFlightRef["+tempSegmentFlightRefIndex+"]/referencingDetail"), 
							numberOfReferencingDetail);
			
			// begin loop in referencing details
			for (int referencingDetailIndex=0; referencingDetailIndex<numberOfReferencingDetail; referencingDetailIndex++){
				// Converts the referencing detail index to 1-based.
				int tempReferencingDetailIndex = referencingDetailIndex+1;
				
				// Reference qualifier.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPath+"/segmentFlightRef["+tempSegmentFlightRefIndex+"]/referencingDetail["+tempReferencingDetailIndex+"]/refQualifier"), 
						m_poweredMasterPricerAPIresponse.getRecommendationFlightSegmentRefQualifier(requestedRecommendationIndex, segmentFlightRefIndex, referencingDetailIndex));
				
				// Reference number, compared as text.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,recommendationPath+"/segmentFlightRef["+tempSegmentFlightRefIndex+"]/referencingDetail["+tempReferencingDetailIndex+"]/refNumber"), 
						m_poweredMasterPricerAPIresponse.getRecommendationFlightSegmentRefNumber(requestedRecommendationIndex, segmentFlightRefIndex, referencingDetailIndex));
			}
		}
	}
	
	/**
	 * Compares the paxFareDetail of one paxFareProduct. The fare number is compared as text, while
	 * the total fare and total tax are parsed as doubles and compared within 0.005.
	 */
	private void checkFareDetailForPaxFare(int requestedRecommendationIndex, int requestedProductIndex)
	{
		// The product and recommendation indexes both become 1-based positions in the path.
		int productIndex_OneBased = requestedProductIndex+1;
		int recommendationIndex_OneBased = requestedRecommendationIndex+1;
		// Example: recommendation index 0 and product index 1 give
		// recommendation[1]/paxFareProduct[2]/paxFareDetail.
		String paxFarePath = "/PoweredLowestFare_SearchReply/" +
     				"recommendation[" + recommendationIndex_OneBased +"]" + 
     				"/paxFareProduct[" + productIndex_OneBased + "]/paxFareDetail";
		
		// Passenger fare number, compared as text.
		assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/paxFareNum"), 
				m_poweredMasterPricerAPIresponse.getTicketPaxFareNum(requestedRecommendationIndex, requestedProductIndex));
		// Total fare amount. The DOM text is parsed to a double, and a difference below 0.005 is
		// accepted.
		assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/totalFareAmount")).doubleValue(), 
				m_poweredMasterPricerAPIresponse.getTicketTotalFareAmount(requestedRecommendationIndex, requestedProductIndex),.005);
		// Total tax amount, compared with the same tolerance.
		assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/totalTaxAmount")).doubleValue(), 
				m_poweredMasterPricerAPIresponse.getTicketTotalTaxAmount(requestedRecommendationIndex, requestedProductIndex),.005);
	}
	
	/**
	 * Walks paxReference entries of one paxFareProduct. For each it checks the ptc list, then the
	 * traveller list, comparing ref and infant indicator for every traveller.
	 */
	private void checkForPaxFare(int requestedRecommendationIndex, int requestedProductIndex)
	{
		// Converts both indexes to 1-based positions.
		int productIndex_OneBased = requestedProductIndex+1;
		int recommendationIndex_OneBased = requestedRecommendationIndex+1;
		// This prefix ends at paxFareProduct. Every paxReference path is built from it.
		String paxFarePath = "/PoweredLowestFare_SearchReply/" +
     				"recommendation[" + recommendationIndex_OneBased +"]" + 
     				"/paxFareProduct[" + productIndex_OneBased + "]";
				
		// The parser's count of passenger references for the product.
		int numberOfPaxReferences = m_poweredMasterPricerAPIresponse.getNumberOfTicketPaxReferences(requestedRecommendationIndex,requestedProductIndex);
		// The count must equal the paxReference elements.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/paxReference"), 
				numberOfPaxReferences);
		// begin loop in pax reference
		for (int paxReferenceIndex=0; paxReferenceIndex<numberOfPaxReferences; paxReferenceIndex++){
			// This 1-based reference position is reused for both the ptc and the traveller paths.
			int paxReferenceIndex_OneBased = paxReferenceIndex+1;

			//get the PTCs
			int numberOfPTCs = m_poweredMasterPricerAPIresponse.getNumberOfTicketPTCs(requestedRecommendationIndex,requestedProductIndex,paxReferenceIndex);
			// The ptc count within this paxReference must match the parser.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/paxReference["+paxReferenceIndex_OneBased+"]/ptc"), 
					numberOfPTCs);
			// begin loop in ptc
			for (int ptcIndex=0; ptcIndex<numberOfPTCs; ptcIndex++){
				// Converts the ptc index to 1-based.
				int ptcIndex_OneBased = ptcIndex+1;
				
				// Each ptc text value is compared at its position.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/paxReference["+paxReferenceIndex_OneBased+"]/ptc["+ptcIndex_OneBased+"]"), 
						m_poweredMasterPricerAPIresponse.getTicketPTC(requestedRecommendationIndex, requestedProductIndex, paxReferenceIndex, ptcIndex));
			}
			
			// The parser's traveller count for this reference.
			int numberOfTravelers = m_poweredMasterPricerAPIresponse.getNumberOfTicketTravelers(requestedRecommendationIndex,requestedProductIndex,paxReferenceIndex);
			// The count is matched against traveller elements.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/paxReference["+paxReferenceIndex_OneBased+"]/traveller"), 
					numberOfTravelers);
			// begin loop in traveler
			for (int travelerIndex=0; travelerIndex<numberOfTravelers; travelerIndex++){
				// Converts the traveller index to 1-based.
				int travelerIndex_OneBased = travelerIndex+1;
				
				// The traveller's ref is compared with getTicketPaxReference at the same four
				// indexes.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/paxReference["+paxReferenceIndex_OneBased+"]/traveller["+travelerIndex_OneBased+"]/ref"), 
						m_poweredMasterPricerAPIresponse.getTicketPaxReference(requestedRecommendationIndex, requestedProductIndex, paxReferenceIndex, travelerIndex));
				
				// Infant indicator of the same traveller.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/paxReference["+paxReferenceIndex_OneBased+"]/traveller["+travelerIndex_OneBased+"]/infantIndicator"), 
						m_poweredMasterPricerAPIresponse.getTicketInfantIndicator(requestedRecommendationIndex, requestedProductIndex, paxReferenceIndex, travelerIndex));
			}
		}
	}
	
	/**
	 * Compares the warningMessage entries of one paxFareProduct. Unlike the recommendation-level
	 * warnings, qualifier, code and language sit under freeTextQualification here, and description
	 * texts follow.
	 */
	private void checkWarningMessageForPaxFare(int requestedRecommendationIndex, int requestedProductIndex)
	{
		// Converts both indexes to 1-based.
		int productIndex_OneBased = requestedProductIndex+1;
		int recommendationIndex_OneBased = requestedRecommendationIndex+1;
		// This prefix ends at paxFareProduct. The warning paths are appended below.
		String paxFarePath = "/PoweredLowestFare_SearchReply/" +
     				"recommendation[" + recommendationIndex_OneBased +"]" + 
     				"/paxFareProduct[" + productIndex_OneBased + "]";
		
		// The parser's count of warning messages for this ticket.
		int numberOfPaxFareWarningMessages = m_poweredMasterPricerAPIresponse.getNumberOfTicketWarningNumber(requestedRecommendationIndex,requestedProductIndex);
		// The count must equal the warningMessage elements directly under paxFareProduct.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/warningMessage"), 
				numberOfPaxFareWarningMessages);
		// The loop is bounded by the count just verified.
		for (int requestedWarningMessageIndex=0; requestedWarningMessageIndex<numberOfPaxFareWarningMessages; requestedWarningMessageIndex++){
			// Converts the warning index to 1-based.
			int requestedWarningMessageIndex_OneBased = requestedWarningMessageIndex+1;
			
			// The qualifier is read under freeTextQualification and compared with the parser's
			// warning subject.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/warningMessage["+requestedWarningMessageIndex_OneBased+"]/freeTextQualification/messageQualifier"), 
					m_poweredMasterPricerAPIresponse.getTicketWarningMessageSubject(requestedRecommendationIndex, requestedProductIndex, requestedWarningMessageIndex));
			// Message code from freeTextQualification.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/warningMessage["+requestedWarningMessageIndex_OneBased+"]/freeTextQualification/messageCode"), 
					m_poweredMasterPricerAPIresponse.getTicketWarningMessageCode(requestedRecommendationIndex, requestedProductIndex, requestedWarningMessageIndex));
			// Language from freeTextQualification.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/warningMessage["+requestedWarningMessageIndex_OneBased+"]/freeTextQualification/language"), 
					m_poweredMasterPricerAPIresponse.getTicketWarningMessageLanguage(requestedRecommendationIndex, requestedProductIndex, requestedWarningMessageIndex));
			
			// The number of free texts for this ticket warning.
			int numberOfFreeTexts = m_poweredMasterPricerAPIresponse.getNumberOfTicketWarningMessageFreeTexts(requestedRecommendationIndex, requestedProductIndex, requestedWarningMessageIndex);
			// Free texts are the description elements of the warning.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/warningMessage["+requestedWarningMessageIndex_OneBased+"]/description"), 
					numberOfFreeTexts);
			// begin loop in free texts
			for (int freeTextIndex=0; freeTextIndex<numberOfFreeTexts; freeTextIndex++){
				// Converts the free text index to 1-based.
				int tempFreeTextIndex = freeTextIndex+1;
				
				// Each description text is compared at its position.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/warningMessage["+requestedWarningMessageIndex_OneBased+"]/description["+tempFreeTextIndex+"]"), 
						m_poweredMasterPricerAPIresponse.getTicketWarningMessage(requestedRecommendationIndex, requestedProductIndex, requestedWarningMessageIndex, freeTextIndex));
			}
		}
	}
	
	/**
	 * Compares each fare of one paxFareProduct. It checks the pricing message header and its
	 * description texts, then the monetaryDetail entries. A negative monetary count from the
	 * parser is accepted in place of a matching count.
	 */
	private void checkFareForPaxFare(int requestedRecommendationIndex, int requestedProductIndex)
	{
		// Converts both indexes to 1-based.
		int productIndex_OneBased = requestedProductIndex+1;
		int recommendationIndex_OneBased = requestedRecommendationIndex+1;
		// The fare paths are appended to this prefix.
		String paxFarePath = "/PoweredLowestFare_SearchReply/" +
     				"recommendation[" + recommendationIndex_OneBased +"]" + 
     				"/paxFareProduct[" + productIndex_OneBased + "]";
		
		// The parser's count of fares for this ticket.
		int numberOfPaxFareFares = m_poweredMasterPricerAPIresponse.getNumberOfTicketFares(requestedRecommendationIndex,requestedProductIndex);
		// The count must equal the fare elements.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fare"), 
				numberOfPaxFareFares);
		// begin loop in fares
		for (int requestedFareIndex=0; requestedFareIndex<numberOfPaxFareFares; requestedFareIndex++){
			// Converts the fare index to 1-based.
			int requestedFareIndex_OneBased = requestedFareIndex+1;
			
			// Pricing message qualifier, read under freeTextQualification.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fare["+requestedFareIndex_OneBased+"]/pricingMessage/freeTextQualification/messageQualifier"), 
					m_poweredMasterPricerAPIresponse.getTicketFarePricingMessageSubject(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex));
			// Pricing message code.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fare["+requestedFareIndex_OneBased+"]/pricingMessage/freeTextQualification/messageCode"), 
					m_poweredMasterPricerAPIresponse.getTicketFarePricingMessageCode(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex));
			// Pricing message language.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fare["+requestedFareIndex_OneBased+"]/pricingMessage/freeTextQualification/language"), 
					m_poweredMasterPricerAPIresponse.getTicketFarePricingMessageLanguage(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex));
			
			// The number of pricing message descriptions for this fare.
			int numberOfDescriptions = m_poweredMasterPricerAPIresponse.getNumberOfTicketFarePricingMessageDescriptions(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex);
			// The count is matched against description elements under pricingMessage.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fare["+requestedFareIndex_OneBased+"]/pricingMessage/description"), numberOfDescriptions);
			//begin loop in descriptions
			for (int descriptionIndex=0; descriptionIndex<numberOfDescriptions; descriptionIndex++){
				// Converts the description index to 1-based.
				int descriptionIndex_OneBased = descriptionIndex+1;
				
				// Each description text is compared at its position.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fare["+requestedFareIndex_OneBased+"]/pricingMessage/description["+descriptionIndex_OneBased+"]"), 
						m_poweredMasterPricerAPIresponse.getTicketFarePricingMessage(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex, descriptionIndex));
			}
			
			// The parser's count of monetary details for this fare. It is held separately because
			// the assertion below does not require it to equal the DOM count.
			int numberOfMonetaryDetails = m_poweredMasterPricerAPIresponse.getNumberOfTicketFareInformation(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex);
			// The DOM count is kept in a local so the combined condition below can test it.
			int domNumberOfMonetaryDetails = XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fare["+requestedFareIndex_OneBased+"]/monetaryInformation/monetaryDetail");
			// Passes when the counts match or when the parser's count is negative. A negative
			// count makes the loop below run zero times, so no monetary fields are compared in
			// that case.
			assertTrue(numberOfMonetaryDetails == domNumberOfMonetaryDetails || numberOfMonetaryDetails < 0);
			// begin loop in monetary details
			for (int monetaryIndex=0; monetaryIndex<numberOfMonetaryDetails; monetaryIndex++){
				int monetaryIndex_OneBased = monetaryIndex+1;

				// Amount type of the monetaryDetail.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fare["+requestedFareIndex_OneBased+"]/monetaryInformation/monetaryDetail["+monetaryIndex_OneBased+"]/amountType"), 
						m_poweredMasterPricerAPIresponse.getTicketFareMonetaryInformationAmountType(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex, monetaryIndex));
				// The amount is parsed from the DOM text and compared with the parser's value
				// within 0.005.
				assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fare["+requestedFareIndex_OneBased+"]/monetaryInformation/monetaryDetail["+monetaryIndex_OneBased+"]/amount")).doubleValue(), 
						m_poweredMasterPricerAPIresponse.getTicketFareMonetaryInformationAmount(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex,monetaryIndex).doubleValue(),.005);
				// Currency of the same monetaryDetail.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fare["+requestedFareIndex_OneBased+"]/monetaryInformation/monetaryDetail["+monetaryIndex_OneBased+"]/currency"), 
						m_poweredMasterPricerAPIresponse.getTicketFareMonetaryInformationCurrency(requestedRecommendationIndex, requestedProductIndex, requestedFareIndex,monetaryIndex));
			}
		}
		
	}
	
	/**
	 * Walks fareDetails of one paxFareProduct. It compares the segment reference and its location
	 * forcings, then each productInformation with its booking, cabin and fare fields, and finally
	 * the corporateId list.
	 */
	private void checkFareDetailsForPaxFare(int requestedRecommendationIndex, int requestedProductIndex)
	{
		// Converts both indexes to 1-based.
		int productIndex_OneBased = requestedProductIndex+1;
		int recommendationIndex_OneBased = requestedRecommendationIndex+1;
		// Every fareDetails path is built from this prefix.
		String paxFarePath = "/PoweredLowestFare_SearchReply/" +
     				"recommendation[" + recommendationIndex_OneBased +"]" + 
     				"/paxFareProduct[" + productIndex_OneBased + "]";

		// The parser counts requested segments per ticket, and this count is matched against
		// fareDetails elements.
		int numberOfPaxFareFareDetails = m_poweredMasterPricerAPIresponse.getNumberOfTicketRequestedSegment(requestedRecommendationIndex,requestedProductIndex);
		// One fareDetails is expected for each requested segment the parser reports.
		assertEquals(
				XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath+"/fareDetails"), 
				numberOfPaxFareFareDetails);
		// begin loop in fare details
		for (int requestedFareDetailsIndex=0; requestedFareDetailsIndex<numberOfPaxFareFareDetails; requestedFareDetailsIndex++){
			// Converts the fare details index to 1-based.
			int requestedFareDetailsIndex_OneBased = 1+ requestedFareDetailsIndex;
			
			// The reference text is read from a segmentRef element nested inside another
			// segmentRef.
			assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/segmentRef/segmentRef"), 
					m_poweredMasterPricerAPIresponse.getTicketSegmentRequestedSegmentRef(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex));

			//get the number of location forcing
			int numberOfLocationForcing = m_poweredMasterPricerAPIresponse.getNumberOfTicketSegmentRequestedSegmentLocationForcing(requestedRecommendationIndex,requestedProductIndex,requestedFareDetailsIndex);
			// Here locationForcing is counted under the outer segmentRef of fareDetails, a sibling
			// of the inner segmentRef. This differs from the flightIndex layout checked in
			// checkFlightIndexParsing.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fareDetails["+requestedFareDetailsIndex_OneBased+"]/segmentRef/locationForcing"), 
					numberOfLocationForcing);
			//begin loop in location forcings
			for (int locationForcingIndex=0; locationForcingIndex<numberOfLocationForcing; locationForcingIndex++){
				// Converts the forcing index to 1-based.
				int locationForcingIndex_OneBased = 1+ locationForcingIndex;
				
				// Airport or city qualifier of the forcing.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/segmentRef/locationForcing["+locationForcingIndex_OneBased+"]/airportCityQualifier"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentRequestedSegmentRefAirportCityQualifier(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex,locationForcingIndex));
				// Segment number of the forcing.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/segmentRef/locationForcing["+locationForcingIndex_OneBased+"]/segmentNumber"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentRequestedSegmentRefSegmentNumber(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex,locationForcingIndex));
			}
			
			// The parser's count of product information entries for this fare detail.
			int numberOfProductInformation = m_poweredMasterPricerAPIresponse.getNumberOfTicketSegmentProductInfos(requestedRecommendationIndex,requestedProductIndex,requestedFareDetailsIndex);
			// The count must equal the productInformation elements.
			assertEquals(
					XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation"), 
					numberOfProductInformation);
			// begin loop in product information
			for (int productIndex=0; productIndex<numberOfProductInformation; productIndex++){
				// Converts the product information index to 1-based.
				int productInformationIndex_OneBased = 1+ productIndex;
				
				// The rbd value comes from avlProductDetails.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/avlProductDetails/rbd"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentRBD(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, productIndex));
				// Booking modifier from avlProductDetails.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/avlProductDetails/bookingModifier"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentBookingModifier(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, productIndex));
				// Cabin from avlProductDetails.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/avlProductDetails/cabin"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentCabin(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, productIndex));
				// Availability status from avlProductDetails.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/avlProductDetails/avlStatus"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentAvlStatus(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, productIndex));
				// The fare basis comes from fareProductDetail, not from avlProductDetails.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/fareProductDetail/fareBasis"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentFareBasis(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, productIndex));
				// Passenger type from fareProductDetail.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/fareProductDetail/passengerType"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentPassengerType(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, productIndex));
				// Fare type from fareProductDetail.
				assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document,paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/fareProductDetail/fareType"), 
						m_poweredMasterPricerAPIresponse.getTicketSegmentFareType(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, productIndex));
				
				//get the corporate id
				int numberOfCorporateId = m_poweredMasterPricerAPIresponse.getNumberOfTicketSegmentCorporateId(requestedRecommendationIndex,requestedProductIndex,requestedFareDetailsIndex, productIndex);
				// The corporate id count must equal the corporateId elements of this
				// productInformation.
				assertEquals(
						XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/corporateId"), numberOfCorporateId);
				//start loop in corporate ids
				for (int corporateIndex=0; corporateIndex<numberOfCorporateId; corporateIndex++){
					// Converts the corporate id index to 1-based.
					int corporateIndex_OneBased = corporateIndex+1;
					
					// Each corporateId text is compared. Five indexes select it, the deepest
					// lookup in this class.
					assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath+"/fareDetails["+requestedFareDetailsIndex_OneBased+"]/productInformation["+productInformationIndex_OneBased+"]/corporateId["+corporateIndex_OneBased+"]"),
							m_poweredMasterPricerAPIresponse.getTicketSegmentCorporateId(requestedRecommendationIndex,requestedProductIndex,requestedFareDetailsIndex,productIndex,corporateIndex));
				}
			}
		}
	}
}
