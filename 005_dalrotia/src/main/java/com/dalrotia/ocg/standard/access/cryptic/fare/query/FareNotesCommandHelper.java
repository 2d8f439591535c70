/*
 * Builds cryptic fare notes entries as plain strings in one pass over a StringBuilder, always in
 * the same order: prefix and fare or line number, then the optional component, categories and
 * language. Both public paths share appendCategories, so the '*' and '/' separators of the
 * category list are written in one place. The class keeps no state and cannot be instantiated.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.query;

/**
 * Writes the fare notes (FQN) entries: "FQN" and a fare or line number, then "*" and a fare
 * component number, "*" and the rule categories separated by "/", and "/L" and a language code,
 * each part only when given, e.g. "FQN1*2*PE/AP/LFR".
 */
public final class FareNotesCommandHelper
{
    private FareNotesCommandHelper()
    {
    }

    /**
     * @param lineNumber the fare, or the line of the previous fare notes screen
     * @param listCategory the rule categories, null or empty for all
     * @return the entry
     */
    public static String createCommandString(String lineNumber, String[] listCategory)
    {
        StringBuilder command = new StringBuilder("FQN").append(lineNumber);
        appendCategories(command, listCategory);
        return command.toString();
    }

    /**
     * @param fareNumber the fare
     * @param componentNumber the fare component
     * @param languageCode the language, bare or framed by slashes, null for the default one
     * @return the entry
     */
    public static String createCommandString(int fareNumber, int componentNumber, String languageCode)
    {
        return createCommandString(fareNumber, componentNumber, languageCode, null);
    }

    /**
     * @param fareNumber the fare
     * @param componentNumber the fare component
     * @param languageCode the language, bare or framed by slashes as the fare notes give it ("/GB/"),
     *            null for the default one
     * @param category the rule category, null for all
     * @return the entry
     */
    public static String createCommandString(int fareNumber, int componentNumber, String languageCode,
            String category)
    {
        StringBuilder command = new StringBuilder("FQN").append(fareNumber).append('*').append(componentNumber);
        // A single category is wrapped in a one-element array so it takes the '*' prefix, and a
        // null category adds nothing, e.g. fare 1, component 2 and category PE give "FQN1*2*PE".
        appendCategories(command, category == null ? null : new String[] { category });
        if (languageCode != null)
        {
            // Every slash is removed, so "/GB/" and "GB" both add "/LGB".
            command.append("/L").append(languageCode.replace("/", ""));
        }
        return command.toString();
    }

    private static void appendCategories(StringBuilder command, String[] listCategory)
    {
        // The null test in the loop condition makes a null or empty array add nothing; the first
        // category gets '*' and each later one '/', so {PE, AP} adds "*PE/AP".
        for (int i = 0; listCategory != null && i < listCategory.length; i++)
        {
            command.append(i == 0 ? '*' : '/').append(listCategory[i]);
        }
    }
}
