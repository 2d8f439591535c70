package com.dalrotia.ocg.standard.access.webservices.bluebiz;

/**
 * This class is a Utility class for Bluebiz commands and handlers.
 */
public class BluebizUtility {

    public static final int ERROR_INTERNAL_ERROR = 19505;

    public static final String OUT_BOUND = "O";
    public static final String IN_BOUND = "I";

    /**
     * Array containing the conversion table for traveller types between
     * PlanITGo (first column) and Bluebiz (second column).
     */
    public static String[][] conversionTravellerTypeTable = { { "ADT", "AD" },
            { "INF", "IN" }, { "CHD", "CH" } };

    /**
     * Given a traveller type formatted for PlanITGo, returns a traveller type
     * formatted for Bluebiz.
     * @param type
     *            Traveller type in PlanITGo format.
     * @return Traveller type in Bluebiz format.
     */
    public static String convertTravellerTypeToBluebiz(String type) {
        // Column 0 holds the PlanITGo code and column 1 the Bluebiz code, so "ADT" becomes "AD".
        return convertTravellerType(type, 0, 1);
    }

    /**
     * Given a traveller type formatted for Bluebiz, returns a traveller type
     * formatted for PlanITGo.
     * @param type
     *            Traveller type in Bluebiz format.
     * @return Traveller type in PlanITGo format.
     */
    public static String convertTravellerTypeToPlanitgo(String type) {
        // Reverse lookup on the same table, so "CH" becomes "CHD".
        return convertTravellerType(type, 1, 0);
    }

    /**
     * Method which converts traveller conversionTravellerTypeTable according to
     * the way of the conversion.
     * @param type
     *            Type to be transformed.
     * @param from
     *            Format where <code>type</code> come from.
     * @param to
     *            Format where <code>type</code> has to be converted to.
     * @return Converted traveller type.
     */
    private static String convertTravellerType(String type, int from, int to) {
        // The first row whose "from" column matches wins. A null or unlisted type falls through
        // and returns null without throwing, because equals is called on the table entry.
        for (int i = 0; i < conversionTravellerTypeTable.length; i++) {
            if (conversionTravellerTypeTable[i][from].equals(type)) {
                return conversionTravellerTypeTable[i][to];
            }
        }
        return null;
    }

    /**
     * Returns the amount in Bluebiz format (amount times 100, rounded).
     * @param mnt
     *            amount.
     * @return amount in Bluebiz format.
     */
    public static int convertToBluebizCredits(float mnt) {
        // Rounds to the nearest hundredth as an int, e.g. 3.456f becomes 345.6 and then 346.
        return Math.round(mnt * 100);
    }

    /**
     * Returns the amount in float format (Bluebiz value divided by 100).
     * @param mnt
     *            amount in Bluebiz format.
     * @return amount in float format.
     */
    public static float convertToAmount(int mnt) {
        // The 100f divisor forces float division, e.g. 1235 becomes 12.35f. Integer division would
        // drop the hundredths.
        return mnt / 100f;
    }

}
