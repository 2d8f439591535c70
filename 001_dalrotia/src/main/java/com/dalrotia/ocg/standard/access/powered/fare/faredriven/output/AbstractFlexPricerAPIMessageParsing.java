/*
 * Verifies, as an abstract test base, that a parsed fare-driven pricing response agrees field by
 * field with an XML DOM of the same reply. Subclasses supply the root tag through
 * getAPIVerbRootTag, which setUp caches, and must assign m_Document and
 * m_poweredFlexPricerAPIresponse before calling checkFlexPricerApiResponseParsing. That entry
 * point walks reply status, currencies, fare families, flight details and recommendations. Each
 * section first asserts that the response's element count equals the DOM node count for an XPath,
 * then loops over those elements comparing every field. Java loop indexes start at zero while
 * XPath predicates start at one, so each path adds one to the loop index.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;

import org.w3c.dom.Document;

/**
 * Implementation of Abstract Class containing methods to parse the AbstractFareDrivenResponse and validate if the
 * information in the Abstract Class and DomDocument are in Sync.
 */

public abstract class AbstractFlexPricerAPIMessageParsing extends ExtendedTestCase {

    /**
     * Parsed API response under test.
     */
    protected AbstractFareDrivenResponse m_poweredFlexPricerAPIresponse = null;

    /**
     * 
     * FareDrivenParser is a protected member variable.
     */
    protected FareDrivenParser m_FareDrivenParser;

    /**
     * Document is a protected member variable.
     */
    protected Document m_Document;

    /**
     * String form of a sample API XML response, kept as protected state so subclasses can reach
     * it; nothing in this class assigns or reads it, so its content is wholly up to the subclass.
     */
    protected String m_sampleApiXmlResponse;

    /**
     * API Verb Root Tag name space
     */
    protected String m_APIVerbRootTag;

    /**
     * 
     * @param name
     *            - String
     */
    public AbstractFlexPricerAPIMessageParsing(final String name) {
        // Passes the test name straight to the superclass, which uses it to identify the test
        // case; no fixture state is built here, because the root tag is only resolved in setUp.
        super(name);
    }

    /**
     * Overrides the fixture hook so the root tag is resolved once per test run rather than on
     * every path build; subclasses that override setUp again must call super.setUp() or
     * m_APIVerbRootTag stays null and every XPath starts with "/null".
     */
    @Override
    protected void setUp() throws Exception {
        // The base fixture is prepared first, so any state the superclass sets up is already in
        // place when the subclass hook below runs.
        super.setUp();
        // Caches the subclass's root tag; every XPath built later in this class and the key used
        // by createReplyStatusDM read this field, so getAPIVerbRootTag must not depend on state
        // that only exists after setUp returns.
        m_APIVerbRootTag = getAPIVerbRootTag();
    }

    /**
     * Use to get the API Verb Root Tag name space. Each class implements this method with the appropriate name space.
     * 
     * @return String - the API Verb Root Tag as a String.
     */
    protected abstract String getAPIVerbRootTag();

    /**
     * This method is to create the Reply Status Data Map.
     * 
     * @return DataMap - the data map filled with a sample reply status under the API Verb Root Tag.
     */
    protected DataMap createReplyStatusDM() {
        // The outer map is built with the default constructor, while every nested map below is
        // given a LinkedHashMap so its keys keep the order they are put in.
        DataMap temp = new DataMap();
        // Innermost level of the sample; with a LinkedHashMap the entry order stays as inserted,
        // which matters to anything that iterates over the map to write elements in sequence.
        DataMap statusDetails = new DataMap(new LinkedHashMap());
        // This key is spelled "advisorTypeInfo", whereas checkReplyStatusParsing reads the DOM
        // path "advisoryTypeInfo"; anything comparing the two must use the spelling shown here.
        statusDetails.put("advisorTypeInfo", "FQX");

        DataMap replyStatusDetails = new DataMap(new LinkedHashMap());
        replyStatusDetails.put("status", statusDetails);

        DataMap verbDetails = new DataMap(new LinkedHashMap());
        verbDetails.put("replyStatus", replyStatusDetails);

        // The finished structure nests as root tag, then replyStatus, then status, then
        // advisorTypeInfo; with a root tag of "Reply", the value sits at
        // Reply/replyStatus/status/advisorTypeInfo. Calling this before setUp would key the map
        // with a root tag that is still unset.
        temp.put(m_APIVerbRootTag, verbDetails);

        return temp;
    }

    /**
     * This method invokes all the check methods for validating the API Response Parsing.
     */
    protected void checkFlexPricerApiResponseParsing() {

        // Sections run in a fixed order and each stops at its first failing assertion, so a
        // reply-status mismatch hides any later currency or flight problem until it is resolved;
        // each section reads only the two shared fields and the root tag, so the order can be
        // changed without breaking anything.
        checkReplyStatusParsing();
        checkCurrencyParsing();
        checkFareFamilyInformationParsing();
        checkFlightDetailsParsing();
        checkRecommendationParsing();
    }

    /**
     * This method is to check and validate the reply status part of API Response.
     */
    protected void checkReplyStatusParsing() {
        // The parsed response's count drives the loop, and the DOM count is asserted equal to it
        // first, so the per-element loop never asks the DOM for a status node past the last one.
        int numberOfReplyStatus = m_poweredFlexPricerAPIresponse.getNumberOfReplyStatus();
        // Throughout this class the DOM value is passed as the expected argument and the parsed
        // response value as the actual one, so failure messages read "expected DOM value, but was
        // parsed value".
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag
                + "/replyStatus/status"), numberOfReplyStatus);

        for (int index = 0; index < numberOfReplyStatus; index++) {
            // XPath predicates start at one: loop index 0 addresses status[1], index 2 addresses
            // status[3].
            int tempIndex = index + 1;
            // Each field is compared as the text XPathUtil returns; for an optional element absent
            // from the DOM, the getter must return exactly what XPathUtil yields for a missing
            // node or the assertion fails.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/replyStatus/status[" + tempIndex + "]/advisoryTypeInfo"), m_poweredFlexPricerAPIresponse
                    .getReplyStatusAdvisoryTypeInfo(index));
            // Same status element as above, now the notification child; all three fields share the
            // same tempIndex, so they are always read from one status node.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/replyStatus/status[" + tempIndex + "]/notification"), m_poweredFlexPricerAPIresponse
                    .getReplyStatusNotification(index));
            // Last field of the status node; after this, the loop advances and both the Java index
            // and the XPath position move by one together.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/replyStatus/status[" + tempIndex + "]/description"), m_poweredFlexPricerAPIresponse
                    .getReplyStatusDescription(index));
        }
    }

    /**
     * Checking Currency of API Response.
     * 
     */
    protected void checkCurrencyParsing() {
        // Currencies are counted against the conversionRateDetail elements of the conversionRate block.
        int numberOfCurrencies = m_poweredFlexPricerAPIresponse.getNumberOfCurrencies();
        // Counts conversionRateDetail nodes and compares them to the response's currency count; a
        // reply with no conversionRate block gives a DOM count of zero, so the response must also
        // report zero.
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag
                + "/conversionRate/conversionRateDetail"), numberOfCurrencies);

        for (int index = 0; index < numberOfCurrencies; index++) {
            // The same off-by-one shift as every loop here: currency index 1 reads
            // conversionRateDetail[2]/currency.
            int tempIndex = index + 1;
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/conversionRate/conversionRateDetail[" + tempIndex + "]/currency"), m_poweredFlexPricerAPIresponse
                    .getCurrency(index));
        }
    }

    /**
     * Checking FareFamilyInformation of API Response.
     * 
     */
    protected void checkFareFamilyInformationParsing() {
        // Fare families are counted directly as repeated familyInformation children of the root,
        // not under any wrapper element.
        int numberOfFareFamilies = m_poweredFlexPricerAPIresponse.getNumberOfFareFamilies();
        // A mismatch here fails before any per-family field is read, so the loop below can assume
        // both sides hold the same number of families.
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag
                + "/familyInformation"), numberOfFareFamilies);

        for (int index = 0; index < numberOfFareFamilies; index++) {
            int tempIndex = index + 1;
            // Path is familyInformation[n]/refNumber; the reference number is compared as text, so
            // "01" in the DOM and "1" from the parser would not match.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/familyInformation[" + tempIndex + "]" + "/refNumber"), m_poweredFlexPricerAPIresponse
                    .getFareFamilyRefNumber(index));
            // The DOM child name is spelled fareFamilyname, with a lowercase n; the XPath must
            // match that spelling exactly or it selects nothing.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/familyInformation[" + tempIndex + "]" + "/fareFamilyname"), m_poweredFlexPricerAPIresponse
                    .getFareFamilyName(index));
            // The hierarchy node is compared against getFareFamilyHierarchicalOrder, again as
            // text.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/familyInformation[" + tempIndex + "]" + "/hierarchy"), m_poweredFlexPricerAPIresponse
                    .getFareFamilyHierarchicalOrder(index));
            // Cabin is the last field checked per family; all four reads for one family use the
            // same familyInformation[n] prefix.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/familyInformation[" + tempIndex + "]" + "/cabin"), m_poweredFlexPricerAPIresponse
                    .getFareFamilyCabin(index));
        }
    }

    /**
     * Checking FlightDetails of API Response.
     * 
     */
    protected void checkFlightDetailsParsing() {
        // Checks the requestedSegmentRef data of every flightIndex first, so segment references
        // and location forcing are validated before the group-of-flights walk below.
        checkFlightIndexParsing();

        // The requested-segment count is read again because checkFlightIndexParsing keeps its
        // count local; this count bounds the outer loop of the three-level walk.
        int numberOfFlightIndex = m_poweredFlexPricerAPIresponse.getNumberOfRequestedSegment();
        // Re-asserts the flightIndex count so this method's loop bound is tied to the DOM even
        // when checkFlightIndexParsing is overridden.
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex"),
                numberOfFlightIndex);

        // Three nested levels follow the DOM: flightIndex (requested segment), groupOfFlights
        // (proposed segment) and flightDetails (one flight). Every helper receives all three
        // zero-based indexes and rebuilds the one-based path itself.
        for (int requestedSegmentIndex = 0; requestedSegmentIndex < numberOfFlightIndex; requestedSegmentIndex++) {
            // Proposed segments are counted per requested segment, so each flightIndex may hold a
            // different number of groupOfFlights.
            int numberOfProposedSegmentsForRequestedSegment = m_poweredFlexPricerAPIresponse
                    .getNumberOfProposedSegments(requestedSegmentIndex);
            int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
            // The count path is scoped to one flightIndex; for requestedSegmentIndex 0 it counts
            // flightIndex[1]/groupOfFlights.
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag
                    + "/flightIndex[" + tempRequestedSegmentIndex + "]/groupOfFlights"),
                    numberOfProposedSegmentsForRequestedSegment);

            // Inside each proposed segment the proposal references are checked once, before its
            // individual flights are walked.
            for (int proposedSegmentIndex = 0; proposedSegmentIndex < numberOfProposedSegmentsForRequestedSegment; proposedSegmentIndex++) {
                // FlightProposal Details
                checkFlightProposal(requestedSegmentIndex, proposedSegmentIndex);

                // Flights are counted per proposed segment, so the two-index getter must agree
                // with flightIndex[i]/groupOfFlights[j]/flightDetails.
                int numberOfFlightDetails = m_poweredFlexPricerAPIresponse.getNumberOfFlightSegments(
                        requestedSegmentIndex, proposedSegmentIndex);

                int tempProposedSegmentIndex = proposedSegmentIndex + 1;
                // Example: requestedSegmentIndex 1 and proposedSegmentIndex 0 count
                // flightIndex[2]/groupOfFlights[1]/flightDetails.
                assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag
                        + "/flightIndex[" + tempRequestedSegmentIndex + "]/groupOfFlights[" + tempProposedSegmentIndex
                        + "]/flightDetails"), numberOfFlightDetails);

                // Each flight runs five independent checks; none depends on another's result, so
                // their order only decides which mismatch is reported first.
                for (int flightDetailsIndex = 0; flightDetailsIndex < numberOfFlightDetails; flightDetailsIndex++) {

                    // Date_and_Time_details
                    checkDateAndTimeDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex,
                            flightDetailsIndex);

                    // Location_details
                    checkLocationDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex,
                            flightDetailsIndex);

                    // Equipment_details
                    checkEquipmentDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex,
                            flightDetailsIndex);

                    // ProductDetails
                    checkProductDetailsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex,
                            flightDetailsIndex);

                    // Technical_Stops_details
                    checkTechnicalStopsForProposedSegment(requestedSegmentIndex, proposedSegmentIndex,
                            flightDetailsIndex);
                }
            }
        }
    }

    /**
     * Checking Recommendation details of API Response.
     * 
     */
    protected void checkRecommendationParsing() {
        // Recommendations are direct children of the root; their count bounds the outer loop that
        // drives every recommendation-level helper.
        int numberOfRecomendations = m_poweredFlexPricerAPIresponse.getNumberOfRecommendation();
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation"),
                numberOfRecomendations);

        // For each recommendation the method checks its item number, then four helpers keyed by
        // the recommendation alone, then two nested lists: per-segment fare details and pax fare
        // products.
        for (int requestedRecommendationIndex = 0; requestedRecommendationIndex < numberOfRecomendations; requestedRecommendationIndex++) {

            // One-based position for this recommendation; the helpers recompute the same value
            // from the zero-based index they receive.
            int tempRequestedRecommendationIndex = requestedRecommendationIndex + 1;
            // The item number is read from the deep path itemNumber/itemNumberId/number and
            // compared to the group item number getter.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation["
                    + tempRequestedRecommendationIndex + "]/itemNumber/itemNumberId/number"), m_poweredFlexPricerAPIresponse
                    .getRecommendationGroupItemNumber(requestedRecommendationIndex));

            // Warning_Message for Recommendations
            checkWarningMessageForRecommendations(requestedRecommendationIndex);

            // Monetary details for Recommendations
            checkMonetaryDetailForRecommendation(requestedRecommendationIndex);

            // MiniRules
            checkMiniRulesForRecommendations(requestedRecommendationIndex);

            // SegmentFlightRef
            checkSegmentFlightRefForRecommendation(requestedRecommendationIndex);

            // recommandationSegmentsFareDetails
            int numberOfRecommendationSegmentsFareDetails = m_poweredFlexPricerAPIresponse
                    .getNumberOfRecommendationRequestedSegments(requestedRecommendationIndex);
            // Counts recommandationSegmentsFareDetails, spelled with "recommandation" as in the
            // DOM; the XPath must keep that spelling to match any node.
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation["
                    + tempRequestedRecommendationIndex + "]/recommandationSegmentsFareDetails"),
                    numberOfRecommendationSegmentsFareDetails);

            // Each segment fare detail is checked twice: once for its segment reference and once
            // for its monetary information.
            for (int requestedRecommandationSegmentsFareDetailsIndex = 0; requestedRecommandationSegmentsFareDetailsIndex < numberOfRecommendationSegmentsFareDetails; requestedRecommandationSegmentsFareDetailsIndex++) {
                // recommandationSegmentsFareDetail -> recommendationSegRef
                checkRecommendationSegRef(requestedRecommendationIndex,
                        requestedRecommandationSegmentsFareDetailsIndex);

                // recommandationSegmentsFareDetail -> segmentMonetaryInformation
                checkSegmentMonetaryInformation(requestedRecommendationIndex,
                        requestedRecommandationSegmentsFareDetailsIndex);

            }

            // paxFareProduct
            int numberOfPaxFareProducts = m_poweredFlexPricerAPIresponse.getNumberOfTickets(requestedRecommendationIndex);
            // Pax fare products are counted against getNumberOfTickets, so the response counts one
            // ticket per paxFareProduct node.
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/recommendation["
                    + tempRequestedRecommendationIndex + "]/paxFareProduct"), numberOfPaxFareProducts);

            // Every product runs four helpers, covering its fare detail totals, passenger
            // references, fares with pricing messages, and fareDetails per segment.
            for (int requestedProductIndex = 0; requestedProductIndex < numberOfPaxFareProducts; requestedProductIndex++) {
                // paxFareProduct-> paxFareDetail
                checkFareDetailForPaxFare(requestedRecommendationIndex, requestedProductIndex);

                // paxFareProduct-> paxReference
                checkForPaxFare(requestedRecommendationIndex, requestedProductIndex);

                // paxFareProduct-> fare
                checkFareForPaxFare(requestedRecommendationIndex, requestedProductIndex);

                // paxFareProduct-> fareDetails
                checkFareDetailsForPaxFare(requestedRecommendationIndex, requestedProductIndex);
            }
        }
    }

    /**
     * Checking FlightIndex details of API Response.
     * 
     */
    protected void checkFlightIndexParsing() {
        // Counts flightIndex nodes; this method is also reached through checkFlightDetailsParsing,
        // so the same count is asserted there again.
        int numberOfFlightIndex = m_poweredFlexPricerAPIresponse.getNumberOfRequestedSegment();
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex"),
                numberOfFlightIndex);

        // One iteration per requested segment, reading its requestedSegmentRef block.
        for (int flightIndex = 0; flightIndex < numberOfFlightIndex; flightIndex++) {
            int tempFlightIndex = flightIndex + 1;
            // Segment reference text at flightIndex[n]/requestedSegmentRef/segRef against the
            // zero-based getter.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex["
                    + tempFlightIndex + "]/requestedSegmentRef/segRef"), m_poweredFlexPricerAPIresponse
                    .getRequestedSegmentReference(flightIndex));
            // Location forcing entries are counted per requested segment and may be zero, in which
            // case the inner loop does not run.
            int numberOfLocationForcing = m_poweredFlexPricerAPIresponse
                    .getNumberOfRequestedSegmentLocationForcing(flightIndex);
            // Count path example: flightIndex 0 counts
            // flightIndex[1]/requestedSegmentRef/locationForcing.
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex["
                    + tempFlightIndex + "]/requestedSegmentRef/locationForcing"), numberOfLocationForcing);

            // Walks each locationForcing entry using a second one-based index alongside the flight
            // index.
            for (int forcingIndex = 0; forcingIndex < numberOfLocationForcing; forcingIndex++) {
                int tempForcingIndex = forcingIndex + 1;
                // Airport or city qualifier of this location forcing entry, read with both
                // predicates; flightIndex 0 and forcingIndex 1 read
                // flightIndex[1]/.../locationForcing[2]/airportCityQualifier.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex["
                        + tempFlightIndex + "]/requestedSegmentRef/locationForcing[" + tempForcingIndex
                        + "]/airportCityQualifier"), m_poweredFlexPricerAPIresponse
                        .getRequestedSegmentLocationForcingAirportCityQualifier(flightIndex, forcingIndex));

                // Segment number of the same entry; both fields use the same two indexes, so they
                // always come from one node.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, "/" + m_APIVerbRootTag + "/flightIndex["
                        + tempFlightIndex + "]/requestedSegmentRef/locationForcing[" + tempForcingIndex
                        + "]/segmentNumber"), m_poweredFlexPricerAPIresponse
                        .getRequestedSegmentLocationForcingSegmentNumber(flightIndex, forcingIndex));
            }
        }
    }

    /**
     * Check for Flight Proposal
     * 
     * @param requestedSegmentIndex
     *            - int
     * @param proposedSegmentIndex
     *            - int
     */

    private void checkFlightProposal(final int requestedSegmentIndex, final int proposedSegmentIndex) {
        // Both indexes arrive zero-based from checkFlightDetailsParsing and are shifted to
        // one-based here for the XPath.
        int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
        int tempProposedSegmentIndex = proposedSegmentIndex + 1;

        // Base path for one proposed segment; requested 0 and proposed 2 give
        // /root/flightIndex[1]/groupOfFlights[3].
        String flightSegmentElementPath = "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]"
                + "/groupOfFlights[" + tempProposedSegmentIndex + "]";

        // Proposal entries are counted under propFlightGrDetail; a groupOfFlights without that
        // block has a DOM count of zero, so the response must also report zero.
        int numberOfFlightProposal = m_poweredFlexPricerAPIresponse.getNumberOfProposedSegmentDetails(
                requestedSegmentIndex, proposedSegmentIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, flightSegmentElementPath
                + "/propFlightGrDetail/flightProposal"), numberOfFlightProposal);

        // Each flightProposal entry contributes a reference and a unit qualifier, compared in that
        // order.
        for (int flightProposalIndex = 0; flightProposalIndex < numberOfFlightProposal; flightProposalIndex++) {

            int tempFlightProposalIndex = flightProposalIndex + 1;
            // The proposal reference is read at propFlightGrDetail/flightProposal[k]/ref with a
            // third, one-based index.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                    + "/propFlightGrDetail/flightProposal[" + tempFlightProposalIndex + "]/ref"),
                    m_poweredFlexPricerAPIresponse.getProposedSegmentReference(requestedSegmentIndex,
                            proposedSegmentIndex, flightProposalIndex));

            // Unit qualifier of the same flightProposal node, read with the same index.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                    + "/propFlightGrDetail/flightProposal[" + tempFlightProposalIndex + "]/unitQualifier"),
                    m_poweredFlexPricerAPIresponse.getProposedSegmentUnitQualifier(requestedSegmentIndex,
                            proposedSegmentIndex, flightProposalIndex));
        }
    }

    /**
     * Check for Date and time detail for Proposed Segment
     * 
     * @param requestedSegmentIndex
     *            - int
     * @param proposedSegmentIndex
     *            - int
     * @param flightDetailsIndex
     *            - int
     */
    private void checkDateAndTimeDetailsForProposedSegment(final int requestedSegmentIndex,
            final int proposedSegmentIndex, final int flightDetailsIndex) {
        // Three zero-based indexes are converted together so the path names exactly one
        // flightDetails node.
        int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
        int tempProposedSegmentIndex = proposedSegmentIndex + 1;
        int tempFlightDetailsIndex = flightDetailsIndex + 1;

        // Example: indexes 0, 1 and 2 yield
        // /root/flightIndex[1]/groupOfFlights[2]/flightDetails[3].
        String flightSegmentElementPath = "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]"
                + "/groupOfFlights[" + tempProposedSegmentIndex + "]/" + "flightDetails[" + tempFlightDetailsIndex
                + "]";

        // All five date and time fields sit under flightInformation/productDateTime and are
        // compared as raw text, with no date parsing.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDateTime/dateOfDeparture"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentDateOfDeparture(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDateTime/timeOfDeparture"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentTimeOfDeparture(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDateTime/dateOfArrival"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentDateOfArrival(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDateTime/timeOfArrival"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentTimeOfArrival(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // dateVariation is compared like the other fields, so the response must keep it as the
        // same text the DOM holds.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDateTime/dateVariation"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentDateVariation(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
    }

    /**
     * Checking the Location details for ProposedSegment
     * 
     * @param requestedSegmentIndex
     *            - int
     * @param proposedSegmentIndex
     *            - int
     * @param flightDetailsIndex
     *            - int
     */
    private void checkLocationDetailsForProposedSegment(final int requestedSegmentIndex,
            final int proposedSegmentIndex, final int flightDetailsIndex) {
        // The same three-index path conversion as the date check; each helper rebuilds it rather
        // than receiving it from the caller.
        int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
        int tempProposedSegmentIndex = proposedSegmentIndex + 1;
        int tempFlightDetailsIndex = flightDetailsIndex + 1;

        String flightSegmentElementPath = "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]"
                + "/groupOfFlights[" + tempProposedSegmentIndex + "]/" + "flightDetails[" + tempFlightDetailsIndex
                + "]";

        // Departure and arrival are told apart only by position: location[1] is treated as
        // departure and location[2] as arrival, so swapping the node order in the DOM would swap
        // what the getters are checked against.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/location[1]/locationId"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentDepartureLocationId(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // Departure qualifier, still from location[1].
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/location[1]/airportCityQualifier"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentDepartureAirportCityQualifier(requestedSegmentIndex, proposedSegmentIndex,
                        flightDetailsIndex));

        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/location[1]/terminal"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentDepartureTerminal(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // Arrival Details
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/location[2]/locationId"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentArrivalLocationId(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // Arrival qualifier from location[2]; an arrival element missing from the DOM must match
        // what the arrival getter returns for a missing value.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/location[2]/airportCityQualifier"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentArrivalAirportCityQualifier(requestedSegmentIndex, proposedSegmentIndex,
                        flightDetailsIndex));

        // Terminal is the last location field; both the departure and arrival terminals are
        // checked even when the DOM may leave them out.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/location[2]/terminal"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentArrivalTerminal(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));
    }

    /**
     * Check the Equipment Details for Proposed Segment
     * 
     * @param requestedSegmentIndex
     *            - int
     * @param proposedSegmentIndex
     *            - int
     * @param flightDetailsIndex
     *            - int
     */
    private void checkEquipmentDetailsForProposedSegment(final int requestedSegmentIndex,
            final int proposedSegmentIndex, final int flightDetailsIndex) {

        // Same path conversion; this helper checks the carrier, flight number, equipment and
        // technical stop data under flightInformation.
        int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
        int tempProposedSegmentIndex = proposedSegmentIndex + 1;
        int tempFlightDetailsIndex = flightDetailsIndex + 1;

        String flightSegmentElementPath = "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]"
                + "/groupOfFlights[" + tempProposedSegmentIndex + "]/" + "flightDetails[" + tempFlightDetailsIndex
                + "]";

        // Marketing carrier sits under flightInformation/companyId, alongside the operating
        // carrier checked next.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/companyId/marketingCarrier"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentMarketingCarrier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/companyId/operatingCarrier"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentOperatingCarrier(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // The flight number is a direct child of flightInformation, not under companyId or
        // productDetail.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/flightNumber"), m_poweredFlexPricerAPIresponse.getFlightSegmentFlightNumber(
                requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDetail/equipmentType"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentEquipmentType(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // The DOM node is operatingDay, singular, while the getter is
        // getFlightSegmentOperatingDays; the XPath must keep the DOM spelling.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDetail/operatingDay"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentOperatingDays(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // techStopNumber under productDetail is checked here, separate from the technicalStop
        // blocks handled in checkTechnicalStopsForProposedSegment.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDetail/techStopNumber"), m_poweredFlexPricerAPIresponse
                .getTechnicalStopNumber(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // The location IDs of technical stops are listed as repeated productDetail/locationId
        // nodes; their count must match the response before any are read.
        int numberOfLocationsIds = m_poweredFlexPricerAPIresponse.getNumberOfTechnicalStopLocationIds(
                requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/productDetail/locationId"), numberOfLocationsIds);

        // The loop inlines the one-based shift in the predicate instead of using a temp variable.
        for (int requestedLocationIdIndex = 0; requestedLocationIdIndex < numberOfLocationsIds; requestedLocationIdIndex++) {

            // Uses the four-argument getTechnicalStopLocationId; a five-argument overload with the
            // same name reads stopDetails locations in the technical stop check.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                    + "/flightInformation/productDetail/locationId[" + (requestedLocationIdIndex + 1) + "]"),
                    m_poweredFlexPricerAPIresponse.getTechnicalStopLocationId(requestedSegmentIndex,
                            proposedSegmentIndex, flightDetailsIndex, requestedLocationIdIndex));
        }
    }

    /**
     * Check the ProductDetails for the proposed segment
     * 
     * @param requestedSegmentIndex
     *            - int
     * @param proposedSegmentIndex
     *            - int
     * @param flightDetailsIndex
     *            - int
     */
    private void checkProductDetailsForProposedSegment(final int requestedSegmentIndex,
            final int proposedSegmentIndex, final int flightDetailsIndex) {

        // Same three-index path as the sibling helpers, pointing at one flightDetails node.
        int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
        int tempProposedSegmentIndex = proposedSegmentIndex + 1;
        int tempFlightDetailsIndex = flightDetailsIndex + 1;

        String flightSegmentElementPath = "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]"
                + "/groupOfFlights[" + tempProposedSegmentIndex + "]/" + "flightDetails[" + tempFlightDetailsIndex
                + "]";

        // The three fields below come from flightInformation/addProductDetail; electronicTicketing
        // is compared as text, with no boolean conversion.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/addProductDetail/electronicTicketing"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentElectronicTicketing(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/addProductDetail/operationalSuffix"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentOperationalSuffix(requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex));

        // Product detail qualifier is the last of the three addProductDetail fields.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath
                + "/flightInformation/addProductDetail/productDetailQualifier"), m_poweredFlexPricerAPIresponse
                .getFlightSegmentProductDetailQualifier(requestedSegmentIndex, proposedSegmentIndex,
                        flightDetailsIndex));
    }

    /**
     * Checking the TechnicalStops for the ProposedSegment.
     * 
     * @param requestedSegmentIndex
     *            - int
     * @param proposedSegmentIndex
     *            - int
     * @param flightDetailsIndex
     *            - int
     */
    private void checkTechnicalStopsForProposedSegment(final int requestedSegmentIndex,
            final int proposedSegmentIndex, final int flightDetailsIndex) {

        // Same path conversion; technical stops then add two more index levels, technicalStop and
        // stopDetails.
        int tempRequestedSegmentIndex = requestedSegmentIndex + 1;
        int tempProposedSegmentIndex = proposedSegmentIndex + 1;
        int tempFlightDetailsIndex = flightDetailsIndex + 1;

        String flightSegmentElementPath = "/" + m_APIVerbRootTag + "/flightIndex[" + tempRequestedSegmentIndex + "]"
                + "/groupOfFlights[" + tempProposedSegmentIndex + "]/" + "flightDetails[" + tempFlightDetailsIndex
                + "]";

        // Technical stops hang directly off flightDetails as technicalStop nodes, and many flights
        // have none, so both sides are then expected to report zero.
        int numberOfTechnicalStops = m_poweredFlexPricerAPIresponse.getNumberOfTechnicalStops(requestedSegmentIndex,
                proposedSegmentIndex, flightDetailsIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop"),
                numberOfTechnicalStops);

        // For each stop, its stopDetails are counted and walked, giving five indexes in total on
        // the getters below.
        for (int technicalStopIndex = 0; technicalStopIndex < numberOfTechnicalStops; technicalStopIndex++) {

            int tempTechnicalStopIndex = technicalStopIndex + 1;
            // The stop-detail count is per technical stop, so the getter takes the stop index in
            // addition to the three path indexes.
            int numberOfTechnicalStopsDetails = m_poweredFlexPricerAPIresponse.getNumberOfTechnicalStopDetails(
                    requestedSegmentIndex, proposedSegmentIndex, flightDetailsIndex, technicalStopIndex);

            // Example: stop index 0 counts .../technicalStop[1]/stopDetails.
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop["
                    + tempTechnicalStopIndex + "]/stopDetails"), numberOfTechnicalStopsDetails);

            for (int technicalStopDetailsIndex = 0; technicalStopDetailsIndex < numberOfTechnicalStopsDetails; technicalStopDetailsIndex++) {

                int tempTechnicalStopDetailsIndex = technicalStopDetailsIndex + 1;
                // Every stopDetails field passes all five zero-based indexes to the getter and the
                // same positions, shifted by one, to the XPath.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop["
                        + tempTechnicalStopIndex + "]/stopDetails[" + tempTechnicalStopDetailsIndex + "]/dateQualifier"),
                        m_poweredFlexPricerAPIresponse.getTechnicalStopDateQualifier(requestedSegmentIndex,
                                proposedSegmentIndex, flightDetailsIndex, technicalStopIndex,
                                technicalStopDetailsIndex));

                // Stop date, from the same stopDetails node as the qualifier above.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop["
                        + tempTechnicalStopIndex + "]/stopDetails[" + tempTechnicalStopDetailsIndex + "]/date"),
                        m_poweredFlexPricerAPIresponse.getTechnicalStopDate(requestedSegmentIndex, proposedSegmentIndex,
                                flightDetailsIndex, technicalStopIndex, technicalStopDetailsIndex));

                // The DOM node firstTime is checked against getTechnicalStopTime.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop["
                        + tempTechnicalStopIndex + "]/stopDetails[" + tempTechnicalStopDetailsIndex + "]/firstTime"),
                        m_poweredFlexPricerAPIresponse.getTechnicalStopTime(requestedSegmentIndex,
                                proposedSegmentIndex, flightDetailsIndex, technicalStopIndex,
                                technicalStopDetailsIndex));

                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop["
                        + tempTechnicalStopIndex + "]/stopDetails[" + tempTechnicalStopDetailsIndex + "]/equipmentType"),
                        m_poweredFlexPricerAPIresponse.getTechnicalStopEquipmentType(requestedSegmentIndex,
                                proposedSegmentIndex, flightDetailsIndex, technicalStopIndex,
                                technicalStopDetailsIndex));

                // Five-argument overload of getTechnicalStopLocationId, distinct from the
                // four-argument form used for productDetail location IDs.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, flightSegmentElementPath + "/technicalStop["
                        + tempTechnicalStopIndex + "]/stopDetails[" + tempTechnicalStopDetailsIndex + "]/locationId"),
                        m_poweredFlexPricerAPIresponse.getTechnicalStopLocationId(requestedSegmentIndex,
                                proposedSegmentIndex, flightDetailsIndex, technicalStopIndex,
                                technicalStopDetailsIndex));
            }
        }
    }

    /**
     * Checking the WarningMessage for Recommendations
     * 
     * @param requestedRecommendationIndex
     *            - int
     */
    private void checkWarningMessageForRecommendations(final int requestedRecommendationIndex) {

        // Recommendation-level helpers build their own base path from the zero-based index passed
        // in by checkRecommendationParsing.
        int tempRequestedRecommendationIndex = requestedRecommendationIndex + 1;
        // Example: index 0 gives /root/recommendation[1], which every warning path then extends.
        String recommendationPath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendationIndex + "]";
        // Warning messages are counted per recommendation and may be zero, in which case the
        // method checks only that the DOM has none either.
        int numberOfWarningMessages = m_poweredFlexPricerAPIresponse
                .getNumberOfRecommendationGroupWarningMessages(requestedRecommendationIndex);

        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/warningMessage"),
                numberOfWarningMessages);

        for (int requestedWarningIndex = 0; requestedWarningIndex < numberOfWarningMessages; requestedWarningIndex++) {

            int tempRequestedWarningIndex = requestedWarningIndex + 1;
            // Subject, code and language all come from freeTextQualification inside one
            // warningMessage node.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/warningMessage["
                    + tempRequestedWarningIndex + "]/freeTextQualification/textSubjectQualifier"),
                    m_poweredFlexPricerAPIresponse.getRecommendationGroupWarningMessageSubject(
                            requestedRecommendationIndex, requestedWarningIndex));

            // The DOM node informationType is compared with the getter named for the message code.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/warningMessage["
                    + tempRequestedWarningIndex + "]/freeTextQualification/informationType"),
                    m_poweredFlexPricerAPIresponse.getRecommendationGroupWarningMessageCode(
                            requestedRecommendationIndex, requestedWarningIndex));

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/warningMessage["
                    + tempRequestedWarningIndex + "]/freeTextQualification/language"),
                    m_poweredFlexPricerAPIresponse.getRecommendationGroupWarningMessageLanguage(
                            requestedRecommendationIndex, requestedWarningIndex));

            // Each warning can hold several description texts; the response's count must match the
            // description nodes of that warning.
            int numberOfFreeTexts = m_poweredFlexPricerAPIresponse.getNumberOfRecommendationGroupWarningMessageTexts(
                    requestedRecommendationIndex, requestedWarningIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/warningMessage["
                    + tempRequestedWarningIndex + "]/description"), numberOfFreeTexts);

            // Free texts are walked with a third index; description[k] holds the text with no
            // further child element.
            for (int freeTextIndex = 0; freeTextIndex < numberOfFreeTexts; freeTextIndex++) {
                int tempFreeTextIndex = freeTextIndex + 1;
                // The three-argument getter returns a single text line, compared against
                // description[k] for the same warning.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/warningMessage["
                        + tempRequestedWarningIndex + "]/description[" + tempFreeTextIndex + "]"),
                        m_poweredFlexPricerAPIresponse.getRecommendationGroupWarningMessage(requestedRecommendationIndex,
                                requestedWarningIndex, freeTextIndex));
            }
        }
    }

    /**
     * Checking MiniRules for Recommendations
     * 
     * @param requestedRecommendationIndex
     *            - int
     */
    private void checkMiniRulesForRecommendations(final int requestedRecommendationIndex) {

        // Builds the recommendation base path the same way as the warning check.
        int tempRequestedRecommendationIndex = requestedRecommendationIndex + 1;
        String recommendationPath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendationIndex + "]";
        // The one-argument getNumberOfMiniRules counts minirule blocks of the recommendation; the
        // two-argument overload below counts the miniRules entries inside one block.
        int numberOfMinirules = m_poweredFlexPricerAPIresponse.getNumberOfMiniRules(requestedRecommendationIndex);

        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule"),
                numberOfMinirules);

        for (int requestedMiniRuleIndex = 0; requestedMiniRuleIndex < numberOfMinirules; requestedMiniRuleIndex++) {

            int tempRequestedMiniRuleIndex = requestedMiniRuleIndex + 1;
            // Restriction type and category are single values per minirule block.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/minirule["
                    + tempRequestedMiniRuleIndex + "]/restrictionType"), m_poweredFlexPricerAPIresponse
                    .getMiniRuleRestrictionType(requestedRecommendationIndex, requestedMiniRuleIndex));

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/minirule["
                    + tempRequestedMiniRuleIndex + "]/category"), m_poweredFlexPricerAPIresponse.getMiniRuleCategory(
                    requestedRecommendationIndex, requestedMiniRuleIndex));

            // Rule indicators sit under minirule[k]/indicator/ruleIndicator and are counted before
            // reading.
            int numberOfIndicators = m_poweredFlexPricerAPIresponse.getNumberOfMiniRuleIndicators(
                    requestedRecommendationIndex, requestedMiniRuleIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule["
                    + tempRequestedMiniRuleIndex + "]/indicator/ruleIndicator"), numberOfIndicators);

            // Each ruleIndicator node's text is compared directly, with no child element.
            for (int indicatorIndex = 0; indicatorIndex < numberOfIndicators; indicatorIndex++) {
                int tempInicatorIndex = indicatorIndex + 1;
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/minirule["
                        + tempRequestedMiniRuleIndex + "]/indicator/ruleIndicator[" + tempInicatorIndex + "]"),
                        m_poweredFlexPricerAPIresponse.getMiniRuleIndicator(requestedRecommendationIndex,
                                requestedMiniRuleIndex, indicatorIndex));
            }

            // Two-argument overload: counts miniRules children inside one minirule block, not the
            // blocks themselves.
            int numberOfMiniRuleMiniRules = m_poweredFlexPricerAPIresponse.getNumberOfMiniRules(
                    requestedRecommendationIndex, requestedMiniRuleIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule["
                    + tempRequestedMiniRuleIndex + "]/miniRules"), numberOfMiniRuleMiniRules);

            // Each miniRules entry has an interpretation and a list of values, walked with a
            // fourth index.
            for (int miniRuleIndex = 0; miniRuleIndex < numberOfMiniRuleMiniRules; miniRuleIndex++) {
                int tempMiniRuleIndex = miniRuleIndex + 1;
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/minirule["
                        + tempRequestedMiniRuleIndex + "]/miniRules[" + tempMiniRuleIndex + "]/interpretation"),
                        m_poweredFlexPricerAPIresponse.getMiniRuleInterpretation(requestedRecommendationIndex,
                                requestedMiniRuleIndex, miniRuleIndex));

                // Values are counted per miniRules entry; example minirule 0, entry 1 counts
                // minirule[1]/miniRules[2]/value.
                int numberOfMiniRulesValues = m_poweredFlexPricerAPIresponse.getNumberOfMiniRuleValues(
                        requestedRecommendationIndex, requestedMiniRuleIndex, miniRuleIndex);

                assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/minirule["
                        + tempRequestedMiniRuleIndex + "]/miniRules[" + tempMiniRuleIndex + "]/value"),
                        numberOfMiniRulesValues);

                // Value text is read from value[v] directly, with the deepest getter taking all
                // four zero-based indexes.
                for (int valueIndex = 0; valueIndex < numberOfMiniRulesValues; valueIndex++) {
                    int tempValueIndex = valueIndex + 1;
                    assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/minirule["
                            + tempRequestedMiniRuleIndex + "]/miniRules[" + tempMiniRuleIndex + "]/value["
                            + tempValueIndex + "]"), m_poweredFlexPricerAPIresponse.getMiniRuleValue(
                            requestedRecommendationIndex, requestedMiniRuleIndex, miniRuleIndex, valueIndex));
                }
            }
        }
    }

    /**
     * Checking the MonetaryDetail for Recommendations
     * 
     * @param requestedRecommendationIndex
     *            - int
     */
    private void checkMonetaryDetailForRecommendation(final int requestedRecommendationIndex) {
        // Base path for one recommendation; price information lives under its recPriceInfo child.
        int tempRequestedRecommendationIndex = requestedRecommendationIndex + 1;
        String recommendationPath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendationIndex + "]";
        // The price info count must equal the number of recPriceInfo/monetaryDetail nodes.
        int numberOfMonetaryDetails = m_poweredFlexPricerAPIresponse
                .getNumberOfRecommendationGroupPriceInfos(requestedRecommendationIndex);

        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath
                + "/recPriceInfo/monetaryDetail"), numberOfMonetaryDetails);

        for (int monetaryDetailsIndex = 0; monetaryDetailsIndex < numberOfMonetaryDetails; monetaryDetailsIndex++) {

            int tempMonetaryDetailsIndex = monetaryDetailsIndex + 1;
            // Amount type is compared as text, while the amount below is compared numerically.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/recPriceInfo/monetaryDetail["
                    + tempMonetaryDetailsIndex + "]/amountType"), m_poweredFlexPricerAPIresponse
                    .getRecommendationGroupPriceInfoAmountType(requestedRecommendationIndex, monetaryDetailsIndex));

            // Amounts are compared as doubles within 0.005, so DOM "120.00" passes against a
            // parsed 119.996 (difference 0.004) but fails against 119.99 (difference 0.01).
            // Double.valueOf throws NumberFormatException if the DOM text is not a number, failing
            // the test with an error rather than an assertion.
            assertEquals(
                    Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath
                            + "/recPriceInfo/monetaryDetail[" + tempMonetaryDetailsIndex + "]/amount")).doubleValue(),
                    m_poweredFlexPricerAPIresponse.getRecommendationGroupPriceInfoAmount(requestedRecommendationIndex,
                            monetaryDetailsIndex).doubleValue(), 0.005);

            // Currency is the last of the three monetaryDetail fields and is compared as text.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath + "/recPriceInfo/monetaryDetail["
                    + tempMonetaryDetailsIndex + "]/currency"), m_poweredFlexPricerAPIresponse
                    .getRecommendationGroupPriceInfoCurrency(requestedRecommendationIndex, monetaryDetailsIndex));

        }
    }

    /**
     * Checking the SegmentFlightRef for Recommendations
     * 
     * @param requestedRecommendationIndex
     *            - int
     */
    private void checkSegmentFlightRefForRecommendation(final int requestedRecommendationIndex) {

        // Same recommendation base path; segmentFlightRef entries link the recommendation to
        // flight groups.
        int tempRequestedRecommendationIndex = requestedRecommendationIndex + 1;
        String recommendationPath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRequestedRecommendationIndex + "]";
        // Counts segmentFlightRef nodes of this recommendation.
        int numberOfSegmentFlightRef = m_poweredFlexPricerAPIresponse
                .getNumberOfRecommendationGroupSegmentFlightRef(requestedRecommendationIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/segmentFlightRef"),
                numberOfSegmentFlightRef);

        // Each segmentFlightRef holds several referencingDetail entries, walked with a second
        // index.
        for (int segmentFlightRefIndex = 0; segmentFlightRefIndex < numberOfSegmentFlightRef; segmentFlightRefIndex++) {
            int tempSegmentFlightRefIndex = segmentFlightRefIndex + 1;

            // Referencing details are counted per segmentFlightRef, so the getter takes both
            // zero-based indexes.
            int numberOfReferencingDetail = m_poweredFlexPricerAPIresponse
                    .getNumberOfRecommendationGroupSegmentFlightReferencingDetails(requestedRecommendationIndex,
                            segmentFlightRefIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, recommendationPath + "/segmentFlightRef["
                    + tempSegmentFlightRefIndex + "]/referencingDetail"), numberOfReferencingDetail);

            for (int referencingDetailIndex = 0; referencingDetailIndex < numberOfReferencingDetail; referencingDetailIndex++) {
                int tempReferencingDetailIndex = referencingDetailIndex + 1;
                // Qualifier and number of the same referencingDetail are read with identical
                // predicates, so they always come from one node.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath
                        + "/segmentFlightRef[" + tempSegmentFlightRefIndex + "]/referencingDetail["
                        + tempReferencingDetailIndex + "]/refQualifier"), m_poweredFlexPricerAPIresponse
                        .getRecommendationFlightSegmentRefQualifier(requestedRecommendationIndex,
                                segmentFlightRefIndex, referencingDetailIndex));

                // The reference number is compared as text, like the qualifier before it.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationPath
                        + "/segmentFlightRef[" + tempSegmentFlightRefIndex + "]/referencingDetail["
                        + tempReferencingDetailIndex + "]/refNumber"), m_poweredFlexPricerAPIresponse
                        .getRecommendationFlightSegmentRefNumber(requestedRecommendationIndex, segmentFlightRefIndex,
                                referencingDetailIndex));
            }
        }
    }

    /**
     * Check for Recommendation Segment ref.
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedRecommandationSegmentsFareDetailsIndex
     *            - int
     */
    private void checkRecommendationSegRef(final int requestedRecommendationIndex,
            final int requestedRecommandationSegmentsFareDetailsIndex) {
        // Both indexes arrive zero-based from checkRecommendationParsing.
        int tempRecommendationIndex = requestedRecommendationIndex + 1;
        int tempRequestedRecommandationSegmentsFareDetailsIndex = requestedRecommandationSegmentsFareDetailsIndex + 1;
        // Example: recommendation 0, detail 1 gives
        // /root/recommendation[1]/recommandationSegmentsFareDetails[2]/recommendationSegRef.
        String recommendationSegRefPath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRecommendationIndex
                + "]/recommandationSegmentsFareDetails[" + tempRequestedRecommandationSegmentsFareDetailsIndex
                + "]/recommendationSegRef";
        // Only segRef is checked in this block; it is compared against the requested segment
        // reference getter.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, recommendationSegRefPath + "/segRef"),
                m_poweredFlexPricerAPIresponse.getRecommendationRequestedSegmentRef(requestedRecommendationIndex,
                        requestedRecommandationSegmentsFareDetailsIndex));

    }

    /**
     * Check the Segment Monetary Information
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedRecommandationSegmentsFareDetailsIndex
     *            - int
     */
    private void checkSegmentMonetaryInformation(final int requestedRecommendationIndex,
            final int requestedRecommandationSegmentsFareDetailsIndex) {

        // Shares its indexes with checkRecommendationSegRef and reads the sibling
        // segmentMonetaryInformation block.
        int tempRecommendationIndex = requestedRecommendationIndex + 1;
        int tempRequestedRecommandationSegmentsFareDetailsIndex = requestedRecommandationSegmentsFareDetailsIndex + 1;
        // The monetary block path reuses the same recommandationSegmentsFareDetails position as
        // the segment reference check.
        String segmentMonetaryInformationPath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRecommendationIndex
                + "]/recommandationSegmentsFareDetails[" + tempRequestedRecommandationSegmentsFareDetailsIndex
                + "]/segmentMonetaryInformation";

        // Counts monetary details of this one segment fare detail; the count may be zero.
        int numberOfMonetaryDetails = m_poweredFlexPricerAPIresponse
                .getNumberOfRecommendationRequestedSegmentFareInformation(requestedRecommendationIndex,
                        requestedRecommandationSegmentsFareDetailsIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, segmentMonetaryInformationPath
                + "/monetaryDetail"), numberOfMonetaryDetails);

        // Each monetaryDetail yields an amount type, an amount and a currency, checked in that
        // order.
        for (int monetaryDetailIndex = 0; monetaryDetailIndex < numberOfMonetaryDetails; monetaryDetailIndex++) {
            int tempMonetaryDetailIndex = monetaryDetailIndex + 1;
            // Prefix for one monetaryDetail; the three field paths below only append a child name.
            String monetaryDetailPath = segmentMonetaryInformationPath + "/monetaryDetail[" + tempMonetaryDetailIndex
                    + "]";
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, monetaryDetailPath + "/amountType"),
                    m_poweredFlexPricerAPIresponse.getRecommendationRequestedSegmentAmountType(
                            requestedRecommendationIndex, requestedRecommandationSegmentsFareDetailsIndex,
                            monetaryDetailIndex));

            // Numeric comparison with a 0.005 tolerance; both sides are converted to double, so
            // trailing zeros such as "45.50" against 45.5 do not matter.
            assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document, monetaryDetailPath + "/amount"))
                    .doubleValue(), m_poweredFlexPricerAPIresponse.getRecommendationRequestedSegmentAmount(
                    requestedRecommendationIndex, requestedRecommandationSegmentsFareDetailsIndex, monetaryDetailIndex)
                    .doubleValue(), 0.005);

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, monetaryDetailPath + "/currency"),
                    m_poweredFlexPricerAPIresponse.getRecommendationRequestedSegmentCurrency(
                            requestedRecommendationIndex, requestedRecommandationSegmentsFareDetailsIndex,
                            monetaryDetailIndex));
        }
    }

    /**
     * Check Fare detail for the Pax Fare.
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedProductIndex
     *            - int
     */
    private void checkFareDetailForPaxFare(final int requestedRecommendationIndex, final int requestedProductIndex) {

        // Both indexes shift by one; product index 0 with recommendation index 2 means
        // recommendation[3]/paxFareProduct[1].
        int tempProductIndex = requestedProductIndex + 1;
        int tempRecommendationIndex = requestedRecommendationIndex + 1;
        // paxFareDetail occurs once per product, so its fields are read without an extra
        // predicate.
        String paxFarePath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRecommendationIndex + "]"
                + "/paxFareProduct[" + tempProductIndex + "]/paxFareDetail";

        // paxFareNum is compared as text against the ticket getter.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/paxFareNum"),
                m_poweredFlexPricerAPIresponse.getTicketPaxFareNum(requestedRecommendationIndex, requestedProductIndex));

        // This getter's result is passed directly into the three-argument numeric assertEquals,
        // without the doubleValue call used elsewhere; the 0.005 tolerance still applies.
        assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/totalFareAmount"))
                .doubleValue(), m_poweredFlexPricerAPIresponse.getTicketTotalFareAmount(requestedRecommendationIndex,
                requestedProductIndex), 0.005);

        // Total tax uses the same tolerance, so DOM "12.3" and a parsed 12.304 are treated as
        // equal.
        assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/totalTaxAmount"))
                .doubleValue(), m_poweredFlexPricerAPIresponse.getTicketTotalTaxAmount(requestedRecommendationIndex,
                requestedProductIndex), 0.005);
    }

    /**
     * 
     * Check the API response PaxFare.
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedProductIndex
     *            - int
     */
    private void checkForPaxFare(final int requestedRecommendationIndex, final int requestedProductIndex) {
        // Builds the paxFareProduct path without a child element, since passenger references
        // repeat under it.
        int tempProductIndex = requestedProductIndex + 1;
        int tempRecommendationIndex = requestedRecommendationIndex + 1;

        // Example: recommendation 1, product 0 yields /root/recommendation[2]/paxFareProduct[1].
        String paxFarePath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRecommendationIndex + "]"
                + "/paxFareProduct[" + tempProductIndex + "]";

        // paxReference nodes are counted per product; each holds passenger type codes and
        // travellers.
        int numberOfPaxReferences = m_poweredFlexPricerAPIresponse.getNumberOfTicketPaxReferences(
                requestedRecommendationIndex, requestedProductIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/paxReference"),
                numberOfPaxReferences);

        // For each paxReference, ptc entries are checked first, then travellers.
        for (int paxReferenceIndex = 0; paxReferenceIndex < numberOfPaxReferences; paxReferenceIndex++) {
            int tempPaxReferenceIndex = paxReferenceIndex + 1;

            // PTC codes are counted per paxReference and read from ptc[k] as plain text.
            int numberOfPTCs = m_poweredFlexPricerAPIresponse.getNumberOfTicketPTCs(requestedRecommendationIndex,
                    requestedProductIndex, paxReferenceIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/paxReference["
                    + tempPaxReferenceIndex + "]/ptc"), numberOfPTCs);

            for (int ptcIndex = 0; ptcIndex < numberOfPTCs; ptcIndex++) {

                int tempPTCIndex = ptcIndex + 1;
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/paxReference["
                        + tempPaxReferenceIndex + "]/ptc[" + tempPTCIndex + "]"),
                        m_poweredFlexPricerAPIresponse.getTicketPTC(requestedRecommendationIndex, requestedProductIndex,
                                paxReferenceIndex, ptcIndex));
            }

            // The DOM spells the node traveller while the getters use Traveler; the XPath must
            // keep the DOM spelling.
            int numberOfTravelers = m_poweredFlexPricerAPIresponse.getNumberOfTicketTravelers(
                    requestedRecommendationIndex, requestedProductIndex, paxReferenceIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/paxReference["
                    + tempPaxReferenceIndex + "]/traveller"), numberOfTravelers);

            for (int travelerIndex = 0; travelerIndex < numberOfTravelers; travelerIndex++) {

                int tempTravelerIndex = travelerIndex + 1;
                // Traveller ref is compared against getTicketPaxReference using all four
                // zero-based indexes.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/paxReference["
                        + tempPaxReferenceIndex + "]/traveller[" + tempTravelerIndex + "]/ref"),
                        m_poweredFlexPricerAPIresponse.getTicketPaxReference(requestedRecommendationIndex,
                                requestedProductIndex, paxReferenceIndex, travelerIndex));

                // The infant indicator is compared as text; for a traveller without it, the getter
                // must return what XPathUtil yields for a missing node.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/paxReference["
                        + tempPaxReferenceIndex + "]/traveller[" + tempTravelerIndex + "]/infantIndicator"),
                        m_poweredFlexPricerAPIresponse.getTicketInfantIndicator(requestedRecommendationIndex,
                                requestedProductIndex, paxReferenceIndex, travelerIndex));
            }
        }
    }

    /**
     * Checks the PaxFareProduct Fare
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedProductIndex
     *            - int
     */
    private void checkFareForPaxFare(final int requestedRecommendationIndex, final int requestedProductIndex) {

        // Same product path; fares repeat as fare children of paxFareProduct.
        int tempProductIndex = requestedProductIndex + 1;
        int tempRecommendationIndex = requestedRecommendationIndex + 1;
        // The slash sits after the recommendation predicate here rather than before
        // paxFareProduct; the resulting path is the same as in the sibling helpers.
        String paxFarePath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRecommendationIndex + "]/"
                + "paxFareProduct[" + tempProductIndex + "]";

        // Counts fare nodes of this product; each fare has a pricing message and optional monetary
        // information.
        int numberOfPaxFareFares = m_poweredFlexPricerAPIresponse.getNumberOfTicketFares(requestedRecommendationIndex,
                requestedProductIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fare"), numberOfPaxFareFares);

        for (int requestedFareIndex = 0; requestedFareIndex < numberOfPaxFareFares; requestedFareIndex++) {

            // Fare -> PricingMessage
            int tempRequestedFareIndex = requestedFareIndex + 1;

            // Subject, code and language come from pricingMessage/freeTextQualification of one
            // fare.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fare[" + tempRequestedFareIndex
                    + "]/pricingMessage/freeTextQualification/textSubjectQualifier"),
                    m_poweredFlexPricerAPIresponse.getTicketFarePricingMessageSubject(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareIndex));

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fare[" + tempRequestedFareIndex
                    + "]/pricingMessage/freeTextQualification/informationType"),
                    m_poweredFlexPricerAPIresponse.getTicketFarePricingMessageCode(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareIndex));

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fare[" + tempRequestedFareIndex
                    + "]/pricingMessage/freeTextQualification/language"),
                    m_poweredFlexPricerAPIresponse.getTicketFarePricingMessageLanguage(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareIndex));

            // Descriptions are counted per fare, so the getter takes the fare index as a third
            // argument.
            int numberOfDescriptions = m_poweredFlexPricerAPIresponse.getNumberOfTicketFarePricingMessageDescriptions(
                    requestedRecommendationIndex, requestedProductIndex, requestedFareIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fare["
                    + tempRequestedFareIndex + "]/pricingMessage/description"), numberOfDescriptions);

            // Each description node's text is compared in order with the four-argument getter.
            for (int descriptionIndex = 0; descriptionIndex < numberOfDescriptions; descriptionIndex++) {
                int tempDescriptionIndex = descriptionIndex + 1;
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fare["
                        + tempRequestedFareIndex + "]/pricingMessage/description[" + tempDescriptionIndex + "]"),
                        m_poweredFlexPricerAPIresponse.getTicketFarePricingMessage(requestedRecommendationIndex,
                                requestedProductIndex, requestedFareIndex, descriptionIndex));
            }

            // PaxFareProduct -> Fare -> MonetaryInformation
            int numberOfMonetaryDetails = m_poweredFlexPricerAPIresponse.getNumberOfTicketFareInformation(
                    requestedRecommendationIndex, requestedProductIndex, requestedFareIndex);
            // The DOM count is stored first because the check below does not use a plain equality
            // assertion.
            int domNumberOfMonetaryDetails = XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fare["
                    + tempRequestedFareIndex + "]/monetaryInformation/monetaryDetail");
            // Passes when the counts match or when the response reports a negative count; with a
            // negative count the loop below runs zero times, so no monetary field of that fare is
            // compared.
            assertTrue((numberOfMonetaryDetails == domNumberOfMonetaryDetails) || numberOfMonetaryDetails < 0);

            // Bounded by the response count, which after the assertion above is either the DOM
            // count or negative.
            for (int monetaryIndex = 0; monetaryIndex < numberOfMonetaryDetails; monetaryIndex++) {
                int tempMonetaryIndex = monetaryIndex + 1;

                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fare["
                        + tempRequestedFareIndex + "]/monetaryInformation/monetaryDetail[" + tempMonetaryIndex
                        + "]/amountType"), m_poweredFlexPricerAPIresponse
                        .getTicketFareMonetaryInformationAmountType(requestedRecommendationIndex,
                                requestedProductIndex, requestedFareIndex, monetaryIndex));

                // Amount compared as a double within 0.005, like every other amount in this class;
                // a non-numeric DOM value raises NumberFormatException from Double.valueOf.
                assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fare["
                        + tempRequestedFareIndex + "]/monetaryInformation/monetaryDetail[" + tempMonetaryIndex
                        + "]/amount")).doubleValue(), m_poweredFlexPricerAPIresponse
                        .getTicketFareMonetaryInformationAmount(requestedRecommendationIndex, requestedProductIndex,
                                requestedFareIndex, monetaryIndex).doubleValue(), 0.005);

                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fare["
                        + tempRequestedFareIndex + "]/monetaryInformation/monetaryDetail[" + tempMonetaryIndex
                        + "]/currency"), m_poweredFlexPricerAPIresponse.getTicketFareMonetaryInformationCurrency(
                        requestedRecommendationIndex, requestedProductIndex, requestedFareIndex, monetaryIndex));
            }
        }
    }

    /**
     * Checks for FareDetails for PaxFare
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedProductIndex
     *            - int
     */
    private void checkFareDetailsForPaxFare(final int requestedRecommendationIndex, final int requestedProductIndex) {

        // Builds the product path once and passes it to the three CheckFareDetails helpers so they
        // only append fareDetails segments.
        int tempProductIndex = requestedProductIndex + 1;
        int tempRecommendationIndex = requestedRecommendationIndex + 1;
        String paxFarePath = "/" + m_APIVerbRootTag + "/recommendation[" + tempRecommendationIndex + "]"
                + "/paxFareProduct[" + tempProductIndex + "]";

        // The count of fareDetails nodes comes from getNumberOfTicketRequestedSegment, so the
        // response holds one fareDetails per requested segment of the ticket.
        int numberOfPaxFareFareDetails = m_poweredFlexPricerAPIresponse.getNumberOfTicketRequestedSegment(
                requestedRecommendationIndex, requestedProductIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fareDetails"),
                numberOfPaxFareFareDetails);

        // Every fareDetails entry is checked for its segment reference, its group of fares and its
        // passenger-segment monetary information, in that order.
        for (int requestedFareDetailsIndex = 0; requestedFareDetailsIndex < numberOfPaxFareFareDetails; requestedFareDetailsIndex++) {
            // Check Fare Details Segment Reference
            CheckFareDetailsSegmentRef(requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex,
                    paxFarePath);

            // Check Fare details group of fares
            CheckFareDetailsGroupOfFares(requestedRecommendationIndex, requestedProductIndex,
                    requestedFareDetailsIndex, paxFarePath);

            // Check Fare Details Psg Segmentation Monetary Information
            CheckFareDetailsPsgSegMonetaryInformation(requestedRecommendationIndex, requestedProductIndex,
                    requestedFareDetailsIndex, paxFarePath);
        }
    }

    /**
     * Check Fare Details Segment for PaxFare reference
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedProductIndex
     *            - int
     * @param requestedFareDetailsIndex
     *            - int
     * @param paxFarePath
     *            - String
     */
    private void CheckFareDetailsSegmentRef(final int requestedRecommendationIndex, final int requestedProductIndex,
            final int requestedFareDetailsIndex, final String paxFarePath) {

        // Only the fareDetails index needs shifting here; the recommendation and product positions
        // are already in paxFarePath.
        int tempRequestedFareDetailsIndex = requestedFareDetailsIndex + 1;

        // Example: with paxFarePath for product 1 and fare detail index 0, this reads
        // .../fareDetails[1]/segmentRef/segRef.
        assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fareDetails["
                + tempRequestedFareDetailsIndex + "]/segmentRef/segRef"),
                m_poweredFlexPricerAPIresponse.getTicketSegmentRequestedSegmentRef(requestedRecommendationIndex,
                        requestedProductIndex, requestedFareDetailsIndex));

        // FareDetails->Segment->LocationForcing
        int numberOfLocationForcing = m_poweredFlexPricerAPIresponse
                .getNumberOfTicketSegmentRequestedSegmentLocationForcing(requestedRecommendationIndex,
                        requestedProductIndex, requestedFareDetailsIndex);
        // Location forcing under the ticket's segmentRef is counted the same way as under
        // flightIndex in checkFlightIndexParsing.
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fareDetails["
                + tempRequestedFareDetailsIndex + "]/segmentRef/locationForcing"), numberOfLocationForcing);

        // Walks each forcing entry, reading qualifier and segment number from the same node.
        for (int locationForcingIndex = 0; locationForcingIndex < numberOfLocationForcing; locationForcingIndex++) {
            int tempLocationForcingIndex = locationForcingIndex + 1;
            // Four zero-based indexes are passed to the getter while only two one-based positions
            // appear in the path, since the rest sit in paxFarePath.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fareDetails["
                    + tempRequestedFareDetailsIndex + "]/segmentRef/locationForcing[" + tempLocationForcingIndex + "]"
                    + "/airportCityQualifier"), m_poweredFlexPricerAPIresponse
                    .getTicketSegmentRequestedSegmentRefAirportCityQualifier(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareDetailsIndex, locationForcingIndex));

            // Segment number of the same locationForcing entry.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, paxFarePath + "/fareDetails["
                    + tempRequestedFareDetailsIndex + "]/segmentRef/locationForcing[" + tempLocationForcingIndex + "]"
                    + "/segmentNumber"), m_poweredFlexPricerAPIresponse
                    .getTicketSegmentRequestedSegmentRefSegmentNumber(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareDetailsIndex, locationForcingIndex));
        }

    }

    /**
     * Check for Group Of Fares.
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedProductIndex
     *            - int
     * @param requestedFareDetailsIndex
     *            - int
     * @param paxFarePath
     *            - String
     */
    private void CheckFareDetailsGroupOfFares(final int requestedRecommendationIndex, final int requestedProductIndex,
            final int requestedFareDetailsIndex, final String paxFarePath) {
        // FareDetails->GroupOfFares
        int tempRequestedFareDetailsIndex = requestedFareDetailsIndex + 1;
        // groupOfFares nodes are counted with getNumberOfTicketSegmentProductInfos, so each group
        // is treated as one product information entry.
        int numberOfRecommendationGroupOfFares = m_poweredFlexPricerAPIresponse.getNumberOfTicketSegmentProductInfos(
                requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex);
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fareDetails["
                + tempRequestedFareDetailsIndex + "]/groupOfFares"), numberOfRecommendationGroupOfFares);

        // Per group, the method checks cabin product fields, fare product details with their
        // repeated lists, the break point, and fare family references.
        for (int groupOfFaresIndex = 0; groupOfFaresIndex < numberOfRecommendationGroupOfFares; groupOfFaresIndex++) {
            // FareDetails -> groupOfFares -> productInformation
            int tempGroupOfFaresIndex = groupOfFaresIndex + 1;
            // Prefix for productInformation of one group; most fields below only append a child
            // path.
            String productInformationPath = paxFarePath + "/fareDetails[" + tempRequestedFareDetailsIndex + "]/"
                    + "groupOfFares[" + tempGroupOfFaresIndex + "]/productInformation";

            // RBD, booking modifier and cabin all come from productInformation/cabinProduct and
            // are compared as text.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath + "/cabinProduct/rbd"),
                    m_poweredFlexPricerAPIresponse.getTicketSegmentRBD(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex));

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath + "/cabinProduct/bookingModifier"),
                    m_poweredFlexPricerAPIresponse.getTicketSegmentBookingModifier(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex));

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath + "/cabinProduct/cabin"),
                    m_poweredFlexPricerAPIresponse.getTicketSegmentCabin(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex));

            // Fare basis and passenger type come from fareProductDetail, which also holds the
            // repeated fareType and corporateId lists.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath
                    + "/fareProductDetail/fareBasis"), m_poweredFlexPricerAPIresponse.getTicketSegmentFareBasis(
                    requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex));

            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath
                    + "/fareProductDetail/passengerType"), m_poweredFlexPricerAPIresponse
                    .getTicketSegmentPassengerType(requestedRecommendationIndex, requestedProductIndex,
                            requestedFareDetailsIndex, groupOfFaresIndex));

            // fareType repeats inside fareProductDetail; its count must match before each entry is
            // read.
            int numberOfFareTypes = m_poweredFlexPricerAPIresponse.getNumberOfTicketSegmentFareTypes(
                    requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, productInformationPath
                    + "/fareProductDetail/fareType"), numberOfFareTypes);

            for (int fareTypeIndex = 0; fareTypeIndex < numberOfFareTypes; fareTypeIndex++) {
                int tempFareTypeIndex = fareTypeIndex + 1;
                // Each fareType node's text is compared with a five-index getter.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath
                        + "/fareProductDetail/fareType[" + tempFareTypeIndex + "]"), m_poweredFlexPricerAPIresponse
                        .getTicketSegmentFareType(requestedRecommendationIndex, requestedProductIndex,
                                requestedFareDetailsIndex, groupOfFaresIndex, fareTypeIndex));
            }

            // Corporate IDs repeat the same way as fare types and may be absent, giving a count of
            // zero on both sides.
            int numberOfCorporateId = m_poweredFlexPricerAPIresponse.getNumberOfTicketSegmentCorporateId(
                    requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex);
            assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, productInformationPath
                    + "/fareProductDetail/corporateId"), numberOfCorporateId);

            for (int corporateIndex = 0; corporateIndex < numberOfCorporateId; corporateIndex++) {
                int tempCorporateIndex = corporateIndex + 1;
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath
                        + "/fareProductDetail/corporateId[" + tempCorporateIndex + "]"),
                        m_poweredFlexPricerAPIresponse.getTicketSegmentCorporateId(requestedRecommendationIndex,
                                requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex, corporateIndex));
            }

            // breakPoint sits directly under productInformation and is compared once per group.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, productInformationPath + "/breakPoint"),
                    m_poweredFlexPricerAPIresponse.getTicketSegmentBreakPoint(requestedRecommendationIndex,
                            requestedProductIndex, requestedFareDetailsIndex, groupOfFaresIndex));

            // paxFareProduct -> fareDetails-> groupOfFares -> fareFamilyRef
            String fareFamiliesRefPath = paxFarePath + "/fareDetails[" + tempRequestedFareDetailsIndex + "]"
                    + "/groupOfFares[" + tempGroupOfFaresIndex + "]" + "/fareFamiliesRef";

            // Fare family references live under groupOfFares[n]/fareFamiliesRef, outside
            // productInformation, so a separate path is built for them.
            int numberOfFareFamilyRefDetails = m_poweredFlexPricerAPIresponse
                    .getNumberOfTicketSegmentFareFamilyRefDetails(requestedRecommendationIndex, requestedProductIndex,
                            requestedFareDetailsIndex, groupOfFaresIndex);
            assertEquals(
                    XPathUtil.countXPathElementsInDomDocument(m_Document, fareFamiliesRefPath + "/referencingDetail"),
                    numberOfFareFamilyRefDetails);

            // Each referencingDetail gives a qualifier and a number, read with the same index.
            for (int referencingDetailIndex = 0; referencingDetailIndex < numberOfFareFamilyRefDetails; referencingDetailIndex++) {
                int tempReferencingDetailIndex = referencingDetailIndex + 1;
                // Five zero-based indexes select the reference qualifier in the response; the DOM
                // needs only the referencingDetail position on top of fareFamiliesRefPath.
                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, fareFamiliesRefPath + "/referencingDetail["
                        + tempReferencingDetailIndex + "]/refQualifier"), m_poweredFlexPricerAPIresponse
                        .getTicketSegmentFareFamilyRefQualifier(requestedRecommendationIndex, requestedProductIndex,
                                requestedFareDetailsIndex, groupOfFaresIndex, referencingDetailIndex));

                assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, fareFamiliesRefPath + "/referencingDetail["
                        + tempReferencingDetailIndex + "]/refNumber"), m_poweredFlexPricerAPIresponse
                        .getTicketSegmentFareFamilyRefNumber(requestedRecommendationIndex, requestedProductIndex,
                                requestedFareDetailsIndex, groupOfFaresIndex, referencingDetailIndex));
            }
        }

    }

    /**
     * Check API response to FareDetails Psg Segment Monetary Info.
     * 
     * @param requestedRecommendationIndex
     *            - int
     * @param requestedProductIndex
     *            - int
     * @param requestedFareDetailsIndex
     *            - int
     * @param paxFarePath
     *            - String
     */
    private void CheckFareDetailsPsgSegMonetaryInformation(final int requestedRecommendationIndex,
            final int requestedProductIndex, final int requestedFareDetailsIndex, final String paxFarePath) {

        // Only the fareDetails index is shifted; the other positions are already part of
        // paxFarePath.
        int tempRequestedFareDetailsIndex = requestedFareDetailsIndex + 1;

        // The getter takes recommendation, product and fare detail indexes, so the monetary
        // details are per passenger fare and per segment.
        int numberOfPsgSegMonetaryInformationMonetaryDetails = m_poweredFlexPricerAPIresponse
                .getNumberOfRecommendationRequestedSegmentPaxFareInformation(requestedRecommendationIndex,
                        requestedProductIndex, requestedFareDetailsIndex);

        // Counts monetaryDetail under psgSegMonetaryInformation of one fareDetails node; zero on
        // both sides means the loop is skipped.
        assertEquals(XPathUtil.countXPathElementsInDomDocument(m_Document, paxFarePath + "/fareDetails["
                + tempRequestedFareDetailsIndex + "]/psgSegMonetaryInformation/monetaryDetail"),
                numberOfPsgSegMonetaryInformationMonetaryDetails);

        // Each monetary detail is checked for amount type, amount and currency.
        for (int monetaryDetailIndex = 0; monetaryDetailIndex < numberOfPsgSegMonetaryInformationMonetaryDetails; monetaryDetailIndex++) {
            int tempMonetaryDetailIndex = monetaryDetailIndex + 1;
            // Example: fare detail 0, monetary detail 2 gives paxFarePath +
            // "/fareDetails[1]/psgSegMonetaryInformation/monetaryDetail[3]".
            String monetaryDetailPath = paxFarePath + "/fareDetails[" + tempRequestedFareDetailsIndex + "]"
                    + "/psgSegMonetaryInformation/monetaryDetail[" + tempMonetaryDetailIndex + "]";

            // Amount type is compared as text before the numeric amount.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, monetaryDetailPath + "/amountType"),
                    m_poweredFlexPricerAPIresponse.getRecommendationRequestedSegmentPaxAmountType(
                            requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex,
                            monetaryDetailIndex));

            // Numeric comparison within 0.005, so a DOM "75" equals a parsed 75.0; a non-numeric
            // DOM amount throws from Double.valueOf.
            assertEquals(Double.valueOf(XPathUtil.getXPathValueInDomDocument(m_Document, monetaryDetailPath + "/amount"))
                    .doubleValue(), m_poweredFlexPricerAPIresponse.getRecommendationRequestedSegmentPaxAmount(
                    requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex, monetaryDetailIndex)
                    .doubleValue(), 0.005);

            // Currency closes the three-field check for this monetary detail; after the loop, the
            // caller moves on to the next fareDetails entry.
            assertEquals(XPathUtil.getXPathValueInDomDocument(m_Document, monetaryDetailPath + "/currency"),
                    m_poweredFlexPricerAPIresponse.getRecommendationRequestedSegmentPaxCurrency(
                            requestedRecommendationIndex, requestedProductIndex, requestedFareDetailsIndex,
                            monetaryDetailIndex));
        }
    }
}
