package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.IOException;

/**
 * Test class for {@link DisplayMinimumConnectingTimeParser}.
 * 
 */
public class TestDisplayMinimumConnectingTimeParser extends AbstractTestCrypticFareParser {

    private DisplayMinimumConnectingTimeParser m_parser;

    protected void defineParserToTest() {
        m_parser = new DisplayMinimumConnectingTimeParser();
    }

    protected Parser getParser() {
        return m_parser;
    }

    protected void deleteParserToTest() {
        m_parser = null;
    }

    /**
     * Test case used to check that an unexpected response gives the proper
     * error message.
     * 
     * @throws IOException
     */
    public void testInvalidScreenParsing() throws IOException {
        parseSampleFile("FQQ_FQH_CrypticError_UnableToProcess.txt");
        // The two failure cases differ only in the second argument, 0 here and 1 below, which
        // keeps an unreadable screen distinct from a bad value.
        checkMessageDefinition(2, 0,
                "Unexpected MCT cryptic response.");
    }

    /**
     * Test case is used to check that there is proper error message for
     * response containing an invalid MCT value.
     * 
     * @throws IOException
     */
    public void testINVParsing() throws IOException {
        parseSampleFile("DMCsample_INV.txt");
        checkMessageDefinition(2, 1,
                "Invalid MCT value retrieved.");
    }

    /**
     * Test case is used to check that there is no error parsing a proper
     * response for 35 mins MCT.
     * */
    public void test35minParsing() throws IOException {
        parseSampleFile("DMCsample_35min.txt");
        // A proper response must leave no messages at all.
        assertTrue(m_parser.getMessages().length == 0);
        // The MCT is returned in milliseconds: 35 min × 60000 = 2100000.
        assertEquals(35 * 60000, m_parser.getMinimumConnectingTime());
    }

    /**
     * Test case is used to check that there is no error parsing a proper
     * response for 2 hours and 30 mins MCT.
     */
    public void test2h30minParsing() throws IOException {
        parseSampleFile("DMCsample_2h30min.txt");
        assertTrue(m_parser.getMessages().length == 0);
        // Hours and minutes are combined before converting: 2 h 30 min = 150 min × 60000 = 9000000
        // ms.
        assertEquals(150 * 60000, m_parser.getMinimumConnectingTime());
    }

}
