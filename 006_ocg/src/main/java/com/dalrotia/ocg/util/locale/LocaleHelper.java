/*
 * Maps site language codes to Locale objects through three cases: a code with a separator, a
 * listed two-letter site code, or a plain language code. The table of site codes is filled once
 * when the class loads and is only read afterwards.
 */
package com.dalrotia.ocg.util.locale;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns the language codes of the sites into Java locales. A code is either language_country
 * (en_GB, fr-CA), or two letters: an ISO 639 language (FR, DE, IT) or one of the site codes named
 * after a country whose language code differs (GB, US, SE, DK, ...).
 */
public final class LocaleHelper
{
    /** The two-letter site codes that are not the ISO code of their language. */
    private static final Map s_countryCodes = new HashMap();

    /**
     * Each row is site code, language, country; the keys are upper case, matching the lookup in
     * decodeLocale.
     */
    static
    {
        String[][] codes = { { "GB", "en", "GB" }, { "US", "en", "US" }, { "SE", "sv", "SE" }, { "DK", "da", "DK" },
                { "JP", "ja", "JP" }, { "CN", "zh", "CN" }, { "TW", "zh", "TW" }, { "KR", "ko", "KR" },
                { "GR", "el", "GR" }, { "CZ", "cs", "CZ" }, { "BR", "pt", "BR" } };
        for (int i = 0; i < codes.length; i++)
        {
            s_countryCodes.put(codes[i][0], new Locale(codes[i][1], codes[i][2]));
        }
    }

    private LocaleHelper()
    {
    }

    /**
     * @param code the language code of a site
     * @return its locale; the default locale for a null or empty code
     */
    public static Locale decodeLocale(String code)
    {
        if (code == null || code.trim().length() == 0)
        {
            return Locale.getDefault();
        }
        // Both '_' and '-' separate parts. For example, "fr-CA" gives ["fr", "CA"], and "fr-"
        // gives ["fr"] because split drops trailing empty parts.
        String[] parts = code.trim().split("[_-]");
        if (parts.length > 1)
        {
            // Only the first two parts are used, and case is normalised, so "EN_gb" becomes en_GB.
            return new Locale(parts[0].toLowerCase(Locale.ENGLISH), parts[1].toUpperCase(Locale.ENGLISH));
        }
        // The lookup is case-insensitive: "gb" or "GB" gives en_GB.
        Locale locale = (Locale) s_countryCodes.get(parts[0].toUpperCase(Locale.ENGLISH));
        if (locale != null)
        {
            return locale;
        }
        // Codes not in the table are taken as a language: "DE" gives Locale "de" with no country.
        return new Locale(parts[0].toLowerCase(Locale.ENGLISH));
    }
}
