/*
 * Base of the fare screen parsers. parse records the raw screen, then lets the parent split it
 * into relevant lines, which subclasses read through m_lines, m_numberOfRelevantLines and the
 * token helpers. Messages go into a private list that nothing here clears, so a reused instance
 * reports messages from every screen it parsed. parseError is the fallback for unreadable screens;
 * subclasses override parseLineForSpecificError to report a known error instead of the generic
 * one.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.parser;

import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.cryptic.farenotes.parser.CrypticParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the parsers of the fare CRYPTIC screens: the relevant line and token lookups of
 * {@link CrypticParser}, the screen last parsed, and the messages found in it.
 */
public class Parser extends CrypticParser {

    /** The screen last parsed. */
    protected String m_screen = null;

    /** The messages found while parsing, in order. */
    private final List<Message> m_messages = new ArrayList<Message>();

    /**
     * Keeps the screen and stores its relevant lines.
     * @param screen the CRYPTIC screen
     */
    public void parse(String screen) {
        m_screen = screen;
        super.parse(screen);
    }

    /**
     * @return the screen last parsed, null if none
     */
    public String getScreen() {
        return m_screen;
    }

    /**
     * Adds a message.
     * @param type the message type (2 for an error)
     * @param code the message code
     * @param text the message text
     */
    public void addMessage(int type, int code, String text) {
        m_messages.add(new Message(type, code, text));
    }

    /**
     * @return the messages found, empty if there is none
     */
    public Message[] getMessages() {
        // A fresh array is built on each call, so changing it does not touch the stored list.
        return m_messages.toArray(new Message[m_messages.size()]);
    }

    /**
     * Looks on each relevant line for an error that the parser knows (see
     * {@link #parseLineForSpecificError(String, int, int)}) and stops at the first one; when no
     * line holds one, adds the generic parser failure error.
     * @param screen the CRYPTIC screen
     */
    protected void parseError(String screen) {
        for (int i = 0; i < m_numberOfRelevantLines; i++) {
            // Each row of m_lines gives the start and end of one relevant line, passed unchanged
            // to the override.
            if (parseLineForSpecificError(screen, m_lines[i][0], m_lines[i][1])) {
                return;
            }
        }
        // Reached only when no line reported a specific error, which is always the case unless a
        // subclass overrides parseLineForSpecificError.
        addMessage(2, 0, PARSER_FAILURE_ERROR_TEXT);
    }

    /**
     * Adds the message of an error found on the line, if the parser knows one. None here.
     * @param screen the CRYPTIC screen
     * @param startLineIndex the start of the line
     * @param endLineIndex the end of the line
     * @return true if an error was found
     */
    protected boolean parseLineForSpecificError(String screen, int startLineIndex, int endLineIndex) {
        return false;
    }

    /**
     * Like {@link #goToNextToken(String, int)} with the given separator characters instead of
     * blank and slash.
     * @param screen the CRYPTIC screen
     * @param startLineIndex where to start
     * @param delimiters the separator characters
     * @return the index of the first character after a separator or a line end, -1 if none
     */
    protected int goToNextTokenWithDelimiters(String screen, int startLineIndex, String delimiters) {
        // A negative start, such as -1 from an earlier failed lookup, is moved to 0 so chained
        // calls do not throw.
        if (startLineIndex < 0) {
            startLineIndex = 0;
        }
        boolean endTokenFound = false;
        for (int i = startLineIndex; i < screen.length(); i++) {
            char c = screen.charAt(i);
            // A line break ends the search at once; the result is the first character after it,
            // even if no separator was seen.
            if (c == '\n' || c == '\r') {
                return i + 1;
            }
            if (delimiters.indexOf(c) >= 0) {
                // Trace with delimiters "," on "AB,,CD" from 0: A and B are passed over, the
                // commas set the flag, and C at index 4 is returned.
                endTokenFound = true;
            } else if (endTokenFound) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @param screen the CRYPTIC screen
     * @param startLineIndex the start of the range
     * @param endLineIndex the end of the range
     * @return the index where the last token starting after startLineIndex and before
     *         endLineIndex begins, -1 if none
     */
    protected int goToLastToken(String screen, int startLineIndex, int endLineIndex) {
        int last = -1;
        int index = goToNextToken(screen, startLineIndex);
        // Walks token starts one by one and keeps the last one found below endLineIndex; -1 stays
        // when even the first start is at or past it, or none exists.
        while (index != -1 && index < endLineIndex) {
            last = index;
            index = goToNextToken(screen, index);
        }
        return last;
    }
}
