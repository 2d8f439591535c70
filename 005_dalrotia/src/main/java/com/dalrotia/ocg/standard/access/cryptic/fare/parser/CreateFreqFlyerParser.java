package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * Allows parsing the result of a cryptic command that generates FF lines.
 * 
 */
public class CreateFreqFlyerParser extends Parser {

    /**
     * 'PASSENGER AND/OR SEGMENT DATA NOT VALID' error message.
     */
    public final static String DATA_NOT_VALID_ERROR = "PASSENGER AND/OR SEGMENT DATA NOT VALID";

    /**
     * Error code for "PASSENGER AND/OR SEGMENT DATA NOT VALID" = 0.
     */
    public static final int DATA_NOT_VALID_CODE = 0;

    /**
     * 'NEED NAME' error message.
     */
    public final static String NEED_NAME_ERROR = "NEED NAME";

    /**
     * Error code for "NEED NAME" = 1.
     */
    public static final int NEED_NAME_CODE = 1;

    /**
     * 'CARD VALIDATION NOT POSSIBLE' error message.
     */
    public final static String CARD_VALIDATION_NOT_POSSIBLE_ERROR = "CARD VALIDATION NOT POSSIBLE";

    /**
     * Error code for "CARD VALIDATION NOT POSSIBLE" = 2.
     */
    public static final int CARD_VALIDATION_NOT_POSSIBLE_CODE = 2;

    /**
     * 'ENTRY NOT AUTHORISED' error message.
     */
    public final static String ENTRY_NOT_AUTHORISED_ERROR = "ENTRY NOT AUTHORISED";

    /**
     * Error code for "ENTRY NOT AUTHORISED" = 3.
     */
    public static final int ENTRY_NOT_AUTHORISED_CODE = 3;

    /**
     * 'INVALID ACCOUNT NUMBER' error message.
     */
    public final static String INVALID_ACCOUNT_NUMBER_ERROR = "INVALID ACCOUNT NUMBER";

    /**
     * Error code for "INVALID ACCOUNT NUMBER" = 4.
     */
    public static final int INVALID_ACCOUNT_NUMBER_CODE = 4;

    /**
     * parses the cryptic output that is received from accessing the server
     * 
     * @param screen cryptic screen
     */
    public void parse(String screen) {
        // The base parse fills m_lines and m_numberOfRelevantLines, which parseFf reads, so it
        // must run first.
        super.parse(screen);
        parseFf(screen);
    }

    /**
     * Parse for generic FF specific errors.
     * 
     * @param screen : cryptic screen
     */
    protected void parseFf(String screen) {
        // Each relevant line is checked against every error text on its own. A line matching
        // several texts adds one message per match, and the same text on several lines adds one
        // message per line.
        for (int index = 0; index < m_numberOfRelevantLines; index++) {
            // m_lines[index] holds the start and end offsets of one relevant line within the
            // screen.
            if (indexOf(screen, DATA_NOT_VALID_ERROR, m_lines[index][0], m_lines[index][1]) > -1) {
                addMessage(2, DATA_NOT_VALID_CODE, DATA_NOT_VALID_ERROR);
            }
            if (indexOf(screen, NEED_NAME_ERROR, m_lines[index][0], m_lines[index][1]) > -1) {
                addMessage(2, NEED_NAME_CODE, NEED_NAME_ERROR);
            }
            if (indexOf(screen, CARD_VALIDATION_NOT_POSSIBLE_ERROR, m_lines[index][0], m_lines[index][1]) > -1) {
                addMessage(2, CARD_VALIDATION_NOT_POSSIBLE_CODE, CARD_VALIDATION_NOT_POSSIBLE_ERROR);
            }
            if (indexOf(screen, ENTRY_NOT_AUTHORISED_ERROR, m_lines[index][0], m_lines[index][1]) > -1) {
                addMessage(2, ENTRY_NOT_AUTHORISED_CODE, ENTRY_NOT_AUTHORISED_ERROR);
            }
            if (indexOf(screen, INVALID_ACCOUNT_NUMBER_ERROR, m_lines[index][0], m_lines[index][1]) > -1) {
                addMessage(2, INVALID_ACCOUNT_NUMBER_CODE, INVALID_ACCOUNT_NUMBER_ERROR);
            }
        }
    }

}
