/*
 * Holds a list of message maps, each with a line type, an error code and a text under the
 * GeneralTags keys, and answers Messages queries over that list. newMessages builds an instance
 * from either a whole DataList or a single DataMap. More messages can then be added singly, by
 * list or from another instance. getResponseCode reduces the line types to SUCCESS or FAILURE.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class ApiMessages implements Messages {
    
    /**
     * Returns a new <b>Messages</b> object built from a DataList of
     * messages, or with the DataMap as sole message.
     * 
     * @param messages
     *        this parameter contains a DataList of
     *        DataMap (or a single DataMap)
     *        corresponding to the messages returned by a session command.
     * @return a new <b>Messages</b> object or null if messages is null.
     */
    public static ApiMessages newMessages(final Object messages) {
        // A null input gives a null result rather than an empty instance, so callers must check
        // before use.
        if (messages == null) {
            return null;
        }
        ApiMessages m = new ApiMessages();
        if (messages instanceof DataList) {
            // The given list is kept by reference, not copied, so later additions through this
            // object also appear in the caller's list.
            m.init((DataList) messages);
        } else {
            DataList list = new DataList();
            // Any other non-list object must be a DataMap; it becomes the only element of a fresh
            // list.
            list.add((DataMap) messages);
            m.init(list);
        }

        return m;
    }

    public void init(DataList messages) {
        // Replaces the list created at construction; getNumberOfMessages treats a null list as
        // holding no messages.
        m_messages = messages;
    }

    public void addMessages(final DataList messages) {
        if (messages == null) {
            return;
        }
        m_messages.addAll(messages);
    }

    public void addMessage(final DataMap message) {
        if (message == null) {
            return;
        }
        m_messages.add(message);
    }

    public int getNumberOfMessages() {
        if (m_messages == null) {
            return 0;
        } else {
            return m_messages.getElementCount();
        }
    }

    public void appendMessages(final ApiMessages messages) {
        if (messages != null) {
            /*
             * Overkill: we could certainly merge similar messages into 1.
             */
            final DataList listOfMessages = messages.m_messages;
            // Each DataMap is added by reference, so both instances then share the same message
            // maps.
            for (int i = 0; i < listOfMessages.getElementCount(); i++) {
                DataMap error = listOfMessages.getDataMapAt(i);
                m_messages.add(error);
            }
        }
    }

    public String getLineType(int index) {
        // An index at or past the message count returns null instead of reaching the list.
        if (index >= getNumberOfMessages()) {
            return null;
        }
        DataMap message = m_messages.getDataMapAt(index);
        return message.getString(GeneralTags.LINE_TYPE);
    }

    public String getErrorCode(int index) {
        if (index >= getNumberOfMessages()) {
            return null;
        }
        DataMap message = m_messages.getDataMapAt(index);
        return message.getString(GeneralTags.ERROR_CODE);
    }

    public String getText(int index) {
        if (index >= getNumberOfMessages()) {
            return null;
        }
        DataMap message = m_messages.getDataMapAt(index);
        return message.getString(GeneralTags.TEXT);
    }

    public int getResponseCode() {
        final int nbMessage = getNumberOfMessages();
        for (int messageIndex = 0; messageIndex < nbMessage; messageIndex++) {
            String lineType = getLineType(messageIndex);
            if (lineType != null) {
                // Matching is by substring: any line type containing "E", such as "E" or "EC",
                // fails on this first test, and "L" fails on the third, while "I" or "W" never
                // change the result. The first failing message ends the scan, and an empty list
                // gives SUCCESS.
                if (lineType.indexOf(ERROR) != -1) {
                    return FAILURE;
                } else if (lineType.indexOf(HOST_ERROR) != -1) {
                    return FAILURE;
                } else if (lineType.indexOf(LOCAL) != -1) {
                    return FAILURE;
                }
            }
        }
        return SUCCESS;
    }

    /**
     * Starts as an empty list so the add methods work without calling init first.
     */
    protected DataList m_messages = new DataList();

    public String toString() {
        if (getNumberOfMessages() == 0) {
            return "";
        }
        final String ls = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < getNumberOfMessages(); i++) {
            String lineType = getLineType(i);
            String errorCode = getErrorCode(i);
            String text = getText(i);
            // Each message yields three lines, for example "(LineType=E," then " ErrorCode=X,"
            // then " Text=Y)", and null values print as "null".
            buffer.append("(");
            buffer.append("LineType=");
            buffer.append(lineType);
            buffer.append(",");
            buffer.append(ls);
            buffer.append(" ErrorCode=");
            buffer.append(errorCode);
            buffer.append(",");
            buffer.append(ls);
            buffer.append(" Text=");
            buffer.append(text);
            buffer.append(")");
            buffer.append(ls);
        }
        return buffer.toString();
    }
}
