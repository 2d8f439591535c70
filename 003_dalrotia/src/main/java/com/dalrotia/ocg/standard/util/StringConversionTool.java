package com.dalrotia.ocg.standard.util;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.servicelocator.ServiceLocator;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.SiteLangPK;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;
import com.dalrotia.ocg.util.stringformatter.StringHelper;

import java.rmi.RemoteException;

/**
 * Class that can be used to perform the conversion of special character into their equivalent.
 */
public class StringConversionTool {

    /**
     * Constant defining the parameter key in use for the the special character conversion list (as defined in OSM).
     */
    private static final String SPECIAL_CHARACTERS_CONVERSION_GLOBAL_LIST = "SL_SPECIAL_CHARACTERS_CONVERSION";

    /**
     * defaultConvertString looks up the site context under this site code to get the default
     * conversion list.
     */
    private static final String SITE_FOR_DEFAULT_CONVERSION = "XDEFXDEF";

    /**
     * Logger.
     */
    private static Logger s_logger = LoggerFactory.getLogger(StringConversionTool.class);

    /**
     * Convert a string with the method defined by the OSM parameter.
     * 
     * @param siteContext
     *            The site context of the user.
     * @param toConvert
     *            The string to convert.
     * @return The converted string if the parameter is set.
     */
    public static String convertString(SiteContext siteContext, String toConvert) {
        String convertedString = null;
        DataMap conversionMap = getConversionTable(siteContext);
        // getConversionTable never returns null, so the real test here is emptiness. An empty
        // table returns the input unchanged.
        if ((conversionMap != null) && !conversionMap.isEmpty()) {
            convertedString = StringHelper.convertSpecialCharacters(toConvert, conversionMap);
        } else {
            convertedString = toConvert;
        }
        return convertedString;
    }

    /**
     * Extract the conversion table.
     * 
     * @param siteContext
     *            The site context of the user.
     * @return The conversion table.
     */
    public static DataMap getConversionTable(SiteContext siteContext) {
        // Get the conversion parameter value.
        DataMap conversionMap = new DataMap();
        try {
            // A missing key or remote failure is only logged. The method then returns an empty
            // map, not null.
            DataList conversionList = siteContext.getList(SPECIAL_CHARACTERS_CONVERSION_GLOBAL_LIST);
            if (conversionList != null) {
                // For each element in the list (i.e. set of equivalence)
                for (int s = 0; s < conversionList.size(); ++s) {
                    // Extract the container of two character strings
                    DataList currentConversionList = conversionList.getDataListAt(s);
                    // Element 0 becomes the key and element 1 the value. Entries with fewer than
                    // two elements are skipped, and extra elements are ignored.
                    if ((currentConversionList != null) && (currentConversionList.size() >= 2)) {
                        // Add them into the hash table
                        conversionMap.add(currentConversionList.getStringAt(0), currentConversionList.getStringAt(1));
                    }
                }
            }
        } catch (KeyNotFoundException knfExc) {
            s_logger.error("Error while getting the conversion map.", knfExc);
        } catch (RemoteException remoteExc) {
            s_logger.error("Error while getting the conversion map.", remoteExc);
        }
        return conversionMap;
    }

    /**
     * Method that can be used to convert a string with the given site code and language.
     * 
     * @param siteCode
     *            The site code.
     * @param language
     *            The language to use.
     * @param toConvert
     *            The string to convert.
     * @return The converted string or <code>null</code> if problem is encountered.
     */
    public static String convertString(String siteCode, String language, String toConvert) {
        // Returns null if the site context is absent or its lookup throws. Unlike the SiteContext
        // overload, the input is not returned unchanged in that case.
        String convertedString = null;
        try {
            SiteContext siteContext = (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK(
                    siteCode, language));
            if (siteContext != null) {
                convertedString = convertString(siteContext, toConvert);
            }
        } catch (Exception exc) {
            // Any exception, including one from the conversion itself, is logged and gives null.
            s_logger.error("Error while getting the site context." + " Can't do the special characters conversion", exc);
        }
        return convertedString;
    }

    /**
     * Method that can be used to get the special characters conversion table for a given site code and language.
     * 
     * @param siteCode
     *            The site code.
     * @param language
     *            The language to use.
     * @return The conversion table or <code>null</code> if problem is encountered.
     */
    public static DataMap getConverstionTable(String siteCode, String language) {
        // Null here means the site context could not be obtained. An empty map means it was found
        // but has no usable list.
        DataMap conversionTable = null;
        try {
            SiteContext siteContext = (SiteContext) ServiceLocator.locateService("SiteContext", new SiteLangPK(
                    siteCode, language));
            if (siteContext != null) {
                conversionTable = getConversionTable(siteContext);
            }
        } catch (Exception exc) {
            s_logger.error("Error while getting the site context." + " Can't get the conversion table.", exc);
        }
        return conversionTable;
    }

    /**
     * Method that can be used to convert a string following the default site conversion for a given language.
     * 
     * @param language
     *            The language to use.
     * @param toConvert
     *            The string to convert.
     * @return The converted string or <code>null</code> if problem is encountered.
     */
    public static String defaultConvertString(String language, String toConvert) {
        // Uses the default site's conversion list with the caller's language.
        return convertString(SITE_FOR_DEFAULT_CONVERSION, language, toConvert);
    }
}
