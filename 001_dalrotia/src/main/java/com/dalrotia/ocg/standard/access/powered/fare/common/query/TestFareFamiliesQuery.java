/*
 * Feeds mocked fare-driven requests describing light fare families to FareFamiliesQuery, then
 * checks the XML it writes by querying it with XPath. Each scenario writes into a StringWriter
 * through an XMLWriter and wraps the fragment in a <request> root with toXML. It parses the result
 * into m_DomRepresentation, which getXPath and getCount then read. Scenarios cover one family with
 * one criteria set, one family with several sets, two families, and the combinable flag. Because
 * each run replaces the shared document, each assertion must come after the run whose output it
 * inspects.
 */
package com.dalrotia.ocg.standard.access.powered.fare.common.query;

import com.dalrotia.ocg.standard.access.interfaces.flexpricer.MockFareDrivenRequest;
import com.dalrotia.ocg.standard.access.util.query.XMLWriter;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.standard.util.unittesting.XPathUtil;

import java.io.StringWriter;

import org.w3c.dom.Document;

public class TestFareFamiliesQuery extends ExtendedTestCase {

    /**
     * Parsed output of the most recent scenario; every run overwrites it, and getXPath and
     * getCount read only this document.
     */
    private Document m_DomRepresentation;

    public TestFareFamiliesQuery(final String testname) {
        super(testname);
    }

    /**
     * Runs four one-family, one-criteria-set cases back to back. Each case rebuilds
     * m_DomRepresentation before asserting, so no case sees another's output.
     */
    public void testAddFareFamiliesWithOneFareFamilyAndOneMAS() throws Exception {
        String shortNameParam = "LFF";
        String hierarchyParam = "100";

        executeTestOneLFFOneMASCase1(shortNameParam, hierarchyParam);
        executeTestOneLFFOneMASCase2(shortNameParam, hierarchyParam);
        executeTestOneLFFOneMASCase3(shortNameParam, hierarchyParam);
        executeTestOneLFFOneMASCase4(shortNameParam, hierarchyParam);
    }

    /**
     * One family whose request carries three criteria sets; the sets are passed as parallel
     * two-dimensional arrays.
     */
    public void testAddFareFamiliesWithOneFareFamilyAndNMAS() throws Exception {
        String shortNameParam = "LFF";
        String hierarchyParam = "100";

        executeTestOneLFF3MAS(shortNameParam, hierarchyParam);
    }

    /**
     * Two single-family requests are combined into one MultipleLightFareFamilyFareDrivenRequest.
     * The test expects one fareFamilies element per family, so writing "LFF1" and "LFF2" yields a
     * count of 2 under the shared root.
     */
    public void testAddFareFamiliesWithTwoFareFamilies() throws Exception {
        String shortName1 = "LFF1";
        String hierarchy1 = "100";
        String[] publishingCarriers1 = { "QF" };
        String[] typeOfFareParam1 = new String[0];
        String[] fareBasisParam1 = new String[0];
        String[] primeBookingCodeParam1 = { "A" };

        SingleLightFareFamilyFareDrivenRequest request1 = new SingleLightFareFamilyFareDrivenRequest(
                shortName1, hierarchy1, publishingCarriers1, fareBasisParam1,
                typeOfFareParam1, primeBookingCodeParam1);

        String[] publishingCarriers2 = { "QF" };
        String[] typeOfFareParam2 = { "RU", "RP" };
        String[] fareBasisParam2 = new String[0];
        String[] primeBookingCodeParam2 = new String[0];
        String shortName2 = "LFF2";
        String hierarchy2 = "80";
        SingleLightFareFamilyFareDrivenRequest request2 = new SingleLightFareFamilyFareDrivenRequest(
                shortName2, hierarchy2, publishingCarriers2, fareBasisParam2,
                typeOfFareParam2, primeBookingCodeParam2);

        MockFareDrivenRequest twoLightFareFamiliesRequest = new MultipleLightFareFamilyFareDrivenRequest(
                new SingleLightFareFamilyFareDrivenRequest[] { request1, request2 });

        StringWriter writer = new StringWriter();
        FareFamiliesQuery queryElement = new FareFamiliesQuery(
                twoLightFareFamiliesRequest);
        queryElement.addFareFamilies(new XMLWriter(writer));
        // The writer may emit several sibling fareFamilies elements, so toXML gives them a single
        // root before parsing.
        m_DomRepresentation = XPathUtil.getDomDocument(toXML(writer.toString()));

        assertEquals(2, getCount("/request/fareFamilies"));
    }

    /**
     * With combinable "FALSE" the test expects a fareFamilyQual of "NCO" under fareFamilyInfo.
     */
    public void testAddLightFareFamiliesCombinableFalse() throws Exception {
        String combinable = "FALSE";
        executeAddLightFareFamilies(combinable);
        assertEquals("NCO", getXPath(
                "/request/fareFamilies/familyCriteria/fareFamilyInfo/fareFamilyQual"));
    }

    /**
     * With combinable "true" the qualifier element is expected to be absent, which getXPath is
     * asserted to report as null.
     */
    public void testAddLightFareFamiliesCombinableTrue() throws Exception {
        String combinable = "true";
        executeAddLightFareFamilies(combinable);
        assertEquals(null, getXPath(
                "/request/fareFamilies/familyCriteria/fareFamilyInfo/fareFamilyQual"));
    }

    /**
     * Case 1 sets only fare bases. No carrierId, fareType or rdb elements are expected, and each
     * basis gets its own fareProductDetail in input order: YSGWE in the first, XKOM in the second.
     */
    private void executeTestOneLFFOneMASCase1(final String shortNameParam,
            final String hierarchyParam) throws Exception {
        String[] publishingCarriers = new String[0];
        String[] typeOfFareParam = new String[0];
        String[] primeBookingCodeParam = new String[0];
        String[] fareBasisParam = { "YSGWE", "XKOM" };

        executeAddFareFamiliesOneLFFOneMAS(publishingCarriers, fareBasisParam,
                typeOfFareParam, primeBookingCodeParam, shortNameParam, hierarchyParam);

        assertEquals(shortNameParam, getXPath(
                "/request/fareFamilies/familyInformation/fareFamilyname"));
        assertEquals(hierarchyParam, getXPath(
                "/request/fareFamilies/familyInformation/hierarchy"));
        // An empty input array is expected to produce no element of that kind, not an empty one.
        assertEquals(0, getCount("/request/fareFamilies/familyCriteria/carrierId"));
        assertEquals(0, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareType"));
        assertEquals(0, getCount("/request/fareFamilies/familyCriteria/rdb"));
        assertEquals(2, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareBasis"));
        assertEquals("YSGWE", getXPath(
                "/request/fareFamilies/familyCriteria/fareProductDetail[1]/fareBasis"));
        assertEquals("XKOM", getXPath(
                "/request/fareFamilies/familyCriteria/fareProductDetail[2]/fareBasis"));
    }

    /**
     * Case 2 sets only prime booking codes. They appear as rdb elements directly under
     * familyCriteria, keeping input order X then A.
     */
    private void executeTestOneLFFOneMASCase2(final String shortNameParam,
            final String hierarchyParam) throws Exception {
        String[] publishingCarriers = new String[0];
        String[] typeOfFareParam = new String[0];
        String[] primeBookingCodeParam = { "X", "A" };
        String[] fareBasisParam = new String[0];

        executeAddFareFamiliesOneLFFOneMAS(publishingCarriers, fareBasisParam,
                typeOfFareParam, primeBookingCodeParam, shortNameParam, hierarchyParam);

        assertEquals(shortNameParam, getXPath(
                "/request/fareFamilies/familyInformation/fareFamilyname"));
        assertEquals(hierarchyParam, getXPath(
                "/request/fareFamilies/familyInformation/hierarchy"));
        assertEquals(0, getCount("/request/fareFamilies/familyCriteria/carrierId"));
        assertEquals(0, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareType"));
        assertEquals(2, getCount("/request/fareFamilies/familyCriteria/rdb"));
        assertEquals(0, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareBasis"));
        assertEquals("X", getXPath("/request/fareFamilies/familyCriteria/rdb[1]"));
        assertEquals("A", getXPath("/request/fareFamilies/familyCriteria/rdb[2]"));
    }

    /**
     * Case 3 mixes two carriers, one fare type and one fare basis with no booking codes. The
     * carriers come out as carrierId elements in input order, QF then JL, and one fareType and one
     * fareBasis are expected under fareProductDetail.
     */
    private void executeTestOneLFFOneMASCase3(final String shortNameParam,
            final String hierarchyParam) throws Exception {
        String[] publishingCarriers = { "QF", "JL" };
        String[] fareBasisParam = { "QDL" };
        String[] typeOfFareParam = { "RU" };
        String[] primeBookingCodeParam = new String[0];

        executeAddFareFamiliesOneLFFOneMAS(publishingCarriers, fareBasisParam,
                typeOfFareParam, primeBookingCodeParam, shortNameParam, hierarchyParam);

        assertEquals(shortNameParam, getXPath(
                "/request/fareFamilies/familyInformation/fareFamilyname"));
        assertEquals(hierarchyParam, getXPath(
                "/request/fareFamilies/familyInformation/hierarchy"));
        assertEquals(2, getCount("/request/fareFamilies/familyCriteria/carrierId"));
        assertEquals(1, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareType"));
        assertEquals(0, getCount("/request/fareFamilies/familyCriteria/rdb"));
        assertEquals(1, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareBasis"));
        assertEquals("QF", getXPath("/request/fareFamilies/familyCriteria/carrierId[1]"));
        assertEquals("JL", getXPath("/request/fareFamilies/familyCriteria/carrierId[2]"));
        assertEquals("RU", getXPath(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareType[1]"));
        assertEquals("QDL", getXPath(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareBasis[1]"));
    }

    /**
     * Case 4 pairs three carriers with three booking codes. The test expects three carrierId and
     * three rdb elements, each keeping input order, and no fare product details.
     */
    private void executeTestOneLFFOneMASCase4(final String shortNameParam,
            final String hierarchyParam) throws Exception {
        String[] publishingCarriers = { "KL", "AF", "IB" };
        String[] typeOfFareParam = new String[0];
        String[] primeBookingCodeParam = { "Y", "H", "L" };
        String[] fareBasisParam = new String[0];

        executeAddFareFamiliesOneLFFOneMAS(publishingCarriers, fareBasisParam,
                typeOfFareParam, primeBookingCodeParam, shortNameParam, hierarchyParam);

        assertEquals(shortNameParam, getXPath(
                "/request/fareFamilies/familyInformation/fareFamilyname"));
        assertEquals(hierarchyParam, getXPath(
                "/request/fareFamilies/familyInformation/hierarchy"));
        assertEquals(3, getCount("/request/fareFamilies/familyCriteria/carrierId"));
        assertEquals(0, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareType"));
        assertEquals(3, getCount("/request/fareFamilies/familyCriteria/rdb"));
        assertEquals(0, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareBasis"));
        assertEquals("KL", getXPath("/request/fareFamilies/familyCriteria/carrierId[1]"));
        assertEquals("AF", getXPath("/request/fareFamilies/familyCriteria/carrierId[2]"));
        assertEquals("IB", getXPath("/request/fareFamilies/familyCriteria/carrierId[3]"));
        assertEquals("Y", getXPath("/request/fareFamilies/familyCriteria/rdb[1]"));
        assertEquals("H", getXPath("/request/fareFamilies/familyCriteria/rdb[2]"));
        assertEquals("L", getXPath("/request/fareFamilies/familyCriteria/rdb[3]"));
    }

    /**
     * Three criteria sets for one family. The test expects the first set written straight into
     * familyCriteria and the other two each wrapped in its own otherPossibleCriteria element, so
     * their count is 2.
     */
    private void executeTestOneLFF3MAS(final String shortNameParam,
            final String hierarchyParam) throws Exception {
        // Index 0 of each parallel array below belongs to set 1, index 1 to set 2 and index 2 to
        // set 3, so every set needs an entry in all four tables, even an empty one.
        String[] publishingCarriersMAS1 = new String[0];
        String[] typeOfFareParamMAS1 = { "RU", "RP" };
        String[] primeBookingCodeParamMAS1 = { "Y", "H", "M" };
        String[] fareBasisParamMAS1 = new String[0];
        String[] publishingCarriersMAS2 = { "KL", "AF" };
        String[] typeOfFareParamMAS2 = new String[0];
        String[] primeBookingCodeParamMAS2 = new String[0];
        String[] fareBasisParamMAS2 = new String[0];
        String[] publishingCarriersMAS3 = { "QF", "AA" };
        String[] typeOfFareParamMAS3 = { "RU" };
        String[] primeBookingCodeParamMAS3 = { "Y", "D" };
        String[] fareBasisParamMAS3 = new String[0];

        executeAddFareFamiliesOneLFFNMAS(
                new String[][] { publishingCarriersMAS1, publishingCarriersMAS2,
                        publishingCarriersMAS3 },
                new String[][] { fareBasisParamMAS1, fareBasisParamMAS2,
                        fareBasisParamMAS3 },
                new String[][] { typeOfFareParamMAS1, typeOfFareParamMAS2,
                        typeOfFareParamMAS3 },
                new String[][] { primeBookingCodeParamMAS1, primeBookingCodeParamMAS2,
                        primeBookingCodeParamMAS3 },
                        shortNameParam, hierarchyParam);

        assertEquals(shortNameParam, getXPath(
                "/request/fareFamilies/familyInformation/fareFamilyname"));
        assertEquals(hierarchyParam, getXPath(
                "/request/fareFamilies/familyInformation/hierarchy"));
        // Two of the three sets go to otherPossibleCriteria; the first set is not repeated there.
        assertEquals(2, getCount("/request/fareFamilies/otherPossibleCriteria"));

        assertEquals(0, getCount("/request/fareFamilies/familyCriteria/carrierId"));
        // In set 1 the fare types RU and RP are each expected in a separate fareProductDetail, as
        // the indexed paths checked next show.
        assertEquals(2, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareType"));
        assertEquals(3, getCount("/request/fareFamilies/familyCriteria/rdb"));
        assertEquals(0, getCount(
                "/request/fareFamilies/familyCriteria/fareProductDetail/fareBasis"));
        assertEquals("RU", getXPath(
                "/request/fareFamilies/familyCriteria/fareProductDetail[1]/fareType"));
        assertEquals("RP", getXPath(
                "/request/fareFamilies/familyCriteria/fareProductDetail[2]/fareType"));
        assertEquals("Y", getXPath("/request/fareFamilies/familyCriteria/rdb[1]"));
        assertEquals("H", getXPath("/request/fareFamilies/familyCriteria/rdb[2]"));
        assertEquals("M", getXPath("/request/fareFamilies/familyCriteria/rdb[3]"));

        // Set 2 holds only the carriers KL and AF, so its familyCriteria is expected to hold two
        // carrierId elements and nothing else.
        assertEquals(2, getCount(
                "/request/fareFamilies/otherPossibleCriteria[1]/familyCriteria/carrierId"));
        assertEquals(0, getCount(
                "/request/fareFamilies/otherPossibleCriteria[1]/familyCriteria/fareProductDetail/fareType"));
        assertEquals(0, getCount(
                "/request/fareFamilies/otherPossibleCriteria[1]/familyCriteria/rdb"));
        assertEquals(0, getCount(
                "/request/fareFamilies/otherPossibleCriteria[1]/familyCriteria/fareProductDetail/fareBasis"));
        assertEquals("KL", getXPath(
                "/request/fareFamilies/otherPossibleCriteria[1]/familyCriteria/carrierId[1]"));
        assertEquals("AF", getXPath(
                "/request/fareFamilies/otherPossibleCriteria[1]/familyCriteria/carrierId[2]"));

        // Set 3 holds QF and AA as carriers, RU as fare type and Y and D as booking codes: 2
        // carrierId, 1 fareType and 2 rdb elements.
        assertEquals(2, getCount(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/carrierId"));
        assertEquals(1, getCount(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/fareProductDetail/fareType"));
        assertEquals(2, getCount(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/rdb"));
        assertEquals(0, getCount(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/fareProductDetail/fareBasis"));
        assertEquals("QF", getXPath(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/carrierId[1]"));
        assertEquals("AA", getXPath(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/carrierId[2]"));
        assertEquals("RU", getXPath(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/fareProductDetail[1]/fareType[1]"));
        assertEquals("Y", getXPath(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/rdb[1]"));
        assertEquals("D", getXPath(
                "/request/fareFamilies/otherPossibleCriteria[2]/familyCriteria/rdb[2]"));
    }

    /**
     * Writes through the static addLightFareFamilies, passing the request directly, and not
     * through addFareFamilies; the request is built from the combinable flag alone.
     */
    private void executeAddLightFareFamilies(final String combinable)
    throws Exception {
        MockFareDrivenRequest request = new SingleLightFareFamilyFareDrivenRequest(
                combinable);

        StringWriter writer = new StringWriter();
        new FareFamiliesQuery(request);
        FareFamiliesQuery.addLightFareFamilies(new XMLWriter(writer), request);
        m_DomRepresentation = XPathUtil.getDomDocument(toXML(writer.toString()));
    }

    /**
     * Each table row is one criteria set, and rows are matched across the four tables by index;
     * the request is then written through addFareFamilies.
     */
    private void executeAddFareFamiliesOneLFFNMAS(
            final String[][] publishingCarrierTable,
            final String[][] fareBasisTable, final String[][] typeOfFareTable,
            final String[][] primeBookingCodeTable, final String shortNameParam,
            final String hierarchyParam) throws Exception {
        MockFareDrivenRequest request = new SingleLightFareFamilyFareDrivenRequest(
                shortNameParam, hierarchyParam, publishingCarrierTable,
                fareBasisTable, typeOfFareTable, primeBookingCodeTable);

        StringWriter writer = new StringWriter();
        FareFamiliesQuery queryElement = new FareFamiliesQuery(request);
        queryElement.addFareFamilies(new XMLWriter(writer));
        m_DomRepresentation = XPathUtil.getDomDocument(toXML(writer.toString()));
    }

    /**
     * Single-set variant: builds the request from flat arrays, writes it through addFareFamilies
     * and parses the result.
     */
    private void executeAddFareFamiliesOneLFFOneMAS(
            final String[] publishingCarriers, final String[] fareBasisParam,
            final String[] typeOfFareParam, final String[] primeBookingCodeParam,
            final String shortNameParam, final String hierarchyParam) throws Exception {
        MockFareDrivenRequest request = new SingleLightFareFamilyFareDrivenRequest(
                shortNameParam, hierarchyParam, publishingCarriers, fareBasisParam,
                typeOfFareParam, primeBookingCodeParam);

        StringWriter writer = new StringWriter();
        FareFamiliesQuery queryElement = new FareFamiliesQuery(request);
        queryElement.addFareFamilies(new XMLWriter(writer));
        m_DomRepresentation = XPathUtil.getDomDocument(toXML(writer.toString()));
    }


    /**
     * Returns the value at the XPath in the current document; the combinable test relies on it
     * giving null for a missing node.
     */
    private String getXPath(final String xpath) {
        return XPathUtil.getXPathValueInDomDocument(m_DomRepresentation, xpath);
    }

    /**
     * Counts nodes matching the XPath in the current document, which lets the tests check for
     * absence with a count of 0.
     */
    private int getCount(final String xpath) {
        return XPathUtil.countXPathElementsInDomDocument(m_DomRepresentation,
                xpath);
    }

    /**
     * Gives the fragment one root so that several top-level elements still parse as a single
     * document; every XPath in this class therefore starts with /request.
     */
    private static String toXML(final String string) {
        return "<request>" + string + "</request>";
    }
}
