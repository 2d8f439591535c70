package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.IOException;

/**
 * Test class for {@link MultiplePriceItineraryParser}.
 * 
 */
public class TestMultiplePriceItineraryParser extends AbstractTestCrypticFareParser {

    private MultiplePriceItineraryParser m_parser;

    protected void defineParserToTest() {
        m_parser = new MultiplePriceItineraryParser();
    }

    protected Parser getParser() {
        return m_parser;
    }

    protected void deleteParserToTest() {
        m_parser = null;
    }

    /**
     * Test case used to ensure that there is proper parsing response for screen
     * containing several fares.
     * 
     * @throws IOException
     */
    public void testParsingOfMultipleFares() throws IOException {
        // This sample holds several fares, and it must parse with no messages.
        parseSampleFile("FXX_LI_option.txt");
        assertEquals(0, m_parser.getMessages().length);
        assertEquals(2, m_parser.getScreenType());

        assertEquals(2, m_parser.getNumberOfFares());
    }

    /**
     * Test case is used to check that parseRangesOfNumbers() works properly, on
     * several sample.
     * 
     */
    public void testParseRangesOfNumbers() {

        String range1 = "1,2";
        String range2 = "1-5";
        String range3 = "1,3-5,7-9";
        // Items are split on commas and dash ranges are inclusive, with input order kept:
        // "1,3-5,7-9" gives 1,3,4,5,7,8,9.
        checkRangesOfNumbers(m_parser.parseRangesOfNumbers("1,2"), new int[] {1, 2});
        checkRangesOfNumbers(m_parser.parseRangesOfNumbers("1-5"), new int[] {1, 2, 3, 4, 5});
        checkRangesOfNumbers(m_parser.parseRangesOfNumbers("1,3-5,7-9"), new int[] {1, 3, 4, 5, 7, 8, 9});
    }

    /**
     * Test case is used to ensure that there is proper parsing response for
     * mileage solution
     * 
     * @throws IOException
     */
    public void testParseMileageForFares() throws IOException {
        parseSampleFile("FXX_LI_MILEAGE.txt");
        assertEquals(4, m_parser.getNumberOfFares());
        // Mileage totals are returned as the strings shown on screen, indexed in the order the
        // fares appear.
        assertEquals("22000", m_parser.getFareTotalFareAmountInMiles(0));
        assertEquals("16500", m_parser.getFareTotalFareAmountInMiles(1));
        assertEquals("20000", m_parser.getFareTotalFareAmountInMiles(2));
        assertEquals("20000", m_parser.getFareTotalFareAmountInMiles(3));
    }

    /**
     * Test case is used to check the list of passengers each mileage fare
     * applies to.
     * 
     * @throws IOException
     */
    public void testGetFareTotalFareAmountInMilesAppliesToPaxList() throws IOException {

        parseSampleFile("FXX_LI_MILEAGE.txt");

        // In this sample each mileage fare applies to one passenger, and the fares alternate
        // between passengers 1 and 2.
        checkRangesOfNumbers(m_parser.getFareTotalFareAmountInMilesAppliesToPaxList(0), new int[] {1});
        checkRangesOfNumbers(m_parser.getFareTotalFareAmountInMilesAppliesToPaxList(1), new int[] {2});
        checkRangesOfNumbers(m_parser.getFareTotalFareAmountInMilesAppliesToPaxList(2), new int[] {1});
        checkRangesOfNumbers(m_parser.getFareTotalFareAmountInMilesAppliesToPaxList(3), new int[] {2});
    }

    /**
     * Check the content of an array of integers
     * 
     * @param arrayToCheck
     *            array to be checked
     * @param shouldBeArray
     *            array to be used as a reference
     */
    protected void checkRangesOfNumbers(int[] arrayToCheck, int[] shouldBeArray) {
        // The length is checked first so the loop below cannot index past arrayToCheck. The
        // comparison then goes element by element, so the right numbers in another order still
        // fail.
        assertNotNull(arrayToCheck);
        assertEquals(shouldBeArray.length, arrayToCheck.length);
        for (int idx = 0; idx < shouldBeArray.length; idx++) {
            assertEquals(shouldBeArray[idx], arrayToCheck[idx]);
        }
    }

}
