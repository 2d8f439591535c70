/*
 * Checks FlightPriceResponseImpl and its PNRPricingResponseImpl subclass against XML fixtures from
 * the test package. Each test loads one fixture into a DataMap, builds a response with the
 * provider string and, where given, a third argument that matches the fixture's file name prefix,
 * then asserts values read back by index. The values under test are the lowest recommendation and
 * passenger fare type, the last ticketing date and time, the corporate code, surcharge amounts and
 * details, tax totals, tax detail counts and OB fees. Expected values shared by several tests are
 * set as fields in setUp.
 */
package com.dalrotia.ocg.standard.access.mgds.fare.output.flightprice;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.util.unittesting.ExtendedTestCase;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.xml.TransformationException;

import java.io.IOException;
import java.math.BigDecimal;

public class TestFlightPriceResponseImpl extends ExtendedTestCase {

    /**
     * Expected AccountNumber of the first corporate code entry in the negotiated fare fixture.
     */
    private String   	fakeCorporateCode;
    /**
     * Expected surcharge amount for the one-segment fixture; the two-segment value below is
     * exactly double, 1500 to 3000.
     */
    private String   	fakeSurchargeAmount1Segment;
    private String   	fakeSurchargeAmount2Segments;
    private String      fakeDesignator;
    /**
     * Expected tax total when the fixture carries surcharges; BigDecimal.valueOf(95.45) goes
     * through Double.toString, so it has scale 2.
     */
    private BigDecimal 	fakeTaxesIncludingSurcharges;
    /**
     * Despite its name, used as the expected tax amount for the fixture without surcharges.
     */
    private BigDecimal 	fakeBaseFare;
    private BigDecimal 	fakeTaxesWithoutSurcharges;
    /**
     * Expected tax amount when the response is built on the PNRViewRS fixture.
     */
    private BigDecimal 	fakeBaseFare_PNR;
    /**
     * Expected tax detail count without a surcharge; the surcharge fixtures give one more, 4
     * against 5.
     */
    private int         fakeNumberOfTaxDetails;
    private int         fakeNumberOfTaxDetailsWithSourcharge;

    /**
     * JUnit 3 named-test constructor; the name picks the test method to run.
     */
    public TestFlightPriceResponseImpl(String arg0) {
        super(arg0);
    }

    protected void setUp() throws Exception {
        super.setUp();
        fakeCorporateCode = "PEP50";
        fakeSurchargeAmount2Segments = "3000";
        fakeSurchargeAmount1Segment = "1500";
        fakeDesignator = "Q";
        // The tax values are compared as doubles in the tests, so scale never affects equality
        // here.
        fakeTaxesIncludingSurcharges = BigDecimal.valueOf(95.45);
        fakeBaseFare = BigDecimal.valueOf(38.26);
        fakeTaxesWithoutSurcharges = BigDecimal.valueOf(161.78);
        fakeBaseFare_PNR = BigDecimal.valueOf(38.78);
        fakeNumberOfTaxDetails = 4;
        fakeNumberOfTaxDetailsWithSourcharge = 5;
    }

    /*
     * @see TestCase#tearDown()
     */
    protected void tearDown() throws Exception {
        // Only delegates; the fields need no cleanup because setUp reassigns every one of them
        // before each test.
        super.tearDown();
    }

    public void testGetPassengerFareTypePUBLlower()  throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceRS_NEGOPUBL.xml");
        FlightPriceResponseImpl FlightPriceRSImpl =
            new FlightPriceResponseImpl(dmInput, "provider");

        // In this fixture the second recommendation, index 1, is the lowest.
        assertEquals(1,FlightPriceRSImpl.getLowestRecommendationIndex());
        // The fare type is an int code; 2 is expected here and 5 in the next test, where the
        // lowest recommendation moves to index 0.
        assertEquals(2,FlightPriceRSImpl.getPassengerFareType(0));
    }


    public void testGetPassengerFareTypeNEGOlower()  throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceRS_NEGOPUBL_negoLower.xml");
        FlightPriceResponseImpl FlightPriceRSImpl =
            new FlightPriceResponseImpl(dmInput, "provider");

        assertEquals(0,FlightPriceRSImpl.getLowestRecommendationIndex());
        assertEquals(5,FlightPriceRSImpl.getPassengerFareType(0));
    }

    /** <p>Checks if the last ticketing date at FlightPriceRS is returned</p> */
    public void testGetLastTicketDateFlightPriceRS()  throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceRS_TicketByDate.xml");
        String m_mockDateStr= "280411";
        FlightPriceResponseImpl FlightPriceRSImpl =
            new FlightPriceResponseImpl(dmInput, "provider");

        // The date comes back as a six-digit string, compared as text with no parsing.
        String date = FlightPriceRSImpl.getLastTicketDate(0);

        assertEquals("The returned date is not the expected one!",
                     m_mockDateStr, date);
    }


    /** <p>Checks if the last ticketing time at FlightPriceRS is returned</p> */
    public void testGetLastTicketTimeFlightPriceRS()  throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceRS_TicketByDate.xml");
        String m_mockTimeStr= "1417";
        FlightPriceResponseImpl FlightPriceRSImpl =
            new FlightPriceResponseImpl(dmInput, "provider");

        // The time is a four-digit string; this fixture gives "1417", the PNRViewRS one "1350".
        String time = FlightPriceRSImpl.getLastTicketTime(0);

        assertEquals("The returned time is not the expected one!",
                     m_mockTimeStr, time);
    }


    /** <p>Checks if the last ticketing date at PNRViewRS is returned</p> */
    public void testGetLastTicketDatePNRViewRS()  throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("PNRViewRS_TicketByDate.xml");
        String m_mockDateStr= "280411";
        FlightPriceResponseImpl FlightPriceRSImpl =
            new PNRPricingResponseImpl(dmInput, "provider");

        String date = FlightPriceRSImpl.getLastTicketDate(0);

        assertEquals("The returned date is not the expected one!",
                     m_mockDateStr, date);
    }


    /** <p>Checks if the last ticketing time at PNRViewRS is returned</p> */
    public void testGetLastTicketTimePNRViewRS()  throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("PNRViewRS_TicketByDate.xml");
        String m_mockTimeStr= "1350";
        FlightPriceResponseImpl FlightPriceRSImpl =
            new PNRPricingResponseImpl(dmInput, "provider");

        String time = FlightPriceRSImpl.getLastTicketTime(0);

        assertEquals("The returned time is not the expected one!",
                     m_mockTimeStr, time);
    }

    public void testGetPassengerCorporateCode() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_NEGO.xml");
        FlightPriceResponseImpl m_flightPriceResponse =
            new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        // getPassengerCorporateCode returns a list of maps; only the first entry's AccountNumber
        // is checked.
        assertEquals(fakeCorporateCode, m_flightPriceResponse.getPassengerCorporateCode(0).getDataMapAt(0).getString("AccountNumber"));
    }

    public void testGetComponentSurchargesAmount1Segment() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_Surcharge1Segment.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");
        // The BaseFare map is taken from the first traveller group of the first recommendation and
        // passed back in with the same (0,0) indexes.
        DataMap baseFare = m_flightPriceResponse.getRecommendation(0).getAsDataList("TravelerGroup").getDataMapAt(0).
                               getDataMap("Price").getDataMap("BaseFare");
        // Compared as a String, so "1500" and a value such as "1500.0" would not match.
        assertEquals(fakeSurchargeAmount1Segment,m_flightPriceResponse.getFareComponentSurchargesAmount(0,0,baseFare));
    }

    public void testGetComponentSurchargesAmount2Segments() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_Surcharge2Segments.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");
        DataMap baseFare = m_flightPriceResponse.getRecommendation(0).getAsDataList("TravelerGroup").getDataMapAt(0).
                               getDataMap("Price").getDataMap("BaseFare");
        assertEquals(fakeSurchargeAmount2Segments,m_flightPriceResponse.getFareComponentSurchargesAmount(0,0,baseFare));
    }

    public void testGetPassengerTaxAmount_withSurcharges() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_Surcharge2Segments.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        // Both sides go through Double because BigDecimal.equals also compares scale, so 95.45 and
        // 95.450 would not be equal as BigDecimal.
        assertEquals(Double.valueOf(fakeTaxesIncludingSurcharges.doubleValue()),
                     Double.valueOf(m_flightPriceResponse.getPassengerTaxAmount(0).doubleValue()));
    }

    public void testGetPassengerTaxAmount_withoutSurcharges() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_NoSurcharges.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        // The fixture has no surcharges, and the tax amount expected is 38.26.
        assertEquals(Double.valueOf(fakeBaseFare.doubleValue()),
                     Double.valueOf(m_flightPriceResponse.getPassengerTaxAmount(0).doubleValue()));
    }

    public void testGetPassengerTaxAmount_withoutSurchargesTag() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_NEGO.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        // This fixture has no surcharge tag at all, and the amount expected is 161.78.
        assertEquals(Double.valueOf(fakeTaxesWithoutSurcharges.doubleValue()),
                     Double.valueOf(m_flightPriceResponse.getPassengerTaxAmount(0).doubleValue()));
    }

    public void testGetPassengerTaxAmount_PNRViewRS() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("PNRViewRS.xml");
        // Built with the base class but named PNRViewRS, so the same getter reads the PNR view
        // layout.
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "PNRViewRS");

        assertEquals(Double.valueOf(fakeBaseFare_PNR.doubleValue()),
                     Double.valueOf(m_flightPriceResponse.getPassengerTaxAmount(0).doubleValue()));
    }

    public void testGetTravelerGroupSourchargeDetails_1Segment() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_Surcharge1Segment.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        DataMap baseFare = m_flightPriceResponse.getRecommendation(0).getAsDataList("TravelerGroup").getDataMapAt(0)
                                                                                    .getDataMap("Price").getDataMap("BaseFare");
        // The details come back as a map whose Designator entry can be read as a list or as a
        // single string.
        DataMap surchargeDetails = m_flightPriceResponse.getTravelerGroupSourchargeDetails(0,0,baseFare);

        // Even the two-segment fixture in the next test yields just one designator, so the count
        // does not grow with segments.
        assertEquals(1, surchargeDetails.getAsDataList("Designator").size());
        assertEquals(fakeDesignator, surchargeDetails.getString("Designator"));
    }

    public void testGetTravelerGroupSourchargeDetails_2Segments() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_Surcharge2Segments.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        DataMap baseFare = m_flightPriceResponse.getRecommendation(0).getAsDataList("TravelerGroup").getDataMapAt(0)
                                                                                    .getDataMap("Price").getDataMap("BaseFare");
        DataMap surchargeDetails = m_flightPriceResponse.getTravelerGroupSourchargeDetails(0,0,baseFare);

        assertEquals(1, surchargeDetails.getAsDataList("Designator").size());
        assertEquals(fakeDesignator, surchargeDetails.getString("Designator"));
    }


    public void testGetNumberOfTaxDetails() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_Surcharge1Segment.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        // The one-segment and two-segment surcharge fixtures both give 5, so the count is
        // independent of the segment count.
        assertEquals(fakeNumberOfTaxDetailsWithSourcharge, m_flightPriceResponse.getNumberOfTaxDetails(0));
    }

    public void testGetNumberOfTaxDetails_2Segments() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_Surcharge2Segments.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        assertEquals(fakeNumberOfTaxDetailsWithSourcharge, m_flightPriceResponse.getNumberOfTaxDetails(0));
    }

    public void testGetNumberOfTaxDetails_withoutSourcharge() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceSVRS_NEGO.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceSVRS");

        // Both this fixture and the PNRViewRS one give 4 tax details.
        assertEquals(fakeNumberOfTaxDetails, m_flightPriceResponse.getNumberOfTaxDetails(0));
    }

    public void testGetNumberOfTaxDetails_PNRView() throws TransformationException, IOException, FunctionalException
    {
        DataMap dmInput = readDataMapFromXmlPackageFile("PNRViewRS.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "PNRViewRS");

        assertEquals(fakeNumberOfTaxDetails, m_flightPriceResponse.getNumberOfTaxDetails(0));
    }

    /** unit test for the OB Fees */
    public void testGetOBFeesDetailsCatalogue()
    throws TransformationException, IOException, FunctionalException {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceRSCatalog.xml");
        // Unlike the fare search version, the OB fee getters take one recommendation index plus
        // the fee index, and no request is set.
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceRS");

        assertEquals(5, m_flightPriceResponse.getNumberOBFees(0));
        assertEquals("192088", m_flightPriceResponse.getOBFeeBinRange(0, 1));
        // Fee 2 has an empty bin range, returned as "" rather than null.
        assertEquals("", m_flightPriceResponse.getOBFeeBinRange(0, 2));
        assertEquals("20.0", m_flightPriceResponse.getOBFeeValue(0, 3));
        assertEquals("- VISA CC", m_flightPriceResponse.getOBFeeCommercialName(0, 4));
        assertEquals("OBFC2", m_flightPriceResponse.getOBFeeCode(0, 4));
    }

    /** unit test for the OB Fees */
    public void testGetOBFeesDetailsMaximum()
    throws TransformationException, IOException, FunctionalException {
        DataMap dmInput = readDataMapFromXmlPackageFile("FlightPriceRSMaximum.xml");
        FlightPriceResponseImpl m_flightPriceResponse = new FlightPriceResponseImpl(dmInput, "provider", "FlightPriceRS");

        // No itemised fees at index 0, yet a maximum of "5.0" is read at the same index, so the
        // maximum does not depend on the itemised list.
        assertEquals(0, m_flightPriceResponse.getNumberOBFees(0));
        assertEquals("5.0", m_flightPriceResponse.getMaximumOBFee(0));
    }
}
