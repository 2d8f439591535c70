package com.dalrotia.ocg.standard.access.cryptic.farenotes.parser;

import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.ApiMessages;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.CommandLayer;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Parser of CRYPTIC screens: keeps the start and end index of the relevant
 * lines of a screen and offers token and pattern lookups on them.
 */
public class CrypticParser {
    /**
     * Always true; no code here reads it.
     */
    protected final boolean m_debug = true;

    // error management
    public final static String PARSER_FAILURE_ERROR_CODE = "CLPA00";
    public final static String PARSER_FAILURE_ERROR_TEXT = "Parser failure";

    /**
     * Lines containing this tag are never stored as relevant lines, and parseNumberOfScreens reads
     * the page counters that follow its last occurrence.
     */
    protected final static String PAGE_TAG = "PAGE";

    // tables containing the index of start and end of the relevant lines
    protected final int MAX_NUMBER_OF_LINES = 2000;

    /**
     * Number of filled entries in m_lines. parse() never resets it, so parsing a second screen
     * appends to the entries of the first.
     */
    protected int m_numberOfRelevantLines = 0;

    protected ApiMessages m_parserMessages = null;

    // list of index of the lines and number of them for a screen (AFT or
    // entire)
    protected int[][] m_lines = new int[MAX_NUMBER_OF_LINES][2];

    // array containing the line delimiter characters
    static char[] delimiter = null;

    // initialize the line delimiter
    static {
        // Each character of the separator string is a separate delimiter, tried in this order. For
        // example, "\r\n" gives '\r' then '\n'.
        String str = System.getProperty("line.separator", "'\n''\r'");
        delimiter = new char[str.length()];
        str.getChars(0, str.length(), delimiter, 0);
    }

    /**
     * the method extracts from the CRYPTIC screen the number of expected
     * screens
     *
     * @param screen
     *            the named screen is the result of the first transaction
     * @return the number of expected additional screens, -1 if invalid, 0 if
     *         only the 1st screen, 1 in case there are 2 screens, ...
     */
    static public int parseNumberOfScreens(String screen) {
        if (screen == null) {
            return -1;
        }
        int m_numberOfPages = 1;

        int x = 0;
        int y = 0;

        // Only the last PAGE tag of the screen is used.
        int pageIndex = screen.lastIndexOf(PAGE_TAG);

        // At least four characters must follow the tag; otherwise the screen counts as a single
        // page and 0 is returned.
        if (pageIndex < 0 || pageIndex + PAGE_TAG.length() + 1 + 1 + 1 + 1 > screen.length()) {
            return 0;
        }

        String pageNum;

        // Skips the tag and the two characters after it. For "PAGE  2/ 3", pageIndex becomes 6,
        // the page number is "2" and the total is the two characters after '/', " 3", so 3 - 2 = 1
        // is returned.
        pageIndex += PAGE_TAG.length() + 2;
        int index = screen.indexOf("/", pageIndex);
        pageNum = screen.substring(pageIndex, index);
        String totalPageNum = screen.substring(screen.indexOf('/', pageIndex) + 1, index + 3);

        if (pageNum == null || totalPageNum == null) {
            return 0;
        }

        // converting int
        x = Integer.parseInt(pageNum.trim());
        y = Integer.parseInt(totalPageNum.trim());

        // Pages still to come: total minus current, so 0 on the last page.
        return y - x;
    }

    public void parse(String screen) {
        // parse and store the relevant lines of the screen
        parseRelevantLines(screen);
    }

    /**
     * the method performs the following actions: parse the full screen lines,
     * keep the index of the relevant lines and detect the end of the named line
     * the following rule determines what is a relevant screen line: - the
     * number of characters between the start and the end of line is > 0 - no
     * pattern PAGE is on the line
     *
     * @param screen
     *            String file containing the CRYPTIC screens
     */
    protected void parseRelevantLines(String screen) {
        // A null or empty screen leaves the stored lines unchanged.
        if (screen == null || screen.length() < 1) {
            return;
        }

        int startLineIndex = 0;

        boolean isNotEndOfScreen = true;
        int endLineIndex = -1;
        int lineIndex = 0;

        // loop on the valid characters of the screen
        while (isNotEndOfScreen) {
            lineIndex = lineIndex + 1;

            // The returned index is absolute in the screen, so a line spans from startLineIndex to
            // the delimiter position.
            endLineIndex = getEndLineIndex(screen, delimiter, startLineIndex);

            if (endLineIndex < 0) {
                // The last line has no delimiter after it, so it ends at the last character and
                // the loop stops.
                endLineIndex = screen.length() - 1;
                isNotEndOfScreen = false;
            }

            // store this line in the tables if it is relevant
            if (isLineRelevant(screen, startLineIndex, endLineIndex)) {
                // Capacity is MAX_NUMBER_OF_LINES entries, counting entries kept from earlier
                // parse() calls.
                m_lines[m_numberOfRelevantLines][0] = startLineIndex;
                m_lines[m_numberOfRelevantLines][1] = endLineIndex;
                m_numberOfRelevantLines = m_numberOfRelevantLines + 1;
            }

            // initialize start and end and continue the loop
            startLineIndex = endLineIndex + 1;
            endLineIndex = -1;
        } // while
    }

    /*
     * this method looks for the line delimiter characters of the table in
     * their order - it returns the index of the first delimiter character that
     * occurs from startLineIndex - it returns -1 if none occurs
     */
    protected int getEndLineIndex(String screen, char[] delimiter, int startLineIndex) {
        int endLineIndex = -1;

        int iCpt = 0;

        // for each char delimiter, we look for its index, take the first one
        while (iCpt < delimiter.length && endLineIndex == -1) {
            // The first delimiter in table order that occurs anywhere from startLineIndex wins,
            // even if a later-listed one occurs earlier in the text.
            endLineIndex = screen.indexOf(delimiter[iCpt], startLineIndex);
            iCpt++;
        }

        return endLineIndex;
    }

    /**
     * this method defines what is a relevant line the following rule determines
     * what is a relevant screen line: - the number of characters between the
     * start and the end of line is > 0 - no pattern PAGE is on the line
     */
    protected boolean isLineRelevant(String screen, int startLineIndex, int endLineIndex) {
        if (endLineIndex - startLineIndex < 0) {
            return false;
        }

        // no PAGE on the line
        if (indexOf(screen, PAGE_TAG, startLineIndex, endLineIndex) >= 0) {
            return false;
        }

        // verify that the line isn't blank
        for (int parseIndex = startLineIndex; parseIndex < endLineIndex; parseIndex++) {
            if (screen.charAt(parseIndex) != ' ') {
                return true;
            }
        }

        return false;
    }

    /**
     * returns the index within this string of the first occurrence of the
     * specified substring. The integer returned is relatively to the beginning
     * of the screen.
     * 
     * @param source
     *            the source string to be scanned.
     * @param target
     *            the target string to search.
     * @param fromIndex
     *            the start index of the source to be scanned.
     * @param toIndex
     *            the last index of the source to be scanned.
     *
     * @return the index of the first occurrence of the specified substring.
     */
    protected int indexOf(String source, String target, int fromIndex, int toIndex) {

        if (source == null) {
            return -1;
        }
        if (target == null) {
            return -1;
        }

        // The scanned range is [fromIndex, toIndex), with toIndex excluded.
        int sourceLength = toIndex - fromIndex;
        if (sourceLength < 0) {
            return -1;
        }
        int targetLength = target.length();

        char[] sourceArray = new char[sourceLength];
        for (int i = 0; i < sourceLength; i++) {
            sourceArray[i] = source.charAt(i + fromIndex);
        }
        char[] targetArray = target.toCharArray();
        // Last position in the copied range where the target can still start.
        int max = sourceLength - targetLength;

        if (fromIndex < 0) {
            fromIndex = 0;
        }

        if (targetLength == 0) {
            // An empty target matches at the start of the range.
            return fromIndex;
        }

        char first = targetArray[0];
        int i = 0;

nextFirstChar:
        while (true) {
            // Look for first character.
            if (i <= max && sourceArray[i] != first) {
                i++;
                continue;
            }

            if (i > max) {
                return -1;
            }

            // Found first character, now look at the rest of the target
            int j = i + 1;
            int end = j + targetLength - 1;
            for (int k = 1; j < end; j++, k++) {
                if (sourceArray[j] != targetArray[k]) {
                    i++;
                    continue nextFirstChar;
                }
            }
            // Converts back to an offset in the whole string. For example, "AB PAGE" scanned from
            // 0 to 7 for "PAGE" gives 3.
            return i + fromIndex;
        }
    }

    /**
     * looks for the end of a token in the source string. The possible
     * delimiter chars are ' ' or '>' or a line delimiter char
     *
     * @param source
     *            the string to be scanned
     * @param startIndex
     *            the start index of the token
     * @return the index of the last character of the token, which is the
     *         last index of the source when its end is reached
     */
    protected int getTokenEndIndex(String source, int startIndex) {
        boolean endTokenFound = false;
        int index = startIndex;
        int sourceLength = source.length();
        int tmpEndIndex = 0;
        char tmpChar;

        while (!endTokenFound) {

            if (index == sourceLength) {
                return index - 1;
            }

            tmpChar=source.charAt(index);
            if ((tmpChar == ' ') || (tmpChar == '>')) {
                endTokenFound = true;
            }

            tmpEndIndex = getEndLineIndex(source, delimiter, index);
            if (tmpEndIndex == index) {
                endTokenFound = true;
            }

            if (!endTokenFound) {
                index++;
            }
        }
        return index - 1;
    }

    /**
     * the method looks for the first character which is not a slash or blank
     * from the index given and returns the token starting there
     *
     * @return the trimmed token, or null if none is found
     *         e.g. " SELECT" => "SELECT"
     */
    protected String parseNextToken(String screen, int currentLineIndex) {
        if (currentLineIndex < 0) {
            currentLineIndex = 0;
        }

        if (currentLineIndex >= screen.length()) {
            return null;
        }

        int startLineIndex;
        // A leading blank or slash is a separator, so the token starts at the next token position
        // instead.
        if (screen.charAt(currentLineIndex) == ' ' || screen.charAt(currentLineIndex) == '/') {
            startLineIndex = goToNextToken(screen, currentLineIndex);
        } else {
            startLineIndex = currentLineIndex;
        }

        // The token runs up to one character before the next token start, which drops the
        // separator. For example, "AB CD" from 0 gives next = 3 and "AB". When no token follows,
        // null is returned even if this one is not empty.
        currentLineIndex = goToNextToken(screen, startLineIndex);

        if (startLineIndex == -1 || currentLineIndex == -1) {
            return null;
        }

        return screen.substring(startLineIndex, currentLineIndex - 1).trim();
    }

    /**
     * the method looks for the last token starting between startLineIndex and
     * endLineIndex and returns the text from it up to endLineIndex
     *
     * @return the trimmed last token, or null if none is found
     */
    protected String parseLastToken(String screen, int startLineIndex, int endLineIndex) {
        if (startLineIndex < 0) {
            startLineIndex = 0;
        }

        if (endLineIndex > screen.length() || startLineIndex > endLineIndex) {
            return null;
        }

        int currentLineIndex = startLineIndex;
        int nextLineIndex;

        // Advances while the following token also starts at or before endLineIndex. It stops on
        // the last token that starts inside the range.
        while ((nextLineIndex = goToNextToken(screen, currentLineIndex)) != -1
                && nextLineIndex <= endLineIndex) {
            currentLineIndex = nextLineIndex;
        }

        if (currentLineIndex == -1) {
            return null;
        }

        // endLineIndex is inclusive here, unlike in indexOf.
        return screen.substring(currentLineIndex, endLineIndex + 1).trim();
    }

    /**
     * the method looks from startLineIndex for the first character following a
     * slash or blank, or following a line end, and returns its index or -1 if
     * none found
     */
    protected int goToNextToken(String screen, int startLineIndex) {
        if (startLineIndex < 0) {
            startLineIndex = 0;
        }

        int indexMax = screen.length();

        boolean endTokenFound = false;

        for (int i = startLineIndex; i < indexMax; i++) {
            char currentChar = screen.charAt(i);
            int endOfLineIndex = getEndLineIndex(screen, delimiter, i);

            // A line delimiter ends the token even without a blank or slash. The character right
            // after it is returned.
            if (i == endOfLineIndex) {
                return i + 1;
            }

            // Blanks and slashes separate tokens; the first other character after one of them is
            // the next token start. For example, "AB/CD" from 0 gives 3.
            if (currentChar == ' ') {
                endTokenFound = true;
            } else if (currentChar == '/') {
                endTokenFound = true;
            } else if (endTokenFound == true) {
                return i;
            }
        }

        return -1;
    }

    /**
     * this look for a specific pattern from the startLineIndex given and
     * returns the index of the relevant line in case found, -1 otherwise
     */
    protected int getPatternLine(String screen, String pattern, int startLineIndex) {
        // startLineIndex and the return value are positions in m_lines, not character offsets, so
        // parse() must have run on the same screen.
        if (startLineIndex < 0) {
            startLineIndex = 0;
        }

        for (int i = startLineIndex; i < m_numberOfRelevantLines; i++) {
            if (indexOf(screen, pattern, m_lines[i][0], m_lines[i][1]) != -1) {
                return i;
            }
        }

        return -1;
    }

    /**
     * retrieves the start line index to the existing screen lines given by the
     * index in the lines list
     *
     * @return returns the start line index, and -1 in case none is found
     */
    protected int getStartLineIndex(int currentLineIndex) {
        if (currentLineIndex < 0 || currentLineIndex > m_numberOfRelevantLines) {
            return -1;
        }

        // Character offset in the screen where the stored line begins.
        return m_lines[currentLineIndex][0];
    }

    /**
     * retrieves the end line index to the existing screen lines given by the
     * index in the lines list
     *
     * @return returns the end line index, and -1 in case none is found
     */
    protected int getEndLineIndex(int currentLineIndex) {
        if (currentLineIndex < 0 || currentLineIndex > m_numberOfRelevantLines) {
            return -1;
        }

        // Character offset of the stored line's delimiter, or of its last character.
        return m_lines[currentLineIndex][1];
    }

    protected void logMessage(String lineType, String errorCode, String text) {
        // The message list is created on first use, so getParserMessages returns null until a
        // message is logged.
        if (m_parserMessages == null) {
            m_parserMessages = new ApiMessages();
        }

        DataMap message = CommandLayer.buildDataMap();
        message.put("LineType", lineType);
        message.put("ErrorCode", errorCode);
        message.put("Text", text);

        m_parserMessages.addMessage(message);
    }

    public void printRelevantLines(String screen) {
    }

    public ApiMessages getParserMessages() {
        return m_parserMessages;
    }

} // CrypticParser
