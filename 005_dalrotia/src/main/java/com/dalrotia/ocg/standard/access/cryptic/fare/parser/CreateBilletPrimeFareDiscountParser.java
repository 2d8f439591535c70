package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

/**
 * Allows parsing the result of a cryptic command for 'billet prime'.
 * 
 */
public class CreateBilletPrimeFareDiscountParser extends Parser {

    /**
     * Starting string of a Billet Prime fare display screen.
     */
    private static String BILLET_PRIME_SCREEN_START = "RP/";

    /**
     * Runs the base parse first so that the line bounds used by the billet prime check are set.
     */
    public void parse(String screen) {
        super.parse(screen);
        parseBp(screen);
    }

    /**
     * Checks that the screen starts as a billet prime screen.
     * 
     * @param screen
     */
    protected void parseBp(String screen) {
        for (int index = 0; index < m_numberOfRelevantLines; index++) {
            // "RP/" may appear anywhere from the start of line 0 to the end of line 1. When it is
            // missing, a message with code 0 is added.
            if (indexOf(screen, BILLET_PRIME_SCREEN_START, getStartLineIndex(0), getEndLineIndex(1)) == -1)
                addMessage(2, 0, "Unknown screen for billet prime command");
        }
    }
}
