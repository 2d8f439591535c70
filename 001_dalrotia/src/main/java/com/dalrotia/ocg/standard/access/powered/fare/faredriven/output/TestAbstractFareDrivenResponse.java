/*
 * Checks that FareDrivenResponseImpl exposes fare family data correctly from a sample Master
 * Pricer reply that contains fare families. The reply is loaded in two ways: as a string parsed by
 * the handler through TestFareDrivenParser, and as a DataMap wrapped in MockFunctionalResponse.
 * Each result is attached to a response built with a synthetic reply-status map, and the same
 * private assertion helpers run against it. setUp rebuilds the static handler before every test.
 * The ticket-segment fare family refs and break points are checked only on the SAX path.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.FareDrivenHandler;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.output.parser.TestFareDrivenParser;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.ReadFile;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.dictionary.LinkedHashMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.FileNotFoundException;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.SAXException;

public class TestAbstractFareDrivenResponse
{
    /**
     * Handler used to parse the API response
     */

    static FareDrivenHandler m_handler = null;

    /**
     * Initializes the 'm_handler' variable with a family panel handler for the Master Pricer reply.
     * 
     * @throws Exception
     */
    @Before
    public void setUp()
        throws Exception
    {
        // The handler is keyed on the reply root tag, the same tag both tests pass to
        // FareDrivenResponseImpl.
        m_handler = new FamilyPanelHandler("PoweredLowestFare_TravelBoardSearchReply");
    }

    /**
     * test FareFamily Ref,family info,familyRef,ServiceDetailsGrp
     * 
     * @throws FileNotFoundException
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws TransformationException
     * @throws FunctionalException
     */
    @Test
    public void testFareFamilyFromSAXParser()
        throws FileNotFoundException, IOException, ParserConfigurationException, SAXException, SecurityException,
        NoSuchFieldException, TransformationException, FunctionalException
    {
        String apiResponse;
        FunctionalResponse functionalResponse;

        // The sample XML is resolved relative to this test class's package, so the file must sit
        // beside the class.
        apiResponse = ReadFile.readTextContentFromFile(ExtendedTestCase.getPackageFileURL(getClass().getPackage(),
            "MasterPricerTravelBoardResponseWithFareFamily.xml"));

        // The handler turns the raw XML string into the FunctionalResponse that the getters read.
        functionalResponse = TestFareDrivenParser.parseMPResponse(m_handler, apiResponse);

        // The response is constructed with only a reply-status map, and its fare data comes from
        // the setResponse call that follows.
        FareDrivenResponseImpl response = new FareDrivenResponseImpl(
            createReplyStatusDM("PoweredLowestFare_TravelBoardSearchReply"),
            "PoweredLowestFare_TravelBoardSearchReply");

        response.setResponse(functionalResponse);

        // The helpers only read from the response, so their order does not change the results.
        testFamilyInformation(response);

        testFareFamilyRef(response);

        testFareFamiliesRef(response);

        testServiceDetailsGrp(response);
    }

    /**
     * test FareFamily Ref,familyRef,ServiceDetailsGrp from dataMap
     * 
     * @throws SecurityException
     * @throws NoSuchFieldException
     * @throws TransformationException
     * @throws FileNotFoundException
     * @throws IOException
     * @throws FunctionalException
     */
    @Test
    public void testFareFamilyFromDataMap()
        throws SecurityException, NoSuchFieldException, TransformationException, FileNotFoundException, IOException,
        FunctionalException
    {
        // The same file is read as a DataMap, and only the subtree under the root tag goes into
        // MockFunctionalResponse.
        DataMap apiResponse = ReadFile.readDataMapFromXml(ExtendedTestCase.getPackageFileURL(getClass().getPackage(),
            "MasterPricerTravelBoardResponseWithFareFamily.xml"));

        MockFunctionalResponse functionalResponse = new MockFunctionalResponse(
            apiResponse.getDataMap("PoweredLowestFare_TravelBoardSearchReply"));

        FareDrivenResponseImpl response = new FareDrivenResponseImpl(
            createReplyStatusDM("PoweredLowestFare_TravelBoardSearchReply"),
            "PoweredLowestFare_TravelBoardSearchReply");

        response.setResponse(functionalResponse);

        testFamilyInformation(response);

        testFareFamilyRef(response);

        // testFareFamiliesRef is not called on this path, so the DataMap mock is not checked for
        // ticket-segment fare family refs or break points.
        testServiceDetailsGrp(response);
    }

    /**
     * test FamilyInformation
     * 
     * @param response
     *            FareDrivenResponseImpl
     */
    private void testFamilyInformation(FareDrivenResponseImpl response)
    {
        // test FamilyInformationi
        Assert.assertEquals("the total number of FamilyInformation should be 2", 2, response.getNumberOfFareFamilies());

        // Total Number of serviceGroup under 1 FamilyIfno
        Assert.assertEquals("the total number of services for fare family 1 should be 7", 7,
            response.getNumberOfFareFamilyServices(0));

        // Total Number of serviceGroup under 2 FamilyIfno
        Assert.assertEquals("the total number of services for fare family 2 should be 7", 7,
            response.getNumberOfFareFamilyServices(1));

        // test carrier name of family info 1
        Assert.assertEquals("the carrier name of fare family 1 should be AB", "AB",
            response.getFareFamilyCarrier(0));

        // test Familyname info 1
        Assert.assertEquals("the fare family name of the fare family 1 should be FLYCLASSIC", "FLYCLASSIC",
            response.getFareFamilyName(0));
    }

    /**
     * test Ref
     * 
     * @param response
     *            FareDrivenResponseImpl
     */
    private void testFareFamilyRef(FareDrivenResponseImpl response)
    {
        // test number of referencingDetail in first Ref (reco level) ==2
        Assert.assertEquals("the total number of reference for the first FareFamilyRef (reco 1) should be 2", 2,
            response.getNumberOfRecommendationFareFamilyRefs(0));

        // test referencingDetail qualifier in first Ref (reco level)
        Assert.assertEquals("the RefQualifier for the reco 1, referencing 1 should be F", "F",
            response.getRecommendationFareFamilyRefQualifier(0,
                0));

        // test referencingDetail number in first Ref (reco level)
        Assert.assertEquals("the RefNumber for the reco 1, referencing 1 should be 0", "0",
            response.getRecommendationFareFamilyRefNumber(0,
                0));

        // test 2nd referencingDetail qualifier in first Ref (reco level)
        Assert.assertEquals("the RefQualifier for the reco 1, referencing 2 should be empty", null,
            response.getRecommendationFareFamilyRefQualifier(0,
                1));

        // test 2nd referencingDetail number in first Ref (reco level)
        Assert.assertEquals("the RefNumber for the reco 1, referencing 2 should be 1", "1",
            response.getRecommendationFareFamilyRefNumber(0,
                1));
    }

    /**
     * In the expected data, an absent fare families ref is reported as a count of -1 and a null
     * qualifier, not as 0. Only index combination (0, 0, 1, 1) has a ref, with a count of 1.
     */
    private void testFareFamiliesRef(FareDrivenResponseImpl response)
    {
        // test 1st reco
        // test number of fareFamiliesRef 1st groupOfFares & 1st ticketSegment
        Assert.assertEquals(
            "the groupOfFares 1 segment 1 of reco 1 should not have have fareFamiliesRef",
            -1,
            response.getNumberOfTicketSegmentFareFamilyRefDetails(0,
                0, 0,
                0));

        // test number of fareFamiliesRef 1st groupOfFares & 2nd ticketSegment
        Assert.assertEquals(
            "the groupOfFares 1 segment 2 of reco 1 should not have have fareFamiliesRef",
            -1,
            response.getNumberOfTicketSegmentFareFamilyRefDetails(0,
                0, 0,
                1));

        // test number of fareFamiliesRef 2nd groupOfFares & 1st ticketSegment
        Assert.assertEquals(
            "the groupOfFares 2 segment 1 of reco 1 should not have have fareFamiliesRef",
            -1,
            response.getNumberOfTicketSegmentFareFamilyRefDetails(0,
                0, 1,
                0));

        // test number of fareFamiliesRef 2nd groupOfFares & 2nd ticketSegment
        Assert.assertEquals(
            "the groupOfFares 2 segment 2 of reco 1 should not have have 1 fareFamiliesRef",
            1,
            response.getNumberOfTicketSegmentFareFamilyRefDetails(0,
                0, 1,
                1));

        // test 1st reco
        // test 1st fareFamiliesRef 1st groupOfFares & 1st ticketSegment
        Assert.assertEquals(
            "the groupOfFares 1 segment 1 of reco 1 should not have have fareFamiliesRef",
            null,
            response.getTicketSegmentFareFamilyRefQualifier(0,
                0, 0,
                0, 0));

        // test 1st fareFamiliesRef 1st groupOfFares & 2nd ticketSegment
        Assert.assertEquals(
            "the groupOfFares 1 segment 2 of reco 1 should not have have fareFamiliesRef",
            null,
            response.getTicketSegmentFareFamilyRefQualifier(0,
                0, 0,
                1, 0));

        // test 1st fareFamiliesRef 2nd groupOfFares & 1st ticketSegment
        Assert.assertEquals(
            "the groupOfFares 2 segment 1 of reco 1 should not have have fareFamiliesRef",
            null,
            response.getTicketSegmentFareFamilyRefQualifier(0,
                0, 1,
                0, 0));

        // test 1st fareFamiliesRef 2nd groupOfFares & 2nd ticketSegment
        Assert.assertEquals(
            "the groupOfFares 2 segment 2 of reco 1 should have have fareFamiliesRef",
            "F",
            response.getTicketSegmentFareFamilyRefQualifier(0,
                0, 1,
                1, 0));
        // The single ref present carries number "1", and its qualifier "F" is asserted just above.
        Assert.assertEquals(
            "the groupOfFares 2 segment 2 of reco 1 should have have fareFamiliesRef",
            "1",
            response.getTicketSegmentFareFamilyRefNumber(0,
                0, 1,
                1, 0));

        // test breakPointIndicator
        Assert.assertEquals("the breakPoint of groupOfFares 1 segment 1 of reco 1 should be N", "N",
            response.getTicketSegmentBreakPoint(0, 0,
                0, 0));
        // In this sample the break point follows the last index only: 0 gives "N" and 1 gives "Y",
        // for both values of the third index.
        Assert.assertEquals("the breakPoint of groupOfFares 1 segment 2 of reco 1 should be Y", "Y",
            response.getTicketSegmentBreakPoint(0, 0,
                0, 1));
        Assert.assertEquals("the breakPoint of groupOfFares 2 segment 1 of reco 1 should be N", "N",
            response.getTicketSegmentBreakPoint(0, 0,
                1, 0));
        Assert.assertEquals("the breakPoint of groupOfFares 2 segment 2 of reco 1 should be Y", "Y",
            response.getTicketSegmentBreakPoint(0, 0,
                1, 1));
    }

    /**
     * Every check here reads service index 0. trim() removes surrounding whitespace before
     * comparing, and it would throw NullPointerException if a getter returned null.
     */
    private void testServiceDetailsGrp(FareDrivenResponseImpl response)
    {
        // test ServiceType : OC for FeeDescriptionGrp
        Assert.assertEquals(
            "the serviceTypeInfo should be OC",
            "OC",
            response.getServiceType(0).trim());

        // test sizeof ServiceDetailsGrp
        Assert.assertEquals("the size of serviceDetailsGrp should be 14", 14,
            response.getNumberOfServiceDetailsGrp(0));

        // The two indices passed here and below are the service index and the detail group index,
        // both 0.
        Assert.assertEquals("the subtype of serviceOptionInfo 0 is SS3", "SS3",
            response.getServiceOptionInfoSubType(0, 0)
                .trim());

        Assert.assertEquals("the number of FeeDescriptionGrp 0 is 3", "3",
            response.getFeeDescriptionGrpNumber(0, 0)
                .trim());

        Assert.assertEquals("the number of FeeDescriptionGrp 0 is SD", "SD",
            response.getFeeDescriptionGrpType(0, 0)
                .trim());

        Assert.assertEquals("the serviceClassification of FeeDescriptionGrp 0 is F", "F",
            response.getServiceDescriptionInfoServiceClassification(0,
                0));

        Assert.assertEquals("the serviceGroup of FeeDescriptionGrp 0 is BG", "BG", response.getServiceDescriptionInfoServiceGroup(0,
            0));

        // The expected qualifier value is "3". The assertion compares against that argument, not
        // against the text of the message.
        Assert.assertEquals("the textSubjectQualifier of FeeDescriptionGrp 0 is F", "3",
            response.getCommercialNameTextSubjectQualifier(0,
                0));

        // The commercial-name free text is compared exactly, including its inner spacing, without
        // trimming.
        Assert.assertEquals("the freeText of FeeDescriptionGrp 0 is BG", "UPTO50LB 23KG BAGGAGE",
            response.getCommercialNameFreeText(0, 0));

    }

    /**
     * Builds a nested map tag → replyStatus → status → advisorTypeInfo = "FQX". The inner maps are
     * backed by the dictionary package's LinkedHashMap, and the outer map uses the default DataMap
     * constructor.
     */
    private DataMap createReplyStatusDM(String tag)
    {
        DataMap temp = new DataMap();

        DataMap dm = new DataMap(new LinkedHashMap());
        dm.put("advisorTypeInfo", "FQX");

        DataMap dm2 = new DataMap(new LinkedHashMap());
        dm2.put("status", dm);

        DataMap dm3 = new DataMap(new LinkedHashMap());
        dm3.put("replyStatus", dm2);

        // Both tests pass the same root tag here and to the FareDrivenResponseImpl constructor, so
        // the status map sits under the verb the response is built for.
        temp.put(tag, dm3);

        return temp;
    }
}
