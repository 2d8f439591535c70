package com.dalrotia.ocg.util.api.amadeus.si.tools;

import com.dalrotia.ocg.util.api.amadeus.si.exception.InvalidParameterValueException;
import com.dalrotia.ocg.util.base64.Base64;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class contains various methods used while building request or handling response.
 */
public class Helper
{
    /**
     * All members are static; the protected constructor lets only subclasses and this package
     * create instances.
     */
    protected Helper() {}

    /**
     * Returns the value for 'key', checks that it is not null and at least one char long.
     * @param map the DataMap to get the inputs from
     * @param key the key to get
     * @return the value of 'key'
     * @throws InvalidParameterValueException if the value is null or empty
     */
    public static String getAndCheckString(DataMap map, String key) throws InvalidParameterValueException
    {
        return checkString(map.getString(key), key);
    }

    /**
     * Checks that the string is not null and at least one char long; If success: returns the string.
     * @param value the string to check
     * @param key the name/key to add in the error message
     * @throws InvalidParameterValueException if invalid value
     * @return the string
     */
    public static String checkString(String value, String key) throws InvalidParameterValueException
    {
        // Only the length is checked, so a string made of spaces passes.
        if(value == null || value.length() < 1)
        {
            throw new InvalidParameterValueException("Provided '"+key+"' is either null or empty: "+value, null);
        }
        return value;
    }

    /**
     * Gets the AMAPI verb name from the request content.
     * @param requestXML the request content
     * @return the verb name
     */
    public static String getVerbName(String requestXML)
    {
        if(requestXML == null || "".equals(requestXML))
        {
            return "EmptyRequest";
        }
        String verbName = null;
        // The first tag found is used, so a leading XML declaration would be returned as "?xml".
        // If there is no '<', indexOf gives -1 and the scan starts at 0.
        int start = requestXML.indexOf('<');
        start++;
        int end = requestXML.indexOf('>', start);
        // Example: "<Verb_Name a=\"1\">" gives "Verb_Name a=\"1\"" here, then "Verb_Name" once the
        // attributes are cut.
        verbName = requestXML.substring(start, end);

        // the tag name may have attributes, remove them
        end = verbName.indexOf(' ');
        if(end != -1)
        {
            verbName = verbName.substring(0, end);
        }
        verbName = verbName.trim();
        // Input such as "<>" ends up here with an empty name.
        if(verbName.length() < 1)
        {
            verbName = "MissingVerbName";
        }
        return verbName;
    }

    /**
     * Appends a tag to a StringBuffer.
     * @param sb the target StringBuffer
     * @param tag the tag name (without the <> chars)
     * @param value the tag value
     * @return the StringBuffer given as parameter with new content
     */
    public static StringBuffer appendTag(StringBuffer sb, String tag, String value)
    {
        // The value is written without escaping; a null value becomes the text "null".
        sb.append('<').append(tag).append('>').append(value).append("</").append(tag).append('>');
        return sb;
    }

    public static String encodeBase64(String string)
    {
        if (string == null) return null;
        // getBytes() uses the platform default charset, so output for non-ASCII text depends on
        // the JVM setting.
        return Base64.encodeBytes(string.getBytes());
    }

}
