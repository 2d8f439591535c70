package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * Tests feed screens straight into m_crypticScreenCaseTested instead of sample files.
 */
public class TestFareQuoteDebugRecordParser extends AbstractTestCrypticFareParser {

    /**
     * Parser object
     */
    private FareQuoteDebugRecordParser m_parser;

    protected void defineParserToTest() {
        m_parser = new FareQuoteDebugRecordParser();
    }

    protected Parser getParser() {
        return m_parser;
    }

    protected void deleteParserToTest() {
        m_parser = null;
    }

    /**
     * The ID and the server are the first two tokens of the FQT line, also when another line comes
     * before it on the screen.
     */
    public void testParseFqtLineAfterAnotherLine() {
        m_crypticScreenCaseTested = "RECORD SAVED\n00418 PRDSRV FQT\n";
        m_parser.parse(m_crypticScreenCaseTested);
        assertEquals("00418", m_parser.getId());
        assertEquals("PRDSRV", m_parser.getServer());
    }
}
