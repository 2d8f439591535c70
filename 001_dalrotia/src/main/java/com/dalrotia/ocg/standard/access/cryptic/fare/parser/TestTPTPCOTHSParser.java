/*
 * Checks how TPTPCOTHSParser classifies single-line fare strings. Each test stores a literal in
 * the inherited m_crypticScreenCaseTested field and passes it to parse on the parser built in
 * defineParserToTest. It then asserts the resulting SSROTHSType, and for the generic case also the
 * extracted base fare, taxes and total. Unlike the sibling parser tests, no sample file is read.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.IOException;

import org.junit.Test;

public class TestTPTPCOTHSParser extends AbstractTestCrypticFareParser {

    /**
     * Parser object
     */
    TPTPCOTHSParser parser;

    /**
     * Define the parser to use in every test
     * 
     */
    protected void defineParserToTest() {
        parser = new TPTPCOTHSParser();
    }

    /**
     * Clean parser once test completed
     */
    protected void deleteParserToTest() {
        parser = null;
    }

    /**
     * Getter of the parser; the parser is not exposed here.
     * 
     * @return null
     */
    protected Parser getParser() {
        return null;
    }

    /**
     * Test of generic parsing
     */
    @Test
    public void testParseGeneric() {
        // Full string
        m_crypticScreenCaseTested = "FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00US/XSEK34.00XA/XSEK47.00XY/XSEK17.00AY/XSEK31.00XF/TSEK13870.00";
        // The F element gives base amount 10940.00 and currency SEK, and the T element gives the
        // total 13870.00. Each of the nine X elements (YQ, YA, YC, US, US, XA, XY, AY, XF) counts
        // as one tax, so the repeated US entry yields two taxes rather than one.
        parser.parse(m_crypticScreenCaseTested);
        // GENERIC type expected
        assertEquals(TPTPCOTHSParser.SSROTHSType.GENERIC, parser.getType());
        assertEquals("10940.00", parser.getBaseFareAmount());
        assertEquals("SEK", parser.getBaseFareCurrency());
        assertEquals(9, parser.getTaxes().size());
        assertEquals("13870.00", parser.getTotalfareAmount());
        assertEquals("SEK", parser.getTotalFareCurrency());

        // Full string
        m_crypticScreenCaseTested = "FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00US/XSEK34.00XA/XSEK47.00XY/XSEK17.00AY/XSEK31.00XF/TSEK13870.00/S2";
        // The same fare with a trailing /S2 segment; every expected value matches the first case,
        // so a segment after the total leaves the type, amounts and tax count unchanged.
        parser.parse(m_crypticScreenCaseTested);
        // GENERIC type expected
        assertEquals(TPTPCOTHSParser.SSROTHSType.GENERIC, parser.getType());
        assertEquals("10940.00", parser.getBaseFareAmount());
        assertEquals("SEK", parser.getBaseFareCurrency());
        assertEquals(9, parser.getTaxes().size());
        assertEquals("13870.00", parser.getTotalfareAmount());
        assertEquals("SEK", parser.getTotalFareCurrency());
    }

    /**
     * Test of truncated string
     */
    public void testParseTruncated() {
        m_crypticScreenCaseTested = "FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00US/XSEK34.00XA/XSEK47.00XY/XSEK17.00AY/XSEK31.00XF";
        // The same elements as the generic case but with no closing T total, which makes the
        // parser report TRUNCATED instead of GENERIC.
        parser.parse(m_crypticScreenCaseTested);
        // Truncated type expected
        assertEquals(TPTPCOTHSParser.SSROTHSType.TRUNCATED, parser.getType());

        // Truncated string
        m_crypticScreenCaseTested = "FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00US/XSEK34.00XA/XSEK47.00XY/XSEK17./S2";
        // Here the string breaks off inside an amount (XSEK17.) and then carries /S2; a trailing
        // segment does not turn a string that lacks its total into a complete one.
        parser.parse(m_crypticScreenCaseTested);
        // Truncated type expected
        assertEquals(TPTPCOTHSParser.SSROTHSType.TRUNCATED, parser.getType());

    }

    /**
     * Test of service fee parsing
     */
    public void testParseServiceFee() {
        m_crypticScreenCaseTested = "AIRLINEFEE SFSEK300.00/TSEK300.00";
        // The SF code after AIRLINEFEE, followed by a T total, is classified as a service fee.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.SERVICE_FEE, parser.getType());
    }

    /**
     * Test of service fee with truncated string
     */
    public void testParseServiceFeeTruncated() {
        m_crypticScreenCaseTested = "AIRLINEFEE SFSEK300.00";
        // Without the /T total, the service fee string counts as truncated, following the same
        // rule as generic fares.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.TRUNCATED, parser.getType());
    }

    /**
     * Test of rebook fee with full string
     */
    public void testParseRebookFee() {
        m_crypticScreenCaseTested = "AIRLINEFEE BFSEK300.00/TSEK300.00";
        // BF in place of SF selects the rebook fee type.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.REBOOK_FEE, parser.getType());
    }

    /**
     * Test of rebook fee with truncated string
     */
    public void testParseRebookFeeTruncated() {
        m_crypticScreenCaseTested = "AIRLINEFEE BFSEK300.00";
        // As with the service fee, dropping the total turns a rebook fee into TRUNCATED.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.TRUNCATED, parser.getType());
    }

    /**
     * Test of fare calculation
     */
    public void testParseFareCalc() {
        m_crypticScreenCaseTested = "21DEC11STO SK CHI851.55 ETESTTPC SK STO851.55 ETESTTPC NUC1703.10END ROE6.422040";
        // A fare calculation line, with a date, city and carrier pairs, a NUC total, END and ROE,
        // is recognised as FARE_CALC rather than as a fee or a generic fare.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.FARE_CALC, parser.getType());
    }

    /**
     * Test of an unknown type parsing
     */
    public void testParseUnknown() {
        m_crypticScreenCaseTested = "/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK110.00US/XSEK110.00US/XSEK34.00XA/XSEK47.00XY/XSEK17.00AY/XSEK31.00XF/TSEK13870.00";
        // Removing the leading F element leaves a string that starts with /X; even though taxes
        // and a total are present, it matches no known type.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.UNKNOWN, parser.getType());
    }

    /**
     * Test concatenation feature
     */
    public void testParseConcatenation() {
        String fareDetailsPart1 = "FSEK10940.00/XSEK2386.00YQ/XSEK158.00YA/XSEK37.00YC/XSEK";
        String fareDetailsPart2 = "110.00US/XSEK110.00US/XSEK34.00XA/XSEK47.00XY/XSEK17";
        String fareDetailsPart3 = ".00AY/XSEK31.00XF/TSEK13870.00";

        // case 1: one part
        m_crypticScreenCaseTested = fareDetailsPart1;
        // The same parser instance is fed three growing strings in turn, so each getType result
        // reflects only the latest parse call. Part 1 stops at XSEK, in the middle of an element.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.TRUNCATED, parser.getType());

        // case 2: two parts
        m_crypticScreenCaseTested = fareDetailsPart1 + fareDetailsPart2;
        // Part 2 stops at XSEK17, which splits the AY amount across parts; there is still no
        // total, so the type stays TRUNCATED.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.TRUNCATED, parser.getType());

        // case 3: three parts
        m_crypticScreenCaseTested = fareDetailsPart1 + fareDetailsPart2 + fareDetailsPart3;
        // Joined, the three parts equal the first generic string in testParseGeneric, so the
        // result becomes GENERIC.
        parser.parse(m_crypticScreenCaseTested);
        assertEquals(TPTPCOTHSParser.SSROTHSType.GENERIC, parser.getType());

    }

    /**
     * Placeholder test; always passes.
     * 
     * @throws IOException
     */
    public void testInvalidScreenParsing() throws IOException {
        assertTrue(true);
    }

}
