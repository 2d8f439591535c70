/*
 * Looks up request settings through a fixed chain: input, then globalPreferences, then a site
 * parameter, then a default. Every typed getter goes through getString. A value of any type is
 * therefore read as its toString text before it is turned into a Boolean or an Integer.
 */
package com.dalrotia.ocg.framework.datacheck;

import com.dalrotia.ocg.framework.sitecontext.ParameterContext;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Reads a request setting: the value under key in the input wins, then the one in the global
 * preferences; the overloads with a site context then read the site parameter siteKey, and
 * finally give the default. A null map is skipped.
 */
public class Services
{
    /**
     * @return the value of key in input or else in globalPreferences, or null
     */
    public static Object getObject(DataMap input, DataMap globalPreferences, String key)
    {
        // A key present in input wins even when globalPreferences also holds it.
        if (input != null && input.isThere(key))
        {
            return input.get(key);
        }
        if (globalPreferences != null && globalPreferences.isThere(key))
        {
            return globalPreferences.get(key);
        }
        return null;
    }

    /**
     * @return true if input or globalPreferences hold key
     */
    public static boolean isThere(DataMap input, DataMap globalPreferences, String key)
    {
        // Tests the value found, not the key, so a key present with a null value counts as absent.
        return getObject(input, globalPreferences, key) != null;
    }

    /**
     * @return the value as a string, or null
     */
    public static String getString(DataMap input, DataMap globalPreferences, String key)
    {
        Object value = getObject(input, globalPreferences, key);
        return value == null ? null : value.toString();
    }

    /**
     * @return the value as a string, else the site parameter, else defaultValue
     */
    public static String getString(DataMap input, DataMap globalPreferences, String key,
                                   ParameterContext ctx, String siteKey, String defaultValue)
    {
        // A null key skips both maps and goes straight to the site parameter.
        String value = (key == null) ? null : getString(input, globalPreferences, key);
        if (value == null && ctx != null && siteKey != null)
        {
            try
            {
                // Any exception from getStringParameter is swallowed, which leaves value null so
                // the default is used.
                value = ctx.getStringParameter(siteKey);
            }
            catch (Exception e)
            {
                // the site does not define it
            }
        }
        // Only null falls through to the default; an empty string found earlier is returned as it
        // is.
        return value == null ? defaultValue : value;
    }

    /**
     * @return true if the value is TRUE (any case); false if it is missing
     */
    public static boolean getBool(DataMap input, DataMap globalPreferences, String key)
    {
        // Only the text TRUE, in any case, is true. Yes, 1 or Y give false, as does a missing key.
        return "TRUE".equalsIgnoreCase(getString(input, globalPreferences, key));
    }

    /**
     * @return the value as a boolean (TRUE in any case is true), else the site parameter, else
     *         defaultValue
     */
    public static boolean getBool(DataMap input, DataMap globalPreferences, String key,
                                  ParameterContext ctx, String siteKey, boolean defaultValue)
    {
        // defaultValue is boxed so the Boolean overload can tell a missing value from one that
        // reads false.
        return getBoolean(input, globalPreferences, key, ctx, siteKey, Boolean.valueOf(defaultValue))
                .booleanValue();
    }

    /**
     * @return the value as a Boolean (TRUE in any case is true), FALSE if it is missing
     */
    public static Boolean getBoolean(DataMap input, DataMap globalPreferences, String key)
    {
        return Boolean.valueOf(getBool(input, globalPreferences, key));
    }

    /**
     * @return the value as a Boolean (TRUE in any case is true), else the site parameter, else
     *         defaultValue
     */
    public static Boolean getBoolean(DataMap input, DataMap globalPreferences, String key,
                                     ParameterContext ctx, String siteKey, Boolean defaultValue)
    {
        String value = getString(input, globalPreferences, key, ctx, siteKey, null);
        // A found value such as True gives TRUE and any other text gives FALSE. defaultValue,
        // which may be null, is returned only when nothing was found.
        return value == null ? defaultValue : Boolean.valueOf("TRUE".equalsIgnoreCase(value));
    }

    /**
     * @return the value as an Integer, or null
     */
    public static Integer getInteger(DataMap input, DataMap globalPreferences, String key)
    {
        String value = getString(input, globalPreferences, key);
        // trim lets a value like " 12 " read as 12. Text that is not a whole number makes
        // Integer.valueOf throw NumberFormatException, which is not caught.
        return value == null ? null : Integer.valueOf(value.trim());
    }

    /**
     * @return the value as an Integer, else the site parameter, else defaultValue
     */
    public static Integer getInteger(DataMap input, DataMap globalPreferences, String key,
                                     ParameterContext ctx, String siteKey, Integer defaultValue)
    {
        String value = getString(input, globalPreferences, key, ctx, siteKey, null);
        // A site parameter is parsed the same way, while defaultValue is returned without parsing.
        return value == null ? defaultValue : Integer.valueOf(value.trim());
    }
}
