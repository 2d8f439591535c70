/*
 * Gives the cryptic fare parser tests a shared JUnit 3 life cycle. setUp and tearDown have the
 * subclass create and drop its parser around each test. parseSampleFile loads a sample screen from
 * the class path and feeds it to the parser that getParser returns, and checkMessageDefinition
 * then checks the first message that parser reported, so the parse has to come first.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.standard.access.Message;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import junit.framework.TestCase;

/**
 * Base of the cryptic fare parser tests: each test gets a new parser, and a sample screen is
 * read from a file beside the test class.
 */
public abstract class AbstractTestCrypticFareParser extends TestCase
{
    /** The screen of the case tested. */
    protected String m_crypticScreenCaseTested;

    /** Creates the parser of the test. */
    protected abstract void defineParserToTest();

    /** Drops the parser of the test. */
    protected abstract void deleteParserToTest();

    /** @return the parser of the test */
    protected abstract Parser getParser();

    protected void setUp() throws Exception
    {
        super.setUp();
        // The parent's setUp runs first, then the parser is created, so each test starts with a
        // parser of its own.
        defineParserToTest();
    }

    protected void tearDown() throws Exception
    {
        // The parser is dropped before the parent's tearDown, the reverse of the order in setUp.
        deleteParserToTest();
        super.tearDown();
    }

    /**
     * Reads a sample screen and parses it with the parser of the test.
     * @param fileName the file name, beside the test class
     * @throws IOException if the file cannot be read
     */
    public void parseSampleFile(String fileName) throws IOException
    {
        // getClass returns the runtime subclass, so a relative name resolves against the concrete
        // test's package. A missing file yields null.
        InputStream in = getClass().getResourceAsStream(fileName);
        if (in == null)
        {
            throw new IOException("Sample file not found: " + fileName);
        }
        try
        {
            // ISO-8859-1 maps each byte to exactly one character, so any byte sequence decodes
            // without error. The text is kept in the field for the test to compare against.
            m_crypticScreenCaseTested = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
        finally
        {
            // Closed even when reading throws.
            in.close();
        }
        getParser().parse(m_crypticScreenCaseTested);
    }

    /**
     * Checks the first message found by the parser.
     * @param type its expected type
     * @param code its expected code
     * @param text its expected text
     */
    protected void checkMessageDefinition(int type, int code, String text)
    {
        Message[] messages = getParser().getMessages();
        assertNotNull(messages);
        // A null or empty message array fails here before element 0 is read; only that first
        // message is checked.
        assertTrue(messages.length > 0);
        assertEquals(type, messages[0].getType());
        assertEquals(code, messages[0].getCode());
        assertEquals(text, messages[0].getMessage());
    }
}
