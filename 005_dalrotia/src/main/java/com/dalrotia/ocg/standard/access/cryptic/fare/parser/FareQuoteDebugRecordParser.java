package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * Parses the ID for the Server Fare Key.
 * 
 */
public class FareQuoteDebugRecordParser extends Parser {

    /**
     * "INTERFACE NUMBER" key word
     */
    public static final String MESSAGE = "INTERFACE NUMBER";

    /**
     * "FQT" key word
     */
    public static final String FQT = "FQT";

    /**
     * Server
     */
    protected String m_server = null;

    /**
     * ID
     */
    protected String m_id = null;

    /*
     * Server/ID error flag, false at creation time.
     */
    public boolean m_isServerIdError = false;

    /**
     * The base parse sets up the relevant line bounds before the FQT search.
     */
    public void parse(String screen) {
        super.parse(screen);
        parseFqc(screen);
    }

    /**
     * Parses the relevant lines to retrieve information of the Server Fare Key.
     * 
     * @param screen
     */
    protected void parseFqc(String screen) {
        // Only the FQT line is looked for, starting from relevant line 0.
        int currentLine = 0;

        /*
         * First line: FQT
         */
        currentLine = parseServerId(screen, currentLine);

        // When no FQT line is found, m_id and m_server stay null.
        if (currentLine < 0) {
            return;
        }
    }

    /**
     * Parses the Server/ID on passed line index and returns the retrieved line index on which is located the Server/ID.
     * 
     * @param screen screen
     * @param startLineIndex line index
     * @return line index on which is located the Server/ID or -1 if cannot be found
     */
    protected int parseServerId(String screen, int startLineIndex) {
        // Check passed line index
        if ((startLineIndex < 0) || (startLineIndex > m_numberOfRelevantLines)) {
            // Start lines from 0 up to m_numberOfRelevantLines inclusive pass this check.
            return -1;
        }

        // Current index of the parsing
        int index = 0;

        // Retrieve the line on which is located the FQT command
        int lineIndex = getPatternLine(screen, FQT, startLineIndex);

        // Line found
        if (lineIndex != -1) {
            // Goes to the start of the FQT line
            index = m_lines[lineIndex][0];

            // Parses the ID
            m_id = parseNextToken(screen, index);

            // Goes to next token
            index = goToNextToken(screen, index);

            // Parses the server
            m_server = parseNextToken(screen, index);
        }

        // Returns the index
        return lineIndex;
    }

    /**
     * Returns the server
     * 
     * @return String
     */
    public String getServer() {
        // null when no FQT line was found.
        return m_server;
    }

    /**
     * Returns the ID
     * 
     * @return String
     */
    public String getId() {
        // The ID is the token read just before the server. null when no FQT line was found.
        return m_id;
    }

}
