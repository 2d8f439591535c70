/*
 * Collects messages as data maps holding a line type, error code and text, appended in order to
 * the inherited list. addMessages builds each entry, the indexed getters read its fields back,
 * getResponseCode reduces the whole list to success or failure, and toString renders every entry.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * This class is a specific import of ApiMessages for intensive use of command layer
 * messages for fare.
 */

public class CommandLayerMessages extends DataArrayList implements Messages {

    /**
     * Adds a message; missing values are replaced by defaults.
     */
    public void addMessages(String lineType, String errorCode, String text) {
        // A null line type becomes LOCAL, so a message added without one still makes
        // getResponseCode return FAILURE.
        if (lineType == null) {
            lineType = LOCAL;
        }
        if (errorCode == null) {
            errorCode = GeneralTags.UNKNOWN_CODE;
        }
        if (text == null) {
            text = GeneralTags.UNKNOWN;
        }
        // Each message is its own map holding exactly these three keys, which the getters read
        // back by index.
        final DataMap error = CommandLayer.buildDataMap();
        error.put(GeneralTags.LINE_TYPE, lineType);
        error.put(GeneralTags.ERROR_CODE, errorCode);
        error.put(GeneralTags.TEXT, text);
        add(error);
    }

    public int getNumberOfMessages() {
        return getElementCount();
    }

    public String getLineType(int index) {
        // An index equal to or past the count returns null instead of reaching the list; the other
        // getters use the same guard.
        if (index >= getNumberOfMessages()) {
            return null;
        }
        DataMap message = getDataMapAt(index);
        return message.getString(GeneralTags.LINE_TYPE);
    }

    public String getErrorCode(int index) {
        if (index >= getNumberOfMessages()) {
            return null;
        }
        DataMap message = getDataMapAt(index);
        return message.getString(GeneralTags.ERROR_CODE);
    }

    public String getText(int index) {
        if (index >= getNumberOfMessages()) {
            return null;
        }
        DataMap message = getDataMapAt(index);
        return message.getString(GeneralTags.TEXT);
    }

    public int getResponseCode() {
        final int nbMessage = getNumberOfMessages();
        // Stops at the first message whose line type is ERROR, HOST_ERROR or LOCAL and returns
        // FAILURE. Other or null line types are skipped, so an empty list gives SUCCESS.
        for (int messageIndex = 0; messageIndex < nbMessage; messageIndex++) {
            String lineType = getLineType(messageIndex);
            if (lineType != null) {
                if (lineType.equals(ERROR)) {
                    return FAILURE;
                } else if (lineType.equals(HOST_ERROR)) {
                    return FAILURE;
                } else if (lineType.equals(LOCAL)) {
                    return FAILURE;
                }
            }
        }
        return SUCCESS;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // An empty list gives an empty string. Otherwise each message spans three lines,
        // "(LineType=…," then " ErrorCode=…," then " Text=…)", each ended by the system line
        // separator.
        if (getNumberOfMessages() == 0) {
            return "";
        }
        final String ls = System.getProperty("line.separator");
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < getNumberOfMessages(); i++) {
            String lineType = getLineType(i);
            String errorCode = getErrorCode(i);
            String text = getText(i);
            s.append("(");
            s.append("LineType=").append(lineType).append(",").append(ls);
            s.append(" ErrorCode=").append(errorCode).append(",").append(ls);
            s.append(" Text=").append(text);
            s.append(")").append(ls);
        }
        return s.toString();
    }

}
