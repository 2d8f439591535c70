package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

/**
 * Allows parsing the result of a cryptic command that generates SU lines.
 * 
 */
public class CreateSubscriberParser extends Parser {

    private static Logger s_logger = LoggerFactory.getLogger(CreateSubscriberParser.class);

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
     * error message when user is told to check card number
     */
    public static final String CHECK_CARD_NUMBER_ERROR = "CHECK CARD NUMBER";

    /**
     * error code when user is told to check card number
     */
    public static final int CHECK_CARD_NUMBER_CODE = 5;

    /**
     * Valid titles.
     */
    public static final String[] VALID_TITLES = { "MR", "MME", "MLE", "MRS", "MISS" };

    // the number of subscribers is limited to 1
    private final int MAX_NUMBER_OF_TRAVELLERS = 1;

    private int m_numberOfSubcribers = 0;

    /**
     * Sized by MAX_NUMBER_OF_TRAVELLERS, so slot 0 is the only one ever filled.
     */
    private String[] m_firstNameList = new String[MAX_NUMBER_OF_TRAVELLERS];

    private String[] m_lastNameList = new String[MAX_NUMBER_OF_TRAVELLERS];

    /**
     * parses the cryptic output that is received from accessing the backend system
     * 
     * @param screen cryptic screen
     */
    public void parse(String screen) {
        // The base parse sets up the line bounds that parseFf reads, so it runs first.
        super.parse(screen);

        parseFf(screen);
        // The generic error scan runs only when the name line did not give both names. A fully
        // parsed name skips error reporting.
        if (m_lastNameList[0] == null || m_firstNameList[0] == null) {
            parseError(screen);
        }
    }

    /**
     * Parse for SU and generic FF specific errors
     * 
     * @param screen : cryptic screen
     */
    protected void parseFf(String screen) {
        if (m_numberOfRelevantLines >= 2) {
            // The names are read from m_lines[1], the second relevant line, not the first.
            int beginOfLineIndex = m_lines[1][0];
            int endOfLineIndex = m_lines[1][1];
            int slashIndex = indexOf(screen, "/", beginOfLineIndex, endOfLineIndex);

            // Without a slash on that line nothing is parsed, and the subscriber count stays 0.
            if (slashIndex > -1) {
                // parse the first name and the last name
                int index = goToNextToken(screen, beginOfLineIndex);
                int startLastNameIndex = goToNextTokenWithDelimiters(screen, index, " .");
                // The last name ends at the slash, so it is kept only when its start lies before
                // the slash.
                if (startLastNameIndex != -1 && startLastNameIndex < slashIndex) {
                    m_lastNameList[0] = screen.substring(startLastNameIndex, slashIndex).trim();
                }
                // The first name runs from just after the slash to the start of the last token,
                // which is kept for the title. For example, on a line ending "SMITH/JOHN MR" the
                // first name is "JOHN" and the title is "MR".
                int endOfFirstName = goToLastToken(screen, beginOfLineIndex, endOfLineIndex);
                if (endOfFirstName != -1 && endOfFirstName > slashIndex + 1) {
                    m_firstNameList[0] = screen.substring(slashIndex + 1, endOfFirstName).trim();
                }
                // Set as soon as a slash is found, even if a name was rejected above. A rejected
                // name is then returned as null by its getter.
                m_numberOfSubcribers = 1;

                // now parse the salutation title
                String title = endOfFirstName != -1 ? screen.substring(endOfFirstName, endOfLineIndex).trim() : "";
                // An invalid or missing title is only logged. It adds no message and does not
                // clear the names.
                boolean validTitle = isTitleValid(title);

                if (!validTitle) {
                    s_logger.error("The salutation title is not valid or is not given");
                }
            }
        }
    }

    /**
     * Exact match against VALID_TITLES, ignoring case, so "mr" and "Mr" pass but "MRX" does not.
     */
    protected boolean isTitleValid(String title) {
        boolean isTitleValid = false;
        for (int indexTitle = 0; indexTitle < VALID_TITLES.length; indexTitle++) {
            if (title.equalsIgnoreCase(VALID_TITLES[indexTitle])) {
                isTitleValid = true;
            }
        }
        return isTitleValid;
    }

    /**
     * The checks run in order and the first match wins, so one line adds at most one message.
     * CHECK CARD NUMBER is tested before the generic texts. Returns whether a known error was
     * found on the line.
     */
    protected boolean parseLineForSpecificError(String screen, int startLineIndex, int endLineIndex) {
        if (indexOf(screen, CHECK_CARD_NUMBER_ERROR, startLineIndex, endLineIndex) > -1) {
            addMessage(2, CHECK_CARD_NUMBER_CODE, CHECK_CARD_NUMBER_ERROR);
            return true;
        } else if (indexOf(screen, DATA_NOT_VALID_ERROR, startLineIndex, endLineIndex) > -1) {
            addMessage(2, DATA_NOT_VALID_CODE, DATA_NOT_VALID_ERROR);
            return true;
        } else if (indexOf(screen, NEED_NAME_ERROR, startLineIndex, endLineIndex) > -1) {
            addMessage(2, NEED_NAME_CODE, NEED_NAME_ERROR);
            return true;
        } else if (indexOf(screen, CARD_VALIDATION_NOT_POSSIBLE_ERROR, startLineIndex, endLineIndex) > -1) {
            addMessage(2, CARD_VALIDATION_NOT_POSSIBLE_CODE, CARD_VALIDATION_NOT_POSSIBLE_ERROR);
            return true;
        } else if (indexOf(screen, ENTRY_NOT_AUTHORISED_ERROR, startLineIndex, endLineIndex) > -1) {
            addMessage(2, ENTRY_NOT_AUTHORISED_CODE, ENTRY_NOT_AUTHORISED_ERROR);
            return true;
        } else if (indexOf(screen, INVALID_ACCOUNT_NUMBER_ERROR, startLineIndex, endLineIndex) > -1) {
            addMessage(2, INVALID_ACCOUNT_NUMBER_CODE, INVALID_ACCOUNT_NUMBER_ERROR);
            return true;
        }
        return false;
    }

    /**
     * number of parsed subscribers
     * 
     * @return the int number of subscribers
     */
    public int getNumberOfSubscribers() {
        return m_numberOfSubcribers;
    }

    /**
     * the first name of the subscribers
     * 
     * @return the first name of subscriber or null if the subscriber index is not smaller than the number of parsed
     *         subscribers
     */
    public String getSubscriberFirstName(int subscriberIndex) {
        // Before a name line has been parsed the count is 0, so every index returns null.
        if (subscriberIndex >= m_numberOfSubcribers) {
            return null;
        }
        return m_firstNameList[subscriberIndex];
    }

    /**
     * the last name of the subscribers
     * 
     * @return the last name of subscriber or null if the subscriber index is not smaller than the number of parsed
     *         subscribers
     */
    public String getSubscriberLastName(int subscriberIndex) {
        if (subscriberIndex >= m_numberOfSubcribers) {
            return null;
        }
        return m_lastNameList[subscriberIndex];
    }

    /**
     * return true if RT is required, otherwise false.
     * 
     * @param screen
     * @return boolean true if RT is required
     */
    public boolean isRTRequired(String screen) {
        // Searches the whole screen, not only the relevant lines. A null screen gives false.
        return (screen != null && screen.indexOf("ENTER RT OR REPEAT TRANSACTION") > -1);
    }

}
