package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

public class ExcessBaggageRatesParser extends Parser {

    /**
     * Generated serialVersionUID
     */
	private static final long serialVersionUID = 1L;

	/**
     * The resultant screen which is
     * a clean screen parsed by this parser.
     */
    protected String m_screen;

    /**
     * Parses the screen and keeps its relevant lines, ready to be displayed
     * to the user.
     * 
     * @param screen String
     */
    public void parse(String screen) {
        // The base parse fills the relevant line bounds used below, so it must run first.
        super.parse(screen);
        screenRetrievesAfterParsing(screen);
    }

    /**
     * This method joins the relevant lines of the screen, each one followed by a new line.
     * 
     * <p>
     * The result of the parse will be stored in m_screen variable
     * and accessed through getParsedScreen.
     * </p>
     * 
     * @param screenToParse String
     */
    private void screenRetrievesAfterParsing(String screenToParse) {
        // For a null or empty screen, m_screen keeps its previous value, which is null on a new
        // parser.
        if ((screenToParse != null) && (screenToParse.length() > 0)) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int lineIndex = 0; lineIndex < m_numberOfRelevantLines; lineIndex++) {
                int startLineIndex = m_lines[lineIndex][0];
                int endLineIndex = m_lines[lineIndex][1];
                // Every relevant line, including the last one, gets a trailing "\n".
                stringBuffer.append(screenToParse.substring(startLineIndex, endLineIndex) + "\n");
            }
            m_screen = stringBuffer.toString();
        }
    }

    /**
     * Return the parsed screen
     * 
     * @return String
     */
    public String getParsedScreen() {
        // null until a non-empty screen has been parsed.
        return m_screen;
    }

}
