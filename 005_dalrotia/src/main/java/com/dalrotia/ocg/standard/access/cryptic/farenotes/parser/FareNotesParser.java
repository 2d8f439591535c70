package com.dalrotia.ocg.standard.access.cryptic.farenotes.parser;

/**
 * Checks the rules of a fare notes screen.
 * <p>
 * No Select categories can be found on the screen.
 * </p>
 */
public class FareNotesParser extends CrypticParser {
    /**
     * A relevant line containing this text makes the fare notes rules invalid.
     */
    private final static String SELECT_CATEGORIES = "* SELECT";

    @Override
    public int getPatternLine(String screen, String pattern, int startLineIndex) {
        return super.getPatternLine(screen, pattern, startLineIndex);
    }

    public boolean areRulesValid(String screen) {
        boolean areRulesValid = true;

        /*
         * 1) searching the category SELECT
         */
        if (getPatternLine(screen, SELECT_CATEGORIES, 0) != -1) {
            areRulesValid = false;
        }

        return areRulesValid;
    }

}
