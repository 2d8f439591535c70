/*
 * Defines how a list of messages is queried by index and reduced to one response code, together
 * with the line-type letters that messages carry.
 */
package com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer;

public interface Messages {

    /**
     * These values equal the SUCCESS and FAILURE constants in Response, so a code from either
     * interface can be compared with both.
     */
    public static final int SUCCESS = 0;
    public static final int FAILURE = 1;

    /**
     * Line types are short strings, and HOST_ERROR "EC" begins with the "E" of ERROR, which
     * matters for implementations that match by substring, such as ApiMessages.
     */
    public static final String LOCAL = "L";
    public static final String ERROR = "E";
    public static final String HOST_ERROR = "EC";
    public static final String INFORMATION = "I";
    public static final String WARNING = "W";
    public static final String SYSTEM_ERROR = "S";
    public static final String ACTION_ERROR = "A";
    public static final String SYSTEM_ACTION_ERROR = "Y";

    /**
     * @return the number of messages in the list
     */
    public int getNumberOfMessages();

    /**
     * Returns the line type of the message at index.
     * 
     * @param index
     * @return the line type of the message at index, or null if there is
     *         no such message.
     * @see #LOCAL
     * @see #ERROR
     * @see #HOST_ERROR
     * @see #INFORMATION
     * @see #WARNING
     */
    public String getLineType(final int index);

    /**
     * Returns the error code of the message at index.
     * 
     * @param index
     * @return the error code of  the message at the error index, or null if there is
     *         no such message.
     */
    public String getErrorCode(final int index);

    /**
     * Returns the text of the message at index.
     * 
     * @param index
     * @return the text of the message at index.
     */
    public String getText(final int index);

    /**
     * Returns SUCCESS unless an error message was found: LOCAL, ERROR, HOST_ERROR.
     * 
     * @return FAILURE if an error message is found.
     */
    public int getResponseCode();
}
