package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.util.log.Log;

/**
 * Parser for the DM cryptic command
 * 
 * 
 */
public class DisplayMinimumConnectingTimeParser extends Parser {

    // Separator preceding the minimum connecting time
    private final String COLUMN_TAG = ":";

    /**
     * Header text; the time itself sits on the line after the line holding it.
     */
    private final String HMM = "HMM";

    // Extracted minimum connecting time, in ms
    protected long m_minimiumConnectingTime;

    /**
     * 
     * see {@link Parser#parse(String)} for more info
     */
    public void parse(String screen) {
        super.parse(screen);
        parseDm(screen);
    }

    /**
     * this method parses the Minimum connecting time response
     * 
     * @param screen cryptic screen
     */
    protected void parseDm(String screen) {
        parseMinimumConnectingTime(screen, 0);
    }

    /*
     * Method used to convert a time from the <tt>HMM</tt> Format to a time in milliseconds.
     * 
     * @param timeInHMMFormat <tt>String</tt> value representing a time in the <tt>HMM</tt> Format.
     * 
     * @return <tt>long</tt> value representing a time in milliseconds, or -1 for a null time
     */
    protected static long convertHMMFormatToTimeInMS(String timeInHMMFormat) {
        // -1 is returned only for a null input.
        long timeInMS = -1L;

        // We check for null response
        if (timeInHMMFormat != null) {
            int minimumConnectingTimeMinutesOffset = 0;
            int minimumConnectingTimeHours = 0;

            // The last two characters are minutes and anything before them is hours. For example,
            // "130" is 1 h 30 min and "45" is 45 min.
            int responseLength = timeInHMMFormat.length();

            // If the result string is less or equal to 2 characters long, then there is only an offset
            // in minutes.
            if (responseLength <= 2) {
                // There is only an offset in minutes, no need to parse the string
                minimumConnectingTimeMinutesOffset = Integer.parseInt(timeInHMMFormat);
            } else {
                // We get the two last characters of the <tt>timeInHMMFormat</tt> variable
                // in order to extract the minimum connecting time offset in minutes
                int minutesOffsetIndex = responseLength - 2;
                // Empty or non-digit text throws NumberFormatException, which
                // parseMinimumConnectingTime catches.
                minimumConnectingTimeHours = Integer.parseInt(timeInHMMFormat.substring(0, minutesOffsetIndex));
                minimumConnectingTimeMinutesOffset = Integer.parseInt(timeInHMMFormat.substring(minutesOffsetIndex));
            }
            // Finally we process the time in ms
            timeInMS = ((minimumConnectingTimeHours * 60) + minimumConnectingTimeMinutesOffset) * 60 * 1000L;
        }
        // For example, "130" gives (1 * 60 + 30) * 60 * 1000 = 5,400,000 ms. The 1000L makes the
        // last multiplication a long.
        return timeInMS;

    }

    /*
     * Parses the minimum connecting time The parameter defines from which line we start the parsing
     */
    protected void parseMinimumConnectingTime(String screen, int startLineIndex) {
        // Retrieve the line on which is located the HMM header
        int lineIndex = getPatternLine(screen, HMM, startLineIndex);

        // Key word found
        if (lineIndex != -1) {
            // Increase lineIndex by 1 so that we take the first row after the one containing the
            // pattern 'HMM'
            lineIndex += 1;
            // Reads the row right after the HMM header.
            int startIndex = getStartLineIndex(lineIndex);
            int endIndex = getEndLineIndex(lineIndex);

            int minimumConnectingTimeIndex = 0;

            // Without a colon on that row nothing is stored and no message is added. The time
            // keeps its previous value, which is 0 on a new parser.
            if ((minimumConnectingTimeIndex = indexOf(screen, COLUMN_TAG, startIndex, endIndex)) != -1) {
                // We increment index by the length of the COLUMN_TAG pattern
                minimumConnectingTimeIndex += 1;

                // From there we extract the minimum connecting time
                String minimumConnectingTimeResponseStr = parseNextToken(screen, minimumConnectingTimeIndex);

                // Both exceptions add the same message with code 1 and leave the stored time
                // unchanged. Code 0 is used only when the HMM header is missing.
                try {
                    m_minimiumConnectingTime = convertHMMFormatToTimeInMS(minimumConnectingTimeResponseStr);
                } catch (NumberFormatException nfe) {
                    // Unexpected format of the response string
                    Log.warning(this, "Bad parsing of MCT response '" + minimumConnectingTimeResponseStr
                            + "' returned by the API");
                    addMessage(2, 1, "Invalid MCT value retrieved.");
                } catch (StringIndexOutOfBoundsException nfe) {
                    Log.warning(this, "Bad parsing of MCT response '" + minimumConnectingTimeResponseStr
                            + "' returned by the API");
                    addMessage(2, 1, "Invalid MCT value retrieved.");
                }
            }
        } else {
            /*
             * It is not the correct cryptic command response
             */
            addMessage(2, 0, "Unexpected MCT cryptic response.");
        }
    }

    /**
     * Returns the minimum connecting time in milliseconds
     * 
     * @return long The minimum connecting time in milliseconds
     */
    public long getMinimumConnectingTime() {
        // In milliseconds; 0 if no time has been stored.
        return m_minimiumConnectingTime;
    }

}
