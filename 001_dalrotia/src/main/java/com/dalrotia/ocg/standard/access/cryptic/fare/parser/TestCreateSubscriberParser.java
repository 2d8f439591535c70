package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import java.io.IOException;

/**
 * Each test reads one sample screen through parseSampleFile and checks the first subscriber, index
 * 0, on the parser held in the field below.
 */
public class TestCreateSubscriberParser extends AbstractTestCrypticFareParser {

    private CreateSubscriberParser m_parser;

    protected void defineParserToTest() {
        m_parser = new CreateSubscriberParser();
    }

    protected Parser getParser() {
        return m_parser;
    }

    protected void deleteParserToTest() {
        m_parser = null;
    }

    /**
     * Check 'normal' behavior
     * 
     * @throws IOException
     */
    public void testParseWithProperResponse() throws IOException {
        parseSampleFile("FFASample_proper_response.txt");
        assertEquals("ALEXIS", m_parser.getSubscriberFirstName(0));
        assertEquals("TESTEUR", m_parser.getSubscriberLastName(0));

    }

    /**
     * Check behavior with a wrong response (title missing)
     * 
     * @throws IOException
     */
    public void testParseWithWrongResponseTitleMissing() throws IOException {
        parseSampleFile("FFASample_wrong_response.txt");
        // When the title is missing, no first name is extracted at all, so the getter gives null
        // rather than a partial value.
        assertNull("ALEXIS", m_parser.getSubscriberFirstName(0));

    }

    /**
     * Check behavior with spaces inside the first name and the last name.
     * 
     * @throws IOException
     */
    public void testParseWithSpaceInLastNameAndFirstName() throws IOException {
        parseSampleFile("FFA_properResponse_WithComplexName.txt");
        assertEquals("VON ACKER", m_parser.getSubscriberLastName(0));
        // Spaces inside either name are kept, so name extraction must not stop at the first blank.
        assertEquals("PAUL HENRI", m_parser.getSubscriberFirstName(0));
    }

    /*
     * Test if additional products are required
     */
    public void testIsRTRequired() throws IOException {
        parseSampleFile("FFASample_additional_products.txt");
        // isRTRequired takes the raw screen text held in m_crypticScreenCaseTested, not a parsed
        // result.
        assertTrue(m_parser.isRTRequired(m_crypticScreenCaseTested));
    }

    /*
     * Test for an invalid membership id
     * 
     * @throws IOException
     */
    public void testParseWithInvalidAccountNumber() throws IOException {
        parseSampleFile("FFA_invalidDigitAccountNumber.txt");
        // An invalid account number is reported through the message list, not by an exception.
        assertTrue(m_parser.getMessages().length > 0);
    }
}
