/*
 * Static text helpers. They fill "^DATA(key)" placeholders from a DataMap, replace map keys in a
 * text longest match first, build a case-insensitive hash, and escape XML markup. The helpers
 * share no state.
 */
package com.dalrotia.ocg.util.stringformatter;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Iterator;

/**
 * Text helpers: placeholder replacement and character conversion.
 */
public final class StringHelper
{
    private static final String DATA_TAG = "^DATA(";

    private StringHelper()
    {
    }

    /**
     * Replaces each placeholder ^DATA(key), or ^DATA(key)^, with the value of the key.
     * @param format the text with placeholders
     * @param values the values by key; a key without value, or a null map, gives an empty text, a
     *            list gives its values separated by ", "
     * @return the text with the values
     */
    public static String simpleFormat(String format, DataMap values)
    {
        StringBuilder result = new StringBuilder();
        int from = 0;
        int start;
        // Each pass copies the literal text before a placeholder and appends the key's value.
        // Example: "Hi ^DATA(name)^!" with name = Bob gives "Hi Bob!".
        while ((start = format.indexOf(DATA_TAG, from)) >= 0)
        {
            // The key ends at the first ')', so a key cannot contain ')'.
            int end = format.indexOf(')', start);
            if (end < 0)
            {
                // An opening tag with no ')' after it stops the scan. It and the rest of the
                // format are copied as they are by the final append.
                break;
            }
            result.append(format, from, start);
            Object value = values == null ? null : values.get(format.substring(start + DATA_TAG.length(), end));
            if (value instanceof java.util.List)
            {
                // Values added under one key (DataMap.add) are given one after the other
                for (Iterator it = ((java.util.List) value).iterator(); it.hasNext();)
                {
                    // A list ["A", "B"] gives "A, B". The separator is written only before another
                    // item.
                    result.append(it.next()).append(it.hasNext() ? ", " : "");
                }
            }
            else if (value != null)
            {
                result.append(value);
            }
            from = end + 1;
            // A '^' right after ')' is the optional closing mark and is consumed, so it never
            // reaches the output.
            if (from < format.length() && format.charAt(from) == '^')
            {
                from++;
            }
        }
        return result.append(format.substring(from)).toString();
    }

    /**
     * Replaces, from left to right, each occurrence of a key of the conversion map with its value.
     * Where several keys start at the same place, the longest wins.
     * @param text the text to convert
     * @param conversionMap the replacement strings by the strings they replace
     * @return the converted text
     */
    public static String convertSpecialCharacters(String text, DataMap conversionMap)
    {
        if (text == null)
        {
            return null;
        }
        StringBuilder result = new StringBuilder();
        int i = 0;
        // At each position, every key is tried and the longest match wins. Replacement text is
        // never scanned again. With {"a": "1", "ab": "2"}, the text "abc" gives "2c".
        while (i < text.length())
        {
            String match = null;
            for (Iterator keys = conversionMap.keySet().iterator(); keys.hasNext();)
            {
                String key = String.valueOf(keys.next());
                // Empty keys are skipped. Matching one would advance the position by zero and loop
                // forever.
                if (key.length() > 0 && text.startsWith(key, i) && (match == null || key.length() > match.length()))
                {
                    match = key;
                }
            }
            if (match == null)
            {
                // Characters that match no key are copied one at a time.
                result.append(text.charAt(i++));
            }
            else
            {
                // StringBuilder.append writes a null replacement as the text "null".
                result.append(conversionMap.get(match));
                i += match.length();
            }
        }
        return result.toString();
    }

    /**
     * Hashes a text so that texts equal ignoring case hash alike, each character folded as
     * String.equalsIgnoreCase folds it.
     * @param text the text, or null
     * @return the hash, 0 for null
     */
    public static int hashIgnoreCase(String text)
    {
        int hash = 0;
        if (text != null)
        {
            // The loop steps by code point, so a surrogate pair is folded as one character, using
            // String.hashCode's 31-multiplier. "ABC" and "abc" hash alike.
            for (int i = 0; i < text.length();)
            {
                int codePoint = text.codePointAt(i);
                // Upper-casing and then lower-casing sends both forms of a letter to one value,
                // including letters whose upper case has more than one lower form.
                hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(codePoint));
                i += Character.charCount(codePoint);
            }
        }
        return hash;
    }

    /**
     * @param text the text to escape
     * @return the text with the XML markup characters escaped
     */
    public static String escapeXml(String text)
    {
        // '&' is replaced first, so the ampersands of the later entities are not escaped again:
        // "<" gives "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
